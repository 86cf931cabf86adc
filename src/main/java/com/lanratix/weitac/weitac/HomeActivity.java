package com.lanratix.weitac.weitac;

import android.os.Bundle;

/**
 * The main screen that the launch screen opens.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /** the main screen stays when swiped */
    @Override
    public boolean isSliding() {
        return false;
    }
}

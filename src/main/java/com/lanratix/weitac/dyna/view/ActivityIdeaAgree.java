/*
 * A bare list screen: onCreate runs only ListActivity's setup, and setupNavi adds nothing to the
 * navigation frame.
 */
package com.lanratix.weitac.dyna.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanratix.weitac.weitac.ListActivity;

public class ActivityIdeaAgree extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setupNavi(FrameLayout navi) {
    }
}

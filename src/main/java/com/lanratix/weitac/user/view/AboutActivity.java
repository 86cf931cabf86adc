/*
 * Shows the static about screen, whose back icon closes it, and offers start() to open the screen
 * from a Context.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.weitac.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.icon_collection_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts the activity with the given Context as is and adds no FLAG_ACTIVITY_NEW_TASK, which
     * Android needs when the Context is not an Activity.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AboutActivity.class));
    }
}

/*
 * Shows a confirmation screen after publishing, with two layouts chosen by the "type" extra. start
 * always passes "server", which reveals the alternate back bar, title and second layout, and wires
 * view_server to open UploadActivity and then close. Without a type, only view_back is wired to
 * close the screen.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.user.view.UploadActivity;
import com.lanratix.weitac.weitac.BaseActivity;

public class ActivityPublishSuc extends BaseActivity {

    FrameLayout backLayout;
    LinearLayout layoutOne, layoutTwo;
    private TextView titleView;
    private String type;

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, ActivityPublishSuc.class);
        i.putExtra("type", "server");
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_suc);

        // Null when the screen is opened without start, which selects the first branch below.
        type = getIntent().getStringExtra("type");

        backLayout = findViewById(R.id.view_back_1);
        titleView = findViewById(R.id.view_title);
        layoutOne = findViewById(R.id.layout_1);
        layoutTwo = findViewById(R.id.layout_2);

        /*上方page navigation*/

        findViewById(R.id.view_back_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An empty or missing type leaves the layout's default visibility in place.
        if (TextUtils.isEmpty(type)) {
            findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            backLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.VISIBLE);

            findViewById(R.id.view_server).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new screen starts before this one finishes, so back navigation does not
                    // return here.
                    startActivity(new Intent(getContext(), UploadActivity.class));
                    finish();
                }
            });
        }
    }

}

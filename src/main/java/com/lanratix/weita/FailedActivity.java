/*
 * Displays the activity_fail layout with no title bar; WXPayEntryActivity opens it for a response
 * with errCode -1, and tapping the pay_back_fail image closes it with finish().
 */
package com.lanratix.weita;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brinetec.share.R;

public class FailedActivity extends Activity {
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before setContentView, so moving it below the layout
        // call makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fail);

        backButton = (ImageView) findViewById(R.id.pay_back_fail);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}

/*
 * Shows a static page with the title bar: the subtitle text is set, the share icon is hidden, and
 * the back icon finishes the activity. The start helper opens it from any Context with no extras.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.weitac.BaseActivity;

public class AuthenLockActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen_lock);
        // Must follow setContentView, since binding looks up the views it inflated.
        ButterKnife.bind(this);

        mSubTitle.setText("实名认证");
        mShare.setVisibility(View.GONE);

        // Back only closes this page, and nothing is returned to the caller.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AuthenLockActivity.class);

        context.startActivity(intent);
    }
}

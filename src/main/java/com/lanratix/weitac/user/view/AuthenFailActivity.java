/*
 * Shows a page with a back icon and two buttons, restart and stop. After binding, it sets the
 * subtitle and hides the share icon. One onClick switch handles all three views: restart opens
 * AuthenActivity and then finishes, while back and stop only finish.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.weitac.BaseActivity;

/**
 * 实名认证失败页面
 */

public class AuthenFailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.btn_authen_confirm_restart)
    Button mBtnAuthenConfirmRestart;
    @BindView(R.id.btn_authen_confirm_stop)
    Button mBtnAuthenConfirmStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen_fail);
        // Must follow setContentView, because the views are looked up in the layout it just
        // inflated.
        ButterKnife.bind(this);

        mSubTitle.setText("实名认证");
        mShare.setVisibility(View.GONE);

        // Runs after binding, since it dereferences the bound back and button fields.
        setClickListener();


    }

    /**
     * Opens this screen from any Context with no extras attached.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, AuthenFailActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();

        mBack.setOnClickListener(this);
        mBtnAuthenConfirmRestart.setOnClickListener(this);
        mBtnAuthenConfirmStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The switch picks the action by view id, and ids not listed are ignored.
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:

                    finish();

                    break;
                case R.id.btn_authen_confirm_restart:

                    // The next screen starts before finish, so this page leaves the back stack and
                    // is not returned to.
                    AuthenActivity.start(getContext());
                    finish();

                    break;

                case R.id.btn_authen_confirm_stop:

                    finish();
                    break;

            }

        }

    }
}

/*
 * Shows the choice of certification type and sends the user on to one of two follow-up screens.
 * onCreate binds the views, sets the sub-title text and hides the share icon. It then registers
 * this activity as the click listener for the back icon and both choice buttons. Picking either
 * choice starts the matching activity and finishes this one, so going back from the next screen
 * does not return here.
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

public class AuthenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView iconAuthenBack;
    @BindView(R.id.btn_authen_identify)
    TextView btnAuthenIdentify;
    @BindView(R.id.btn_authen_shangjia)
    TextView btn_authen_shangjia;

    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initTitle();
        // Passes an empty title to the base class; initTitle sets the visible sub-title
        // separately.
        initData("");
        initEmpty();
        setClickListener();
    }

    @Override
    public void setClickListener() {
        // The base class sets its listeners first, then the three views here are routed to
        // onClick.
        super.setClickListener();
        iconAuthenBack.setOnClickListener(this);
        btnAuthenIdentify.setOnClickListener(this);
        btn_authen_shangjia.setOnClickListener(this);
    }

    private void initEmpty() {

    }

    @Override
    public void initData(String mTitle) {
        super.initData(mTitle);
    }

    private void initTitle() {

        mSubTitle.setText("认证类型");
        mShare.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthenActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the three handled ids fall through the switch without
        // effect.
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;

                case R.id.btn_authen_identify:
                    AuthenEditActivity.start(getContext());
                    finish();
                    break;

                case R.id.btn_authen_shangjia:
                    MerchantsCertificationActivity.start(getContext());
                    finish();
                    break;
            }
        }
    }
}

/*
 * Shows a pop-up sign-up form for an activity, with name, phone and SMS verification code. Tapping
 * the "get code" text only requests the SEND_SMS permission through PermissionHelper. Sending is
 * done by clearValue, reached from the onPsRequestSuc hook. clearValue validates the phone,
 * remembers it in verifyPhone, asks SignUpPresenter for a code and starts a 60-second countdown.
 * Results come back through ResultCodeCallback: onResultCodeMessage stores the returned code, and
 * onResultCode reports the sign-up outcome. Submitting first checks the typed code and phone
 * against verifyCode and verifyPhone, then calls SignUpPresenter.signUp.
 */
package com.lanratix.weitac.server.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.presenter.SignUpPresenter;
import com.lanratix.weitac.server.bean.ServerActivityDetailedBean;
import com.lanratix.weitac.server.callback.ResultCodeCallback;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.lanratix.weitac.weitac.ValueHolder;

import io.rong.eventbus.EventBus;

import java.util.regex.Pattern;

/**
 * 活动报名弹窗
 */

public class SignUpPopActivity extends BaseMvpAcvicity implements View.OnClickListener, ResultCodeCallback {

    /**
     * Read from the "key" intent extra in initView; its sec_activ_auth and sec_activ_id are sent
     * with the sign-up request.
     */
    private ServerActivityDetailedBean activityDetail;
    @BindView(R.id.et_my_name)
    EditText et_my_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_attain_num)
    TextView tv_attain_num;
    @BindView(R.id.et_yes)
    FrameLayout et_yes;
    @BindView(R.id.et_no)
    FrameLayout et_no;

    /**
     * Runs 60000 ms and ticks every 1000 ms. With 45300 ms left, l / 1000 is 45, so the label
     * reads "45s重新获取". The label stays disabled until onFinish, so another code cannot be
     * requested mid-countdown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tv_attain_num.setText(l / 1000 + "s重新获取");
            tv_attain_num.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_attain_num.setText("重新获取");
            tv_attain_num.setEnabled(true);
        }
    };
    /**
     * Set only by a 200 result in onResultCodeMessage; while it is null, code.equals(verifyCode)
     * is false and every submit is rejected.
     */
    private String verifyCode;
    /**
     * The number the current code was requested for; editing the phone field after requesting
     * makes submit fail until a new code is fetched.
     */
    private String verifyPhone;


    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        activityDetail = (ServerActivityDetailedBean) getIntent().getSerializableExtra("key");
        tv_attain_num.setOnClickListener(this);
        et_yes.setOnClickListener(this);
        et_no.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_pop;
    }

    protected SignUpPresenter newPresenter() {
        return new SignUpPresenter(this);
    }

    @Override
    protected void onPause() {
        // Zero animations suppress the exit transition so the pop-up disappears without sliding.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer write to the label after the screen
        // is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        //校验手机号后发送验证码并启动倒计时
        clearValue();
    }

    private void clearValue() {
       // An empty field gives one toast, a number failing REGEX_MOBILE gives another, and no
       // request is sent in either case.
       String phone =et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone).matches()) {
            toast("手机号码不合法");
        } else {
            // Recorded before sending so the submit check compares against the number the code was
            // actually sent to.
            verifyPhone = phone;
            ((SignUpPresenter) presenter).sendVerifyCode(phone);
            // Starts without waiting for the server reply; a non-200 reply cancels it again in
            // onResultCodeMessage.
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_yes:
                //发送报名
                String name = et_my_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入名字");
                    return;
                }
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                // Both the code and the phone must match, e.g. requesting for one number and
                // submitting with another is refused even if the code is right.
                if (!code.equals(verifyCode) || !phone.equals(verifyPhone)) {
                    toast("验证码不正确");
                    return;
                }
                ((SignUpPresenter) presenter).signUp(activityDetail.getSec_activ_auth(), activityDetail.getSec_activ_id(), name, phone);
                break;
            case R.id.et_no:
                finish();
                break;
            case R.id.tv_attain_num:
                // No code is sent here; this only asks for SEND_SMS, and the send itself happens
                // in clearValue.
                PermissionHelper.getInstance().requestPermissions(getContext(), SignUpPopActivity.this, new String[]{"android.permission.SEND_SMS"});
                break;

        }
    }

    @Override
    public void onResultCodeMessage(int resultCode, String msg) {
        // On 200, msg carries the verification code itself, which is kept for the local comparison
        // on submit.
        if (resultCode == 200) {
            verifyCode = msg;
        } else {
            // Repeats what onFinish does so the user can request again at once.
            countDownTimer.cancel();
            tv_attain_num.setText("重新获取");
            tv_attain_num.setEnabled(true);
            toast("验证码获取失败");
        }
    }

    @Override
    public void onResultCode(int resultCode) {
        if (resultCode == 200) {
            // Broadcasts an "UP_ISUSER" EventMessage on the default EventBus before closing, so
            // subscribers elsewhere learn of the successful sign-up.
            EventBus.getDefault().post(new EventMessage(new Intent(), "UP_ISUSER"));
            toast("报名成功");
            finish();
        } else {
            // On failure the form stays open with its input kept, so the user can retry.
            toast("报名失败");
        }
    }
}

/*
 * Sign-up form for a circle activity whose details arrive as a serialized CircleActivityDetTopBean
 * under the "key" extra. initView binds the views and shows the phone row only when the bean's
 * phone status is 1. The submit button checks the inputs and passes name, activity id and
 * introduction to SignUpPresenter. The presenter reports the outcome through showError as a
 * status-code string, which chooses the toast and whether the screen closes. Leaving with anything
 * typed goes through a confirmation dialog.
 */
package com.lanratix.weitac.circle.view;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.CircleActivityDetTopBean;
import com.lanratix.weitac.circle.callback.ErrorView;
import com.lanratix.weitac.circle.presenter.SignUpPresenter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.JumpUtils;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Circle_SignUp_Activity extends BaseMvpAcvicity implements View.OnClickListener, ErrorView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    /**
     * Bound as an ImageView despite its name; tapping it only flips isPhoneVisible and swaps
     * between the two phone icons.
     */
    @BindView(R.id.et_activity_phone)
    ImageView et_activity_phone;
    @BindView(R.id.ll_activity_phone_layout)
    LinearLayout ll_activity_phone_layout;
    @BindView(R.id.et_activity_content)
    EditText et_activity_content;
    @BindView(R.id.et_activity_sign_server)
    TextView et_activity_sign_server;
    @BindView(R.id.et_activity_sign_up)
    TextView et_activity_sign_up;

    private boolean isPhoneVisible = true;
    private CircleActivityDetTopBean activityBean;
    private String name = "", intro = "";

    private Matcher phoneMatcher;
    /**
     * Compiled once and reused on every submit.
     */
    private Pattern phonePattern = Pattern.compile(RegexConstants.REGEX_MOBILE);


    @Override
    protected ValueHolder createPresenter() {
        // Delegates to createPresenter2, whose SignUpPresenter type onClick depends on when it
        // casts presenter.
        return createPresenter2();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        activityBean = (CircleActivityDetTopBean) getIntent().getSerializableExtra("key");
        back.setOnClickListener(this);
        et_activity_phone.setOnClickListener(this);
        et_activity_sign_up.setOnClickListener(this);
        et_activity_sign_server.setOnClickListener(this);

        // Status 1 shows the phone row; any other value hides it.
        if (activityBean.getActiv_iphone_status() ==1){
            ll_activity_phone_layout.setVisibility(View.VISIBLE);
        }else {
            ll_activity_phone_layout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle__sign_up;
    }

    protected SignUpPresenter createPresenter2() {
        return new SignUpPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.et_activity_phone:
                if (isPhoneVisible) {
                    isPhoneVisible = false;
                    et_activity_phone.setImageResource(R.mipmap.n_activity_phone_img);
                } else {
                    isPhoneVisible = true;
                    et_activity_phone.setImageResource(R.mipmap.y_activity_phone_img);
                }
                break;
            case R.id.et_activity_sign_server:
                JumpUtils.openWebPage(this, UrlConfig.serviceNoticeUrl, "服务说明");
                break;
            case R.id.et_activity_sign_up:
                name = et_activity_name.getText().toString();
                intro = et_activity_content.getText().toString();
                // The name text is checked against the mobile-number pattern unless the phone
                // status is 2, so an empty or non-matching entry stops the submit with a toast.
                if (activityBean.getActiv_iphone_status() !=2) {
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入手机号");
                        return;
                    } else {
                        phoneMatcher = phonePattern.matcher(name);
                        if (!phoneMatcher.matches()) {
                            toast("您的手机号输入不合法");
                            return;
                        }
                    }
                }
                // The introduction is required whatever the phone status.
                if (TextUtils.isEmpty(intro)) {
                    toast("请输入介绍");
                    return;
                }
                ((SignUpPresenter) presenter).signUp(name, activityBean.getActiv_id(), intro);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reads both fields again so the check matches what is on screen; only a form with both
        // fields empty exits at once.
        name = et_activity_name.getText().toString();
        intro = et_activity_content.getText().toString();
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(intro)) {
            super.onBackPressed();
        } else {
            clearValue();
        }
    }

    public void clearValue() {
        // show() runs before setContentView on the window, so dialog_exit replaces the content
        // AlertDialog installs when shown. Cancel only dismisses, while OK dismisses and finishes
        // the activity.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog)
                .create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.title);
        title.setText("确认退出?");
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Circle_SignUp_Activity.this.finish();
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // Ignored once the activity is finishing. "200" and "301" close the screen after their
        // toast, while "300" and any other code keep it open with a failure toast.
        if (!isFinishing()) {
            if (msg.equals("200")) {
                toast("报名成功");
                finish();
            } else if (msg.equals("300")) {
                toast("报名失败");
            } else if (msg.equals("301")) {
                toast("您已报过名");
                finish();
            } else {
                toast("报名失败");
            }
        }
    }
}

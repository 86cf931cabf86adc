/*
 * Resets a forgotten password by phone number, then signs the user back in with the new password.
 * The user enters a phone number and confirms it in a dialog. Once the SMS permission callback
 * fires, a code is requested from the server, which stores the returned code in serverVerifyCode
 * and starts a 60 second resend countdown. On submit, the phone, typed code and password are
 * checked locally (the code against serverVerifyCode) before the reset request is posted. A 200
 * result chains a login, a password-change notice and a profile fetch, after which the user info
 * is saved, broadcasts are sent and the activity finishes with result 120. The phone field is
 * written by onClick and read later by the dialog and the code request, so a code has to be
 * requested before a submit can pass.
 */
package com.lanratix.weitac.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.login.bean.BeanVerifyCode;
import com.lanratix.weitac.login.bean.LoginBean;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.Md5Utils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_login_back)
    ImageView iconLoginBack;

    @BindView(R.id.tv_login_modifypwd)
    TextView tvLoginModifypwd;

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title_bar)
    AspectFrameLayout titleBar;
    @BindView(R.id.icon_login_user)
    ImageView iconLoginUser;
    @BindView(R.id.et_my_phone)
    EditText etMyPhone;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.icon_login_vercode)
    ImageView iconLoginVercode;
    @BindView(R.id.et_login_getVerifyCode)
    EditText etLoginGetVerifyCode;
    @BindView(R.id.tv_attain_num)
    TextView tvAttainNum;
    @BindView(R.id.icon_login_pwd)
    ImageView iconLoginPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_my_login)
    TextView tvMyLogin;
    /**
     * Reset to 60 by the code-request click whenever it reads 0.
     */
    private int countdownSeconds = 60;
    private String phone;
    /**
     * Filled from the verification-code response in onPsRequestSuc and compared on submit with the
     * code the user typed; it is null until that response arrives.
     */
    private String serverVerifyCode;
    private String verifyCode;
    private Matcher phoneMatcher;
    private Matcher passwordMatcher;
    private String password;
    private String encryptedVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every bound id in it
        // and fails if a view is absent.
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);

        setListeners();
    }

    /**
     * Only back, submit and get-code are wired here; the other bound views get no listener.
     */
    private void setListeners() {
        iconLoginBack.setOnClickListener(this);
        tvMyLogin.setOnClickListener(this);
        tvAttainNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_login_back:
                finish();
                break;

            case R.id.tv_attain_num:
                // A fresh Pattern is compiled on each click, and the phone is read again so the
                // dialog and the later code request see the current input.
                if (countdownSeconds == 0) countdownSeconds = 60;
                phone = etMyPhone.getText().toString().trim();
                phoneMatcher = Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone);

                // Empty input is checked before the regex, so the two cases show different
                // prompts.
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else if (!phoneMatcher.matches()) {
                    toast("您的手机号输入有误");
                } else {
                    showPhoneVerifyDialog();
                }

                break;

            case R.id.tv_my_login: //点击提交
                // Every field is re-read and trimmed on each submit, so surrounding spaces in the
                // code or password are never sent.
                phone = etMyPhone.getText().toString().trim();
                password = etLoginPwd.getText().toString().trim();
                verifyCode = etLoginGetVerifyCode.getText().toString().trim();
                encryptedVerifyCode = Md5Utils.md5(verifyCode);
                phoneMatcher = Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone);
                passwordMatcher = Pattern.compile(RegexConstants.REGEX_PASSWORD).matcher(password);

                // Checks run in a fixed order (phone present, phone format, code present, code
                // equal to the server code, password present, password format), and the first
                // failure shows a toast and returns before any network call.
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }

                if (!phoneMatcher.matches()) {
                    toast("您的手机号输入有误");
                    return;
                }
                // verifyCode comes from trim() and cannot be null, so String.valueOf leaves it as
                // it is and this is an emptiness check.
                if (TextUtils.isEmpty(String.valueOf(verifyCode))) {
                    toast("请输入验证码");
                    return;
                }
                // serverVerifyCode stays null until a code has been requested
                if (!verifyCode.equals(serverVerifyCode)) {
                    Log.e("xx", "修改密码: serverifyCode mismatch");
                    toast("验证码输入错误");
                    return;
                }
                // The password format is checked only after the code has matched, so a wrong code
                // is reported even when the password is also invalid.
                if (TextUtils.isEmpty(password)) {
                    toast("请输入密码");
                    return;
                }
                if (!passwordMatcher.matches()) {
                    toast("密码必须由6-20位的字母、数字组成");
                    return;
                }

                // The progress indicator stays up across the reset, login and profile requests and
                // is dismissed in their error and result branches.
                showProgress();

                // The reset request sends phone, new password, plain typed code, type "1", a fixed
                // token and device data; the builder gathers params and URL before build(), so
                // setting url() in the middle does not change what is sent.
                OkHttpUtils.post()
                        .addParams("phone", phone)
                        .addParams("password", password)
                        .addParams("ver_code", verifyCode)
                        .addParams("type", "1")
                        .addParams("token", "applinzi")
                        .url(UrlConfig.retakePasswordUrl)
                        .addParams("system_data", DeviceUtils2.getSystemData())
                        .build()
                        .execute(new StringCallback() {
                            // A network failure on the reset request hides progress and reports
                            // failure without touching the form.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgress();
                                toast("修改失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Missing "data" or "result" keys throw JSONException and fall to
                                // the catch below.
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int result = data.getInt("result");
                                    // Each listed non-200 result maps to its own toast and hides
                                    // progress; only 200 goes on to log in.
                                    if (result == 412) {
                                        toast("修改失败");
                                        dismissProgress();
                                    } else if (result == 404) {
                                        toast("账号已经存在");
                                        dismissProgress();
                                    } else if (result == 405) {
                                        toast("验证码错误");
                                        dismissProgress();
                                    } else if (result == 406) {
                                        toast("用户不存在");
                                        dismissProgress();
                                    } else if (result == 409) {
                                        toast("密码错误");
                                        dismissProgress();
                                    } else if (result == 300) {
                                        toast("未知错误");
                                        dismissProgress();
                                    } else if (result == 200) { //修改密码成功，登录获取用户信息
                                        //修改密码成功，则登录，获取用户的详细信息
                                        OkHttpUtils
                                                .post()
                                                .url(UrlConfig.loginUrl)
                                                .addParams("phone", phone)
                                                .addParams("password", password)
                                                .addParams("token", "applinzi")
                                                .addParams("type", "0")
                                                .addParams("system_data", DeviceUtils2.getSystemData())
                                                .build()
                                                .execute(new StringCallback() {
                                                    // A failed follow-up login only hides progress; the
                                                    // password has still been changed on the server.
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        dismissProgress();
                                                    }

                                                    // The login response is parsed twice, once as
                                                    // JSONObject to read result and again with Gson into
                                                    // LoginBean for the uid.
                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try {

                                                            JSONObject jsonObject = new JSONObject(response);
                                                            JSONObject data = jsonObject.getJSONObject("data");
                                                            int result = data.getInt("result");
                                                            if (result == 200) {

                                                                // The uid is taken from dataBean, so a 200 response
                                                                // without a data object would make getData() return
                                                                // null here.
                                                                LoginBean login = new Gson().fromJson(response, LoginBean.class);
                                                                LoginBean.DataBean dataBean = login.getData();
                                                                PersonalInfo userInfo2 = new PersonalInfo();
                                                                userInfo2.setUid(String.valueOf(dataBean.getUid()));

                                                                // This first save holds only the uid; fetchUserInfo
                                                                // saves again with name, icon, counts and
                                                                // description.
                                                                App.saveUserInfo(userInfo2, "0");
                                                                // the notice goes to the uid just saved
                                                                notifyPasswordChanged();
                                                                // Progress is not dismissed here; fetchUserInfo
                                                                // dismisses it when its own request ends.
                                                                fetchUserInfo("" + dataBean.getUid());
                                                            } else if (result == 404) {
                                                                toast("用户已存在");
                                                                dismissProgress();
                                                            } else if (result == 405) {
                                                                toast("验证码错误");
                                                                dismissProgress();
                                                            } else if (result == 406) {
                                                                toast("用户不存在");
                                                                dismissProgress();
                                                            } else if (result == 409) {
                                                                toast("密码错误");
                                                                dismissProgress();
                                                            } else if (result == 412) {
                                                                toast("修改失败");
                                                                dismissProgress();
                                                            } else if (result == 300) {
                                                                toast("未知错误");
                                                                dismissProgress();
                                                            }

                                                        } catch (JSONException e) {
                                                            // Malformed JSON in the login response ends the flow
                                                            // with a generic error toast.
                                                            e.printStackTrace();
                                                            dismissProgress();
                                                            toast("未知错误");
                                                        }

                                                    }

                                                });
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON in the reset response ends here the same way.
                                    e.printStackTrace();
                                    dismissProgress();
                                    toast("未知错误");
                                }

                            }
                        });

                break;
        }
    }

    /**
     * Shows a confirmation dialog with a masked phone number before any code is requested; the
     * dialog's own content layout replaces the builder's default view.
     */
    private void showPhoneVerifyDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        // show() comes before getWindow().setContentView so the window exists and its default
        // content has already been created.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_exit);
        TextView titleBig = (TextView) window.findViewById(R.id.titleBig);
        titleBig.setVisibility(View.VISIBLE);
        titleBig.setText("修改登录密码");
        TextView title = (TextView) window.findViewById(R.id.title);
        // The dialog is already visible, so for input shorter than three characters it stays up
        // with only its big title and no button listeners, next to the toast.
        if (phone.length() < 3) {
            toast("手机号码不合法");
        } else {
            // Keeps the first three and last four characters, e.g. "12345678901" (length 11) gives
            // "123" + "****" + substring(7, 11) = "123****8901".
            String s = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            title.setText("将给手机" + s + "发送验证码");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Confirming asks PermissionHelper for SEND_SMS on behalf of this activity and closes
            // the dialog; the code is actually requested in the overridden onPsRequestSuc.
            window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 短信申请
                    PermissionHelper.getInstance().requestPermissions(getContext(),
                            ForgetPwdActivity.this, new String[]{"android.permission.SEND_SMS"});
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Disables the get-code button so a second request cannot start while this one is in flight,
     * and re-enables it on every outcome.
     */
    @Override
    public void onPsRequestSuc() {
        showProgress();
        tvAttainNum.setEnabled(false);
        // Sends type "1" and the phone number that was read when the get-code button was clicked,
        // not the current field text.
        OkHttpUtils.post()
                .url(UrlConfig.verCodeUrl)
                .addParams("type", "1")
                .addParams("phone", phone)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the log shows the cause; the user sees the
                        // progress go away and the button become usable again.
                        Log.d("onPsRequestSuc", "Exception" + e.getMessage());
                        dismissProgress();
                        tvAttainNum.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onPsRequestSuc", "onPsRequestSuc");
                        // Gson parsing is not wrapped in try here, unlike the other responses in
                        // this class.
                        BeanVerifyCode beanVerifyCode = new Gson().fromJson(response, BeanVerifyCode.class);
                        BeanVerifyCode.DataBean dataBean = beanVerifyCode.getData();
                        // The code is stored before status is checked, so it is kept whatever the
                        // status turns out to be.
                        serverVerifyCode = dataBean.getVercode();
                        Log.e("xx", "修改密码：serverifyCode received");
                        int status = dataBean.getStatus();
                        Log.e("xx", "修改密码：status=" + status);
                        dismissProgress();
                        // Only status 1 starts the countdown; the timer's onTick then disables the
                        // button again right after it is re-enabled here.
                        if (status == 1) {
                            Log.d("onPsRequestSuc", "status==1");

                            tvAttainNum.setEnabled(true);
                            countDownTimer.start();
                        } else if (status == 406) {
                            Log.d("onPsRequestSuc", "status==406");
                            dismissProgress();
                            tvAttainNum.setEnabled(true);
                            toast("该手机号不存在");
                        } else {
                            Log.d("onPsRequestSuc", "status!=1");
                            toast("短信验证码发送失败");
                            tvAttainNum.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * For a message with what == 0 whose obj is an Integer count, it shows the remaining seconds
     * and disables the button while count > 0, and otherwise restores the retry label and enables
     * it.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int count = (int) msg.obj;
                if (count > 0) {
                    tvAttainNum.setText(count + "s重新获取");
                    tvAttainNum.setEnabled(false);
                } else {
                    tvAttainNum.setText("重新获取");
                    tvAttainNum.setEnabled(true);
                }
            }
        }
    };
    /**
     * Counts 60 seconds in 1 second steps; the label shows whole seconds by integer division, e.g.
     * millisUntilFinished 59000 shows "59s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvAttainNum.setText((millisUntilFinished / 1000) + "s重新获取");
            tvAttainNum.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvAttainNum.setEnabled(true);
            tvAttainNum.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick or finish callback updates the views after
        // the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Posts a password-change notice to the notification URL with both user_id and target_id set
     * to App.getUid(), so the uid has to be saved first; the result is only logged and does not
     * affect the flow.
     */
    public void notifyPasswordChanged() {
        OkHttpUtils.post()
                .addParams("notice_content", "修改密码")
                .addParams("notice_type", String.valueOf(1))
                .addParams("sources_from", "system_update_password")
                .addParams("url", "")
                .addParams("user_id", App.getUid())
                .addParams("target_id", App.getUid())
                .url(UrlConfig.notificationSendUrl)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored because the notice is not needed for the reset to
                    // count as successful.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // This reads status from the top level of the response, unlike the
                            // reset and login responses, which read data.result.
                            int status = json.getInt("status");
                            if (status == 200) {//成功

                                Log.e("xx", "密码修改入库成功 ");

                            } else {
                                Log.e("xx", "密码修改入库失败");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the profile after the reset and login succeed, stores it as the current user, tells
     * other screens, and closes this activity; userId is used only for the log line and setUid,
     * not sent in the request.
     */
    public void fetchUserInfo(final String userId) {
        OkHttpUtils.post()
                .url(UrlConfig.editDetailsUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the activity stays open with only the uid-only user
                        // info saved.
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录获取用户信息response=", response + " userId: " + userId);
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // optString returns an empty string for a missing key, so name and
                            // icon are never null.
                            final String name = TextUtils.isEmpty(data.optString("name")) ? "" : data.optString("name");
                            final String icon = TextUtils.isEmpty(data.optString("head_picture")) ? "" : data.optString("head_picture");
                            final String user_count = data.optString("user_count");
                            final String follow_count = data.optString("follow_count");
                            final String descrip = data.optString("descrip");

                            PersonalInfo userInfo = new PersonalInfo();
                            userInfo.setUname(name);
                            userInfo.setUicon(icon);
                            userInfo.setUid(userId);
                            userInfo.setUser_count(user_count);
                            userInfo.setFollow_count(follow_count);
                            userInfo.setDescrip(descrip);
                            toast("密码修改成功");

                            App.saveUserInfo(userInfo, "0");

                            // Broadcasts a login-success action and then a personal-counts action
                            // carrying user_count and follow_count, followed by a praise refresh
                            // broadcast, so listening screens update after the save above.
                            Intent intent = new Intent("com.ydkj.weita.loginSuc");
                            sendBroadcast(intent);
                            Intent count = new Intent("com.ydkj.weita.personal");
                            count.putExtra("user_count", user_count);
                            count.putExtra("follow_count", follow_count);
                            sendBroadcast(count);
                            CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");

                            // Result code 120 is what the calling activity receives through
                            // onActivityResult.
                            setResult(120);
                            finish();
                            // finish() only schedules the activity to close, so dismissing
                            // progress afterwards still runs on a live activity.
                            dismissProgress();
                        } catch (JSONException e) {
                            dismissProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }
}

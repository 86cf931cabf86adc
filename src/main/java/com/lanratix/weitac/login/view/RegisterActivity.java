/*
 * Runs the phone registration screen: the user enters a phone number, asks for an SMS code, then
 * enters the code and a password to create an account. Tapping the get-code view checks the number
 * and requests SEND_SMS through PermissionHelper. onPsRequestSuc then posts the stored phone to
 * the code endpoint, keeps the returned code and starts a 60-second resend timer. The phone field
 * is shared between these steps, so the get-code tap must come first. The register tap checks all
 * input locally, posts the registration, and on result 200 logs in with the same phone and
 * password. It then saves the user info, broadcasts the login, returns result 130 and finishes.
 */
package com.lanratix.weitac.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.Md5Utils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.utils.RegexConstants;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.et_login_verifyCode)
    EditText etLoginVerifyCode;
    @BindView(R.id.tv_attain_num)
    TextView tvAttainNum;
    @BindView(R.id.icon_login_pwd)
    ImageView iconLoginPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_my_register)
    TextView tvMyRegister;

    private int countdownSeconds=60;

    /**
     * Overwritten on every get-code or register tap; onPsRequestSuc reads it, so the code is sent
     * to the number from the most recent tap.
     */
    private String phone;
    private String password;
    private Matcher phoneMatcher;
    private Matcher passwordMatcher;
    /**
     * Stays null until a code response arrives; the register check compares against it, so any
     * code typed before that fails as a mismatch.
     */
    private String verifyCodeFromServer;
    private String encryptedVerifyCode;
    private String inputVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_login_register);
        // Binding must run before bindClickListeners, because the bound view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        bindClickListeners();

    }

    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        // Only these three views get a listener, and they match the three IDs handled by the
        // switch in onClick.
        iconLoginBack.setOnClickListener(this);
        tvMyRegister.setOnClickListener(this);
        tvAttainNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_login_back:
                //返回上一个页面
                finish();
                break;
            case R.id.tv_attain_num:
                if(countdownSeconds == 0){
                    countdownSeconds =60;
                }
                phone = etMyPhone.getText().toString().trim();
                // A new Matcher is built on each tap, and matches() requires the whole trimmed
                // text to fit REGEX_MOBILE. The empty check comes first, so a blank field shows
                // the "enter phone" message rather than the "wrong number" one.
                phoneMatcher = Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone);
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else if (!phoneMatcher.matches()) {
                    toast("您的手机号输入有误");
                } else {
                    // No SMS request is sent here; the code request is made in onPsRequestSuc,
                    // which uses the phone stored above.
                    PermissionHelper.getInstance()
                            .requestPermissions(getContext(),this,
                                    new String[]{"android.permission.SEND_SMS"});
                }
                break;
            //注册
            case R.id.tv_my_register:
                phone = etMyPhone.getText().toString().trim();
                password = etLoginPwd.getText().toString().trim();
                inputVerifyCode = etLoginVerifyCode.getText().toString().trim();
                encryptedVerifyCode = Md5Utils.md5(inputVerifyCode);
                Log.e("注册页面 ", "verify code submitted");
                phoneMatcher = Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone);
                passwordMatcher = Pattern.compile(RegexConstants.REGEX_PASSWORD).matcher(password);
                //判断注册是否合法
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else if (!phoneMatcher.matches()) {
                    toast("您的手机号输入有误");
                } else if (TextUtils.isEmpty(inputVerifyCode)) {
                    toast("请输入验证码");
                } else if (!inputVerifyCode.equals(verifyCodeFromServer)) {
                    Log.e("xx", "注册 verify code mismatch");
                    toast("验证码输入错误");
                } else if (!passwordMatcher.matches()) {
                    toast("密码必须由6-20位的字母、数字组成");
                } else {
                    //注册
                    showProgress();
                    OkHttpUtils.post()
                            .addParams("phone", phone)
                            .addParams("password", password)
                            .addParams("ver_code", inputVerifyCode)
                            .addParams("token", "YOUR_API_TOKEN")
                            .url(UrlConfig.insertUrl)
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    // The StringCallback hands over the body as an Object, which
                                    // is cast to String before parsing.
                                    parseResponse((String)response,id);
                                }
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    dismissProgress();
                                    toast(e.toString());
                                }
                                // getJSONObject and getInt throw JSONException when "data" or
                                // "result" is missing or not the expected type. That lands in the
                                // catch below, which shows "unknown error".
                                public void parseResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        int result = data.getInt("result");
                                        // Each result code shows its own message: 404 number
                                        // already registered, 405 wrong code, 406 user not found,
                                        // 409 wrong password, 412 change failed, 300 unknown
                                        // error. Only 200 goes on to the login request.
                                        if (result == 404) {
                                            toast("号码已注册");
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
                                        } else if (result == 200) {
                                            //注册成功，根据电话号码和密码，登录接口
                                            OkHttpUtils.post()
                                                    .url(UrlConfig.loginUrl)
                                                    .addParams("phone", phone)
                                                    .addParams("password", password)
                                                    .addParams("token", "YOUR_API_TOKEN")
                                                    .addParams("type", "0")
                                                    .addParams("system_data", DeviceUtils2.getSystemData())
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            // The account was already created by this point; a
                                                            // failed login only shows the error text and leaves
                                                            // this screen open.
                                                            Log.e("Login:", "onError:访问失败 " + e);
                                                            dismissProgress();
                                                            toast(e.toString());
                                                        }
                                                        @Override
                                                        public void onResponse(Object response, int id) {
                                                            parseResponse((String)response,id);
                                                        }
                                                        public void parseResponse(String response, int id) {
                                                            Log.e("Login", "onResponse: " + response.toString().trim());
                                                            try {
                                                                JSONObject jsonObject1 = new JSONObject(response);
                                                                JSONObject data = jsonObject1.getJSONObject("data");
                                                                int result = data.getInt("result");
                                                                // The login result is read the same way as before.
                                                                // On 200 the whole body is parsed a second time with
                                                                // Gson into LoginBean to get the uid, icon and name.
                                                                if (result == 200) {
                                                                    Gson gson = new Gson();
                                                                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                                                                    LoginBean.DataBean dataBean = loginBean.getData();
                                                                    toast("注册成功");
                                                                    PersonalInfo userInfo = new PersonalInfo();
                                                                    // The uid is turned into a String with
                                                                    // String.valueOf before it is stored in
                                                                    // PersonalInfo.
                                                                    userInfo.setUid(String.valueOf(dataBean.getUid()));
                                                                    userInfo.setUicon(dataBean.getUicon());
                                                                    userInfo.setUname(dataBean.getUname());
                                                                    // The "0" passed here matches the "type" value sent
                                                                    // with the login request above.
                                                                    App.saveUserInfo(userInfo, "0");
                                                                    Intent intent = new Intent("com.ydkj.weita.loginSuc");
                                                                    // Sends the successful login as a broadcast with
                                                                    // this action string, so any receiver registered for
                                                                    // it can react.
                                                                    sendBroadcast(intent);
                                                                    CommonUtils.saveSetting(getContext(),"wxLogin","login_type","Register");
                                                                    long timeMillis = System.currentTimeMillis() / 1000;
                                                                    // Resets these two preference keys to "0" after each
                                                                    // registration login.
                                                                    PrefsUtils.putValue(getContext(), "timt_type214", "0");
                                                                    PrefsUtils.putValue(getContext(), "timt_type212", "0");
                                                                    // LoginActivity closes itself on 130 (its onActivityResult)
                                                                    setResult(130);
                                                                    // setResult is called before finish so that result
                                                                    // 130 reaches the activity that started this one.
                                                                    finish();
                                                                    dismissProgress();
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
                                                            } catch(JSONException jsonException){
                                                                jsonException.printStackTrace();
                                                                dismissProgress();
                                                                toast("未知错误");
                                                            }
                                                        }
                                                    });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        dismissProgress();
                                        toast("未知错误");
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        showProgress();
        // The get-code view is disabled while the request is pending, so repeated taps cannot send
        // duplicate requests. onError and every branch of parseResponse enable it again.
        tvAttainNum.setEnabled(false);
        // 获取验证码接口。
        OkHttpUtils.post()
                .url(UrlConfig.verCodeUrl)
                .addParams("phone", phone)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String)response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        tvAttainNum.setEnabled(true);
                    }
                    public void parseResponse(String response, int id) {
                        BeanVerifyCode beanCheckVersion = new Gson().fromJson(response, BeanVerifyCode.class);
                        // The code is stored before the status is checked, so even a failed send
                        // replaces the previous code. The register check always uses whichever
                        // response arrived last.
                        verifyCodeFromServer = beanCheckVersion.getData().getVercode();
                        final int status = beanCheckVersion.getData().getStatus();
                        Log.e("xx", "注册：verify code received");
                        // Status 1 is the only outcome that starts the timer. 404 reports the
                        // number as already registered, and any other value reports that the SMS
                        // failed to send.
                        if (status == 1) {
                            dismissProgress();
                            tvAttainNum.setEnabled(true);
                            // The view is re-enabled just before start, but the timer's first
                            // onTick disables it again right away, so it stays locked during the
                            // countdown.
                            countDownTimer.start();
                        } else if(status == 404){
                            dismissProgress();
                            toast("该号码已被注册");
                            tvAttainNum.setEnabled(true);
                        }else {
                            dismissProgress();
                            toast("短信验证码发送失败");
                            tvAttainNum.setEnabled(true);
                        }
                    }
                });
    }
    /**
     * A single timer instance lasts for the activity's lifetime: 60000 ms in total, ticking every
     * 1000 ms.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59999 ms left gives 59999 / 1000 = 59, so the
            // text reads "59s重新获取".
            tvAttainNum.setText(millisUntilFinished / 1000 + "s重新获取");
            tvAttainNum.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Only the end of the countdown puts the view back into a tappable state, with the
            // plain resend text.
            tvAttainNum.setEnabled(true);
            tvAttainNum.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick or finish updates the
        // views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

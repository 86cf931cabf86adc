/*
 * Runs the sign-in screen in one of two ways: a phone and password form posted to the login URL,
 * or third-party authorization through ShareSDK. For third-party sign-in, the authorization
 * callback passes the user data through a Handler to syncUserInfo. That path then either logs in
 * directly, when the icon is the "/0" marker, or downloads the icon, uploads it, logs in with the
 * uploaded address and posts the profile through uploadPersonalInfo. Both paths end in
 * fetchUserInfo, which fills the shared personalInfo, saves it together with loginType, sends
 * broadcasts and events, and closes the screen. A progress dialog opens when a request starts and
 * is dismissed on each failure branch or after the final step.
 */
package com.lanratix.weitac.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.login.bean.BeanUploadFile;
import com.lanratix.weitac.login.bean.LoginBean;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.JumpUtils;
import com.lanratix.weitac.utils.Md5Utils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.vdurmont.emoji.EmojiParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound to the inflated layout by ButterKnife.bind in onCreate, so none of these views can be
     * used before that call.
     */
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
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.icon_login_pwd)
    ImageView iconLoginPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_my_login)
    TextView tvMyLogin;
    @BindView(R.id.tv_my_register)
    TextView tvMyRegister;
    @BindView(R.id.tv_my_forgetpwd)
    TextView tvMyForgetpwd;
    @BindView(R.id.tv_my_otherlogintxt)
    TextView tvMyOtherlogintxt;
    @BindView(R.id.icon_login_wechat)
    ImageView iconLoginWechat;
    @BindView(R.id.icon_login_qq)
    ImageView iconLoginQq;
    @BindView(R.id.icon_login_blog)
    ImageView iconLoginBlog;
    @BindView(R.id.tv_login_agree)
    TextView tv_login_agree;

    /**
     * Replaced on every third-party attempt and used only inside loginByPlatform and its listener.
     */
    private Platform platform;
    // 保存第三方用户信息获取到的用户名、头像和Id
    private String platformUserName, platformUserIcon, platformUserId;
    /**
     * Cleaned copies of the platform values, taken from the Handler message. The async chain
     * syncUserInfo, uploadHeadPicture, uploadPersonalInfo reads them from callbacks, so a second
     * login started before the first finishes changes what the pending callbacks send.
     */
    private String userName, userIcon, userId;
    /**
     * "0" after a phone login, or the type passed to loginByPlatform as text ("1", "2" or "3"). It
     * is sent as the "type" parameter and passed to App.saveUserInfo.
     */
    private String loginType;
    //Login成功后返回的数据
    private LoginBean.DataBean loginData;
    /**
     * One instance filled in stages: the uid is set after a successful login response, and
     * fetchUserInfo sets the remaining fields before the final save.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is set up before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must happen before setClickListener, because the listeners are attached to the
        // bound fields, which are still null until this call.
        ButterKnife.bind(this);
        setClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends clicks from eight views to onClick, which tells them apart by view id.
     */
    @Override
    public void setClickListener() {
        super.setClickListener();
        iconLoginBack.setOnClickListener(this);
        tvMyRegister.setOnClickListener(this);
        tvMyForgetpwd.setOnClickListener(this);
        tvMyLogin.setOnClickListener(this);
        iconLoginQq.setOnClickListener(this);
        iconLoginWechat.setOnClickListener(this);
        iconLoginBlog.setOnClickListener(this);
        tv_login_agree.setOnClickListener(this);
    }


    //*******************************************SDK三方登录开始**********************************************

    public void loginByPlatform(String name, final int type) {
        // The progress dialog stays up until an error or cancel callback dismisses it, or until
        // fetchUserInfo finishes.
        showProgress();
        // The SDK is initialized before getPlatform so that the platform lookup by name works on
        // the first attempt.
        ShareSDK.initSDK(this);
        platform = ShareSDK.getPlatform(name);
        platform.showUser(null);
        // The listener is registered before authorize is called at the end of the method, so the
        // authorization result reaches it. The final type parameter is captured for the message.
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // On success the name, icon and id are read from the platform's stored account
                // data rather than from the hashMap argument.
                Log.d("onComplete", platform.getDb().getUserName() + platform.getDb().getUserId() + ".." + platform.getDb().getUserIcon());
                platformUserName = platform.getDb().getUserName();
                platformUserIcon = platform.getDb().getUserIcon();
                platformUserId = platform.getDb().getUserId();

                // 将要用到的UserIcon，UserName，UserId数据 装进Bundle对象，然后装进message对象，传给handler
                Bundle data = new Bundle();
                // Concatenating with "" turns a null value into the text "null", so the Handler
                // receives a non-null string for each key; an empty icon stays empty.
                data.putString("userIcon", "" + platformUserIcon);
                data.putString("userName", "" + platformUserName);
                data.putString("userId", "" + platformUserId);
                // The int type becomes text here; for example 2 becomes "2", which the Handler
                // stores as loginType.
                data.putString("type", "" + type);
                Message msg = new Message();
                msg.setData(data);
                // what 0 is the only case the Handler acts on.
                msg.what = 0;
                // The Handler belongs to the thread that created the activity, so the state
                // updates and syncUserInfo run there, whatever thread this listener runs on.
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorization failure only logs, shows a toast and clears the progress; no login
                // state is changed.
                Log.e("LoginActivity", "onComplete: onError" + throwable.getMessage());
                toast("授权失败");
                dismissProgress();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling the authorization ends the attempt the same way as an error, with a
                // different toast.
                Log.e("LoginActivity", "onComplete: onCancel " + i);
                dismissProgress();
                toast("登录取消");
            }
        });
        //发起授权，结果回调到上面的监听
        platform.authorize();
    }

    // 第三方登录后得到数据，同服务器同步用户信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any what other than 0 are ignored.
            switch (msg.what) {
                case 0: {
                    //获取信息从msg中通过getData()方法
                    Bundle data = msg.getData();
                    userName = data.getString("userName");
                    // TextUtils.isEmpty also covers null, so emoji removal runs only on a
                    // non-empty name. The cleaned name is what later goes out as the "name"
                    // parameter.
                    if (!TextUtils.isEmpty(userName))
                        userName = EmojiParser.removeAllEmojis(userName);
                    userIcon = data.getString("userIcon");
                    // An empty icon is normalized to "/0", the marker that syncUserInfo checks to
                    // skip the download and upload steps. isEmpty is safe here because onComplete
                    // always puts a non-null string.
                    if (userIcon.isEmpty() || "/0".equals(userIcon)) {
                        userIcon = "/0";
                    }
                    userId = data.getString("userId");
                    // Holds the type text from loginByPlatform, for example "1" for the button
                    // that passes 1.
                    loginType = data.getString("type");

                    Log.e("LoginActivity", "EmojiParser.removeAllEmojis " + userName);
                    Log.e("LoginActivity", "onResponse:获取第三方数据成功！ " + data.toString().trim());
                    //同步用户信息
                    syncUserInfo();
                }
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 120 and 130 are the request codes used by onClick for ForgetPwdActivity and
        // RegisterActivity. The result code must equal the same number; in both cases this screen
        // reports result 1 to its caller and closes.
        if (requestCode == 120 && resultCode == 120) {
            Log.e("LoginActivity", "onActivityResult:App.getUserInfo().getUicon(): ");
            setResult(1);
            finish();
        }
        if (requestCode == 130 && resultCode == 130) {
            setResult(1);
            finish();
        }
    }

    //*******************************************SDK三方登录结束**********************************************

    //控件点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录按钮
            case R.id.tv_my_login: {
                // The phone number is trimmed, while the password is read untrimmed, so its spaces
                // are kept and sent.
                String phoneText = etLoginPhone.getText().toString().trim();
                String pwdText = etLoginPwd.getEditableText().toString();
                String phone = Md5Utils.md5(phoneText);
                Pattern pattern = Pattern.compile(RegexConstants.REGEX_MOBILE);
                Matcher matcher = pattern.matcher(phoneText);
                Pattern mPassword = Pattern.compile(RegexConstants.REGEX_PASSWORD);
                Matcher mPasswordMatcher = mPassword.matcher(pwdText);
                // The checks run in order: empty phone, then the mobile pattern, then empty
                // password. The first failure shows a toast and stops before any request is made.
                if (TextUtils.isEmpty(phoneText)) {
                    toast("请输入手机号");
                    return;
                }
                if (!matcher.matches()) {
                    toast("请输入正确的11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwdText)) {
                    toast("请输入密码");
                    return;
                }
                //添加等待动画
                showProgress();
                // The phone login request is sent with type "0". After this point the progress is
                // dismissed either by an error or non-success branch, or at the end of
                // fetchUserInfo.
                OkHttpUtils
                        .post()
                        .url(UrlConfig.loginUrl)
                        .addParams("phone", phoneText)
                        .addParams("password", pwdText)
                        .addParams("token", "applinzi")
                        .addParams("type", "0")
                        .addParams("system_data", DeviceUtils2.getSystemData())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A transport failure only logs and clears the progress, with no
                                // toast.
                                Log.e("Login:", "onError:访问失败 " + e);
                                dismissProgress();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("手机登录", "LoginActivity.java(onResponse:288)-->>" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The status code sits inside the "data" object; a missing key
                                    // throws JSONException, which the catch below only prints.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int result = data.getInt("result");
                                    // On 200, a PersonalInfo holding only the uid is saved under
                                    // type "0" before the full profile is fetched. The other
                                    // listed codes each show their own toast and clear the
                                    // progress.
                                    if (result == 200) {
                                        LoginBean mLogin = new Gson().fromJson(response, LoginBean.class);
                                        loginData = mLogin.getData();
                                        PersonalInfo info = new PersonalInfo();
                                        info.setUid(String.valueOf(loginData.getUid()));
                                        App.saveUserInfo(info, "0");
                                        // loginType is set here so that the final save in
                                        // fetchUserInfo uses the same type as the save above.
                                        loginType = "0";
                                        //获取用户信息
                                        fetchUserInfo(loginData.getUid() + "");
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
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            }
            case R.id.tv_my_register: {
                //跳转到注册页同时接收返回数据刷新界面身份数据
                Intent intent = new Intent(this, RegisterActivity.class);
                // 130 is matched in onActivityResult, so a register screen that returns 130 closes
                // this one as well.
                startActivityForResult(intent, 130);

                break;
            }
            case R.id.tv_my_forgetpwd: {
                // 120 is matched in onActivityResult in the same way as the register request.
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 120);
                break;
            }
            case R.id.icon_login_back: {
                finish();
                break;
            }
            case R.id.icon_login_wechat: {//微信第三方登陆
                // The second argument becomes loginType: 1 for this button, 2 for the next, 3 for
                // the one after.
                loginByPlatform(Wechat.NAME, 1);
                break;
            }
            case R.id.icon_login_qq: {//qq第三方登陆
                loginByPlatform(QQ.NAME, 2);
                break;
            }
            case R.id.icon_login_blog: {//新浪微博第三方登陆
                loginByPlatform(SinaWeibo.NAME, 3);
                break;
            }
            case R.id.tv_login_agree: {
                // Opens the user agreement URL, using the login_hint3 string as the page title.
                JumpUtils.openWebPage(this, UrlConfig.userAgreementUrl, this.getString(R.string.login_hint3));
                break;
            }
            default:
                break;
        }

    }

    /**
     * 第三方数据同步到自己服务器(同步到自己的服务器)
     */

    public void syncUserInfo() {
        // After the Handler's normalization, userIcon is never empty here, so the outer check
        // passes. The inner check then chooses between a direct login for the "/0" marker and the
        // download, upload and login chain for a real icon URL.
        if (!TextUtils.isEmpty(userIcon)) {
            Log.d("requestNet", "userIcon:===>1" + userIcon);
            if (userIcon.isEmpty() || "/0".equals(userIcon)) {
                // With no icon, the login is posted with an empty head_picture. On success this
                // skips uploadHeadPicture and uploadPersonalInfo and goes straight to
                // fetchUserInfo.
                OkHttpUtils
                        .post()
                        .addParams("id", userId)
                        .addParams("name", userName)
                        .addParams("head_picture", "")
                        .addParams("token", "applinzi")
                        .addParams("type", String.valueOf(loginType))
                        .addParams("system_data", DeviceUtils2.getSystemData())
                        .url(UrlConfig.loginUrl)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgress();
                                toast("网络状态差，请重新链接");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("第三方登录返回的数据", "onResponse: " + response.toString().trim());
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int result = data.getInt("result");
                                    // Any result other than 200 is reported as a network problem
                                    // and ends the attempt.
                                    if (result == 200) {
                                        LoginBean bena = new Gson().fromJson(response, LoginBean.class);
                                        String uid = String.valueOf(bena.getData().getUid());
                                        // The uid is stored in the shared personalInfo and saved
                                        // before fetching, so a partial record exists even if the
                                        // fetch fails.
                                        personalInfo.setUid(uid);
                                        App.saveUserInfo(personalInfo, loginType);
                                        //获取用户信息
                                        fetchUserInfo(uid);
                                    } else {
                                        dismissProgress();
                                        toast("网络状态差，请重新链接");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // The icon URL is downloaded to a fixed directory and file name under external
                // storage, so each download reuses the same path.
                OkHttpUtils
                        .get()
                        .url(userIcon)
                        .build()
                        .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LanraTixApp", "YDKJ_userIcon.jpg") {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                toast("网络超时,请重新登陆");
                                dismissProgress();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The absolute path of the downloaded file is passed to
                                // uploadHeadPicture.
                                String filePath = response.getAbsolutePath();
                                Log.e("LoginActivity", "onResponse: 本地filePath" + filePath);
                                //上传下载到本地的头像
                                uploadHeadPicture(filePath);
                            }
                        });
            }
        }

    }

    /**
     * 2.上传本地头像
     */
    public void uploadHeadPicture(final String filePath) {
        // The file is sent as the multipart field "images" under a fixed file name, with type
        // "header_pic".
        File file = new File(filePath);
        OkHttpUtils.post().addFile("images", "YDKJ_UserIcon.png", file)
                .url(UrlConfig.uploadAltUrl)
                .addParams("type", "header_pic")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("xx", "表单形式上传失败: " + e.getMessage());
                        dismissProgress();
                        toast("网络状态差，请重新链接");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("本地头像上传数据结果", "onResponse: " + response.toString().trim());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The upload response is checked through data.status equal to 1, not
                            // through the "result" field that the login responses use.
                            int status = data.getInt("status");
                            if (status == 1) {
                                // 返回结果正常
                                BeanUploadFile uploadFile = new Gson().fromJson(response, BeanUploadFile.class);
                                // Only the first entry of the returned url list is used as the
                                // head picture address.
                                String url = uploadFile.getData().getUrl().get(0).getAddress();
                                // 登录自己的服务器
                                OkHttpUtils
                                        .post()
                                        .addParams("id", userId)
                                        .addParams("name", userName)
                                        .addParams("head_picture", url)
                                        .addParams("token", "applinzi")
                                        .addParams("type", String.valueOf(loginType))
                                        .addParams("system_data", DeviceUtils2.getSystemData())
                                        .url(UrlConfig.loginUrl)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                dismissProgress();
                                                toast("网络状态差，请重新链接");
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Log.e("第三方登录返回的数据", "onResponse: " + response.toString().trim());
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    int result = data.getInt("result");
                                                    // The uploaded address goes to uploadPersonalInfo
                                                    // together with the uid; fetchUserInfo runs only
                                                    // after that step succeeds.
                                                    if (result == 200) {
                                                        LoginBean bena = new Gson().fromJson(response, LoginBean.class);
                                                        String uid = String.valueOf(bena.getData().getUid());
                                                        // 保存uid后上传个人信息
                                                        personalInfo.setUid(uid);
                                                        App.saveUserInfo(personalInfo, loginType);
                                                        uploadPersonalInfo(url, uid);
                                                    } else {
                                                        dismissProgress();
                                                        toast("网络状态差，请重新链接");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            } else {
                                dismissProgress();
                                toast("网络状态差，请重新链接");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 3.上传相关的个人资料
     */
    public void uploadPersonalInfo(String filePath, final String uid) {
        // The filePath parameter carries the uploaded address from uploadHeadPicture, sent as
        // head_picture along with the cleaned name and an empty description.
        OkHttpUtils.post()
                .addParams("head_picture", filePath)
                .addParams("name", userName)
                .addParams("descrip", "")
                .url(UrlConfig.updateDetailsUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络状态差，请重新链接");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("LoginActivity", "上传个人信息Json返回: " + response.toString().trim());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            int result = data.getInt("result");
                            // Only result 200 continues the chain; any other value is reported as
                            // a network problem and clears the progress.
                            if (result == 200) {
                                fetchUserInfo(uid);
                            } else {
                                // 上传个人信息失败
                                dismissProgress();
                                toast("网络状态差，请重新链接");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(final String userId) {
        // Only system_data and type "1" are posted. The userId parameter is used for the log and
        // as the uid stored below.
        OkHttpUtils.post().url(UrlConfig.editDetailsUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络状态差，请重新链接");
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("登录获取用户信息response=", response + " userId: " + userId);
                        // The login log is sent as soon as a response arrives, before it is
                        // parsed.
                        CommonUtils.sendAppLog(getContext(), "time", "login", "", "", "");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String userName = "";
                            // An empty or missing name is stored as an empty string; the
                            // head_picture field below is handled the same way.
                            if (TextUtils.isEmpty(data.optString("name"))) {
                                userName = "";
                            } else {
                                userName = data.optString("name");
                            }
                            String uicon = "";
                            if (TextUtils.isEmpty(data.optString("head_picture"))) {
                                uicon = "";
                            } else {
                                uicon = data.optString("head_picture");
                            }
                            String user_count = data.optString("user_count");
                            String follow_count = data.optString("follow_count");
                            String description = data.optString("descrip");
                            // 存储到personalInfo存储
                            personalInfo.setUname(userName);
                            personalInfo.setUicon(uicon);
                            personalInfo.setUid(userId);
                            personalInfo.setUser_count(user_count);
                            personalInfo.setFollow_count(follow_count);
                            personalInfo.setDescrip(description);
                            toast("登录成功");
                            // The complete profile is saved under loginType: "0" after a phone
                            // login, or the platform type after a third-party login.
                            App.saveUserInfo(personalInfo, loginType);
                            DateUtils.syncUserBlackStatus();
                            // Four preference keys are reset to fixed values on each successful
                            // login.
                            PrefsUtils.putValue(getContext(), "timt_type214", "0");
                            PrefsUtils.putValue(getContext(), "timt_type212", "0");
                            PrefsUtils.putValue(getContext(), "number214", "1");
                            PrefsUtils.putValue(getContext(), "number212", "1");
                            // The same action string is sent both as a broadcast and as an
                            // EventBus message, so listeners of either kind are told about the
                            // login.
                            Intent loginIntent = new Intent("com.ydkj.weita.loginSuc");
                            sendBroadcast(loginIntent);
                            EventBus.getDefault().post(new EventMessage(null, "com.ydkj.weita.loginSuc"));
                            // 设置action，发送广播，更新前一个界面
                            Intent personalIntent = new Intent("com.ydkj.weita.personal");
                            personalIntent.putExtra("user_count", user_count);
                            personalIntent.putExtra("follow_count", follow_count);
                            sendBroadcast(personalIntent);
                            CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                            //登录成功发送事件
                            EventBus.getDefault().post(new EventMessage(null, "e_message_login"));
                            //登录成功关闭登录界面
                            finish();
                            dismissProgress();
                        } catch (JSONException e) {
                            // On a parse failure the progress is cleared, but the screen stays
                            // open with no toast.
                            dismissProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }
}

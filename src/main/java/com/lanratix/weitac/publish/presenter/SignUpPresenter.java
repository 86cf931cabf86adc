/*
 * Requests a verification code and posts an enrollment form, reporting each outcome as a numeric
 * code to the ResultCodeCallback passed to the constructor. The constructor hands that callback to
 * ValueHolder, and the response handlers reach it through value. Both requests are asynchronous
 * and report 200 for success and 101 for any failure.
 */
package com.lanratix.weitac.publish.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.login.bean.BeanVerifyCode;
import com.lanratix.weitac.server.callback.ResultCodeCallback;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SignUpPresenter extends ValueHolder<ResultCodeCallback> {

    public SignUpPresenter(ResultCodeCallback value) {
        super(value);
    }

    /**
     * Follows the same rules as PublishPresenter.sendVerifyCode: 200 with the code only when data
     * is present and its status is 1, otherwise 101 with an empty string. Here a new Gson is
     * created for each response.
     */
    public void sendVerifyCode(String phone) {
        HttpManager.getInstance().post().url(UrlConfig.verCodeUrl)
                .addParams("phone", phone)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        value.onResultCodeMessage(101, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseVerifyCode(response, id);
                    }
                    private void parseVerifyCode(String response, int id) {
                        Log.d("setCode", "response received");
                        BeanVerifyCode bean = new Gson().fromJson(response, BeanVerifyCode.class);
                        if (bean == null || bean.getData() == null) {
                            value.onResultCodeMessage(101, "");
                            return;
                        }
                        BeanVerifyCode.DataBean authData = bean.getData();
                        // The string concatenation turns the vercode value into the String passed
                        // to the callback.
                        String code = "" + authData.getVercode();
                        if (authData.getStatus() == 1){
                            value.onResultCodeMessage(200, code);
                        } else {
                            value.onResultCodeMessage(101, "");
                        }
                    }
                });
    }

    /**
     * Posts the phone, name, id and authentication code as enrollment form fields, and reports the
     * outcome only through onResultCode.
     */
    public void signUp(String authenticateCode,
                       String publishId,
                       String realName,
                       String phone) {
        HttpManager.getInstance().post().url(UrlConfig.activityEnrollUrl)
                .addParams("sec_act_enro_mobile", phone)
                .addParams("sec_act_enro_name", realName)
                .addParams("sec_act_enro_actid", publishId)
                .addParams("sec_act_auth", authenticateCode)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseSignUpResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error and a rejected reply both give 101, so the callback
                        // cannot tell them apart.
                        value.onResultCode(101);
                    }

                    public void parseSignUpResult(String response, int id) {
                        Log.d("setSignUp", "response:"+response);
                        // Only a status of 200 from LoadResultUtils.replyStatus counts as success;
                        // any other value, such as 300 or 301, gives 101.
                        int status = LoadResultUtils.replyStatus(response);
                        if (status == 200) {
                            value.onResultCode(200);
                        }  else {
                            value.onResultCode(101);
                        }
                    }
                });
    }
}

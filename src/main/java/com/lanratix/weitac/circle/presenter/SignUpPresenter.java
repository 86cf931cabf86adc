/*
 * Posts an activity enrollment, made of activity id, mobile and description, and reports the
 * outcome to the held ErrorView through showError with a status string. Network errors and
 * unmatched responses both report "404". Both callbacks do nothing when no view is held.
 */
package com.lanratix.weitac.circle.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.callback.ErrorView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SignUpPresenter extends ValueHolder<ErrorView> {

    public SignUpPresenter(ErrorView value) {
        super(value);
    }

    public void signUp(String mobile, String aeId, String aeDescri) {
        HttpManager.getInstance().post()
                .url(UrlConfig.insertActivityEnrollUrl)
                .addParams("act_enro_actid", aeId)
                .addParams("act_enro_mobile", mobile)
                .addParams("act_enro_descri", aeDescri)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                       if (value!=null){
                           value.showError("404");
                       }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setSignUpUser", "onResponse:" + response);
                        if (value!=null){
                            // Matching is by substring over the whole response body, checked in
                            // the order 200, 300, 301, and the first match wins. A body containing
                            // both "200" and "301" therefore reports "200".
                            if (response.contains("200")){
                                value.showError("200");
                            }else if (response.contains("300")){
                                value.showError("300");
                            }else if (response.contains("301")){
                                value.showError("301");
                            }else
                                value.showError("404");
                        }
                    }
                });
    }
}

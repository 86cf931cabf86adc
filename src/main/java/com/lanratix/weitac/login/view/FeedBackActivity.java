/*
 * Screen where a user types feedback and a way to contact them, checks both locally and posts them
 * to the feedback URL. onCreate inflates the layout, binds the views, reads the user id and wires
 * the back icon and send button, in that order, because the listeners need bound views. Sending
 * runs from onClick to sendFeedback to the asynchronous callback, which parses the reply and
 * closes the screen only on success. userId is shared state, set in initData and read when the
 * request is built.
 */
package com.lanratix.weitac.login.view;

import android.os.Bundle;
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
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_feed_back)
    ImageView iconFeedBack;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_feedback_send)
    TextView tvFeedbackSend;
    @BindView(R.id.title_bar)
    com.lanratix.weitac.cusviews.AspectFrameLayout titleBar;
    @BindView(R.id.et_my_feedback)
    EditText etMyFeedback;
    @BindView(R.id.et_contacy_way)
    EditText etContacyWay;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before setClickListener, which calls methods on the bound views;
        // without it they would be null.
        ButterKnife.bind(this);
        // This override only forwards the argument to the base class and then sets userId from the
        // login state.
        initData("");
        setClickListener();
    }

    @Override
    public void initData(String result) {
        super.initData(result);

        if (App.isLogin()) {
            userId = App.getUid();
        } else {
            // Guests get an empty uid rather than null.
            userId = "";
        }
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        iconFeedBack.setOnClickListener(this);
        tvFeedbackSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.icon_feed_back:
                finish();
                break;
            case R.id.tv_feedback_send:
                // Only the feedback is trimmed; the contact text goes to the patterns and the
                // request as typed.
                String feedback = etMyFeedback.getText().toString().trim();
                String contactWay = etContacyWay.getText().toString();

                if (TextUtils.isEmpty(feedback)) {
                    toast("请输入意见反馈");
                    return;
                }

                if (TextUtils.isEmpty(contactWay)) {
                    toast("请输入联系方式");
                    return;
                }

                // The contact is accepted if it fully matches any one of the mobile, email or QQ
                // patterns, since String.matches requires the whole string to match.
                boolean isContactValida = (contactWay.matches(RegexConstants.REGEX_MOBILE)
                        || contactWay.matches(RegexConstants.emailRegex) || contactWay.matches(RegexConstants.qqRegex));

                if (!isContactValida) {
                    toast("联系方式不合法");
                    return;
                }

                sendFeedback(feedback, contactWay);

                break;
        }
    }

    /**
     * Builds a form POST with uid, content, contact, token and the device system data, which is
     * read at send time, and handles the reply asynchronously.
     */
    public void sendFeedback(String content, String contactWay) {
        Log.e("请求参数====", "feedBackReq: " + content + userId + contactWay);
        OkHttpUtils.post()
                .url(UrlConfig.feedbackUrl)
                .addParams("uid", userId)
                .addParams("content", content)
                .addParams("information", contactWay)
                .addParams("token", "YOUR_API_TOKEN")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Covers network and HTTP failures; the screen stays open with the input
                        // intact so the user can resend.
                        toast("发送失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("意见反馈方法", "onResponse: ============");
                        Log.e("feedback=====", "onClick: " + content.toString().trim());
                        Log.e("contactway=====", "onClick: " + contactWay.toString().trim());

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be an object with a data object holding an int
                            // result; a missing key or a wrong type throws JSONException and
                            // reaches the catch below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            int result = data.getInt("result");
                            // Only 200 closes the screen. Any other value keeps the typed input so
                            // the user can retry. A JSON parse failure is printed, and the user
                            // sees the failure message.
                            if (result == 200) {
                                toast("发送成功");
                                FeedBackActivity.this.finish();
                            } else {
                                toast("发送失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("发送失败");
                        }
                    }
                });
    }

}

/*
 * Drives the image-set detail screen. It loads the detail data as soon as it is constructed, keeps
 * the parsed ImgTvBean, and lets the view open a comment dialog or file a report. Publishing a
 * comment sends the bean's creator and content ids, so setComm should only be used after
 * viewSetData has fired. Results go back through IGraphicView: viewSetData on a valid payload,
 * setnonExistent when the payload has no data object, and setCommCallback after an accepted normal
 * comment.
 */
package com.lanratix.weitac.graphic.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.graphic.bean.ImgTvBean;
import com.lanratix.weitac.graphic.model.GraphicModel;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.InteractionUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphicPresenter {
    private Context context;
    private ImgTvBean bean;
    private IGraphicView iGraphicView;
    private GraphicModel graphicModel;
    private HomeModel homeModel;
    private String content_type;
    private String id;

    public GraphicPresenter(Context context, IGraphicView iGraphicView, String id, String content_type) {
        this.context = context;
        this.iGraphicView = iGraphicView;
        graphicModel = new GraphicModel();
        this.content_type = content_type;
        this.id = id;

        // The request starts here, so the view must be ready to receive viewSetData or
        // setnonExistent once the response arrives.
        setViewData();
    }

    //刷新头部vp界面
    public void setViewData() {
        // Network failures are ignored here, so the view receives neither callback.
        graphicModel.setGraphicData(id, content_type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setViewData",response);
                try {
                    // A first pass with JSONObject checks for a data object before Gson runs. A
                    // missing or non-object data field reports the content as non-existent and
                    // stops.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                    Log.d("setViewData","onResponse: "+jsonObject2);
                    if (jsonObject2==null){
                        iGraphicView.setnonExistent(null);
                        return;
                    }
                }catch (JSONException  j){
                    j.printStackTrace();
                    return;
                }

                // Replaces bean, which publishComm later reads for the creator and content ids.
                bean = new Gson().fromJson(response, ImgTvBean.class);
                iGraphicView.viewSetData(bean);
            }
        });
    }



    //点击评论,弹出模拟键盘控件
    public void setComm(final String id, final String status) {
        // The cancel button closes the dialog. The OK button sends only non-empty text and leaves
        // the dialog open when the input is empty.
        final CommentDialog dialog = (CommentDialog) CommonUtils.createPublishDialog(context);
        dialog.show();
        final EditText input = (EditText) dialog.findView(R.id.view_input);
        View viewCancle = dialog.findView(R.id.view_cancle);
        View viewOk = dialog.findView(R.id.view_ok);

        viewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        viewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getEditableText().toString();
                if (!TextUtils.isEmpty(content)) {
                    publishComm(id, content, status);
                    dialog.dismiss();
                }
            }
        });

        // The 300 ms delay requests the keyboard after the dialog has been shown. new Handler()
        // uses the calling thread's looper, so setComm must run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(input);
            }
        }, 300);
    }

    //发布评论
    private void publishComm(String id, String content, final String base_status) {
        final Dialog dialog = CommonUtils.createProgressDialog(context);
        dialog.show();
        // Created on first use and reused for later comments.
        if (homeModel == null) {
            homeModel = new HomeModel();
        }
        // On success, data.status decides the outcome, and only "200" counts as accepted. Then
        // base_status "1" refreshes through setCommCallback and shows the success toast, "3" shows
        // a different toast, and any other value shows nothing. A missing data object or bad JSON
        // closes the progress dialog silently.
        homeModel.postComment(new RequestCallback<String>() {
            @Override
            public void suc(String response) {
                dialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                    if (jsonObject2 == null) {
                        return;
                    }
                    String status = jsonObject2.optString("status");

                    if (status.equals("200")) {
                        //正常评论
                        if (base_status.equals("1")) {
                            if (iGraphicView != null) {
                                iGraphicView.setCommCallback();
                            }
                            // The toasts cast context to Activity, so the presenter must be built
                            // with an Activity.
                            InteractionUtils.showSuccessToast((Activity)context);
                        }
                        //敏感词评论
                        if (base_status.equals("3")) {
                            InteractionUtils.showStyledToast("\u8bc4\u8bba\u6210\u529f,\u7b49\u5f85\u5ba1\u6838",(Activity)context);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fai(int code, String msg) {
                // Any request failure closes the progress dialog and shows a failure toast.
                dialog.dismiss();
                InteractionUtils.showStyledToast("\u8bc4\u8bba\u5931\u8d25",(Activity)context);
            }
        }, id, content, base_status, bean.getData().getCreate_id(), "0", "0", "7", "1", content_type, bean.getData().getContent_id() + "");
    }

    //举报
    public void setTipOff(String content, String secId, String autherId) {
        // Posts a report with type "2". The outcome is only logged, and no view callback fires.
        HttpManager.getInstance().post().url(UrlConfig.serviceReportUrl).
                addParams("sec_id", secId).addParams("auther_id", autherId)
                .addParams("content", content).addParams("type", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setTipOff","\u7ec4\u56fe\u4e3e\u62a5\uff1a"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setTipOff","\u7ec4\u56fe\u4e3e\u62a5\uff1a"+response);
            }
        });
    }

}

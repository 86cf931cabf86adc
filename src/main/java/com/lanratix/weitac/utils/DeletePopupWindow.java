/*
 * Full-screen, transparent confirmation popup for deleting a post. Callers construct it, call
 * setData with the post, its list position and a listener, then show it. The save button posts the
 * delete request and the cancel button dismisses. When the reply's data.result is 200 the listener
 * gets the position and a success toast appears; any other code gives a failure toast. The popup
 * closes after any reply, parsable or not, but stays open when the request itself fails.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.config.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class DeletePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private TextView save;
    private TextView cancel;
    private int position;
    private BeanEnjoyList homeDetailContentBean;
    private OnDeleteListener listener;


    public DeletePopupWindow(Context context) {
        this.context = context;
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);//不限制遮盖系统功能条
        // 设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setClippingEnabled(false);
        // 透明背景
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // The transparent drawable leaves everything visible to the inflated layout, which fills
        // the whole window.
        this.setBackgroundDrawable(dw);
        initView();
    }


    public void initView(){
        view = LayoutInflater.from(context).inflate(R.layout.pop_item_new, null);
        this.setContentView(view);
        save = (TextView) view.findViewById(R.id.tv_pop_save);
        cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Must be called before save is tapped; with no bean set, the tap sends nothing and the popup
     * stays open.
     */
    public void setData(BeanEnjoyList homeDetailContentBean, int position, OnDeleteListener listener){
        this.homeDetailContentBean=homeDetailContentBean;
        this.position=position;
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_save:
                if (homeDetailContentBean!=null){
                    deletePost(homeDetailContentBean.getTid());
                }
                break;
            case R.id.tv_pop_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 网络请求
     */
    private void deletePost(String post_id) {
        // Sends post_id and the device data string as form parameters; the reply arrives in the
        // callback below.
        OkHttpUtils.post().url(UrlConfig.deletePostUrl)
                .addParams("post_id", post_id)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response, int id) {

                // The body arrives as an Object and is cast to String before parsing.
                handleResponse((String) response, id);

            }


            public void handleResponse(String result, int id) {
                try {

                    org.json.JSONObject jo = new org.json.JSONObject(result);
                    // Expects a body shaped like {"data":{"result":200}}; a missing data object or
                    // result key throws JSONException, which is caught below.
                    int resultCode = jo.getJSONObject("data").getInt("result");
                    if (resultCode == 200) {
                        // The success toast appears only when a listener was set, while the
                        // failure toast does not depend on one.
                        if(listener!=null){
                            listener.onDelete(position);
                            // The cast requires the popup to have been built with an Activity
                            // context.
                            InteractionUtils.showToast("删除成功",(Activity)context);
                        }
                    } else {
                        InteractionUtils.showToast("删除失败",(Activity)context);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Runs after the try and catch, so a malformed reply still closes the popup.
                dismiss();
            }
        });

    }


    /**
     * Receives the list position given to setData once the server returns result 200.
     */
    public interface OnDeleteListener{
        void onDelete(int position);
    }


}

/*
 * Issues the circle screen's network requests. A post list is sent to a caller-supplied
 * StringCallback. The column list is parsed into BeanCircleList data for a RequestCallback. The
 * notice list's first entry goes to the NoticeView set through setNoticeListener. One Gson
 * instance serves the parsing callbacks, and noticeListener is read only when the notice reply
 * arrives, so it must be set before then to receive the result.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.bean.CircleNoticeBean;
import com.lanratix.weitac.circle.callback.NoticeView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

public class CircleDataPresenter {

    private NoticeView noticeListener;
    private Context context;
    /**
     * One Gson instance is reused by the column and notice callbacks instead of a new one per
     * response.
     */
    private Gson gson=new Gson();

    public CircleDataPresenter(Context context){
        this.context=context;
    }

    public void setNoticeListener(NoticeView noticeListener) {
        this.noticeListener = noticeListener;
    }

    /**
     * 加载帖子列表
     * @param type 帖子类型
     * @param typeId 帖子类型id
     * @param page 页码
     */
    public void loadCirclePosts(String type, String typeId,int page, StringCallback callback){
        // Only builds and sends the request; parsing and error handling are left to the supplied
        // callback. Like loadCircleList it calls OkHttpUtils.post() directly rather than
        // HttpManager, and it attaches DeviceUtils2.getSystemData() as system_data.
        OkHttpUtils.post()
                .url(UrlConfig.postListUrl)
                .addParams("page",""+page)
                .addParams("counts","15")
                .addParams("tztype_id",typeId)
                .addParams("tztype",type)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(callback);
    }


    /**
     * Returns the call so the caller can cancel it. The callback gets the parsed list only after
     * LoadResultUtils.checkNotEmpty accepts the response.
     */
    public RequestCall loadCircleList(final RequestCallback<List<BeanCircleList.DataBean>> callback){
        RequestCall requestCall=OkHttpUtils.post()
                .url(UrlConfig.circleColumnUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build();
        requestCall.execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("cntCircleList","cntCircleList"+response);
                        // When checkNotEmpty rejects the reply, this callback calls neither suc
                        // nor showLoadFailed; any report to the caller is up to checkNotEmpty,
                        // which receives the same callback.
                        if (LoadResultUtils.checkNotEmpty(response,callback)){
                            List<BeanCircleList.DataBean> data=gson.fromJson(response,BeanCircleList.class).getData();
                            callback.suc(data);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures reach the caller only through
                        // LoadResultUtils.showLoadFailed with the caller's callback.
                        LoadResultUtils.showLoadFailed(callback);
                    }
                });
        return requestCall;
    }

    /**
     * Takes no arguments and returns nothing; the result reaches the screen only through
     * noticeListener.
     */
    public void loadCircleNotice(){
        HttpManager.getInstance().post()
                .url(UrlConfig.listNoticeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and noticeListener gets no showNotice call.
                        Log.d("setCircleNotice","Exception:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setCircleNotice","onResponse:"+response);
                        CircleNoticeBean bean=gson.fromJson(response,CircleNoticeBean.class);
                        // A null parse result becomes a null list, so the listener is still
                        // called. Only the first notice is shown, and an empty or missing list
                        // sends null.
                        List<CircleNoticeBean> noticeList=bean==null?null:bean.getData();
                        if (noticeListener!=null){
                            if (noticeList!=null&&noticeList.size()>0){
                                noticeListener.showNotice(noticeList.get(0));
                            }else{
                                noticeListener.showNotice(null);
                            }
                        }
                    }
                });

    }

}

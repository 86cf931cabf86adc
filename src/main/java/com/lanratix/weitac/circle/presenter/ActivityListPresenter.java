/*
 * Pages through the activity list of one wsq_con_id for an ActivityListView. Each call posts the
 * id with counts and page, parses the reply with Gson, and passes the rows to showList together
 * with the caller's isRefresh flag. It passes null instead when there are no rows or the request
 * fails. pageIndex persists across calls and is reset to 1 on refresh.
 */
package com.lanratix.weitac.circle.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.circle.callback.ActivityListView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityListPresenter extends ValueHolder<ActivityListView> {

    /**
     * Next page to request; shared by successive calls and reset to 1 when isRefresh is true.
     */
    private int pageIndex=1;

    public ActivityListPresenter(ActivityListView value){
        super(value);
    }

    public void loadActivityList(final boolean isRefresh,String wsqId){
        // An empty wsqId reports an empty result straight away, without a network call.
        if (TextUtils.isEmpty(wsqId)&&value!=null){
            value.showList(isRefresh,null);
            return;
        }
        if (isRefresh){
            pageIndex=1;
        }
        HttpManager.getInstance().post()
                .url(UrlConfig.listActivityUrl)
                .addParams("wsq_con_id",wsqId)
                .addParams("counts","15")
                .addParams("page",""+pageIndex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setActivityListData","Exception:"+e.getMessage());
                        if (value!=null){
                            value.showList(isRefresh,null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setActivityListData","response:"+response);
                        Gson gson=new Gson();
                        List<CircleActivityListBean> list=
                                gson.fromJson(response,CircleActivityListBean.class).getData();
                        if (list!=null&&list.size()>0){
                            if (value!=null){
                                value.showList(isRefresh,list);
                            }
                        }else{
                            if (value!=null){
                                value.showList(isRefresh,null);
                            }
                        }
                        // Every parsed response moves pageIndex forward, including one with no
                        // rows; only the error path leaves it unchanged. Example: page 4 returns
                        // nothing, and the next non-refresh call asks for page 5.
                        pageIndex++;
                    }
                });
    }
}

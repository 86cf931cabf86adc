/*
 * Posts a topic's news_id and content_type to the special-detail address and turns the JSON reply
 * into WarpHomeList rows for a NewProjectListener. The reply is parsed twice with Gson: once as
 * BaseNewsBean for the news items, once as WarpHomeNotice for an optional notice list. The
 * listener receives null on a network error or an empty item list, and otherwise the built list.
 */
package com.lanratix.weitac.found.presenter;

import android.content.Context;
import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.found.bean.NewProjectListener;
import com.lanratix.weitac.home.bean.BaseNewsBean;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.bean.WarpHomeNotice;
import com.lanratix.weitac.notice.bean.BeanNoticeItem;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProjectLoader {
    private Context context;
    private NewProjectListener listener;

    public ProjectLoader(Context context, NewProjectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadProjectData(BeanHomeNew bhn) {
        // news_id is concatenated with an empty string so that a numeric id becomes the String
        // that addParams takes.
        HttpManager.getInstance().post().url(UrlConfig.specialDetailUrl)
                .addParams("news_id", "" + bhn.getNews_id())
                .addParams("content_type", bhn.getContent_type())
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                parseProjectResponse(response, id);
            }

            public void onError(Call call, Exception e, int id) {
                // Errors and empty replies both reach the listener as null, so the listener cannot
                // tell them apart.
                listener.setInfoData(null);
            }

            public void parseProjectResponse(String r, int i) {
                Log.d("initProjectData", "initProjectData:" + r);
                List<BeanHomeNew> list = new Gson().fromJson(r, BaseNewsBean.class).getList();
                if (list != null && list.size() > 0) {
                    // Items are wrapped in response order, after the notice row when the reply
                    // carries a notice_list.
                    List<WarpHomeList> whl = new ArrayList<>();
                    List<BeanNoticeItem> notices = new Gson().fromJson(r, WarpHomeNotice.class).getNotice_list();
                    // A notice row is added only when items exist as well. For example, 2 notices
                    // and 3 items give 4 rows: one notice row holding both notices, then 3 item
                    // rows.
                    if (notices != null) {
                        WarpHomeList noticeRow = new WarpHomeList(WarpHomeList.TYPE_NOTICE);
                        noticeRow.notice = notices;
                        whl.add(noticeRow);
                    }
                    for (BeanHomeNew bean : list) {
                        whl.add(new WarpHomeList(bean));
                    }
                    listener.setInfoData(whl);
                } else {
                    listener.setInfoData(null);
                }
            }
        });
    }
}

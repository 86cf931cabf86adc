/*
 * Fetches the home columns through HomeModel and reconciles them with two JSON lists kept through
 * EventTracker: the selected columns and the unselected ones. On the first run the server list
 * becomes the selected list and is shown. Later, stored selected columns missing from the server
 * are dropped, except id "1", which also takes the server's name. The other server columns become
 * the unselected list, flagged "yes" if they were stored as unselected before and "no" otherwise.
 * Both lists are saved, the selected list is shown, and a failed request shows null.
 */
package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.home.util.EventTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPresenter {
    private Gson gson = new Gson();

    /**
     * The callback reads view only when a response arrives, so loadTabs relies on the constructor
     * having set view already.
     */
    private RequestCallback<WarpHomeTab> tabCallback = new RequestCallback<WarpHomeTab>() {
        @Override
        public void suc(WarpHomeTab dataTabs) {
            applyTabs(dataTabs);
        }

        @Override
        public void fai(int errorCode, String errMsg) {
            view.showTabs(null);
        }

        public void applyTabs(WarpHomeTab dataTabs) {
            // With a null or empty column list it returns without calling the view at all.
            if (dataTabs.getData().getColumns() == null || dataTabs.getData().getColumns().size() <= 0)
                return;
            List<WarpHomeTab.Data.ColumnsBean> non_added = new ArrayList<>();
            List<WarpHomeTab.Data.ColumnsBean> yes_add = new ArrayList<>();

            String nonLocalData = EventTracker.getString("explore_title_selected", "");
            String addLocalData = EventTracker.getString("explore_title_unselected", "");
            // On the first run the whole server list becomes the selected list and is shown.
            if (TextUtils.isEmpty(nonLocalData)) {
                EventTracker.putString("explore_title_selected", gson.toJson(dataTabs.getData().getColumns()));//添加到本地持久中
                view.showTabs(dataTabs.getData().getColumns());
            } else {
                // notNew is the server's own list, so the removals below change the response
                // object in place.
                List<WarpHomeTab.Data.ColumnsBean> notNew = dataTabs.getData().getColumns();
                if (!TextUtils.isEmpty(addLocalData)) {
                    non_added = gson.fromJson(addLocalData, new TypeToken<List<WarpHomeTab.Data.ColumnsBean>>() {
                    }.getType());
                }
                if (!TextUtils.isEmpty(nonLocalData)) {
                    yes_add = gson.fromJson(nonLocalData, new TypeToken<List<WarpHomeTab.Data.ColumnsBean>>() {
                    }.getType());
                }
                if (yes_add != null && yes_add.size() > 0) {
                    for (int i = 0; i < yes_add.size(); i++) {
                        boolean is_live = false;
                        WarpHomeTab.Data.ColumnsBean addBean1 = yes_add.get(i);
                        for (int k = 0; k < notNew.size(); k++) {
                            WarpHomeTab.Data.ColumnsBean netBean = notNew.get(k);
                            if (addBean1.getColumn_id().equals(netBean.getColumn_id())) {//已选栏目仍存在于服务端栏目中，id为1的栏目同步名称
                                if (netBean.getColumn_id().equals("1")){
                                    yes_add.get(i).setColumn_name(netBean.getColumn_name());
                                }
                                is_live = true;
                                break;
                            }
                        }
                        // After a removal, i-- keeps the index on the element that moved into the
                        // freed slot.
                        if (!is_live && !addBean1.getColumn_id().equals("1")) {
                            yes_add.remove(i);
                            i--;
                        }
                    }
                    // Takes the selected ids out of notNew, so that notNew ends up holding only
                    // the server columns that are not selected.
                    for (int i = 0; i < yes_add.size(); i++) {
                        WarpHomeTab.Data.ColumnsBean remove = yes_add.get(i);
                        for (int j = 0; j < notNew.size(); j++) {
                            WarpHomeTab.Data.ColumnsBean cur = notNew.get(j);
                            if (remove.getColumn_id().equals(cur.getColumn_id())) {
                                notNew.remove(j);
                            }
                        }
                    }
                }

                if (non_added != null && non_added.size() > 0) {
                    for (int i = 0; i < notNew.size(); i++) {
                        boolean is_add = false;
                        WarpHomeTab.Data.ColumnsBean temp = notNew.get(i);
                        for (int j = 0; j < non_added.size(); j++) {
                            WarpHomeTab.Data.ColumnsBean non_temp = non_added.get(j);
                            if (temp.getColumn_id().equals(non_temp.getColumn_id())) {
                                is_add = true;
                                break;
                            }
                        }
                        // A column never stored as unselected is marked "no", and view.onRetry is
                        // called once for each such column.
                        if (!is_add) {
                            notNew.get(i).setIsAdd("no");
                            view.onRetry();
                        } else {
                            notNew.get(i).setIsAdd("yes");
                        }
                    }
                } else {
                    // With no stored unselected list, every remaining column is marked "no" and
                    // onRetry is called once.
                    if (notNew.size() > 0) {
                        for (int i = 0; i < notNew.size(); i++) {
                            notNew.get(i).setIsAdd("no");
                        }
                        view.onRetry();
                    }
                }
                EventTracker.putString("explore_title_unselected", gson.toJson(notNew));
                EventTracker.putString("explore_title_selected", gson.toJson(yes_add));
                view.showTabs(yes_add);
            }
        }
    };
    private HomeTabView view;
    private Context context;
    private HomeModel repository;

    public HomeTabPresenter(Context context, HomeTabView tabView) {
        this.repository = new HomeModel();
        this.context = context;
        this.view = tabView;
    }

    public void loadTabs() {
        repository.loadHomeTab(tabCallback);
    }
}

/*
 * Runs a tabbed home news feed. It loads the column list through HomeModel, merges it with the
 * user's saved selected and unselected columns, and keeps one WarpListStatus per column that holds
 * that column's items, page and loading state. The page, refresh, click and touch listeners it
 * hands to the view send user actions back into onItemChanged. onItemChanged builds request
 * parameters from per-column values kept in PrefsUtils and merges the returned news into the
 * column. Up to 15 leading items per column are cached as JSON under "newData" plus the column id,
 * and the tab list must load before any column is touched.
 */
package com.lanratix.weitac.home.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleTab;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.found.view.NewProjectActivity;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.BeanLoop;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.home.bean.WarpListStatus;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.home.util.EventTracker;
import com.lanratix.weitac.home.view.HomeFragment;
import com.lanratix.weitac.home.view.PlayerView;
import com.lanratix.weitac.notice.bean.BeanNoticeItem;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseView;
import com.lanratix.weitac.weitac.ItemEventListener;
import com.lanratix.weitac.weitac.NaviBar;
import com.lanratix.weitac.weitac.NetRequestHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the HomeCallback for the home view: the view pulls listeners and lists from it, and it
 * reports back through homeView, tabView and listAdapter.
 */
public class HomePresenter implements HomeCallback {

    /**
     * Supplies the Context for preferences, the receiver and the popup, and receives bindData and
     * toast calls.
     */
    private BaseView homeView;
    private PlayerView tabView;
    private NetRequestHandler requestQueue;
    private ItemEventListener listAdapter;
    private HomeModel dataModel;

    private List<BeanLoop> loopList;
    /**
     * Holds one entry per column, index-aligned with getColumns(); handleTabs rebuilds it on every
     * successful tab load, so older entries and their items are dropped then.
     */
    private List<WarpListStatus> listStatuses;
    /**
     * Holds three reusable buffers; onPageSelected copies a column's items into the buffer at
     * position % 3.
     */
    private List<List<WarpHomeList>> pageLists;
    /**
     * Static, so every presenter instance shares it; it is passed to tabView.setState when a
     * result for column id "1" arrives.
     */
    public static int selectedIndex = -1;
    /**
     * Stays null until the first successful tab load, and getColumns returns null until then.
     */
    private WarpHomeTab homeTab;
    public Gson gson;
    public HomeReceiver receiver;

    /**
     * Wires the collaborators and creates the HomeModel with this presenter as its callback. It
     * also registers a receiver for item deletions, which recycle must unregister.
     */
    public HomePresenter(BaseView homeView, PlayerView homeTab, NetRequestHandler queue, ItemEventListener listAdapter) {
        this.homeView = homeView;
        this.tabView = homeTab;
        this.requestQueue = queue;
        this.listAdapter = listAdapter;
        this.dataModel = new HomeModel(this);

        loopList = new ArrayList<>();
        loopList.add(new BeanLoop());

        listStatuses = new ArrayList<>();

        pageLists = new ArrayList<>();
        gson = new Gson();
        // Creates the three buffers that pageLists indexes with position % 3; the count must stay
        // above zero or that modulo throws.
        for (int i = 0; i < 3; i++) {
            pageLists.add(new ArrayList<WarpHomeList>());
        }
        noticeItems = new ArrayList<>();
        receiver = new HomeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonUtils.DEL_ITEM_ACTION);
        // Registers against the view's Context; the matching unregisterReceiver call is in
        // recycle.
        homeView.getContext().registerReceiver(receiver, filter);
    }


    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void refreshData() {
        // The result goes to tabCallback, which clears loading on both success and failure.
        dataModel.loadHomeTab(tabCallback);
    }

    @Override
    public View.OnClickListener getPageClickListener(final int position) {
        // Captures position so each tab header switches tabView to its own index.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabView.setCurrentIndex(position);
            }
        };
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return noticeClickListener;
    }

    /**
     * Receives the column list; only a success rebuilds homeTab and listStatuses, while a failure
     * just clears the loading flag.
     */
    private RequestCallback<WarpHomeTab> tabCallback = new RequestCallback<WarpHomeTab>() {

        @Override
        public void suc(WarpHomeTab warpHomeTab) {
            handleTabs(warpHomeTab);
        }

        @Override
        public void fai(int code, String message) {
            loading = false;
        }

        // Merges the server columns with the saved lists. Example: server ids [1,2,3,4], saved
        // selected [1,2,5] and saved unselected [3]. Id 5 is missing from the server, so it is
        // dropped, giving selected [1,2]. The selected ids are removed from the server list,
        // leaving [3,4]. Id 3 was known, so it is marked "yes", and id 4 is new, so it is marked
        // "no". With the default userActionAll, selected becomes the server order minus [3,4],
        // which is [1,2], and both lists are saved.
        public void handleTabs(WarpHomeTab warpHomeTab) {
            loading = false;
            if (warpHomeTab.getData().getColumns() != null && warpHomeTab.getData().getColumns().size() > 0) {
                List<WarpHomeTab.Data.ColumnsBean> listD = null;
                List<WarpHomeTab.Data.ColumnsBean> unselectTitle = new ArrayList<>();
                List<WarpHomeTab.Data.ColumnsBean> selectTitle = new ArrayList<>();
                List<WarpHomeTab.Data.ColumnsBean> user_column_sort = new ArrayList<>();
                // The two saved lists are JSON arrays of ColumnsBean written by this method; the
                // selection flag defaults to true when nothing was saved.
                String strSelectedTitle = EventTracker.getString("explore_title_selected", "");
                String strUnselectTitle = EventTracker.getString("explore_title_unselected", "");
                boolean userActionAll = EventTracker.getBoolean("explore_user_selected", true);
                // On first use nothing is saved, so the server list is stored as the selected set
                // and shown unchanged.
                if (TextUtils.isEmpty(strSelectedTitle)) {
                    EventTracker.putString("explore_title_selected", gson.toJson(warpHomeTab.getData().getColumns()));
                } else {
                    listD = warpHomeTab.getData().getColumns();
                    // Keeps a copy of the server order, which the userActionAll step below filters
                    // to rebuild the selected list.
                    user_column_sort.addAll(listD);
                    if (!TextUtils.isEmpty(strUnselectTitle)) {
                        unselectTitle = gson.fromJson(strUnselectTitle, new TypeToken<List<WarpHomeTab.Data.ColumnsBean>>() {
                        }.getType());
                    }

                    if (!TextUtils.isEmpty(strSelectedTitle)) {
                        selectTitle = gson.fromJson(strSelectedTitle, new TypeToken<List<WarpHomeTab.Data.ColumnsBean>>() {
                        }.getType());
                    }
                    //添加过滤判断
                    if (selectTitle != null && selectTitle.size() > 0) {
                        //遍历获取当前的选中tab，如果接口中不存在该table则不在显示
                        for (int i = 0; i < selectTitle.size(); i++) {
                            // Each saved selected column is kept only if the server still sends
                            // it. Column id "1" is the exception and stays even when absent; when
                            // present, its name is replaced with the app's current hot column
                            // name.
                            WarpHomeTab.Data.ColumnsBean columnsBean = selectTitle.get(i);
                            boolean isExitence = false;
                            for (int j = 0; j < listD.size(); j++) {
                                WarpHomeTab.Data.ColumnsBean column_id = listD.get(j);
                                if (columnsBean.getColumn_id().equals(column_id.getColumn_id())) {
                                    isExitence = true;
                                    if (column_id.getColumn_id().equals("1")) {
                                        //替换成当前的热点名字
                                        selectTitle.get(i).setColumn_name(App.getInstance().getHotColumnName());
                                    }
                                    break;
                                }
                            }
                            if (!isExitence && !columnsBean.getColumn_id().equals("1")) {
                                // The index is stepped back after the removal so the element that
                                // shifts into slot i is still checked.
                                selectTitle.remove(i--);
                            }
                        }

                        // Removes every selected column from listD, so listD ends up holding only
                        // the columns the user has not selected.
                        for (int i = 0; i < selectTitle.size(); i++) {
                            WarpHomeTab.Data.ColumnsBean column_id1 = selectTitle.get(i);
                            for (int k = 0; k < listD.size(); k++) {
                                WarpHomeTab.Data.ColumnsBean column_id2 = listD.get(k);
                                if (column_id1.getColumn_id().equals(column_id2.getColumn_id())) {
                                    listD.remove(k);
                                }
                            }
                        }
                    }


                    // Marks each remaining column "yes" if it was already in the saved unselected
                    // list and "no" if it is new; dismissDialog is called for each new one.
                    if (unselectTitle != null && unselectTitle.size() > 0) {
                        for (int i = 0; i < listD.size(); i++) {
                            WarpHomeTab.Data.ColumnsBean unselectBean = listD.get(i);
                            boolean isExitence = false;
                            for (int j = 0; j < unselectTitle.size(); j++) {
                                WarpHomeTab.Data.ColumnsBean column_id = unselectTitle.get(j);
                                if (unselectBean.getColumn_id().equals(column_id.getColumn_id())) {
                                    isExitence = true;
                                    break;
                                }
                            }
                            if (!isExitence) {
                                listD.get(i).setIsAdd("no");
                                tabView.dismissDialog();
                            } else {
                                listD.get(i).setIsAdd("yes");
                            }
                        }
                    } else {
                        if (listD.size() > 0) {
                            for (int i = 0; i < listD.size(); i++) {
                                Log.d("unselectTitle", "listData:" + listD.get(i).getColumn_name());
                                listD.get(i).setIsAdd("no");
                            }
                            tabView.dismissDialog();
                        } else {
                            Log.d("unselectTitle", "listData==0");
                        }
                    }
                    // Rebuilds the selected list in server order from every server column that is
                    // not left in listD, replacing the order taken from the saved list.
                    if (userActionAll) {
                        for (int i = 0; i < listD.size(); i++) {
                            WarpHomeTab.Data.ColumnsBean columnsBean = listD.get(i);
                            for (int j = 0; j < user_column_sort.size(); j++) {
                                WarpHomeTab.Data.ColumnsBean column_id = user_column_sort.get(j);
                                if (columnsBean.getColumn_id().equals(column_id.getColumn_id())) {
                                    user_column_sort.remove(j);
                                }
                            }
                        }
                        selectTitle.clear();
                        selectTitle.addAll(user_column_sort);
                    }
                    // Persists both lists and swaps the displayed columns for the merged selected
                    // list, so later lookups by position use this order.
                    EventTracker.putString("explore_title_unselected", gson.toJson(listD));
                    EventTracker.putString("explore_title_selected", gson.toJson(selectTitle));
                    warpHomeTab.getData().setColumns(selectTitle);
                }

                homeTab = warpHomeTab;
                // Rebuilds one fresh status per displayed column, so index i of listStatuses
                // always matches getColumns().get(i).
                listStatuses.clear();
                for (int i = 0; i < warpHomeTab.getData().getColumns().size(); i++) {
                    listStatuses.add(new WarpListStatus());
                }
                Log.e("hometab", "准备绘制导航");
                // Asks the view to draw the tab bar only after homeTab and listStatuses are both
                // in place.
                homeView.bindData("menu");
            }

        }
    };
    /**
     * Connects ViewPager paging to tabView and the list adapter. The scroll progress drives the
     * tab indicator, and a selected page either starts a first load or shows the items already
     * held.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabView.setPlayProgress(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            tabView.setVisibleCount(position);
            listAdapter.onLoadMore(position);
            // Guards against page events that arrive before the tabs have loaded and listStatuses
            // is still empty.
            if (listStatuses.size() > position) {
                if (listStatuses.get(position).getDatas().size() == 0) {
                    // The boolean from onLongPress decides whether a refresh is started for an
                    // empty column.
                    if (listAdapter.onLongPress(position)) {

                        listAdapter.onRefresh(position);
                    }

                    listAdapter.onDragEnd(position);
                    listAdapter.onEdit(position);
                } else {
                    listAdapter.onDragEnd(position);
                    // Example: position 4 with three buffers uses buffer 1, so columns three apart
                    // share a buffer that is refilled on each selection.
                    List<WarpHomeList> datas = pageLists.get(position % pageLists.size());
                    datas.clear();
                    datas.addAll(getListStatus(position).getDatas());
                    listAdapter.onSelectChanged(position);
                }

            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Returns the same listener for every position; that listener works out the column from
     * tabView.getPosition().
     */
    @Override
    public RefreshListener getRefreshListener(int position) {
        return loadListener;
    }

    /**
     * Ignores the position it is given and always loads the column shown in tabView. A refresh
     * passes action 0, and a load more passes the column's current page as the action, so a page
     * still at 0 is handled as a refresh.
     */
    private RefreshListener loadListener = new RefreshListener() {
        @Override
        public void onRefresh(SuperList view, int position) {
            int position2 = tabView.getPosition();
            onItemChanged(position2, 0);
        }

        @Override
        public void onLoadMore(SuperList view, int position) {
            int position2 = tabView.getPosition();
            onItemChanged(position2, listStatuses.get(tabView.getPosition()).getPage());
        }
    };

    @Override
    public OnItemClickListener getLoopClickListener() {
        return null;
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Loads news for the tab at position. Action 0 is a refresh; any other value is sent as the
     * page for a load more. Call this only after the tabs have loaded: getColumns() is null
     * before that, and position must index both the column list and listStatuses.
     */
    @Override
    public void onItemChanged(final int position, final int action) {

        // Shows a refreshing state only when a refresh starts on a column that has no items yet.
        if (getListStatus(position).isEmpty() && action == 0) {
            getListStatus(position).setRefreshing();
            listAdapter.onSelectChanged(position);
        }

        final String columnId = getColumns().get(position).getColumn_id();

        final String columnName = getColumns().get(position).getColumn_name();

        // Starts from the time stored after the last refresh, or "0" when none is stored. A load
        // more replaces it below with a cursor taken from the last item.
        String times = (String) PrefsUtils.getValue(homeView.getContext(), "times" + columnId, "");

        if (TextUtils.isEmpty(times)) {

            times = "0";

        }

        String timt_type = "";

        String number = "";
        // Tracks a refresh window of 3600 seconds per column. Example: the first refresh sends
        // type "1" and number "1" and stores the current time. A refresh 600 s later sends type
        // "2" with the stored number "1" and stores "2" for the next one. A refresh two hours
        // later resets to type "1" and number "1" with a new start time.
        if (action == 0) {
            timt_type = (String) PrefsUtils.getValue(homeView.getContext(), "timt_type" + columnId, "");
            number = (String) PrefsUtils.getValue(homeView.getContext(), "number" + columnId, "");
            if (TextUtils.isEmpty(timt_type)) {
                timt_type = "1";
                long timeType = System.currentTimeMillis() / 1000;
                PrefsUtils.putValue(homeView.getContext(), "timt_type" + columnId, timeType + "");
                if (TextUtils.isEmpty(number)) {

                    number = "1";

                }
                PrefsUtils.putValue(homeView.getContext(), "number" + columnId, number + "");
            } else {
                // The window start is only rewritten when it is missing or older than 3600 s, so
                // the hour counts from the first refresh in that window, not from the latest one.
                long timeType = System.currentTimeMillis() / 1000;

                if (timeType - Long.valueOf(timt_type) > 3600) {
                    timt_type = "1";
                    number = "1";
                    PrefsUtils.putValue(homeView.getContext(), "timt_type" + columnId, timeType + "");
                    PrefsUtils.putValue(homeView.getContext(), "number" + columnId, "1");
                } else {
                    //一小时之内
                    timt_type = "2";
                    if (TextUtils.isEmpty(number)) {

                        number = "1";

                    }

                    // The request sends the number read before this increment; only the stored
                    // value moves on.
                    int numbe = Integer.valueOf(number) + 1;
                    PrefsUtils.putValue(homeView.getContext(), "number" + columnId, numbe + "");

                }

            }

        } else {

            // A load more needs at least one item in the column, because the cursor is read from
            // the last item. One column name uses that item's time and every other name uses its
            // content_recommend_id. An empty name keeps the stored refresh time, and type and
            // number are sent empty.
            if (!TextUtils.isEmpty(columnName)) {
                if (columnName.equals("热点")) {

                    times = "" + listStatuses.get(position).getDatas().get(listStatuses.get(position).getDatas().size() - 1).dyna.getTime();


                } else {

                    times = "" + listStatuses.get(position).getDatas().get(listStatuses.get(position).getDatas().size() - 1).dyna.getContent_recommend_id();

                }

            }
        }

        // The anonymous callback captures position, action and columnId, so the result is applied
        // to the column that made the request even if the user has switched tabs since.
        requestQueue.addRequest(dataModel.loadNewsList(columnId, action, times, timt_type, number, new RequestCallback<List<BeanHomeNew>>() {
            @Override
            public void suc(List<BeanHomeNew> beanHomeNews) {
                handleResult(beanHomeNews);
            }

            @Override
            public void fai(int code, String message) {
                // Code 0 marks a failed refresh as an error and code 1 marks it as empty; a failed
                // load more only frees the status, plus a toast for code 1. Any other code changes
                // no state, but the adapter is still notified.
                switch (code) {
                    case 0:
                        if (action == 0) {
                            getListStatus(position).setError();
                            listAdapter.onDragStart(position);
                            getListStatus(position).setFree();
                        } else {
                            getListStatus(position).setFree();
                        }
                        break;
                    case 1:
                        if (action == 0) {
                            getListStatus(position).setEmpty();
                            getListStatus(position).setFree();
                        } else {
                            getListStatus(position).setFree();
                            homeView.toast("没有更多数据了");
                        }
                        break;
                }
                listAdapter.onSelectChanged(position);
            }

            // A refresh replaces the top of the list and inserts a marker row, while a load more
            // appends. Both paths then free the status, increment the page and notify the adapter.
            public void handleResult(List<BeanHomeNew> list) {
                if (columnId.equals("1")) {
                    tabView.setState(selectedIndex);
                }
                if (action == 0) {

                    int count = 0;
                    // With items already loaded, the read flags are copied by news_id from the old
                    // items onto the new ones. count tracks how many of the new items were already
                    // held, and it feeds the new-item count shown after the merge.
                    if (getListStatus(position).getDatas().size() > 0) {


                        for (int i = 0; i < list.size(); i++) {

                            for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                if (getListStatus(position).getDatas().get(k).dyna.getNews_id() == list.get(i).getNews_id()) {
                                    list.get(i).setReading_record(getListStatus(position).getDatas().get(k).dyna.getReading_record());
                                    count++;
                                }

                            }

                        }

                        if (getListStatus(position).getDatas().size() > 0) {

                            // Every item carries the previous response's plush_count. Example: 20
                            // items stamped 8 lose their first 8, leaving 12, and if the stamp
                            // equals the size the list is cleared.
                            int plush_count = Integer.valueOf(getListStatus(position).getDatas().get(0).dyna.getPlush_count());

                            if (plush_count > 0) {


                                if (plush_count == getListStatus(position).getDatas().size()) {

                                    getListStatus(position).getDatas().clear();

                                } else {

                                    if (plush_count < getListStatus(position).getDatas().size()) {


                                        for (int j = 0; j < plush_count; j++) {


                                            getListStatus(position).getDatas().remove(0);
                                        }

                                    } else {

                                        for (int j = 0; j < getListStatus(position).getDatas().size(); j++) {

                                            getListStatus(position).getDatas().remove(j);

                                        }

                                    }

                                }


                            }

                        }


                        // Drops old items whose news_id also arrives in the response, so that the
                        // new copies prepended next are not duplicated.
                        for (int j = 0; j < list.size(); j++) {


                            for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                if (getListStatus(position).getDatas().get(k).dyna.getNews_id() == list.get(j).getNews_id()) {


                                    getListStatus(position).getDatas().remove(k);


                                    break;
                                }

                            }

                        }

                        List<WarpHomeList> list1 = new ArrayList<>();

                        for (BeanHomeNew bannerData : list) {
                            list1.add(new WarpHomeList(bannerData));
                        }

                        getListStatus(position).getDatas().addAll(0, list1);
                    } else {

                        // A refresh on a column with no items in memory first restores the cached
                        // head from preferences, then applies the same read-flag copy, trim,
                        // de-duplication and prepend as above. Without a cache the response is
                        // simply appended.
                        if (list.size() > 0) {
                            String newData = (String) PrefsUtils.getValue(homeView.getContext(), "newData" + columnId, "");
                            if (!TextUtils.isEmpty(newData)) {
                                List<BeanHomeNew> list2 = new ArrayList<>();
                                list2 = gson.fromJson(newData, new TypeToken<List<BeanHomeNew>>() {
                                }.getType());
                                for (BeanHomeNew bannerData : list2) {
                                    getListStatus(position).getDatas().add(new WarpHomeList(bannerData));
                                }
                                for (int i = 0; i < list.size(); i++) {

                                    for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {
                                        if (getListStatus(position).getDatas().get(k).dyna.getNews_id() == list.get(i).getNews_id()) {
                                            list.get(i).setReading_record(getListStatus(position).getDatas().get(k).dyna.getReading_record());
                                            count++;
                                        }

                                    }

                                }


                                if (getListStatus(position).getDatas().size() > 0) {

                                    int plush_count2 = Integer.valueOf(getListStatus(position).getDatas().get(0).dyna.getPlush_count());

                                    if (plush_count2 > 0) {


                                        if (plush_count2 == getListStatus(position).getDatas().size()) {

                                            getListStatus(position).getDatas().clear();

                                        } else {

                                            if (plush_count2 <= getListStatus(position).getDatas().size()) {


                                                for (int j = 0; j < plush_count2; j++) {


                                                    getListStatus(position).getDatas().remove(0);
                                                }

                                            } else {

                                                for (int j = 0; j < getListStatus(position).getDatas().size(); j++) {

                                                    getListStatus(position).getDatas().remove(j);

                                                }

                                            }

                                        }


                                    }

                                }

                                for (int j = 0; j < list.size(); j++) {


                                    for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                        if (getListStatus(position).getDatas().get(k).dyna.getNews_id() == list.get(j).getNews_id()) {


                                            getListStatus(position).getDatas().remove(k);


                                            break;
                                        }

                                    }

                                }


                                List<WarpHomeList> list3 = new ArrayList<>();

                                for (BeanHomeNew bannerData : list) {
                                    list3.add(new WarpHomeList(bannerData));
                                }

                                getListStatus(position).getDatas().addAll(0, list3);

                            } else {

                                for (BeanHomeNew bannerData : list) {
                                    getListStatus(position).getDatas().add(new WarpHomeList(bannerData));
                                }

                            }


                        } else {

                            // An empty response on an empty column still shows the cached head
                            // when one exists.
                            String newData = (String) PrefsUtils.getValue(homeView.getContext(), "newData" + columnId, "");
                            if (!TextUtils.isEmpty(newData)) {
                                List<BeanHomeNew> list4 = new ArrayList<>();
                                list4 = gson.fromJson(newData, new TypeToken<List<BeanHomeNew>>() {
                                }.getType());
                                for (BeanHomeNew bannerData : list4) {
                                    getListStatus(position).getDatas().add(new WarpHomeList(bannerData));
                                }
                            }
                        }

                    }
                    // Example: 10 items arrive and 4 were already held, so "6" is shown. With a
                    // server plush_count of 10, old marker rows are removed and a new type "1101"
                    // row is inserted at index 16, but only if the list has more than 16 items.
                    if (list.size() > 0) {
                        int count3 = list.size() - count;
                        if (count3 > 0) {


                            tabView.showMessage(count3 + "");
                            int plush_count = Integer.valueOf(list.get(0).getPlush_count());

                            plush_count = plush_count + count3;
                            for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                String type = getListStatus(position).getDatas().get(k).dyna.getType();

                                if (type.equals("1101")) {

                                    getListStatus(position).getDatas().remove(k);
                                }

                            }
                            // "1101" marks the refresh-position row
                            BeanHomeNew beanHomeNew = new BeanHomeNew();

                            beanHomeNew.setType("1101");

                            beanHomeNew.setTime(System.currentTimeMillis() / 1000);
                            if (plush_count < getListStatus(position).getDatas().size()) {


                                getListStatus(position).getDatas().add(plush_count, new WarpHomeList(beanHomeNew));

                            }

                        } else {

                            tabView.showMessage("0");

                        }

                    } else {

                        tabView.showMessage("0");

                    }
                    // Stamps every item with this response's plush_count, or "0" when nothing
                    // arrived; the next refresh trims by this value.
                    if (list.size() > 0) {
                        for (int m = 0; m < getListStatus(position).getDatas().size(); m++) {
                            getListStatus(position).getDatas().get(m).dyna.setPlush_count(list.get(0).getPlush_count());
                        }
                    } else {

                        for (int m = 0; m < getListStatus(position).getDatas().size(); m++) {
                            getListStatus(position).getDatas().get(m).dyna.setPlush_count("0");
                        }
                    }
                    // Caches up to 15 leading items. It also stores the time of the item at index
                    // plush_count, when one exists, as the next refresh's times parameter.
                    if (getListStatus(position).getDatas().size() > 0) {
                        int plush_count = Integer.valueOf(getListStatus(position).getDatas().get(0).dyna.getPlush_count());
                        List<BeanHomeNew> list5 = new ArrayList<>();
                        if (getListStatus(position).getDatas().size() > 15) {

                            for (int k = 0; k < 15; k++) {
                                list5.add(getListStatus(position).getDatas().get(k).dyna);
                            }

                        } else {
                            for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                list5.add(getListStatus(position).getDatas().get(k).dyna);

                            }

                        }
                        PrefsUtils.putValue(homeView.getContext(), "newData" + columnId, gson.toJson(list5));
                        if (plush_count < getListStatus(position).getDatas().size()) {
                            PrefsUtils.putValue(homeView.getContext(), "times" + columnId, getListStatus(position).getDatas().get(plush_count).dyna.getTime() + "");

                        }

                    }


                } else {
                    // Re-caches only if the head was shorter than 15 before the append, since
                    // otherwise the first 15 items are unchanged. Example: 10 items plus 20 new
                    // ones caches items 0 to 14.
                    boolean isCache = false;
                    if (getListStatus(position).getDatas().size() < 15) {
                        isCache = true;
                    }


                    for (BeanHomeNew bannerData : list) {
                        getListStatus(position).getDatas().add(new WarpHomeList(bannerData));
                    }


                    if (isCache && getListStatus(position).getDatas().size() > 0) {
                        List<BeanHomeNew> list5 = new ArrayList<>();
                        if (getListStatus(position).getDatas().size() > 15) {

                            for (int k = 0; k < 15; k++) {
                                list5.add(getListStatus(position).getDatas().get(k).dyna);
                            }

                        } else {
                            for (int k = 0; k < getListStatus(position).getDatas().size(); k++) {

                                list5.add(getListStatus(position).getDatas().get(k).dyna);

                            }
                        }

                        PrefsUtils.putValue(homeView.getContext(), "newData" + columnId, gson.toJson(list5));
                    }


                }

                // Every branch below increments the page and notifies the adapter; the next load
                // more sends that page as its action.
                getListStatus(position).setFree();
                getListStatus(position).setValue("1");
                int currentPage = getListStatus(position).getPage();
                if (columnName.equals("推荐") || columnName.equals("热点")) {
                    if (action == 0) {
                        if (getListStatus(position).getValue().equals("0")) {
                            getListStatus(position).setPage(++currentPage);
                            listAdapter.onSelectChanged(position);
                        } else {
                            getListStatus(position).setPage(++currentPage);
                            listAdapter.onSelectChanged(position);
                        }

                    } else {

                        getListStatus(position).setPage(++currentPage);
                        listAdapter.onSelectChanged(position);

                    }
                } else {


                    getListStatus(position).setPage(++currentPage);
                    listAdapter.onSelectChanged(position);

                }
            }
        }));
    }

    @Override
    public View.OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    @Override
    public RecyclerViewPager.OnPageChangedListener getPageChangeListener() {

        // Shows the error state for the new page and calls onDelete when that column is empty.
        // current must be a valid index into listStatuses.
        return new RecyclerViewPager.OnPageChangedListener() {

            @Override
            public void OnPageChanged(int before, int current) {

                tabView.showError(current);
                if (listStatuses.get(current).isEmpty()) {
                    listAdapter.onDelete(current);
                }

            }


        };


    }

    @Override
    public ItemClickListener getItemBinding(int position) {
        return null;
    }

    @Override
    public List<WarpHomeTab.Data.ColumnsBean> getColumns() {
        // Returns null until the first successful tab load.
        return homeTab == null ? null : homeTab.getData().getColumns();
    }

    @Override
    public List<WarpListStatus> getStatusList() {
        return listStatuses;
    }

    @Override
    public List<BeanCircleTab> getCircleTabs() {
        return null;
    }

    /**
     * Re-caches the current column's head after the item at position was removed, but only when
     * that index was inside the cached first 15.
     */
    private void cacheNews(int position) {
        if (position < 15) {
            List<BeanHomeNew> list = new ArrayList<>();
            if (getListStatus(tabView.getPosition()).getDatas().size() > 15) {

                for (int k = 0; k < 15; k++) {
                    list.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);
                }

            } else {
                for (int k = 0; k < getListStatus(tabView.getPosition()).getDatas().size(); k++) {

                    list.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);

                }
            }
            String column_id = getColumns().get(tabView.getPosition()).getColumn_id();
            PrefsUtils.putValue(homeView.getContext(), "newData" + column_id, gson.toJson(list));
        }

    }

    /**
     * Receives the deletion broadcast registered in the constructor; the news id arrives as a
     * string extra and empty values are ignored.
     */
    class HomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String content = intent.getStringExtra(CommonUtils.DEL_NEWS_ID_KEY);
            if (!TextUtils.isEmpty(content)) {
                removeNewsById(content);
            }

        }
    }

    /**
     * Removes items from the column currently shown, matching on the string form of each news_id.
     * The cache is refreshed only when a removed item sat within the first 15, and
     * HomeFragment.promptPending is cleared on every match.
     */
    private void removeNewsById(String content) {

        for (int i = 0; i < listStatuses.get(tabView.getPosition()).getDatas().size(); i++) {

            if (content.equals("" + listStatuses.get(tabView.getPosition()).getDatas().get(i).dyna.getNews_id())) {

                listStatuses.get(tabView.getPosition()).getDatas().remove(i);

                listAdapter.onSelectChanged(tabView.getPosition());

                HomeFragment.promptPending = false;

                if (i < 15) {
                    List<BeanHomeNew> list = new ArrayList<>();
                    if (getListStatus(tabView.getPosition()).getDatas().size() > 15) {

                        for (int k = 0; k < 15; k++) {
                            list.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);
                        }

                    } else {
                        for (int k = 0; k < getListStatus(tabView.getPosition()).getDatas().size(); k++) {

                            list.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);

                        }

                    }


                    String column_id = getColumns().get(tabView.getPosition()).getColumn_id();
                    PrefsUtils.putValue(homeView.getContext(), "newData" + column_id, gson.toJson(list));

                }


            }
        }


    }

    /**
     * Throws IndexOutOfBoundsException for any position before handleTabs has filled listStatuses.
     */
    public WarpListStatus getListStatus(int position) {
        return listStatuses.get(position);
    }

    /**
     * position is the item's index in the current column's list, except for the flipper, where it
     * indexes the item's notice list. Taps that come too soon after the previous one, as
     * DeviceUtils2.isFastDoubleClick decides, are ignored.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data, int position) {
            WarpHomeList warpHomeList = (WarpHomeList) data;
            if (!DeviceUtils2.isFastDoubleClick()) {
                switch (view.getId()) {
                    case R.id.flipper:
                        WebActivity.startWebUrlNoShare(homeView.getContext(), warpHomeList.notice.get(position).getUrl());
                        break;
                    case R.id.home_del:
                        showMorePopup(view, warpHomeList, position);

                        break;
                    case R.id.big_del:
                        showMorePopup(view, warpHomeList, position);

                        break;
                    case R.id.item_pic_one:
                        BeanHomeNew bannerData = ((WarpHomeList) data).dyna;
                        tabView.showDetail(bannerData);
                        // Marks the tapped item as read through the list, and re-caches the head
                        // when the item is among the first 15 so the cached read flag matches.
                        getListStatus(tabView.getPosition()).getDatas().get(position).dyna.setReading_record("1");


                        if (position < 15) {

                            List<BeanHomeNew> list1 = new ArrayList<>();
                            int count = 0;
                            if (15 < getListStatus(tabView.getPosition()).getDatas().size()) {
                                count = 15;
                            } else {
                                count = getListStatus(tabView.getPosition()).getDatas().size();
                            }
                            for (int k = 0; k < count; k++) {
                                list1.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);
                            }
                            String cohumn_id = getColumns().get(tabView.getPosition()).getColumn_id();
                            PrefsUtils.putValue(homeView.getContext(), "newData" + cohumn_id, gson.toJson(list1));


                        }
                        listAdapter.onPositionChanged(tabView.getPosition(), position);

                        break;

                    case R.id.item_txt_only:
                        BeanHomeNew bannerData1 = ((WarpHomeList) data).dyna;
                        tabView.showDetail(bannerData1);
                        getListStatus(tabView.getPosition()).getDatas().get(position).dyna.setReading_record("1");

                        if (position < 15) {
                            List<BeanHomeNew> list1 = new ArrayList<>();

                            int count = 0;
                            if (15 < getListStatus(tabView.getPosition()).getDatas().size()) {
                                count = 15;
                            } else {
                                count = getListStatus(tabView.getPosition()).getDatas().size();
                            }
                            for (int k = 0; k < count; k++) {
                                list1.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);
                            }

                            String column_id = getColumns().get(tabView.getPosition()).getColumn_id();

                            PrefsUtils.putValue(homeView.getContext(), "newData" + column_id, gson.toJson(list1));


                        }
                        listAdapter.onPositionChanged(tabView.getPosition(), position);

                        break;

                    case R.id.item_array_img:

                        getListStatus(tabView.getPosition()).getDatas().get(position).dyna.setReading_record("1");
                        listAdapter.onPositionChanged(tabView.getPosition(), position);

                        if (position < 15) {
                            // Re-caches the head only when the tapped item is inside the cached
                            // range of 15.
                            cacheTopNews();
                        }

                        GraphicActivity.open(homeView.getContext(), warpHomeList.dyna);
                        break;

                    case R.id.item_topic:
                        // A topic tap marks the item read and notifies the adapter, but does not
                        // re-cache the head.
                        NewProjectActivity.start(homeView.getContext(), warpHomeList.dyna);

                        getListStatus(tabView.getPosition()).getDatas().get(position).dyna.setReading_record("1");

                        listAdapter.onPositionChanged(tabView.getPosition(), position);
                        break;
                    case R.id.item_video:

                        BeanHomeNew item_video = ((WarpHomeList) data).dyna;
                        tabView.showItem(item_video);
                        getListStatus(tabView.getPosition()).getDatas().get(position).dyna.setReading_record("1");

                        if (position < 15) {
                            cacheTopNews();
                        }
                        listAdapter.onPositionChanged(tabView.getPosition(), position);
                        break;
                    case R.id.item_refresh_time_tv:

                        // Tapping the refresh-position row calls onDelete for the current column.
                        listAdapter.onDelete(tabView.getPosition());

                        break;
                    case R.id.item_notice:
                        tabView.refresh();
                        break;
                }
            }
        }
    };
    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_notice:
                    tabView.refresh();
                    break;
            }
        }
    };
    private List<BeanNoticeItem> noticeItems;
    boolean loading;
    /**
     * Sets tabView loading to true while a finger is down or moving and to false on release or
     * cancel. It returns false so the touched view still handles the event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    tabView.setLoading(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tabView.setLoading(false);
                    break;
            }
            return false;
        }
    };

    private NaviBar.OnItemClickListener naviListener = new NaviBar.OnItemClickListener() {


        @Override
        public void onLeftClick(View v) {
            tabView.hideLoading();
        }

        @Override
        public void onCenterClick(View v) {

        }

        @Override
        public void onRightClick(View v) {
        }

    };

    /**
     * Caches the first min(15, size) items of the current column as JSON under "newData" plus the
     * column id.
     */
    private void cacheTopNews() {
        int count = 0;
        List<BeanHomeNew> list = new ArrayList<>();
        if (15 < getListStatus(tabView.getPosition()).getDatas().size()) {
            count = 15;
        } else {
            count = getListStatus(tabView.getPosition()).getDatas().size();
        }
        for (int k = 0; k < count; k++) {
            list.add(getListStatus(tabView.getPosition()).getDatas().get(k).dyna);
        }
        String column_id = getColumns().get(tabView.getPosition()).getColumn_id();

        PrefsUtils.putValue(homeView.getContext(), "newData" + column_id, gson.toJson(list));
    }

    /**
     * Holds the most recently created popup; the measured size below is used to place it next to
     * its anchor.
     */
    private PopupWindow morePopup;
    private int popupWidth;
    private int popupHeight;

    /**
     * The like action captures data and position when the popup opens and removes the item at that
     * index from the current column.
     */
    private void showMorePopup(View view, final WarpHomeList data, final int position) {


        LayoutInflater layoutInflater = (LayoutInflater) homeView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.layout_more, null, false);

        morePopup = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // An empty BitmapDrawable background is set along with outside-touchable so that taps
        // outside dismiss the popup on older Android versions.
        morePopup.setBackgroundDrawable(new BitmapDrawable());

        morePopup.setOutsideTouchable(true);


        morePopup.setTouchable(true);
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural size before the popup
        // is shown.
        inflate.measure(0, 0);
        popupWidth = inflate.getMeasuredWidth();
        popupHeight = inflate.getMeasuredHeight();


        TextView shareTv = (TextView) morePopup.getContentView().findViewById(R.id.like);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();

                // The item is removed locally before, and regardless of, the cancelLike request,
                // whose result is ignored; the request is sent only for a logged-in user.
                getListStatus(tabView.getPosition()).getDatas().remove(position);
                listAdapter.onSelectChanged(tabView.getPosition());
                cacheNews(position);
                if (App.isLogin()) {

                    dataModel.cancelLike(data.dyna.getNews_id() + "", data.dyna.getContent_id(), "1", new RequestCallback<String>() {
                        @Override
                        public void suc(String s) {

                            handleLike(s);

                        }

                        public void handleLike(String s) {
                        }

                        @Override
                        public void fai(int code, String message) {

                        }
                    });

                }
            }
        });


        if (morePopup.isShowing()) {

            morePopup.dismiss();


        } else {

            int height = view.getHeight();


            // Aligns the popup's right edge with the anchor's right edge and centres it
            // vertically. Example: anchor 40 px and popup 100 px give a y offset of -70, so the
            // popup's top sits 30 px above the anchor and both centres line up.
            morePopup.showAsDropDown(view, -popupWidth + view.getWidth(), -(height + popupHeight) / 2);

        }
    }

    /**
     * Must be called once when the view goes away; calling unregisterReceiver again for the same
     * receiver throws IllegalArgumentException.
     */
    @Override
    public void recycle() {
        homeView.getContext().unregisterReceiver(receiver);

    }

}

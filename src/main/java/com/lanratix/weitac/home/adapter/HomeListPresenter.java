/*
 * Loads one page of news for a column through HomeModel and merges it into a list that the caller
 * owns, which is passed in the constructor and changed in place. loadCount picks the mode: 0 means
 * a refresh that puts fresh items on top, anything higher means a load-more that appends them.
 * Per-column state lives in PrefsUtils: "timt_type" is the start of an hour window, "number" is a
 * counter, "times" is a time cursor and "newData" is a JSON cache of up to 15 items. A successful
 * refresh reports its count of new items through onFailure, and every response ends with
 * callback.onRetry.
 */
package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeListPresenter {

    /**
     * Count of successful loads since the last reset; 0 makes the next request a refresh, and it
     * is reset only when loadNews gets index 0.
     */
    private int loadCount = 0;
    private HomeModel repository;

    private List<WarpHomeList> dataList;
    private Gson gson;
    private Context context;
    private StatusCallback callback;


    public HomeListPresenter(Context context, StatusCallback callback, List<WarpHomeList> dataList) {
        repository = new HomeModel();
        gson = new Gson();
        this.context = context;
        this.callback = callback;
        this.dataList = dataList;
    }

    /**
     * An index of 0 forces refresh mode; bean must not be null, because its column id and name are
     * read at once.
     */
    public void loadNews(final WarpHomeTab.Data.ColumnsBean bean, int index) {
        if (index == 0){
            loadCount = 0 ;
        }
        final String columnId = bean.getColumn_id();
        // Holds the column name, not a time; it is used only to choose which field of the last
        // item becomes the load-more cursor.
        String timestamp = bean.getColumn_name();
        String isOne = "";
        String time_type = "";
        String noRecordTime = (String) PrefsUtils.getValue(context, "times" + columnId, "");
        // The stored "times" cursor becomes the default time, or "0" when nothing is stored yet.
        String time = !TextUtils.isEmpty(noRecordTime) ? noRecordTime : "0";
        String number = "";
        if (loadCount == 0) {//表示第一次刷新
            time_type = (String) PrefsUtils.getValue(context, "timt_type" + columnId, "");
            number = (String) PrefsUtils.getValue(context, "number" + columnId, "");
            // On the first visit isOne is "1", the window starts now, and the stored number is
            // kept, or set to "1" when it is missing.
            if (TextUtils.isEmpty(time_type)) {//以前没有来过
                isOne = "1";//表示第一次刷新
                long curTimestamp = System.currentTimeMillis() / 1000;
                PrefsUtils.putValue(context, "timt_type" + columnId, "" + curTimestamp);
                if (TextUtils.isEmpty(number)) {
                    number = "1";
                    PrefsUtils.putValue(context, "number" + columnId, "" + number);
                } else {
                    PrefsUtils.putValue(context, "number" + columnId, "" + number);
                }
            } else {//以前来过
                long curTimestamp = System.currentTimeMillis() / 1000;
                // Example: window start 1000 and now 4700 give past 3700, which is over 3600, so
                // the window restarts with number "1". Otherwise isOne is "2", the request sends
                // the stored number and the stored value is raised by one, so a stored "3" sends
                // "3" and stores "4".
                long past = curTimestamp - Long.valueOf(time_type);
                //超过一小时则重新计数
                if (past > 60 * 60) {
                    isOne = "1";
                    number = "1";
                    PrefsUtils.putValue(context, "timt_type" + columnId, "" + curTimestamp);
                    PrefsUtils.putValue(context, "number" + columnId, "" + number);
                } else {
                    isOne = "2";
                    if (TextUtils.isEmpty(number)) {
                        number = "1";
                    }
                    int n = Integer.valueOf(number) + 1;
                    PrefsUtils.putValue(context, "number" + columnId, "" + n);
                }
            }
        } else {//加载更多数据
                // The load-more cursor comes from the last list item: its time for the column name
                // in the comparison, otherwise its content_recommend_id; with an empty list the
                // stored cursor stays.
                if (!TextUtils.isEmpty(timestamp) && dataList.size() > 0) {
                    if (timestamp.equals("热点")) {
                        time = "" + dataList.get(dataList.size()-1).dyna.getTime() + "";
                    } else {
                        time = "" + dataList.get(dataList.size()-1).dyna.getContent_recommend_id() + "";
                    }
                }
            }
        // loadCount is read again when the response arrives, so a reset that happens between the
        // request and its response changes which branch handles it.
        repository.loadNewsList(columnId, loadCount, time, isOne, number, new RequestCallback<List<BeanHomeNew>>() {
            @Override
            public void suc(List<BeanHomeNew> news) {
                applyNews(news);
            }

            @Override
            public void fai(int errorCode, String errMsg) {
                // Failures change neither dataList nor loadCount, so the next call repeats the
                // same kind of load. onRetry ends the list's loading state.
                switch (errorCode) {
                    case 0:
                        if (loadCount == 0) {
                        }
                        break;
                    case 1:
                        if (loadCount == 0) {
                        }
                        break;

                }
                callback.onRetry();
            }

            public void applyNews(List<BeanHomeNew> news) {
                // Column "1" also tells the callback to select the page at the static
                // HomePresenter.selectedIndex.
                if (columnId.equals("1")){
                    callback.onPageSelected(HomePresenter.selectedIndex);
                }
                if (loadCount == 0) {//onPullDownRefresh
                    // Counts matching pairs of fresh and existing items, which are items already
                    // on screen; a fresh item that matches two list entries is counted twice.
                    int non_added_yet = 0;
                    if (dataList.size() > 0) {
                        for (int i = 0; i < news.size(); i++) {
                            //新数据已存在时沿用阅读记录
                            for (int j = 0; j < dataList.size(); j++) {
                                if (dataList.get(j).dyna.getNews_id() == news.get(i).getNews_id()) {
                                    news.get(i).setReading_record(dataList.get(j).dyna.getReading_record());//把保存的上次返回的记录值给新数据的记录
                                    non_added_yet++;
                                }
                            }
                        }
                        if (dataList.size() > 0) {//其实上面已经判断过size>0了
                            // The first item's plush_count is the number of items the previous
                            // refresh put on top, and they are dropped now: with 10 items and
                            // plush_count 3 the first 3 go, leaving 7, while a count equal to or
                            // above the size clears the list.
                            int plush_count = Integer.valueOf(dataList.get(0).dyna.getPlush_count());
                            if(plush_count > 0) {//表示是刷新数据
                                if(plush_count == dataList.size()) {
                                    dataList.clear();//全部清除
                                }
                                else {
                                    if(plush_count < dataList.size()) {
                                        for(int i = 0; i < plush_count; i++) {
                                            dataList.remove(0);
                                        }
                                    }
                                    else {
                                        dataList.clear();
                                    }
                                }
                            }
                        }
                        // For each fresh item, only the first older entry with the same news id is
                        // removed, before the fresh copy is prepended.
                        for (int i = 0; i < news.size(); i++) {
                            for (int j = 0; j < dataList.size(); j++) {
                                if (dataList.get(j).dyna.getNews_id() == news.get(i).getNews_id()) {
                                    dataList.remove(j);
                                    break;
                                }
                            }
                        }
                        List<WarpHomeList> wds = new ArrayList<>();
                        for (BeanHomeNew dy : news) {
                            WarpHomeList wd = new WarpHomeList(dy);
                            wds.add(wd);
                        }
                        // Fresh items go to the top in response order, ahead of the remaining
                        // older items.
                        dataList.addAll(0, wds);
                    } else {//本地如果没有新闻数据---需要添加
                        // With an empty list, the cache is loaded first so that it goes through
                        // the same carry-over, trimming and de-duplication as a live list.
                        if (news.size() > 0) {
                            String newData_ = (String) PrefsUtils.getValue(context, "newData" + columnId, "");
                            if (!TextUtils.isEmpty(newData_)) {
                                List<BeanHomeNew> dynas = new ArrayList<BeanHomeNew>();
                                dynas = gson.fromJson(newData_, new TypeToken<List<BeanHomeNew>>() {
                                }.getType());
                                for (BeanHomeNew dyna : dynas) {
                                    WarpHomeList dynData = new WarpHomeList(dyna);
                                    dataList.add(dynData);
                                }
                                for (int i = 0; i < news.size(); i++) {
                                    //新数据已存在时沿用阅读记录
                                    for (int j = 0; j < dataList.size(); j++) {
                                        if (dataList.get(j).dyna.getNews_id() == news.get(i).getNews_id()) {
                                            news.get(i).setReading_record(dataList.get(j).dyna.getReading_record());//把保存的上次返回的记录值给新数据的记录
                                            non_added_yet++;
                                        }
                                    }
                                }
                                if (dataList.size() > 0) {
                                    int plush_count = Integer.valueOf(dataList.get(0).dyna.getPlush_count());
                                    if (plush_count > 0) {//表示是刷新数据
                                        if (plush_count == dataList.size()) {
                                            dataList.clear();//全部清除
                                        } else {
                                            if (plush_count < dataList.size()) {
                                                for (int i = 0; i < plush_count; i++) {
                                                    dataList.remove(0);
                                                }
                                            } else {
                                                dataList.clear();
                                            }
                                        }
                                    }
                                }
                                for (int i = 0; i < news.size(); i++) {
                                    for (int j = 0; j < dataList.size(); j++) {
                                        if (dataList.get(j).dyna.getNews_id() == news.get(i).getNews_id()) {
                                            dataList.remove(j);
                                            break;
                                        }
                                    }
                                }
                                List<WarpHomeList> wds = new ArrayList<>();
                                for (BeanHomeNew dy : news) {
                                    WarpHomeList wd = new WarpHomeList(dy);
                                    wds.add(wd);
                                }
                                dataList.addAll(0, wds);
                            } else {
                                // With no cache, the fresh items are appended unchanged and
                                // non_added_yet stays 0.
                                for (BeanHomeNew dyna : news) {
                                    WarpHomeList dynData = new WarpHomeList(dyna);
                                    dataList.add(dynData);
                                }
                            }
                        } else {//没有新数据，读取缓存
                            // An empty response on an empty list shows the cached items instead.
                            String newData_ = (String) PrefsUtils.getValue(context, "newData" + columnId, "");
                            if (!TextUtils.isEmpty(newData_)) {
                                List<BeanHomeNew> dynas = new ArrayList<BeanHomeNew>();
                                dynas = gson.fromJson(newData_, new TypeToken<List<BeanHomeNew>>() {
                                }.getType());
                                for (BeanHomeNew dyna : dynas) {
                                    WarpHomeList dynData = new WarpHomeList(dyna);
                                    dataList.add(dynData);
                                }
                            }
                        }
                    }
                    if (news.size() > 0) {
                        // Example: 10 fresh items with 4 matches give textNumber 6, so the
                        // callback gets "6"; with no new items it gets "0".
                        int textNumber = news.size() - non_added_yet;
                        if(textNumber > 0) {
                            callback.onFailure("" + textNumber);
                            //删除之前的刷新记录，再插入新的
                            int index = textNumber + Integer.valueOf(news.get(0).getPlush_count());
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).dyna.getType().equals("1101")) {//表示是刷新记录
                                    dataList.remove(i);
                                }
                            }
                            BeanHomeNew
                                    time = new BeanHomeNew();
                            // The marker entry has type "1101" and the current time in seconds,
                            // and it is the type the loop above searches for.
                            time.setType("1101");
                            time.setTime(System.currentTimeMillis() / 1000);
                            //插入数据
                            if(index < dataList.size()) {
                                dataList.add(index, new WarpHomeList(time));
                            }
                        }else{
                            callback.onFailure("0");
                        }
                    }else{
                        callback.onFailure("0");
                    }
                    //更新plush_count值
                    if (news.size() > 0) {
                        // Every entry gets the response's plush_count so that the next refresh
                        // knows how many top entries to drop; an empty response sets "0", so the
                        // next refresh drops nothing.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).dyna.setPlush_count(news.get(0).getPlush_count());
                        }
                    } else {
                        for (int j = 0; j < dataList.size(); j++) {
                            dataList.get(j).dyna.setPlush_count("0");
                        }
                    }

                    if (dataList.size() > 0) {
                        //判断是否需要保存
                        int plus_count = Integer.valueOf(dataList.get(0).dyna.getPlush_count());
                        //1 保存十五条
                        //2 更新下一个开始的时间
                        List<BeanHomeNew> dynDatas = new ArrayList<>();
                        // The cache keeps only the first 15 entries, or fewer, in their display
                        // order.
                        if (dataList.size() > 15) {
                            for (int i = 0; i < 15; i++) {
                                dynDatas.add(dataList.get(i).dyna);
                            }
                        } else {
                            for (int i = 0; i < dataList.size(); i++) {
                                dynDatas.add(dataList.get(i).dyna);
                            }
                        }
                        PrefsUtils.putValue(context, "newData" + columnId, gson.toJson(dynDatas));
                        //存保存的时间
                        if (plus_count < dataList.size()) {
                            PrefsUtils.putValue(context, "times" + columnId, "" + dataList.get(plus_count).dyna.getTime());
                        }
                    }
                }
                /**************************上拉加载更多*****************************/
                else {
                    // Load-more rewrites the cache only when the list held fewer than 15 entries,
                    // because otherwise the first 15, which are all that is cached, do not change.
                    boolean is_save = false;
                    if (dataList.size() < 15) {//没到15条数据才需要保存15条
                        is_save = true;
                    }
                    //onPullUpToLoad
                    for (BeanHomeNew dyna : news) {
                        WarpHomeList warpHomeList = new WarpHomeList(dyna);
                        dataList.add(warpHomeList);
                    }

                    if (is_save && dataList.size() > 0) {
                        List<BeanHomeNew> homenews = new ArrayList<>();
                        if (dataList.size() > 15) {
                            for (int i = 0; i < 15; i++) {
                                homenews.add(dataList.get(i).dyna);
                            }
                        } else {
                            for (int i = 0; i < dataList.size(); i++) {
                                homenews.add(dataList.get(i).dyna);
                            }
                        }
                        PrefsUtils.putValue(context, "newData" + columnId, gson.toJson(homenews));
                    }
                }
                // The counter advances only after a successful response.
                loadCount++;
                callback.onRetry();
            }
        });
    }

}

/*
 * Shows user search results in an InterestedAdapter backed by a FollowApi built from the host
 * activity. initEvents creates the adapter and registers a receiver on the "isPraise" action,
 * which onDestroy unregisters; a broadcast of type "refresh" reruns the current search. doSearch
 * sets the adapter keyword and asks SearchInterestedPresenter for a new search, and pull-up asks
 * for more with the same keyword. Results come back through onDataLoaded, onEmpty and onError.
 */
package com.lanratix.weitac.search.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.circle.view.InterestedAdapter;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.search.presenter.SearchInterestedPresenter;
import com.lanratix.weitac.search.view2.InterestedView;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户
 */
public class SearchUserFragment extends SearchBaseFragment implements InterestedView {
    private InterestedAdapter adapter;
    private UserReceiver receiver;

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    public static SearchUserFragment clearValue() {
        return new SearchUserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initEvents; the receiver is kept in a field for this.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        //设置适配器
        adapter = new InterestedAdapter(getContext(), new FollowApi(activity), new ArrayList<BeanFollow.DataBean>());
        search_data.setAdapter(adapter);
        // Registered after the adapter exists, so a "refresh" broadcast that reaches doSearch
        // finds the adapter set.
        registerReceiver();
    }
    /**
     * 注册广播
     */
    public void registerReceiver() {
        receiver = new UserReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isPraise");
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // true is passed for a new search; onLoadMore passes false with the same keyword.
        adapter.setKeyword(keyword);
        ((SearchInterestedPresenter) presenter).search(keyword, true);
    }

    protected SearchInterestedPresenter newPresenter() {
        return new SearchInterestedPresenter(this);
    }

    @Override
    public void onDataLoaded(boolean isNeedClear, List<BeanFollow.DataBean> datas) {
        if (isActivityGone()) {
            return;
        }
        // The refresh is finished before the empty check, so a null or empty page still ends it.
        search_data.finishRefresh();
        if (datas == null || datas.size() <= 0) {
            return;
        }
        // isNeedClear replaces the rows; otherwise 8 existing rows plus 4 gives 12.
        if (isNeedClear) {
            adapter.getData().clear();
        }
        adapter.addData(datas);
        // the list, not the empty view picked before the rows came in
        search_data.refreshAdapter();
    }

    @Override
    public void onEmpty(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // Leaves the rows as they are and only reports load_end.
        DateUtils.showToast(activity, getString(R.string.load_end));
        search_data.finishRefresh();
    }

    @Override
    public void onError(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // A failed new search empties the list, so users found for the previous keyword are not
        // shown.
        if(isNeedClear){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        DateUtils.showToast(activity, getString(R.string.search_no_content));
        search_data.finishRefresh();
    }

    @Override
    public void onRefresh(SuperList refreshView, int refreshtag) {
        // Uses doSearch rather than search(), so the unchanged keyword is not dropped as a
        // duplicate.
        doSearch(keyword);
    }

    @Override
    public void onLoadMore(SuperList refreshView, int refreshtag) {
        ((SearchInterestedPresenter) presenter).search(keyword, false);
    }

    /**
     * 广播接收器 - 接收列表刷新事件
     **/
    private class UserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // Only "refresh" is handled; it reruns doSearch with the last accepted keyword, which
            // returns early if no keyword has been set yet.
            switch (type) {
                /**重新请求刷新列表*/
                case "refresh":
                    doSearch(keyword);
                    break;
            }
        }
    }
}

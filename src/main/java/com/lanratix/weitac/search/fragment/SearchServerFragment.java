/*
 * Shows industry-service search results in a ServerListAdapter2. doSearch sets the adapter keyword
 * and asks SearchServerPresenter for a new search; pull-down repeats it and pull-up asks for more
 * with the same keyword. Results follow the same path as the hot-article tab: an empty page only
 * ends the refresh and shows a toast, and a failed new search clears the list.
 */
package com.lanratix.weitac.search.fragment;

import android.text.TextUtils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.search.presenter.SearchServerPresenter;
import com.lanratix.weitac.search.view2.ServerView;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerListAdapter2;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索行业服务
 */
public class SearchServerFragment extends SearchBaseFragment implements ServerView {
    private ServerListAdapter2 adapter;

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    public static SearchServerFragment clearValue() {
        return new SearchServerFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter = new ServerListAdapter2(new ArrayList<>());
        search_data.setAdapter(adapter);
    }

    @Override
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // true is passed for a new search; onLoadMore passes false.
        adapter.setKeyword(keyword);
        ((SearchServerPresenter) presenter).search(keyword, true);
    }

    protected SearchServerPresenter newPresenter() {
        return new SearchServerPresenter(this);
    }

    @Override
    public void onDataLoaded(boolean isNeedClear, List<ServerListBean> datas) {
        if (isActivityGone()) {
            return;
        }
        // Finished before the null or empty check, so such a page still ends the refresh.
        search_data.finishRefresh();
        if (datas == null || datas.size() <= 0) {
            return;
        }
        // isNeedClear replaces the rows; otherwise they are appended, so 20 plus 10 gives 30.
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
        DateUtils.showToast(activity, getString(R.string.load_end));
        search_data.finishRefresh();
    }

    @Override
    public void onError(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // Only a failed new search drops the old rows; a failed next page keeps what is shown.
        if(isNeedClear) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        DateUtils.showToast(activity, getString(R.string.search_no_content));
        search_data.finishRefresh();
    }


    @Override
    public void onRefresh(SuperList refreshView, int refreshtag) {
        // Skips search()'s duplicate check, so the current keyword is fetched again.
        doSearch(keyword);
    }

    @Override
    public void onLoadMore(SuperList refreshView, int refreshtag) {
        ((SearchServerPresenter) presenter).search(keyword, false);
    }
}

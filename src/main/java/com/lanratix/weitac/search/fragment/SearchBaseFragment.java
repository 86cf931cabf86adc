/*
 * Base for the search result tabs. It binds a RefreshView list with pull-down and pull-up both
 * enabled and reads an int "searchType" argument. It drops repeated queries before passing them to
 * the subclass's doSearch. Subclasses supply the adapter, the presenter and the refresh callbacks.
 */
package com.lanratix.weitac.search.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

abstract public class SearchBaseFragment<P extends ValueHolder> extends BaseMvpFragment<P> implements RefreshListener{
    /**
     * Set to the "searchType" argument, or 0 when the bundle lacks it; left at 0 when there are no
     * arguments.
     */
    protected int searchType;
    protected String keyword;//关键词
    @BindView(R.id.search_data)
    RefreshView search_data;//主要内容

    @Override
    protected View createView(LayoutInflater infalter, ViewGroup vg) {
        return infalter.inflate(R.layout.fragment_search_base, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
        search_data.setPDEnable(true);
        search_data.setPUEnable(true);
        search_data.setRefreshListener(this);
    }

    @Override
    protected void initEvents() {
        if (getArguments() != null) {
            searchType = getArguments().getInt("searchType", 0);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * 搜索内容
     */
    public void search(String keyword) {
        // An empty query, or the same text as the last accepted one, is dropped, so search("a")
        // twice sends one request; refresh paths call doSearch directly to skip this check.
        if (TextUtils.isEmpty(keyword) || keyword.equals(this.keyword)) {
            return;
        }
        this.keyword = keyword;
        doSearch(keyword);
    }

    protected abstract void doSearch(String keyword);
}

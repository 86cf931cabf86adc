/*
 * Shows one page per WarpListStatus, and each page is a RefreshView with its own HomeAdapter list
 * inside. Binding a page turns its status into a view state: loading, empty or failed. When the
 * status is free, the status data is copied into the inner adapter instead. The HomeCallback host
 * supplies the inner item click listener and the refresh listener when each holder is built.
 * Changes to status objects show only after the outer adapter rebinds that page.
 */
package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.home.bean.WarpListStatus;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    RecyclerView.RecycledViewPool sharedPool;//共享池
    Context context;
    List<WarpListStatus> statuses;
    HomeCallback callback;


    public HomeDetailAdapter(List<WarpListStatus> statuses, Context context, HomeCallback callback) {
        this.context = context;
        this.statuses = statuses;
        this.callback = callback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder casts this root view to RefreshView, so item_home_detail must have a
        // RefreshView as its root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_detail, parent, false);
        return new HomeDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeDetailViewHolder homeDetailViewHolder = (HomeDetailViewHolder) holder;

        // The checks run in this order, so a status that is refreshing shows loading even if it is
        // also empty or in error. A status that matches none of the four leaves the page as it
        // was.
        WarpListStatus status = statuses.get(position);
        if (status.isRefreshing()) {
            homeDetailViewHolder.refreshView.showLoading();
        } else if (status.isEmpty()) {
            homeDetailViewHolder.refreshView.showEmpty();
        } else if (status.isError()) {
            homeDetailViewHolder.refreshView.showFailed();
        } else if (status.isFree()) {
            // The inner list is cleared and then refilled rather than appended to, so binding the
            // same status twice adds no duplicate rows.
            homeDetailViewHolder.itemAdapter.getItems().clear();
            homeDetailViewHolder.itemAdapter.getItems().addAll(status.getDatas());
            homeDetailViewHolder.refreshView.refreshAdapter();
            // Ends a pull-to-refresh that is still running once the data has been shown.
            if (homeDetailViewHolder.refreshView.isRefreshing()) {
                homeDetailViewHolder.refreshView.stopRefresh();
            }
        }

    }


    @Override
    public int getItemCount() {
        return statuses.size();
    }


    class HomeDetailViewHolder extends RecyclerView.ViewHolder {

        HomeAdapter itemAdapter;//实体适配器
        RefreshView refreshView;


        /**
         * Builds the inner list and its decoration once per holder, and later binds only swap the
         * data.
         */
        public HomeDetailViewHolder(View view) {
            super(view);
            refreshView = (RefreshView) view;
            if (sharedPool == null) {
                refreshView.getListView().getRecycledViewPool();
            } else {
                refreshView.getListView().setRecycledViewPool(sharedPool);
            }
            itemAdapter = new HomeAdapter(context, new ArrayList(), callback);
            refreshView.getListView().setItemAnimator(new DefaultItemAnimator());
            BaseActivity activity = (BaseActivity) context;
            int color = activity.getAttrColor(com.lanratix.weitac.R.attr.cl_list_divi);
            // Dividers have 15dp margins at both ends, are 0.5dp thick and use the theme's list
            // divider color. The provider always returns false, so no row hides its divider.
            refreshView.addItemDecoration(new DividerBuilder(activity).
                    margin(DensityUtils.dp2px(15f),
                            DensityUtils.dp2px(15f)).size(DensityUtils.dp2px(0.5f))
                    .color(activity.getAttrColor(com.lanratix.weitac.R.attr.cl_list_divi)).visibilityProvider
                            (new FlexibleDividerDecoration.VisibilityProvider() {
                                @Override
                                public boolean shouldHideDivider(int position, RecyclerView parent) {
                                    return false;
                            }
                    }).build());
            itemAdapter.setItemClickListener(callback.getItemClickListener());
            refreshView.setRefreshListener(callback.getRefreshListener(-1));
            refreshView.setAdapter(itemAdapter);
        }

    }


}

/*
 * Outer RecyclerView adapter in which each row is a RefreshView holding its own inner
 * CircleListAdapter. Each row's WarpListStatus chooses whether it shows loading, empty, failed or
 * the list. HomeCallback supplies a click binding for each position and the refresh listener. The
 * inner list is refilled in place on bind, so inner adapters are created once per holder and
 * reused as rows recycle.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.home.adapter.HomeCallback;
import com.lanratix.weitac.home.bean.WarpListStatus;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DynaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One status per row; getStatuses returns this same list, so callers can update it and then
     * notify.
     */
    List<WarpListStatus> statuses;
    Context context;
    HomeCallback listener;
    RecyclerView.RecycledViewPool recycledPool;

    public DynaListAdapter(List<WarpListStatus> statuses, Context context, HomeCallback listener) {
        this.context = context;
        this.statuses = statuses;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item_home_detail root must be a RefreshView, because DynaViewHolder casts
        // itemView to one.
        return new DynaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynaViewHolder viewHolder = (DynaViewHolder) holder;
        // Reset on every bind because a recycled holder may have been showing another position.
        viewHolder.adapter.setClickHandler(listener.getItemBinding(position));
        WarpListStatus status = statuses.get(position);
        // The checks run in order: refreshing wins over empty, error and free. A status matching
        // none of them leaves the row as it was last drawn.
        if (status.isRefreshing()) {
            viewHolder.refreshView.showLoading();
        } else if (status.isEmpty()) {
            viewHolder.refreshView.showEmpty();
        } else if (status.isError()) {
            viewHolder.refreshView.showFailed();
        } else if (status.isFree()) {
            // Refilled in place because the inner adapter keeps this list's reference; the inner
            // list is told, so a reload or a like redraws its rows.
            viewHolder.adapter.getCircles().clear();
            viewHolder.adapter.getCircles().addAll(status.getDynas());
            viewHolder.adapter.notifyDataSetChanged();
            viewHolder.refreshView.showList();
            // Stops the pull-to-refresh indicator once fresh data is shown.
            if(viewHolder.refreshView.isRefreshing()){
                viewHolder.refreshView.stopRefresh();
            }
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public List<WarpListStatus> getStatuses() {
        return statuses;
    }

    class DynaViewHolder extends RecyclerView.ViewHolder {
        RefreshView refreshView;
        CircleListAdapter adapter;

        public DynaViewHolder(View itemView) {
            super(itemView);
            refreshView = (RefreshView) itemView;
            // When recycledPool is null, the getter call leaves each inner list with its own pool;
            // when it is set, all inner lists share that one pool.
            if(recycledPool == null){
                refreshView.getListView().getRecycledViewPool();
            } else {
                refreshView.getListView().setRecycledViewPool(recycledPool);
            }
            // Starts empty; onBindViewHolder fills this list once the row's status is free.
            adapter = new CircleListAdapter(context, new ArrayList<>());
            DividerBuilder dividerBuilder = new DividerBuilder(context)
                    .size(DensityUtils.dp2px(10.0F))
                    .color(((BaseActivity) context).getAttrColor(R.attr.cl_list_divi))
                    .setDefault();
            refreshView.addItemDecoration(dividerBuilder.build());
            // The refresh listener is fetched once per holder with -1, not a row position, because
            // the holder exists before any position is bound.
            refreshView.setRefreshListener(listener.getRefreshListener(-1));
            refreshView.setAdapter(adapter);
        }
    }
}

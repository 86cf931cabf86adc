/*
 * Lists the user's collected service items with pull-to-refresh and load-more, showing an
 * empty-state panel when a refresh finds nothing. The presenter is built with this fragment as its
 * callback. Refresh and load-more ask it for a fresh page (true) or the next page (false), and
 * onServerListLoaded merges the results into the collections list the adapter renders.
 * onCountLoaded takes a row position, asks for confirmation, and then tells the presenter to
 * delete that item and removes the row locally.
 */
package com.lanratix.weitac.user.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerListAdapter2;
import com.lanratix.weitac.user.callback.ServerListCallback;
import com.lanratix.weitac.user.presenter.ServerCollectionPresenter;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class ServerceCollectionFragment extends BaseMvpFragment implements RefreshListener,ServerListCallback {

    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.circle_no_activity_layout)
    LinearLayout circle_no_activity_layout;
    @BindView(R.id.circle_no_activity_tv)
    TextView circle_no_activity_tv;
    @BindView(R.id.circle_no_activity_tv_item)
    TextView circle_no_activity_tv_item;

    private ServerListAdapter2 adapter;
    /**
     * Shared with the adapter, and also indexed by row position when an item is deleted, so it
     * must stay in the same order as the rows on screen.
     */
    private List<ServerListBean> collections = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        return clearValue();
    }

    /**
     * Subclasses can override this to supply another ServerCollectionPresenter; every later call
     * casts presenter to that type.
     */
    protected ServerCollectionPresenter clearValue() {
        return new ServerCollectionPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_circle_activity_list, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
        circle_no_activity_layout.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        // The adapter gets this fragment as well as the list.
        adapter = new ServerListAdapter2(collections,this);
        list_view.setAdapter(adapter);
        list_view.setRefreshListener(this);
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        circle_no_activity_tv.setText("收藏感兴趣的内容,他们会显示在这里");
        circle_no_activity_tv_item.setText("暂无收藏的内容");
    }

    @Override
    protected void initEvents() {
        ((ServerCollectionPresenter) presenter).refreshCollections(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh(SuperList superList, int id) {
        ((ServerCollectionPresenter) presenter).refreshCollections(true);
    }

    @Override
    public void onLoadMore(SuperList superList, int id) {
        ((ServerCollectionPresenter) presenter).refreshCollections(false);
    }

    @Override
    public void onServerListLoaded(boolean isRefresh, List<ServerListBean> collectionList) {
        if(isActivityGone())return;
        // Four cases. Data on refresh replaces the list and shows it. Data on load-more appends.
        // No data on refresh shows the empty panel. No data on load-more only shows a toast.
        // Example: a load-more returning 0 items leaves all rows in place.
        if(collectionList != null && collectionList.size() > 0){
            if(isRefresh){
                collections.clear();
                collections.addAll(collectionList);
                adapter.notifyDataSetChanged();
                if(circle_no_activity_layout.getVisibility() == View.VISIBLE)
                    circle_no_activity_layout.setVisibility(View.GONE);
                if(list_view.getVisibility() == View.GONE)
                    list_view.setVisibility(View.VISIBLE);
            }else {
                collections.addAll(collectionList);
                adapter.notifyDataSetChanged();
            }
        }else {
            if(isRefresh) {
                // On an empty refresh the old rows are not cleared here; they are only hidden
                // behind the empty panel.
                circle_no_activity_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            }else {
                toast("暂无数据");
            }
        }
        // Runs for all four cases, so the refresh or load-more indicator always stops.
        list_view.stopRefresh();
    }

    // Asks for confirmation, then deletes the collected item at the given position
    @Override
    public void onCountLoaded(final int position) {
        Log.d("ViewItemLong","ViewItemLongClickListener=="+position);
        // The dialog is shown before its window content is replaced, because an AlertDialog sets
        // up its own layout when it is first shown.
        final AlertDialog dialog =  new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        TextView title= (TextView) dialog.getWindow().findViewById(R.id.title);
        title.setText("您确定要删除吗？");
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ServerCollectionPresenter) presenter).deleteCollection(collections.get(position).getSec_id());
                adapter.remove(position);
                // If deleting the last row leaves the adapter empty, the screen goes back to the
                // empty-state panel.
                if(adapter.getData().size() <= 0) {
                    circle_no_activity_layout.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
    }
}

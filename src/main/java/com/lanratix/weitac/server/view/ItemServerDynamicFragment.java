/*
 * Lists the dynamics of the item's author under the same refresh-list layout as the detail page.
 * newInstance stores the item in the arguments. initViews binds the views and reads the item back,
 * and initEvents, which needs both, wires up the adapter, issues the first load and adds dividers.
 * ServerDynamicPresenter answers through onDynamicList, whose isFirst flag decides between
 * replacing and appending, and an EventBus message can ask it to reload.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.adapter.EnjoyPicAdapter;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
import com.lanratix.weitac.server.callback.DynamicListCallback;
import com.lanratix.weitac.server.presenter.ServerDynamicPresenter;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ItemServerDynamicFragment extends BaseMvpFragment implements RefreshListener, DynamicListCallback {

    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;
    private ServerDetailedBean.ServerDetailedItem detailItem;
    private EnjoyPicAdapter adapter;
    /**
     * The adapter holds this list object, so it is only cleared and appended to in place.
     */
    private List<ServerDynamicBean> dynamics = new ArrayList<>();
    private boolean firstLoad = true;

    @Override
    protected ValueHolder createPresenter() {
        // Routed through newPresenter; every later use casts the presenter to
        // ServerDynamicPresenter, so an override must return that type.
        return newPresenter();
    }

    public static ItemServerDynamicFragment newInstance(ServerDetailedBean.ServerDetailedItem item) {
        ItemServerDynamicFragment fragment = new ItemServerDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return mRefreshListView.getListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_item_serverdetail, null);
        return view;
    }

    @Override
    protected void initViews() {
        // rootView comes from the base class; binding must happen before initEvents touches
        // mRefreshListView.
        ButterKnife.bind(this, rootView);
        detailItem = (ServerDetailedBean.ServerDetailedItem) getArguments().get("key");
    }

    @Override
    protected void initEvents() {
        mRefreshListView.setPDEnable(false);
        adapter = new EnjoyPicAdapter(dynamics);
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setRefreshListener(this);
        ((ServerDynamicPresenter) presenter).loadDynamics(detailItem.getAuth_user_id());
        // Adds a 4dp divider in the attention_link colour; the provider returns false for every
        // position, so no divider is hidden.
        mRefreshListView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(4.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int i, RecyclerView recyclerview) {
                        return false;
                    }
                })
                .build());
    }

    @Override
    protected void loadData() {

    }

    protected ServerDynamicPresenter newPresenter() {
        return new ServerDynamicPresenter(this);
    }

    @Override
    public void onRefresh(SuperList superList, int pos) {
    }

    @Override
    public void onLoadMore(SuperList superList, int pos) {
        ((ServerDynamicPresenter) presenter).loadDynamics(detailItem.getAuth_user_id());
    }

    @Override
    public void onDynamicList(List<ServerDynamicBean> list, boolean isFirst) {
        // Results can arrive after the view is gone, and the views below would then be unusable.
        if (isViewDestroyed()) return;
        if (isFirst) {
            // On a first page, a non-empty list shows the list and hides the message; a null or
            // empty list shows tv_coll_message and hides the list.
            if (list != null && list.size() > 0) {
                tv_coll_message.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);

                firstLoad = false;
            } else {
                tv_coll_message.setVisibility(View.VISIBLE);
                mRefreshListView.setVisibility(View.GONE);

                firstLoad = false;
            }
        }
        // A null list leaves the data untouched. An empty first page still clears dynamics, so
        // stale rows do not survive a reload.
        if (list != null) {
            if (isFirst) {
                dynamics.clear();
            }
            dynamics.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Runs on every path that gets past the view check, including a null list, so the loading
        // indicator always stops.
        mRefreshListView.stopRefresh();
    }

    public void onEventMainThread(EventMessage eventMessage) {
        // The name is matched in any letter case, and the reload is skipped once the view is
        // destroyed.
        if ("e_message_home_refresh_dynamic".equalsIgnoreCase(eventMessage.getEventName()) && !isViewDestroyed()) {
            ((ServerDynamicPresenter) presenter).reload(detailItem.getAuth_user_id());
        }
    }
}

/*
 * Lists activities for one service item inside a detail screen, backed by ServerActivityPresenter.
 * newInstance stores the item under "key". initViews binds views and reads the item back, and
 * initEvents builds the adapter, disables pull-down and asks the presenter for the item's
 * activities with its auth_user_id and "3". Results arrive in onActivityList: a first page shows
 * either the list or an empty message and replaces the rows, while later pages append. Load-more
 * asks the presenter again, and a home-refresh event over EventBus triggers the presenter's
 * refresh.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.adapter.ServerActivityAdapter;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.callback.ActivityListCallback;
import com.lanratix.weitac.server.presenter.ServerActivityPresenter;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ItemServerActivityFragment extends BaseMvpFragment implements RefreshListener,ActivityListCallback {

    @BindView(R.id.refresh_listView) RefreshView mRefreshListView;
    @BindView(R.id.tv_coll_message) TextView tv_coll_message;

    /**
     * Passed to ServerActivityAdapter. onActivityList edits this list in place and then notifies
     * the adapter.
     */
    private List<ServerActivityBean> dataList = new ArrayList<>();
    private boolean firstLoad = true;

    private ServerDetailedBean.ServerDetailedItem serverItem;
    private ServerActivityAdapter adapter;

    @Override
    protected ValueHolder createPresenter() {
        // Delegates to newPresenter, so a subclass can swap the presenter. initEvents, onLoadMore
        // and the event handler cast it to ServerActivityPresenter, so any override must return
        // that type.
        return newPresenter();
    }

    public static ItemServerActivityFragment newInstance(ServerDetailedBean.ServerDetailedItem item) {
        ItemServerActivityFragment fragment = new ItemServerActivityFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments, so the item is still there when the fragment is
        // recreated.
        args.putSerializable("key", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach onEventMainThread only between
        // these two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getScrollableView() {
        return mRefreshListView.getListView();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_item_serverdetail, null);
        return view;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,rootView);
        // Reads back the item stored by newInstance; every later presenter call uses its
        // auth_user_id.
        serverItem = (ServerDetailedBean.ServerDetailedItem) getArguments().get("key");
    }

    @Override
    protected void initEvents() {
        // Pull-down is off, so new pages come only from load-more and refreshes come from the
        // EventBus event.
        mRefreshListView.setPDEnable(false);

        adapter = new ServerActivityAdapter(dataList);
        mRefreshListView.setAdapter(adapter);

        mRefreshListView.setRefreshListener(this);

        ((ServerActivityPresenter)presenter).loadActivities(serverItem.getAuth_user_id(),"3");
    }

    @Override
    protected void loadData() {

    }

    protected ServerActivityPresenter newPresenter() {
        return new ServerActivityPresenter(this);
    }

    @Override
    public void onActivityList(List<ServerActivityBean> datas, boolean isFrist) {

        // Results that arrive after the host activity is gone are dropped before any view is
        // touched.
        if (isActivityGone()){
            return;
        }

        // A first page with 5 items hides the message, shows the list, clears dataList and fills
        // it with those 5, and a later page of 5 brings it to 10. An empty or null first page
        // shows the message instead.
        if (isFrist){
            if (datas!=null && datas.size()>0){
                firstLoad = false;
                tv_coll_message.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);
            }else{
                tv_coll_message.setVisibility(View.VISIBLE);
                mRefreshListView.setVisibility(View.GONE);
                firstLoad = false;
            }
        }

        // A null list leaves the rows unchanged, but the refresh indicator is still stopped below.
        if (datas!=null){
            if (isFrist){
                dataList.clear();
            }
            dataList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        mRefreshListView.stopRefresh();
    }

    @Override
    public void onRefresh(SuperList superList, int position) {

    }

    /**
     * Sends the same arguments as the first load, so which page comes back is decided by the
     * presenter.
     */
    @Override
    public void onLoadMore(SuperList superList, int position) {
        ((ServerActivityPresenter)presenter).loadActivities(serverItem.getAuth_user_id(),"3");
    }


    /**
     * EventBus finds this method by its name and calls it on the main thread. Only the
     * home-refresh event name, compared ignoring case, triggers a refresh.
     */
    public void onEventMainThread(EventMessage event){
        if ("e_message_home_refresh_activity".equalsIgnoreCase(event.getEventName())) {
            if (isActivityGone()) {
                return;
            }
            ((ServerActivityPresenter)presenter).refresh(serverItem.getAuth_user_id(),"3");
        }
    }
}

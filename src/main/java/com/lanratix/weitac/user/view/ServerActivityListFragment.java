/*
 * Shows the service activities the user has joined in a pull-to-refresh list, or an empty-state
 * panel when there are none. The presenter is built with this fragment as its callback.
 * initEvents, onRefresh and onLoadMore ask it for a fresh load (true) or the next batch (false).
 * Results come back through onServerActivityLoaded, which edits the one activities list the
 * adapter was built with, then notifies the adapter and ends the refresh indicator.
 */
package com.lanratix.weitac.user.view;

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
import com.lanratix.weitac.server.adapter.ServerActivityAdapter;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.user.callback.ServerActivityCallback;
import com.lanratix.weitac.user.presenter.ActivityListPresenter;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class ServerActivityListFragment extends BaseMvpFragment implements RefreshListener, ServerActivityCallback {

    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.circle_no_activity_layout)
    LinearLayout circle_no_activity_layout;
    @BindView(R.id.circle_no_activity_tv)
    TextView circle_no_activity_tv;
    @BindView(R.id.circle_no_activity_tv_item)
    TextView circle_no_activity_tv_item;
    private ServerActivityAdapter adapter;
    /**
     * Handed to the adapter in initViews and only changed in place afterwards (clear, addAll),
     * each change followed by notifyDataSetChanged.
     */
    private List<ServerActivityBean> activities = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        // Delegates to clearValue, so a subclass can supply its own ActivityListPresenter; the
        // load calls below cast presenter to that type.
        return clearValue();
    }

    protected ActivityListPresenter clearValue() {
        return new ActivityListPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_circle_activity_list, null);
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because every annotated view field used below is null until
        // it runs.
        ButterKnife.bind(this, rootView);
        // The screen starts on the empty-state panel and switches to the list only after a refresh
        // returns at least one item.
        circle_no_activity_layout.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        list_view.setRefreshListener(this);
        adapter = new ServerActivityAdapter(activities);
        list_view.setAdapter(adapter);
        circle_no_activity_tv.setText("参加服务里的活动,他们会显示在这里");
        circle_no_activity_tv_item.setText("现在您还没有参加任何服务活动");
    }

    @Override
    protected void initEvents() {
        ((ActivityListPresenter)presenter).loadServerActivity(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh(SuperList superList, int id) {
        ((ActivityListPresenter)presenter).loadServerActivity(true);
    }

    @Override
    public void onLoadMore(SuperList superList, int id) {
        ((ActivityListPresenter)presenter).loadServerActivity(false);
    }

    @Override
    public void onServerActivityLoaded(List<ServerActivityBean> activityList,boolean isRefresh) {
        // Results that arrive after isActivityGone reports true are dropped, so no view is
        // touched.
        if(isActivityGone())return;

        // Only a refresh clears the list and sets which panel shows; a load-more keeps the current
        // panel and appends.
        if(isRefresh) {
            activities.clear();
            if (activityList != null && activityList.size() > 0){
                if(circle_no_activity_layout.getVisibility() == View.VISIBLE)
                    circle_no_activity_layout.setVisibility(View.GONE);
                if(list_view.getVisibility() == View.GONE)
                    list_view.setVisibility(View.VISIBLE);
            }else {
                circle_no_activity_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            }
        }
        // Example: a refresh with 3 items clears the list, hides the empty panel, shows the list
        // and adds 3 rows; a load-more with null or 0 items adds nothing.
        if(activityList != null && activityList.size() > 0) {
            activities.addAll(activityList);
            adapter.notifyDataSetChanged();
        }
        // Reached on every path past the guard, so the refresh or load-more indicator always
        // stops.
        list_view.stopRefresh();
    }
}

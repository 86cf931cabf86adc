/*
 * Shows a paged list from CircleActivityListPresenter and switches between an empty-state layout
 * and the list. The list starts hidden, with the empty layout visible. loadData and pull-down
 * request with true, pull-up requests with false, and replies arrive in onActivityListLoaded. The
 * activities list is handed to the adapter at construction and read by the divider provider. It is
 * changed only in place, with each change followed by notifyDataSetChanged.
 */
package com.lanratix.weitac.user.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.ActivityListAdapter;
import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.callback.CircleActivityListCallback;
import com.lanratix.weitac.user.presenter.CircleActivityListPresenter;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleActivityListFragment extends BaseMvpFragment<CircleActivityListPresenter> implements RefreshListener, CircleActivityListCallback {
    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.circle_no_activity_layout)
    LinearLayout circle_no_activity_layout;
    @BindView(R.id.circle_no_activity_tv)
    TextView circle_no_activity_tv;
    @BindView(R.id.circle_no_activity_tv_item)
    TextView circle_no_activity_tv_item;
    private ActivityListAdapter adapter;
    /**
     * Never reassigned, so the adapter and the divider callback both work from this same list
     * object.
     */
    private List<CircleActivityListBean> activities = new ArrayList<>();
    @Override
    protected CircleActivityListPresenter createPresenter() {
        // Delegates to clearValue, which builds the presenter with this fragment as the callback.
        return clearValue();
    }
    protected CircleActivityListPresenter clearValue(){
        return new CircleActivityListPresenter(this);
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_circle_activity_list, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,rootView);
        // The empty state is the default until the first non-null refresh result arrives.
        circle_no_activity_layout.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        list_view.setRefreshListener(this);
        adapter = new ActivityListAdapter(activities);
        list_view.setAdapter(adapter);
        adapter.setCanViewExpired(true);
        // Dividers are 1 dp converted to pixels, in the attention_link color. After this, change
        // animations are turned off, so notifyDataSetChanged redraws rows without a change
        // animation.
        list_view.addItemDecoration(new DividerBuilder(getContext()) .size(DensityUtils.dp2px(1.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // Rows whose item type is 1 draw no divider below them. The position
                        // indexes activities directly.
                        if(activities.get(position).getItemType()==1){
                            return true;
                        }
                        return false;
                    }
                })
                .build());
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        circle_no_activity_tv.setText("参加圈子里的活动,他们会显示在这里");
        circle_no_activity_tv_item.setText("现在您还没有参加任何圈子活动");
    }


    @Override
    protected void loadData() {
        // The first request uses isRefresh true, so its reply replaces the whole list.
        presenter.loadActivityList(true);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onRefresh(SuperList object, int currentPage) {
        presenter.loadActivityList(true);
    }

    @Override
    public void onLoadMore(SuperList object, int currentPage) {
        presenter.loadActivityList(false);
    }

    @Override
    public void onActivityListLoaded(boolean isRefresh, List<CircleActivityListBean> activityList) {
        if(!isViewDestroyed()) {
            if (activityList != null) {
                // A non-null refresh result, even an empty one, replaces every row and switches to
                // the list. The visibility checks skip redundant set calls.
                if(isRefresh){
                    activities.clear();
                    activities.addAll(activityList);
                    adapter.notifyDataSetChanged();
                    if(circle_no_activity_layout.getVisibility()==View.VISIBLE){
                        circle_no_activity_layout.setVisibility(View.GONE);
                    }
                    if(list_view.getVisibility()==View.GONE){
                        list_view.setVisibility(View.VISIBLE);
                    }
                }else{
                    activities.addAll(activityList);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // A null list on refresh brings back the empty layout and hides the list. On
                // load-more it only shows a toast, and the rows stay.
                if(isRefresh){
                    circle_no_activity_layout.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.GONE);
                }else{
                    toast("暂无数据");
                }
            }
            // Stops the refresh indicator on every branch while the view exists.
            list_view.stopRefresh();
        }
    }
}

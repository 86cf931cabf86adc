/*
 * Lists activities supplied by ActivityListPresenter2 in a RefreshView. Pull-to-refresh, load-more
 * and every onResume all go to the presenter's refreshActivities. The presenter reports back
 * through onActivityDataLoaded, which replaces activityList on a refresh, appends to it otherwise,
 * and then stops the refresh indicator. activityList is shared with the adapter and with the
 * divider rule, so it is changed in place and each change is followed by a notify call.
 */
package com.lanratix.weitac.user.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.ActivityListAdapter;
import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.callback.CircleActivityDataCallback;
import com.lanratix.weitac.user.presenter.ActivityListPresenter2;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class UserPublicActivity extends BaseMvpAcvicity
        implements View.OnClickListener, RefreshListener, CircleActivityDataCallback {
    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.list_view)
    RefreshView list_view;

    @BindView(R.id.circlea_ctivity_public)
    ImageView circlea_ctivity_public;

    @BindView(R.id.circlea_no_activity_layout)
    LinearLayout circlea_no_activity_layout;

    private ActivityListAdapter adapter;
    /**
     * This same instance is handed to the adapter and read by the divider rule. It must be cleared
     * and refilled, never reassigned.
     */
    private List<CircleActivityListBean> activityList = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        icon_back.setOnClickListener(this);
        list_view.setRefreshListener(this);
        circlea_ctivity_public.setOnClickListener(this);
        adapter = new ActivityListAdapter(activityList);
        list_view.setAdapter(adapter);
        adapter.setCanViewExpired(true);
        list_view.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
                        // The divider for position i is hidden when that item's type is 1. Because
                        // i indexes activityList directly, the list and the adapter have to stay
                        // in step.
                        return activityList.get(i).getItemType() == 1;
                    }
                })
                .build());
        // Disable change animations so refreshed items do not flicker
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        ((ActivityListPresenter2) presenter).refreshActivities(true);
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }

    /**
     * Being protected, this can be overridden to supply another presenter. createPresenter
     * delegates to it, and the casts to ActivityListPresenter2 elsewhere require the result to be
     * of that type.
     */
    protected ActivityListPresenter2 newPresenter() {
        return new ActivityListPresenter2(this);
    }

    @Override
    public void onClick(View v) {
        // Only icon_back has an action here. Any other id does nothing.
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh passes true to refreshActivities, while load-more below passes false.
     */
    @Override
    public void onRefresh(SuperList superList, int id) {
        ((ActivityListPresenter2) presenter).refreshActivities(true);
    }

    @Override
    public void onLoadMore(SuperList superList, int id) {
        ((ActivityListPresenter2) presenter).refreshActivities(false);
    }

    @Override
    public void onActivityDataLoaded(boolean refresh, List<CircleActivityListBean> list) {
        // Results arriving once the activity is finishing are dropped without touching the views
        // or stopping the refresh indicator.
        if (isFinishing()) {
            return;
        }
        if (list != null) {
            // A refresh replaces the contents: with 3 old items and 5 new ones the list ends with
            // 5. A load-more appends, leaving 8.
            if (refresh) {
                activityList.clear();
                activityList.addAll(list);
                adapter.notifyDataSetChanged();

                // After a successful refresh the circlea_ctivity_public image is hidden and the
                // list is made visible.
                if (circlea_ctivity_public.getVisibility() == View.VISIBLE) {
                    circlea_ctivity_public.setVisibility(View.GONE);
                }
                list_view.setVisibility(View.VISIBLE);
            } else {
                activityList.addAll(list);
                adapter.notifyDataSetChanged();
            }

        } else {
            // A null list counts as no data. The message differs for a refresh and a load-more,
            // and the items already shown are kept.
            if (refresh) {
                toast("您还没有发布社区活动");
            } else {
                toast("暂无数据");
            }
        }
        // Runs in both branches, so the indicator stops whether or not data came back.
        list_view.stopRefresh();
    }

}

/*
 * Lists the community activities for the key passed as intent extra "str_key", with
 * pull-to-refresh and load-more. onResume, onRefresh and onLoadMore all call
 * ActivityListPresenter.loadActivityList with a refresh flag, and the presenter answers through
 * showList. activityList is shared by the adapter and the divider's visibility check, so both read
 * the same rows. Both publish buttons open CircleActivityPublicActivity with the same key once the
 * login check passes.
 */
package com.lanratix.weitac.circle.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.ActivityListAdapter;
import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.circle.callback.ActivityListView;
import com.lanratix.weitac.circle.presenter.ActivityListPresenter;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class CircleActivityListActivity extends BaseMvpAcvicity implements View.OnClickListener, ActivityListView, RefreshListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;//返回
    @BindView(R.id.list_view)
    RefreshView list_view;//列表
    @BindView(R.id.circlea_ctivity_public)
    ImageView circlea_ctivity_public;//发起活动
    @BindView(R.id.circlea_no_activity_layout)
    LinearLayout circlea_no_activity_layout;//无活动布局
    @BindView(R.id.circlea_no_activity_public)
    TextView circlea_no_activity_public;//发起活动按钮

    private ActivityListAdapter adapter;
    /**
     * Passed to every list load and to the publish screen.
     */
    private String activityKey;
    private List<CircleActivityListBean> activityList = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        activityKey = getIntent().getStringExtra("str_key");
        icon_back.setOnClickListener(this);
        list_view.setRefreshListener(this);
        circlea_no_activity_public.setOnClickListener(this);
        circlea_ctivity_public.setOnClickListener(this);
        adapter = new ActivityListAdapter(activityList);
        list_view.setAdapter(adapter);
        // The divider is 1dp in the attention_link colour and is hidden for items whose itemType
        // is 1. The check indexes activityList by position, so the list must match what the
        // adapter shows.
        list_view.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1.0F))
                .color(getContext().getResources().getColor(R.color.attention_link)).visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return (activityList.get(position).getItemType() == 1);
                    }
                }).build());
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }

    /**
     * Reloads the first page on every resume, so an activity published on the publish screen
     * appears on return.
     */
    @Override
    protected void onResume() {
        ((ActivityListPresenter) presenter).loadActivityList(true, activityKey);
        super.onResume();
    }

    protected ActivityListPresenter newPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.icon_back://返回
                finish();
                break;

            case R.id.circlea_ctivity_public://发起活动
            // The toolbar icon and the empty-state button share one action.
            case R.id.circlea_no_activity_public://发起活动
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    open(CircleActivityPublicActivity.class,activityKey);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh(SuperList refreshView, int pager) {
        ((ActivityListPresenter) presenter).loadActivityList(true, activityKey);
    }

    @Override
    public void onLoadMore(SuperList refreshView, int pager) {
        ((ActivityListPresenter) presenter).loadActivityList(false, activityKey);
    }

    /**
     * On refresh, a non-null result replaces the rows and shows the list and publish icon; an
     * empty but non-null list still shows the list, not the empty layout. A null result shows the
     * empty layout on refresh and a toast on load-more.
     */
    @Override
    public void showList(boolean isRefresh, List<CircleActivityListBean> result) {
        if (isFinishing()) return;

        if (result != null) {
            if (isRefresh) {
                activityList.clear();
                activityList.addAll(result);
                adapter.notifyDataSetChanged();
                if (circlea_ctivity_public.getVisibility() == View.GONE)
                    circlea_ctivity_public.setVisibility(View.VISIBLE);
                circlea_no_activity_layout.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
            } else {
                activityList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (isRefresh) {
                circlea_no_activity_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            } else {
                toast("暂无数据");
            }
        }
        // Reached only when the activity isn't finishing, because the early return above skips it.
        list_view.stopRefresh();
    }


}

/*
 * Full-screen, pageable list of hot activities fed by ServerHotActivityPresenter. initView binds
 * the views and attaches the adapter over the shared activities list. initData starts loading
 * through the list's refresh. Pull-down calls loadHot(true) and load-more calls loadHot(false),
 * and the presenter answers in onFlaggedActivityList, where a first page replaces the list and a
 * later page extends it.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.adapter.ServerActivityAdapter;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.server.callback.FlaggedActivityListCallback;
import com.lanratix.weitac.server.presenter.ServerHotActivityPresenter;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class MoreHotActivity extends BaseMvpAcvicity implements View.OnClickListener, RefreshListener, FlaggedActivityListCallback {
    @BindView(R.id.search_close)
    ImageView search_close;
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;
    private ServerActivityAdapter adapter;
    private List<ServerActivityBean> activities = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serverlist;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        search_close.setOnClickListener(this);
        adapter = new ServerActivityAdapter(activities);
        refresh_listView.setAdapter(adapter);
        refresh_listView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        // No presenter call is made directly; the first load relies on the list's own refresh.
        refresh_listView.refresh();
    }

    protected ServerHotActivityPresenter newPresenter() {
        return new ServerHotActivityPresenter(this);
    }

    @Override
    public void onFlaggedActivityList(boolean isFirst, List<ServerActivityBean> list) {
        // Results that arrive while the activity is closing are dropped.
        if (isFinishing()) return;
        // Stopped before the checks, so the indicator ends on the early-return path as well.
        refresh_listView.stopRefresh();
        if (isFirst) {
            // A null first page shows tv_coll_message, hides the list and returns before any rows
            // change. An empty first page instead clears the list and keeps it visible.
            if (list == null) {
                tv_coll_message.setVisibility(View.VISIBLE);
                refresh_listView.setVisibility(View.GONE);
                return;
            }
            activities.clear();
        }
        activities.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(SuperList superList, int pos) {
        ((ServerHotActivityPresenter) presenter).loadHot(true);
    }

    @Override
    public void onLoadMore(SuperList superList, int pos) {
        ((ServerHotActivityPresenter) presenter).loadHot(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreHotActivity.class));
    }
}

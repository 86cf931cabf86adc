/*
 * Shows a paged list of follow entries for the uid and type taken from the fragment arguments,
 * fetched fifteen rows per request through EnjoyModel.getFollowList. A message view replaces the
 * list when the first page is empty. The page field is shared by first display, pull-down,
 * load-more and the refresh broadcast: resets set it to 1, and a response with rows adds one. A
 * response for page 1 clears the adapter before appending, so a reload replaces the rows. The
 * receiver lives from onCreate to onDestroy.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.FollowAdapter;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Same paging list as the fans screen, but it reloads from the start when
 * CommonUtils.REFRESH_FOLLOW_ACTION is broadcast.
 */
public class FollowFragment extends BaseFragment {

    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;
    /**
     * Page sent with the next request. It grows only when a response brings rows; an empty or
     * failed page is requested again on the next load-more.
     */
    private int page = 1;
    private boolean loading = false;
    private String uid;

    private FollowAdapter adapter;
    private FollowReceiver receiver;
    View rootView;
    private String type;
    private EnjoyModel circleModel;
    /**
     * List the adapter is constructed with in initViews.
     */
    private List<BeanFollow.DataBean> dataList;

    private static FollowFragment sInstance = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonUtils.REFRESH_FOLLOW_ACTION);
        receiver = new FollowReceiver();
        // Paired with unregisterReceiver in onDestroy. Dropping either call leaves a receiver
        // registered after the fragment is gone, or makes unregister throw
        // IllegalArgumentException.
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_refresh_listview, container, false);
        ButterKnife.bind(this, rootView);
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type_fans");
            uid = savedInstanceState.getString("uid");
        }
        // Argument values overwrite anything restored from savedInstanceState just above, so the
        // arguments are what count; they must be present.
        Bundle arguments = getArguments();
        type = arguments.getString("type_fans");
        uid = arguments.getString("uid");
        // Order matters: initViews builds circleModel and adapter, setupAdapter attaches the
        // adapter, and only then can loadFollows use both.
        initViews();
        setupAdapter();
        loadFollows();
        setClickListener();
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type_fans", type);
        outState.putString("uid", uid);
    }

    private class FollowReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page 1 makes the response handler clear the old rows, turning the broadcast into a
            // full reload.
            if (intent.getAction().equals(CommonUtils.REFRESH_FOLLOW_ACTION)) {
                page = 1;
                loadFollows();
            }
        }
    }

    /**
     * Requests the current page; the list is modified only when the callback runs, not when the
     * request is sent.
     */
    private void loadFollows() {
        adapter.setSourceType(type);
        circleModel.getFollowList("1", page, 15, uid, type, new RequestCallback() {
            @Override
            public void suc(Object object) {
                handleFollows((BeanFollow) object);
            }

            public void handleFollows(BeanFollow beanFollow) {
                if (beanFollow != null) {
                    // For example, with page 3 a response appends its rows and page becomes 4,
                    // while with page 1 the existing rows are cleared first.
                    if (page == 1) {
                        adapter.getData().clear();
                    }
                    if (beanFollow.getData() != null && beanFollow.getData().size() > 0) {
                        tv_coll_message.setVisibility(View.GONE);
                        mRefreshListView.setVisibility(View.VISIBLE);
                        adapter.setOwnerId(uid);
                        adapter.addData(beanFollow.getData());
                        adapter.notifyDataSetChanged();
                        page++;
                    } else if (page == 1) {
                        tv_coll_message.setVisibility(View.VISIBLE);
                        mRefreshListView.setVisibility(View.GONE);
                    }
                }
                // Runs even when the body is null, so the indicator always stops after success.
                mRefreshListView.stopRefresh();
            }

            @Override
            public void fai(int code, String msg) {
                // Failure touches neither rows nor page.
                mRefreshListView.stopRefresh();
            }
        });
    }

    private void setupAdapter() {
        mRefreshListView.setAdapter(adapter);
    }


    private void initViews() {
        circleModel = new EnjoyModel();
        mRefreshListView.setPUEnable(true);
        mRefreshListView.setPDEnable(true);
        dataList = new ArrayList<>();
        adapter = new FollowAdapter(getContext(), dataList);
        // Every row gets a 1 dp attention_link divider, since shouldHideDivider returns false for
        // all positions.
        mRefreshListView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                })
                .build());
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mRefreshListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int newState) {
                // Pull-down starts over at page 1; load-more sends whatever page the last response
                // with rows left behind.
                page = 1;
                loadFollows();
            }

            @Override
            public void onLoadMore(SuperList superList, int lastVisibleItem) {
                loadFollows();
            }
        });

    }
}

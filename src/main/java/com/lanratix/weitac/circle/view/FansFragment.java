/*
 * Shows one list of follow entries for the uid and type passed in the fragment arguments. Each
 * request goes through EnjoyModel.getFollowList for fifteen rows, and a message view replaces the
 * list when the first page comes back empty. One page counter drives every request: pull-down and
 * the refresh broadcast set it to 1, load-more reuses it, and only a response with rows advances
 * it. A page-1 response clears the adapter before appending, so a reload replaces rows while later
 * pages add to them. The broadcast receiver is registered in onCreate and removed in onDestroy.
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
 * Lists one page at a time of follow entries for the user in uid, and reloads from the start
 * whenever CommonUtils.REFRESH_FANS_ACTION is broadcast.
 */
public class FansFragment extends BaseFragment {
    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;
    private String uid;
    /**
     * Next page to request, starting at 1. It is raised only after a response that carries rows,
     * so after an empty page the next load-more asks for the same page again.
     */
    private int page = 1;
    private boolean loading = false;

    private FollowAdapter adapter;
    View rootView;
    private String type;
    /**
     * Backing list handed to the adapter when initViews builds it.
     */
    private List<BeanFollow.DataBean> dataList;

    private FansReceiver receiver;
    private EnjoyModel circleModel;


    private static FansFragment sInstance = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonUtils.REFRESH_FANS_ACTION);
        receiver = new FansReceiver();
        // Registered on the context here and unregistered in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws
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
        // Arguments are read after any saved state, so when both exist the argument values are the
        // ones kept. getArguments() must not be null at this point.
        Bundle arguments = getArguments();
        type = arguments.getString("type_fans");
        uid = arguments.getString("uid");
        // initViews creates the model and adapter that setupAdapter and loadFans use, so it must
        // run before them. ButterKnife.bind above must already have filled the view fields they
        // touch.
        initViews();
        setupAdapter();
        loadFans();
        setClickListener();
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type_fans", type);
        outState.putString("uid", uid);
    }

    private class FansReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting page to 1 makes the next response clear the list first, so the broadcast
            // reloads from the top.
            if (intent.getAction().equals(CommonUtils.REFRESH_FANS_ACTION)) {
                page = 1;
                loadFans();
            }
        }
    }

    /**
     * Sends one request for the current page. Rows change only inside the callback, so the old
     * rows stay on screen until the response arrives.
     */
    private void loadFans() {
        // The type is given to the adapter before each request, as well as to the model call
        // below.
        adapter.setSourceType(type);
        circleModel.getFollowList("1", page, 15, uid, type, new RequestCallback() {
            @Override
            public void suc(Object object) {
                handleFollows((BeanFollow) object);
            }

            public void handleFollows(BeanFollow beanFollow) {
                if (beanFollow != null) {
                    // Only a first-page response replaces the rows. For example, after a pull-down
                    // page is 1: the old rows are cleared, 15 new rows are appended, and page
                    // becomes 2.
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
                // Reached for a null body too, so the refresh indicator stops after every
                // successful call.
                mRefreshListView.stopRefresh();
            }

            @Override
            public void fai(int code, String msg) {
                // A failure leaves the rows and page unchanged, so the next load-more retries the
                // same page.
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
        // Adds a 1 dp divider in the attention_link color. The visibility provider returns false
        // for every position, so no row's divider is hidden.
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
                // Pull-down restarts at page 1. Load-more below keeps the current value, which the
                // last response with rows has already advanced.
                page = 1;
                loadFans();
            }

            @Override
            public void onLoadMore(SuperList superList, int lastVisibleItem) {
                loadFans();
            }
        });

    }
}

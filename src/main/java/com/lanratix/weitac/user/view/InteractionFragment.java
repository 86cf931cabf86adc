/*
 * Shows interaction notices for the signed-in user in a pull-to-refresh list. onCreateView finds
 * the views and builds the adapter and layout manager in initData. It then starts the first
 * request, attaches both to the RecyclerView and sets the refresh listener. Each request posts
 * notice_type 2. When the parsed body's status is 200, the adapter's items are replaced and the
 * empty text is shown for an empty list.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.adapter.SystemMessageAdapter;
import com.lanratix.weitac.user.bean.BeanSystem;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 互动的消息
 */
public class InteractionFragment extends BaseFragment {

    private RecyclerView recyclerView;//互动消息的RecyclerView
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private SystemMessageAdapter adapter;
    View rootView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_interaction, container, false);
        bindViews(rootView);
        // initData must precede loadNotices and setupRecyclerView, because both use the adapter
        // and layout manager it creates; bindViews must come before setClickListener, which needs
        // swipeRefresh.
        initData("");
        loadNotices();
        setupRecyclerView();
        setClickListener();
        return rootView;
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_message_interaction);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_message_interaction);
        emptyView = (TextView) view.findViewById(R.id.tv_interaction_empty);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotices();
                // The spinner is cleared as soon as the request is sent, not when its response
                // arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    //设置recyclerView相关信息
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadNotices() {
        // When not logged in, nothing is requested and the list keeps its current items.
        if (App.isLogin()) {
            OkHttpUtils.post()
                    .url(UrlConfig.notificationDataUrl)
                    .addParams("notice_type", String.valueOf(2))
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are only logged; the list and the empty text stay
                            // unchanged.
                            Log.d("InteractionFragment", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("InteractionFragment", "onResponse: " + response);
                            Gson gson = new Gson();
                            BeanSystem beanSystem = gson.fromJson(response, BeanSystem.class);
                            // A status other than 200 leaves the list as it was.
                            if (beanSystem.getData().getStatus() == 200) {
                                List<BeanSystem.DataBean.DataResBean> data = beanSystem.getData().getData();
                                adapter.clearItems();
                                adapter.addItems(data);
                                if (data.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void initData(String type) {
        super.initData(type);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter is built with 2, the same value that is sent as notice_type.
        adapter = new SystemMessageAdapter(getContext(), 2);
    }

    /**
     * Returns a fragment with no arguments; all setup happens in onCreateView.
     */
    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }
}

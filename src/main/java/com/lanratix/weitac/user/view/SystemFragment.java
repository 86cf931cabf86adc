/*
 * Shows a vertical list of system notifications fetched from a notification endpoint, and
 * refetches it on swipe-to-refresh. onCreateView binds the views, creates the empty list and
 * layout manager, builds the adapter and starts the request, then attaches the adapter. Swiping
 * starts the same request again. The response is parsed with Gson. On a status of 200 the
 * adapter's items are replaced, and an empty-state label is shown or hidden by the list size. No
 * request is made when App.isLogin() is false.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemFragment extends BaseFragment {

    private boolean firstLoad = true;
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private List<BeanSystem> systemList;
    private LinearLayoutManager layoutManager;
    private SystemMessageAdapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of these calls matters. bindViews must set recyclerView, and initData must
        // create layoutManager, before setupRecyclerView uses both.
        rootView = inflater.inflate(R.layout.fragment_system, container, false);
        bindViews(rootView);
        initData("");
        setupRecyclerView();
        setClickListener();
        return rootView;
    }

    private void bindViews(View v) {
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_system_system);
        recyclerView = (RecyclerView) v.findViewById(R.id.recy_system_system);
        emptyView = (TextView) v.findViewById(R.id.tv_system_empty);
    }

    /**
     * Runs from onCreateView before setupRecyclerView. The layout manager created here is the one
     * setupRecyclerView installs, so swapping those two calls would hand the RecyclerView a null
     * manager.
     */
    @Override
    public void initData(String string) {
        super.initData(string);
        systemList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the value 1, the same notice type that loadData sends to the
        // server.
        adapter = new SystemMessageAdapter(getContext(), 1);
        // loadData only starts an asynchronous request. Items reach the adapter later, in
        // onResponse, after the adapter has been attached on the next line.
        loadData();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns the same request. The refresh indicator is turned off as soon as
                // the request is issued, not when the response arrives.
                loadData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts notice_type 1 and the device's system data to the notification URL. When App.isLogin()
     * is false nothing is sent and the current list stays as it is.
     */
    private void loadData() {
        if (App.isLogin()) {
            App.getUid();
            OkHttpUtils.post()
                    .url(UrlConfig.notificationDataUrl)
                    .addParams("notice_type", String.valueOf(1))
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BeanSystem system_data = new Gson().fromJson(response, BeanSystem.class);
                            // Only a status of 200 inside the data object updates the list. Any
                            // other status leaves the shown items unchanged.
                            if (system_data.getData().getStatus() == 200) {
                                List<BeanSystem.DataBean.DataResBean> list = system_data.getData().getData();
                                // Clearing before adding makes each successful response replace
                                // the rows instead of appending to them, so repeated refreshes
                                // never duplicate items.
                                adapter.clearItems();
                                adapter.addItems(list);
                                // A result of size 0 leaves the adapter empty and makes the
                                // tv_system_empty label visible. A result with at least one item
                                // hides the label.
                                if (list.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }

                        }

                    });
        }
    }


    /**
     * Callers use this factory instead of the constructor. It takes no arguments, so the fragment
     * carries no argument bundle.
     */
    public static SystemFragment newInstance() {
        return new SystemFragment();
    }

}

/*
 * Shows a vertical list of sellers fetched from the server, and pull-to-refresh reloads it.
 * onCreateView inflates the layout, finds the views, builds the layout manager and adapter, and
 * starts the first request. It then attaches the manager and adapter to the RecyclerView and
 * installs the refresh listener. Every load, first or pulled, replaces the adapter's contents with
 * the parsed response, and it stops the refresh spinner on success or on failure.
 */
package com.lanratix.weitac.found.view;

import android.os.Bundle;
import android.util.Log;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.found.adapter.SellerAdapter;
import com.lanratix.weitac.found.bean.BeanFoundBody;
import com.lanratix.weitac.found.bean.BeanSeller;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 卖家界面
 */

public class SellerFragment extends BaseFragment {
    View rootView;
    private SwipeRefreshLayout refreshLayout;//下拉刷新控件
    private RecyclerView recyclerView;//卖家listview控件
    private LinearLayoutManager layoutManager;
    private SellerAdapter sellerAdapter;
    private List<BeanFoundBody> foundBeans;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_found_listview, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // initData must run before setupRecycler because it creates the layout manager and adapter
        // that setupRecycler attaches. The request initData starts answers asynchronously, so its
        // result is handled only after the adapter is in place.
        initData();
        setupRecycler();
        setRefreshListener();
        return rootView;
    }


    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh_found);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_found);
    }

    /**
     * A pull gesture repeats the same request as the first load, so refresh and first load share
     * one code path.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSellers();
            }
        });
    }

    //获取卖家列表
    private void loadSellers() {
        OkHttpUtils
                .get()
                .url(UrlConfig.foundShopUrl + "232")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is stopped before parsing, so it is hidden even if parsing
                        // throws.
                        refreshLayout.setRefreshing(false);
                        parseSellers(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        Log.e("SellerFragment", "Failed to load sellers", e);
                    }

                    public void parseSellers(String response, int id) {
                        Gson gson = new Gson();
                        // The body must be a top-level JSON array of sellers. The anonymous
                        // TypeToken keeps the List element type, which erasure would otherwise
                        // lose.
                        List<BeanSeller> sellerBeans = gson.fromJson(response, new TypeToken<List<BeanSeller>>() {
                        }.getType());

                        // Clearing before adding makes each refresh replace the list instead of
                        // appending duplicates.
                        sellerAdapter.clearItems();
                        sellerAdapter.addItems(sellerBeans);
                    }
                });
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sellerAdapter);
    }

    private void initData() {
        foundBeans = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sellerAdapter = new SellerAdapter(getContext());
        loadSellers();
    }

}

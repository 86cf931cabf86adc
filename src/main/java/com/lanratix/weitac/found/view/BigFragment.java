/*
 * Shows one category's list of found items in a swipe-to-refresh RecyclerView. newInstance stores
 * the cat_id in the arguments. onCreateView binds the views; prepareViews then creates the layout
 * manager, the FoundListAdapter and the loading dialog and starts the first load; only after that
 * does setupRecyclerView attach them. Each load posts cat_id and device data, and a reply with
 * code "0" replaces the adapter's items. Pulling to refresh repeats the load.
 */
package com.lanratix.weitac.found.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.found.adapter.FoundListAdapter;
import com.lanratix.weitac.found.bean.BeanFoundBody;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BigFragment extends BaseFragment {

    /**
     * Kept so that bindViews can find the children after inflation.
     */
    View rootView;
    private FoundListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_found_listview,container,false);
        ButterKnife.bind(this,rootView);
        bindViews();
        prepareViews();
        // Must follow prepareViews, because layoutManager and adapter stay null until prepareViews
        // creates them.
        setupRecyclerView();
        setListeners();
        return rootView;
    }

    private void bindViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh_found);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_found);
    }

    private void setListeners() {
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }


    private void loadData() {
        // Relies on the fragment having been made through newInstance, which is what puts cat_id
        // into the arguments.
        String cat_id=getArguments().getString("cat_id");
        //加载数据
        OkHttpUtils.post().url(UrlConfig.foundActivityUrl)
                .addParams("cat_id",cat_id)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseListResponse(response,id);
            }

            private void parseListResponse(String s, int id) {
                // The refresh spinner stops on every reply, before parsing and whatever the code
                // is.
                refreshLayout.setRefreshing(false);
                BeanFoundBody bodies=new Gson().fromJson(s,BeanFoundBody.class);
                if (bodies.getCode().equals("0")){
                    // Clearing before adding makes a refresh replace the list rather than grow it.
                    adapter.clearItems();
                    adapter.addItems(bodies.getData());
                    // Here and in onError the dialog opened in prepareViews is dismissed.
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                // getContext returns null once the fragment has detached, and the reply can arrive
                // after that.
                if (getContext() != null) {
                    // String.valueOf turns a null message into the text null, so makeText still
                    // gets a string.
                    Toast.makeText(getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setupRecyclerView() {
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void prepareViews() {
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        adapter = new FoundListAdapter(getContext());

        //加载圈
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.createProgressDialog(getContext());
        }
        loadingDialog.show();

        loadData();
    }


    /**
     * Puts cat_id into the arguments bundle, which loadData reads on every load, including
     * refreshes.
     */
    public static BigFragment newInstance(String cat_id){
        BigFragment fragment=new BigFragment();
        Bundle bundle=new Bundle();
        bundle.putString("cat_id",cat_id);
        fragment.setArguments(bundle);
        return fragment;
    }
}

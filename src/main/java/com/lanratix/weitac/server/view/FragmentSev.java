/*
 * Builds the service tab: a pull-to-refresh RecyclerView fed by ServerSectionAdapter from a single
 * POST to the service endpoint. On code "0", the BeanSev response is flattened into ServerItem
 * rows: one type-0 head row with the big picture, then one type-1 row per section with its
 * entries. The adapter's items are then replaced with those rows. onCreateView binds views,
 * creates and attaches the layout manager and adapter, and wires swipe refresh. It then either
 * loads, or shows a no-network panel whose retry button reloads once a connection exists. Each
 * load replaces the whole list, so repeated loads never stack rows.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.BeanSev;
import com.lanratix.weitac.server.model.ServerItem;
import com.lanratix.weitac.server.presenter.ServerSectionAdapter;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentSev extends BaseFragment {
    /**
     * Kept so the retry button inside the inflated layout can be looked up later.
     */
    View rootView;
    private ServerSectionAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tv_sev_titleBar) TextView tvSevTitleBar;
    @BindView(R.id.rev_sev_titleBar) FrameLayout revSevTitleBar;
    @BindView(R.id.recy_fragment_ser) RecyclerView recyFragmentSer;
    @BindView(R.id.swipe_fragment_ser) SwipeRefreshLayout swipeFragmentSer;
    @BindView(R.id.n_net_layout)
    LinearLayout n_net_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sev, container, false);
        // Must run before initData and setupRecyclerView, because both use recyFragmentSer.
        ButterKnife.bind(this, rootView);
        // Creates the layout manager and adapter that setupRecyclerView attaches, so it has to
        // come before that call.
        initData("");
        setupRecyclerView();
        loadData();
        setClickListener();

        // A network type of 0 is treated as offline: the list is hidden and the no-network panel
        // is shown with a retry handler.
        if (NetworkUtils.getNetworkType(getContext())==0){
            n_net_layout.setVisibility(View.VISIBLE);
            recyFragmentSer.setVisibility(View.GONE);
            rootView.findViewById(R.id.resh_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry checks the network again. Only when one is present does it swap
                    // the panels back and reload; otherwise it shows a toast and keeps the panel.
                    if (NetworkUtils.getNetworkType(getContext())!=0){
                        n_net_layout.setVisibility(View.GONE);
                        recyFragmentSer.setVisibility(View.VISIBLE);
                        loadData();
                    }else{
                        toast("请连接网络");
                    }
                }
            });
        }else{
            loadData();
        }

        return rootView;
    }

    @Override
    public void initData(String data) {
        super.initData(data);

        // A vertical, non-reversed list.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new ServerSectionAdapter(getContext());
        setupRecyclerView();
    }

    private void loadData() {
        // Form fields are the device system-data map plus a token parameter.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.serviceUrl);
        builder.params(DeviceUtils2.getSystemDataParams()).addParams("token","applinzi").build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String body = (String) response;
                handleResponse(body,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            public void handleResponse(String body,int id){

                Log.d("FragmentSev",body);

                Gson gson = new Gson();
                BeanSev beanSev = gson.fromJson(body, BeanSev.class);

                // Only code "0" builds rows; any other code leaves the current list as it was.
                if (beanSev.getCode().equals("0")){

                    BeanSev.DataBean data = beanSev.getData();
                    List<ServerItem> itemList3 = new ArrayList<ServerItem>();

                    // The head row always sits at index 0 with type 0 and carries only the big
                    // thumbnail.
                    ServerItem server3Head = new ServerItem();
                    ServerItem.ServerHead serverHead3 = new ServerItem.ServerHead();
                    serverHead3.setBigPic(data.getBig_thumb());

                    server3Head.setHead(serverHead3);
                    server3Head.setType(0);
                    itemList3.add(server3Head);


                    // Each section becomes one type-1 row, with the section's name and its menuid
                    // as the title. For example, sections with 3 and 0 entries yield three rows:
                    // the head, a row with three entries, and a row with an empty entry list.
                    for(int i=0;i<data.getLi().size();i++){
                        ServerItem.ServerBody serverBody = new ServerItem.ServerBody();
                        serverBody.setName(data.getLi().get(i).getName());
                        serverBody.setTitle(data.getLi().get(i).getMenuid());

                        int len = data.getLi().get(i).getList().size();

                        ServerItem serverItem = new ServerItem();
                        List<ServerItem.ServerBody.ServerBodyEntry> entries = new ArrayList<>();

                        for (int j=0;j<len;j++){
                            ServerItem.ServerBody.ServerBodyEntry entry = new ServerItem.ServerBody.ServerBodyEntry();
                            entry.setTitle(data.getLi().get(i).getList().get(j).getTitle());
                            entry.setThumb(data.getLi().get(i).getList().get(j).getThumb());
                            entry.setUrl(data.getLi().get(i).getList().get(j).getUrl());
                            // The entry's desc field carries the item's list_id value.
                            entry.setDesc(data.getLi().get(i).getList().get(j).getList_id());

                            entries.add(entry);
                        }

                        serverBody.setEntries(entries);
                        serverItem.setBody(serverBody);
                        serverItem.setType(1);
                        itemList3.add(serverItem);

                    }

                    // Clearing first makes each load a full replacement, so a pull-to-refresh does
                    // not append duplicate sections.
                    adapter.clearItems();
                    adapter.addItems(itemList3);
                }
            }
        });
    }


    private void setupRecyclerView() {
        recyFragmentSer.setLayoutManager(layoutManager);
        recyFragmentSer.setAdapter(adapter);

    }

    @Override
    public void setClickListener() {
        super.setClickListener();

        swipeFragmentSer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The spinner is stopped as soon as the request is queued, because execute with a
                // callback returns before the response arrives.
                swipeFragmentSer.setRefreshing(false);
            }
        });
    }


}

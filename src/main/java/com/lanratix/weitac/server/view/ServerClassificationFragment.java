/*
 * Shows the items of one service category in a three-column grid, fetched from the classified list
 * endpoint. newInstance stores the category id in the arguments; initData reads it back, binds the
 * views and attaches the adapter; loadData starts the request only on its first run. The response
 * is parsed with Gson and its data list is appended to the adapter's list. An empty list or a
 * failed request shows the empty-state layout instead.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.view.NewBaseFragment;
import com.lanratix.weitac.server.adapter.ServerTypeAdapter;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServerClassificationFragment extends NewBaseFragment {

    @BindView(R.id.item_listView)
    RecyclerView item_listView;
    @BindView(R.id.tv_coll_layout)
    FrameLayout tv_coll_layout;
    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;
    private List<ServerSearchBean> items = new ArrayList<>();
    private ServerTypeAdapter adapter;
    private String sectionId;

    /**
     * The id goes into the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static ServerClassificationFragment newInstance(String section) {
        ServerClassificationFragment f = new ServerClassificationFragment();
        Bundle b = new Bundle();
        b.putString("id", section);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this, rootView);
        sectionId = getArguments().getString("id");

        // items is the same list that loadSections fills later, so notifying the adapter is enough
        // to show new rows.
        adapter = new ServerTypeAdapter(items, sectionId);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        item_listView.setLayoutManager(layoutManager);
        item_listView.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_list;
    }

    /**
     * Guards against a second request; it belongs to each instance, so a recreated fragment loads
     * again.
     */
    private boolean firstLoad = true;

    @Override
    protected void loadData() {
        if (firstLoad) {
            firstLoad = false;
            loadSections(sectionId);
        }
    }

    /**
     * Posts type 2 with the given id as sec_class_id. Results are appended rather than replacing
     * items, so a second call adds to what is already shown.
     */
    public void loadSections(String sectionId) {
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceClassifiedListUrl)
                .addParams("type", "2")
                .addParams("sec_class_id", sectionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setSecondData", "setSecondData:" + response);
                        ServerSearchBean bean;
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, ServerSearchBean.class);
                        List<ServerSearchBean> items2 = bean.getData();
                        // A null or empty data list shows the empty-state layout and leaves the
                        // grid as it is.
                        if (items2 != null && items2.size() > 0) {
                            items.addAll(items2);
                            adapter.notifyDataSetChanged();
                        } else {
                            tv_coll_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setSecondData", "setSecondData error", e);
                        tv_coll_layout.setVisibility(View.VISIBLE);
                    }
                });
    }

}

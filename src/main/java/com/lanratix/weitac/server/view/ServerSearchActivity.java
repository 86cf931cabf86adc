/*
 * Shows a list of first-level service entries loaded by ServerFirstLevelPresenter. The search
 * field only acts as a button that opens ServerItemSearchActivity. onCreate binds views, attaches
 * an adapter over the results list, adds a divider, and then starts the load. The presenter
 * answers through onDataLoaded.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.DividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.server.presenter.ServerDataCallback;
import com.lanratix.weitac.server.presenter.ServerFirstLevelPresenter;
import com.lanratix.weitac.server.presenter.ServerSearchAdapter;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServerSearchActivity extends BaseActivity implements View.OnClickListener, ServerDataCallback {
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    @BindView(R.id.search_close)
    ImageView search_close;
    @BindView(R.id.search_edit)
    TextView search_edit;

    /**
     * The adapter holds this same list, so rows appear by changing this list and notifying the
     * adapter, not by passing it a new list.
     */
    private List<ServerSearchBean> results = new ArrayList<>();
    private ServerSearchAdapter adapter;
    private ServerFirstLevelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_searcht);
        ButterKnife.bind(this);
        search_close.setOnClickListener(this);
        search_edit.setOnClickListener(this);
        presenter = new ServerFirstLevelPresenter(this);
        adapter = new ServerSearchAdapter(getContext(), results);
        refresh_listView.setAdapter(adapter);
        refresh_listView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(0.5f))
                .color(getAttrColor(R.attr.cl_list_divi))
                .build());
        // The load starts only after the adapter is attached, so the first callback has a list to
        // update.
        presenter.loadFirstLevel();
    }

    @Override
    public void onDataLoaded(List<ServerSearchBean> searchBeans) {
        // Appends rather than replaces, so a second callback adds its entries after the first
        // batch.
        results.addAll(searchBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close://关闭
                finish();
                break;
            case R.id.search_edit://搜索
                ServerItemSearchActivity.start(getContext());
                break;
        }
    }

}

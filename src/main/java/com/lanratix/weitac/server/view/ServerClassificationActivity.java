/*
 * Shows service categories as a vertical list, together with a pager that holds one
 * ServerClassificationFragment per category, and opens on the category whose id came with the
 * launch intent. onCreate reads that id, sets up the list and asks ServerFirstLevelPresenter for
 * the categories. onDataLoaded fills the list and the pager and selects the matching entry.
 * Tapping a row marks only that row as shown and moves the pager to the same index, so list
 * positions and page indexes must stay in the same order.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.home.adapter.HomeFragmentAdapter;
import com.lanratix.weitac.home.view.NewBaseFragment;
import com.lanratix.weitac.server.adapter.ServerClassificationAdapter;
import com.lanratix.weitac.server.presenter.ServerDataCallback;
import com.lanratix.weitac.server.presenter.ServerFirstLevelPresenter;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.CustomViewPager;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类
 */

public class ServerClassificationActivity extends BaseActivity implements View.OnClickListener, ServerDataCallback {

    @BindView(R.id.refresh_listView)
    RecyclerView refresh_listView;
    @BindView(R.id.search_close)
    ImageView search_close;
    @BindView(R.id.type_layout)
    CustomViewPager type_layout;

    private HomeFragmentAdapter pagerAdapter;
    private List<NewBaseFragment> fragments = new ArrayList<>();
    private ServerClassificationAdapter listAdapter;
    private List<ServerSearchBean> searchBeans = new ArrayList<>();
    private ServerFirstLevelPresenter presenter;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_classification);
        ButterKnife.bind(this);

        // Compared with each entry's sec_class_id in onDataLoaded; a missing extra is null,
        // matches no entry, and leaves the first page selected.
        categoryId = getIntent().getStringExtra("id");

        search_close.setOnClickListener(this);

        presenter = new ServerFirstLevelPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refresh_listView.setLayoutManager(layoutManager);
        listAdapter = new ServerClassificationAdapter(getContext(), searchBeans);
        refresh_listView.setAdapter(listAdapter);
        // The divider is half a dp high and uses the theme's cl_list_divi color.
        refresh_listView.addItemDecoration(new DividerBuilder(getContext()).size(DensityUtils.dp2px(0.5f)).color(getAttrColor(R.attr.cl_list_divi)).build());

        //加载一级分类数据
        presenter.loadFirstLevel();
        // Example: tapping row 2 of 4 sets isShow true on entry 2 only and moves the pager to page
        // 2; the full notify then redraws every row's highlight.
        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < searchBeans.size(); i++) {
                    if (position == i) {
                        searchBeans.get(i).setIsShow(true);
                        type_layout.setCurrentItem(i, false);
                    } else {
                        searchBeans.get(i).setIsShow(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                finish();
                break;
        }
    }

    /**
     * The id becomes categoryId and chooses the page that opens first.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ServerClassificationActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onDataLoaded(List<ServerSearchBean> result) {
        // A null result changes nothing, and the list and pager stay empty.
        if (result != null) {
            searchBeans.addAll(result);
            listAdapter.notifyDataSetChanged();
            // Stays 0 when no entry matches, and the last match wins if several match. Example:
            // with ids 3, 7 and 9 and categoryId 7, entry 1 is marked shown and page 1 opens.
            int pageIndex = 0;
            for (int i = 0; i < searchBeans.size(); i++) {
                fragments.add(ServerClassificationFragment.newInstance(searchBeans.get(i).getSec_class_id()));
                if (searchBeans.get(i).getSec_class_id().equals(categoryId)) {
                    searchBeans.get(i).setIsShow(true);
                    pageIndex=i;
                } else {
                    searchBeans.get(i).setIsShow(false);
                }
            }
            pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragments);
            type_layout.setAdapter(pagerAdapter);
            // The limit equals the page count, so no page is torn down when it goes off screen.
            type_layout.setOffscreenPageLimit(fragments.size());
            pagerAdapter.notifyDataSetChanged();
            type_layout.setCurrentItem(pageIndex, false);
        }
    }
}

/*
 * Shows the list of circles in a pull-to-refresh list, with a back button and a search entry that
 * opens SearchCircleActivity. onCreate binds the views, builds the adapter, attaches it, loads
 * data and then installs the listeners. Each load fetches the whole list from EnjoyModel and
 * replaces the adapter's contents. Pulling down reloads, while pulling up only stops the refresh
 * indicator, so there is no paging.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.CircleCategoryAdapter2;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CircleCategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.ic_search_txt)
    RelativeLayout mIcSearchTxt;
    private CircleCategoryAdapter2 adapter;

    /**
     * One instance supplies the circle list for every reload.
     */
    private EnjoyModel model = new EnjoyModel();


    public static void start(Context context) {
        Intent starter = new Intent(context, CircleCategoryActivity.class);
        context.startActivity(starter);
    }

    /**
     * The initial backing list, handed to the adapter in initViews.
     */
    private List<BeanCircleList.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_category);
        ButterKnife.bind(this);
        initViews();
        // initViews must run before bindAdapter and loadData, because both use the adapter it
        // creates.
        bindAdapter();
        loadData();
        setListeners();
    }

    private void loadData() {
        showProgress();
        model.getCircleListData(new RequestCallback() {
            @Override
            public void suc(Object o) {
                // The result is cast to a raw List, and its elements are treated as
                // BeanCircleList.DataBean without a check.
                showData((List) o);
            }

            public void showData(List<BeanCircleList.DataBean> data) {
                mRefreshListView.stopRefresh();
                // Clearing before adding makes every load a full replacement, so a refresh never
                // duplicates rows.
                adapter.getData().clear();
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                dismissProgress();
            }

            @Override
            public void fai(int i, String msg) {
                // On failure the current rows stay on screen; only the indicators are cleared.
                mRefreshListView.stopRefresh();
                dismissProgress();
            }
        });
    }

    public void initViews() {
        // Pull-up is enabled, but onLoadMore below only stops the indicator.
        mRefreshListView.setPUEnable(true);
        mRefreshListView.setPDEnable(true);
        dataList = new ArrayList<>();
        adapter = new CircleCategoryAdapter2(getContext(), dataList);
        mShare.setVisibility(View.GONE);
    }

    public void bindAdapter() {
        mRefreshListView.setAdapter(adapter);
    }

    public void setListeners() {
        mRefreshListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList list, int mCurPage) {
                loadData();
            }

            @Override
            public void onLoadMore(SuperList list, int mCurPage) {
                mRefreshListView.stopRefresh();
            }
        });
        mBack.setOnClickListener(this);
        mIcSearchTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.ic_search_txt:
                    SearchCircleActivity.start(getContext());
                    break;
            }
        }
    }
}

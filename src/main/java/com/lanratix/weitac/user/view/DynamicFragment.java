/*
 * Inflates a refreshable list layout and binds its RefreshView; initData prepares an empty list
 * and a vertical layout manager.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.user.bean.BeanSystem;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;

    private LinearLayoutManager layoutManager;
    private List<BeanSystem> dataList;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_refresh_listview, container, false);
        initData("");
        initViews();
        setClickListener();
        // Binding happens after initData, initViews and setClickListener, so none of them can use
        // mRefreshListView yet.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews() {


    }



    @Override
    public void initData(String type) {
        super.initData(type);

        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    }

    @Override
    public void setClickListener() {
        super.setClickListener();
    }


}

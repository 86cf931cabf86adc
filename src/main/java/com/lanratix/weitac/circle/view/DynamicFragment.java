/*
 * Shows a paged list of enjoy-dynamic items for the user named by the "follow_uid" argument, in a
 * pull-to-refresh list, and keeps the loaded items in step with broadcasts. onViewCreated calls
 * initData, setupAdapter, loadDynamics, setupRefreshListener and registerReceiver in that order.
 * The model and adapter exist only after initData, so the later steps depend on it. Loading,
 * refreshing and the result callback share the page field. A refresh resets it to 1, and each
 * non-empty result either replaces (page 1) or appends items and then advances it. The receiver
 * edits loaded items in place and redraws only the positions it changed.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.CircleEnjoyAdapter;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.layout)
    FrameLayout layout;

    /**
     * Read from the fragment arguments in onCreateView; it must be present, because initData calls
     * equals on it.
     */
    private String followUid;
    private List<BeanEnjoyList> beans;
    private CircleEnjoyAdapter presenter;
    private EnjoyModel model;
    /**
     * The next page number to request; it starts at 1 and advances only after a non-empty result.
     */
    private int page = 1;

    private RefreshDynamicReceiver receiver;

    /**
     * Listens for the follow-status refresh action and for "isPraise"; onDestroy unregisters the
     * receiver stored here from the same Context.
     */
    public void registerReceiver() {

        receiver = new RefreshDynamicReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonUtils.REFRESH_DYNAMIC_ACTION);
        filter.addAction("isPraise");
        getContext().registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_refresh_listview, container, false);
        ButterKnife.bind(this, view);

        followUid = getArguments().getString("follow_uid");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, since setupAdapter and loadDynamics use the adapter and model
        // it creates.
        initData("");
        setupAdapter();
        loadDynamics();
        setupRefreshListener();
        registerReceiver();
    }

    @Override
    public View getScrollableView() {
        return mRefreshListView.getListView();
    }

    /**
     * Requests the current page for followUid, passing "0", 100 and "4" as given; the result
     * arrives through the callback below.
     */
    public void loadDynamics() {

        model.getEnjoyDynamicList("0", page + "", followUid, 100, "4", new RequestCallback() {
            @Override
            public void suc(Object data) {
                List<BeanEnjoyList> beans = (List<BeanEnjoyList>) data;
                onDataLoaded(beans);
            }

            // For a non-empty result, every item is marked as type 2. On page 1 the adapter's old
            // data is cleared first, so a refresh replaces the list rather than appending to it,
            // and then page advances. Example: refresh sets page to 1 and 10 items arrive, so the
            // list now holds those 10 and page becomes 2; load-more then requests page 2 and
            // appends its items.
            public void onDataLoaded(List<BeanEnjoyList> beans) {
                if (beans != null && beans.size() > 0) {
                    setItemTypes(beans, 2);
                    if (page == 1) {
                        presenter.getData().clear();
                    }
                    presenter.addData(beans);
                    presenter.setRefreshOnFollow(true);
                    presenter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty first page hides the list and adds a no-data view to layout. An
                    // empty later page changes nothing, and page stays the same.
                    if (page == 1) {
                        mRefreshListView.setVisibility(View.GONE);
                        CommonUtils.addNoDataView(getContext(), layout);
                    }
                }
                // Both the success path and fai stop the refresh indicator, whether or not data
                // arrived.
                mRefreshListView.stopRefresh();
            }

            @Override
            public void fai(int errorCode, String msg) {
                // On failure, page and data are left untouched, so the next pull requests the same
                // page again.
                mRefreshListView.stopRefresh();
            }
        });
    }

    private void setupRefreshListener() {
        mRefreshListView.setRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(SuperList refreshView, int maxItem) {
                // Resetting to 1 makes the callback clear the existing items before adding the new
                // ones.
                page = 1;
                loadDynamics();
            }

            @Override
            public void onLoadMore(SuperList refreshView, int maxItem) {
                // Uses page as it stands, which is already one past the last page loaded.
                loadDynamics();
            }

        });
    }

    private void setupAdapter() {
        mRefreshListView.setAdapter(presenter);
    }

    /**
     * The delete button is shown only when followUid equals the logged-in user's uid. Pull-up and
     * pull-down are both enabled.
     */
    @Override
    public void initData(String result) {
        super.initData(result);
        model = new EnjoyModel();
        beans = new ArrayList<>();
        presenter = new CircleEnjoyAdapter(getContext(), beans, false);
        if (followUid.equals(App.getUid()))
            presenter.setShowDeleteButton(true);
        mRefreshListView.setPUEnable(true);
        mRefreshListView.setPDEnable(true);

        // The 4dp divider's visibility provider returns false for every position, so every divider
        // is drawn.
        mRefreshListView.addItemDecoration(new DividerBuilder(getContext()).size(DensityUtils.dp2px(4.0F))
                .color(getContext().getResources().getColor(R.color.attention_link)).visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                }).build());

        ((SimpleItemAnimator) mRefreshListView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Changes the item type of every bean in place before the beans are handed to the adapter.
     */
    private void setItemTypes(List<BeanEnjoyList> beans, int type) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setItemType(type);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts loading again from page 1.
        page = 1;
    }

    public class RefreshDynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Parses the follow-status extra once per item and applies the same status to every
            // loaded item. A missing or non-numeric extra makes Integer.parseInt throw
            // NumberFormatException.
            if (intent.getAction().equals(CommonUtils.REFRESH_DYNAMIC_ACTION)) {

                String followStatus = intent.getStringExtra(CommonUtils.FOLLOW_STATUS_KEY);
                for (int i = 0; i < presenter.getData().size(); i++) {
                    presenter.getData().get(i).setFollow_status(Integer.parseInt(followStatus));
                    presenter.notifyItemChanged(i);
                }
            }

            if (intent.getAction().equals("isPraise")) {
                String type = intent.getStringExtra("type");
                // Switching on a null type throws NullPointerException; any type not listed below
                // does nothing.
                switch (type) {
                    // Updates the name and the head picture (taken from the "ice" extra) on every
                    // item whose uid is the logged-in user's.
                    case "upUserInfo":
                        String name = intent.getStringExtra("name");
                        String ice = intent.getStringExtra("ice");
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getUid().equals(App.getUid())) {
                                beans.get(i).setHead_pic(ice);
                                beans.get(i).setName(name);
                                presenter.notifyItemChanged(i);
                            }
                        }
                        break;
                    // Applies to items whose uid equals id: "add" sets follow_status to 1, and any
                    // other value sets it to 0.
                    case "upUser":
                        String id = intent.getStringExtra("id");
                        String isAttention = intent.getStringExtra("isAttention");
                        for (int i = 0; i < beans.size(); i++) {
                            if (id.equals(beans.get(i).getUid())) {
                                if (isAttention.equals("add")) {
                                    beans.get(i).setFollow_status(1);
                                } else {
                                    beans.get(i).setFollow_status(0);
                                }
                                presenter.notifyItemChanged(i);
                            }
                        }
                        break;

                    // For items whose tid equals id: an isThumb of "add" adds one to the zan count
                    // and sets iszan, while any other non-empty value subtracts one and clears it.
                    // Example: a count of 5 with "add" becomes 6. A non-empty commentaries value
                    // replaces the comment count.
                    case "refresh_item":
                        String s_id = intent.getStringExtra("id");
                        String isThumb = intent.getStringExtra("isThumb");
                        String commentaries = intent.getStringExtra("commentaries");

                        for (int i = 0; i < beans.size(); i++) {
                            if (s_id.equals(beans.get(i).getTid())) {
                                if (!TextUtils.isEmpty(isThumb)) {
                                    if (isThumb.equals("add")) {
                                        int newZan = beans.get(i).getZan_number() + 1;
                                        beans.get(i).setZan_number(newZan);
                                        beans.get(i).setIszan(true);
                                    } else {
                                        int newZan = beans.get(i).getZan_number() - 1;
                                        beans.get(i).setZan_number(newZan);
                                        beans.get(i).setIszan(false);
                                    }
                                }
                                if (!TextUtils.isEmpty(commentaries)) {
                                    beans.get(i).setComment_number(Integer.valueOf(commentaries));
                                }
                                // This case refreshes the row through the list view, not through
                                // the adapter as the other cases do.
                                mRefreshListView.notifyItemChanged(i);
                            }
                        }
                        break;
                }
            }
        }
    }
}

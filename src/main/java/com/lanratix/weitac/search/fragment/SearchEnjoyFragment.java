/*
 * Shows hot-article search results in the shared list, with a 4dp divider on every row, and keeps
 * loaded rows in step with broadcasts on the "isPraise" action. initEvents builds the
 * CircleEnjoyAdapter and registers the receiver, which onDestroy unregisters. doSearch sets the
 * adapter's keyword and asks SearchEnjoyPresenter for a new search; pull-up asks for more with the
 * same keyword. Results come back through onDataLoaded, onEmpty and onError, and each of these
 * returns early once the activity is gone.
 */
package com.lanratix.weitac.search.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.presenter.CircleEnjoyAdapter;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.DividerDecoration;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.search.presenter.SearchEnjoyPresenter;
import com.lanratix.weitac.search.view2.EnjoyListView;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热文
 */
public class SearchEnjoyFragment extends SearchBaseFragment implements EnjoyListView {
    /**
     * Its data list holds the loaded rows; the receiver edits those items in place and then
     * redraws the view.
     */
    private CircleEnjoyAdapter adapter;
    private EnjoyReceiver receiver;

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    public static SearchEnjoyFragment clearValue() {
        return new SearchEnjoyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initEvents registered, so the context stops delivering
        // "isPraise" broadcasts to this fragment.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The divider is 4dp converted to pixels for the screen density, in the attention_link
        // colour.
        DividerDecoration deco = new DividerBuilder(getContext()).size(DensityUtils.dp2px(4f)).color(getContext().getResources().getColor(R.color.attention_link)).visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
            // 所有条目都显示分割线
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        }).build();
        search_data.addItemDecoration(deco);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The adapter must exist before registerReceiver runs, because onReceive reads
        // adapter.getData().
        adapter = new CircleEnjoyAdapter(getContext(), new ArrayList<>(), true);
        search_data.setAdapter(adapter);
        registerReceiver();
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        receiver = new EnjoyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isPraise");
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The adapter gets the keyword before the request goes out; true is passed here, while
        // onLoadMore passes false for the same keyword.
        adapter.setKeyword(keyword);
        ((SearchEnjoyPresenter) presenter).search(keyword, true);
    }

    protected SearchEnjoyPresenter newPresenter() {
        return new SearchEnjoyPresenter(this);
    }

    @Override
    public void onDataLoaded(boolean isNeedClear, List<BeanEnjoyList> datas) {
        if (isActivityGone()) {
            return;
        }
        // The refresh is finished before the empty check, so a null or empty page still ends the
        // pull-down or pull-up.
        search_data.finishRefresh();
        if (datas == null || datas.size() <= 0) {
            return;
        }
        // With isNeedClear the rows are replaced: 10 old rows and 5 new ones give 5. Otherwise the
        // 5 are appended, giving 15.
        if (isNeedClear) {
            adapter.getData().clear();
        }
        adapter.addData(datas);
        // the list, not the empty view picked before the rows came in
        search_data.refreshAdapter();
    }

    @Override
    public void onEmpty(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // No rows are cleared here, so earlier pages stay visible and only the load_end toast is
        // shown.
        DateUtils.showToast(activity, getString(R.string.load_end));
        search_data.finishRefresh();
    }

    @Override
    public void onError(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // A failed new search drops the old rows, so results for the previous keyword are not left
        // on screen.
        if(isNeedClear) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        DateUtils.showToast(activity, getString(R.string.search_no_content));
        search_data.finishRefresh();
    }

    @Override
    public void onRefresh(SuperList refreshView, int refreshtag) {
        // Goes through doSearch rather than search(), so pulling down repeats a keyword that
        // search() would reject as a duplicate.
        doSearch(keyword);
    }

    @Override
    public void onLoadMore(SuperList refreshView, int refreshtag) {
        ((SearchEnjoyPresenter) presenter).search(keyword, false);
    }

    /**
     * 广播接收器 - 接收列表刷新、关注、点赞事件
     **/
    private class EnjoyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no "type" extra are ignored, and unknown types fall through the
            // switch with no effect.
            String type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            List<BeanEnjoyList> list = adapter.getData();//适配器数据源

            switch (type) {
                /**重新请求刷新列表*/
                case "refresh":
                    doSearch(keyword);
                    break;
                /**热文列表关注或取关操作，需要改变集合内，关注状态*/
                case "upUser":
                    // Every row with that uid is marked followed (1) when isAttention is "add",
                    // and unfollowed (0) for any other value, including null.
                    String id = intent.getStringExtra("id");
                    String isAttention = intent.getStringExtra("isAttention");
                    if (id == null) {
                        break;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i).getUid())) {
                            if ("add".equals(isAttention)) {
                                list.get(i).setFollow_status(1);
                            } else {
                                list.get(i).setFollow_status(0);
                            }
                        }
                    }
                    // One full refresh after the loop, because several rows by the same author may
                    // have changed.
                    search_data.refreshAdapter();
                    break;

                /**热文列表评论信息有变动，评论数、点赞数变化、刷新对应的Item*/
                case "refresh_item":
                    String tid = intent.getStringExtra("id");
                    String isThumb = intent.getStringExtra("isThumb");
                    String comment_total = intent.getStringExtra("commentaries");
                    if (tid == null) {
                        break;
                    }
                    // A missing or non-numeric "commentaries" extra leaves commentCount null, so
                    // comment counts are kept; "12" sets them to 12.
                    Integer commentCount = null;
                    if (!TextUtils.isEmpty(comment_total)) {
                        try {
                            commentCount = Integer.valueOf(comment_total);
                        } catch (NumberFormatException e) {
                            commentCount = null;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (tid.equals(list.get(i).getTid())) {
                            // An absent isThumb leaves likes alone. "add" adds one to zan_number
                            // and sets iszan; any other value subtracts one, so 7 becomes 8 or 6.
                            if (!TextUtils.isEmpty(isThumb)) {
                                int zan_number;
                                if (isThumb.equals("add")) {
                                    zan_number = list.get(i).getZan_number() + 1;
                                    list.get(i).setZan_number(zan_number);
                                    list.get(i).setIszan(true);
                                } else {
                                    zan_number = list.get(i).getZan_number() - 1;
                                    list.get(i).setZan_number(zan_number);
                                    list.get(i).setIszan(false);
                                }
                            }

                            if (commentCount != null) {
                                list.get(i).setComment_number(commentCount);
                            }

                            // Only the matching row is redrawn, once for each row whose tid
                            // matches.
                            search_data.notifyItemChanged(i);
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * One channel page of the home pager: a refreshable list of news items for the column passed to
 * newInstance. The column travels in the fragment arguments. initData reads it, passes the items
 * list to both HomeListPresenter and HomeListAdapter, and routes row taps by the tapped view's id.
 * The first time the page is visible, loadData starts a refresh that asks the presenter for the
 * column's news. Each row also has a "not interested" popup that removes it.
 */
package com.lanratix.weitac.home.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.found.view.NewProjectActivity;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.home.adapter.HomeListAdapter;
import com.lanratix.weitac.home.adapter.HomeListPresenter;
import com.lanratix.weitac.home.adapter.StatusCallback;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页子条目页面
 * viewPager条目
 */
public class NewListFragment extends NewBaseFragment implements RefreshListener, StatusCallback {
    @BindView(R.id.item_home_detail)
    RefreshView item_home_detail;
    private HomeListPresenter listPresenter;
    private List<WarpHomeList> items = new ArrayList<>();
    private WarpHomeTab.Data.ColumnsBean column;  //频道栏目
    private HomeListAdapter adapter;
    /**
     * Makes loadData start a refresh only the first time the page is shown.
     */
    private boolean firstLoad = true;

    /**
     * 首页子条目页面
     *
     * @param column 频道属性数据
     * @return
     */
    public static NewListFragment newInstance(WarpHomeTab.Data.ColumnsBean column) {
        NewListFragment fragment = new NewListFragment();
        Bundle args = new Bundle();
        // The column goes into the Bundle as a Serializable, and initData reads it back under the
        // same key.
        args.putSerializable("Channel_id", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newlist;
    }

    @Override
    public void initData() {
        super.initData();
        item_home_detail.setRefreshListener(this);  /*刷新监听器*/
        // Arguments are set only in newInstance, so a page created without it has null arguments
        // and fails here.
        column = (WarpHomeTab.Data.ColumnsBean) getArguments().getSerializable("Channel_id");
        listPresenter = new HomeListPresenter(getActivity(), this, items);
        adapter = new HomeListAdapter(getActivity(), items);
        item_home_detail.setAdapter(adapter);
        // A tap opens the item's screen as the home list of HomePresenter does.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                BeanHomeNew news = ((WarpHomeList) data).dyna;
                // The fast-tap check runs before the switch, so a second quick tap on any part of
                // a row is dropped.
                if (DeviceUtils2.isFastDoubleClick()) {
                    return;
                }
                // The view id picks the action. Single-image and text-only rows open
                // TvImgActivity, video rows open LsActivity, image-array rows open GraphicActivity
                // and topic rows open NewProjectActivity. The refresh-time row reloads the list,
                // and both delete buttons open the popup.
                switch (v.getId()) {
                    case R.id.item_pic_one:
                    case R.id.item_txt_only:
                        TvImgActivity.start(getActivity(), news);
                        break;
                    case R.id.item_video:
                        LsActivity.start(getActivity(), news);
                        break;
                    case R.id.item_array_img:
                        GraphicActivity.open(getActivity(), news);
                        break;
                    case R.id.item_topic:
                        NewProjectActivity.start(getActivity(), news);
                        break;
                    case R.id.item_refresh_time_tv:
                        item_home_detail.refresh();
                        break;
                    case R.id.home_del:
                    case R.id.big_del:
                        showMorePopup(v, news, position);
                        break;
                }
            }
        });
        item_home_detail.addItemDecoration(new DividerBuilder(getActivity())
                .margin(DensityUtils.dp2px(15), DensityUtils.dp2px(15))
                .size(DensityUtils.dp2px(0.5F))
                .color(Color.parseColor("#e8e8e8"))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // Rows whose type is 17 get no divider. position indexes items, the list
                        // the adapter shows.
                        return items.get(position).type == 17;
                    }
                })
                .build());

    }

    /** "不感兴趣": the row goes, and a logged-in user's dislike is sent */
    private void showMorePopup(View anchor, final BeanHomeNew news, final int position) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null, false);
        // Wrap-content popup. The empty BitmapDrawable background together with outside-touchable
        // lets a tap outside close it.
        final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        root.findViewById(R.id.like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // position is the row index captured when the menu opened. The row is removed
                // locally whatever the server call returns.
                items.remove(position);
                adapter.notifyDataSetChanged();
                // Only a logged-in user's dislike is sent, with the news id as a string, the
                // content id and "1". Both result callbacks ignore the outcome.
                if (App.isLogin()) {
                    new HomeModel().cancelLike("" + news.getNews_id(), news.getContent_id(), "1", new RequestCallback<String>() {
                        @Override
                        public void suc(String s) {
                        }

                        @Override
                        public void fai(int errorCode, String errorMsg) {
                        }
                    });
                }
            }
        });
        popup.showAsDropDown(anchor);
    }

    @Override
    protected void loadData() {
        // Becoming visible refreshes each page at most once. Later loads come from pull-to-refresh
        // and load-more.
        if (firstLoad) {
            firstLoad = false;
            item_home_detail.refresh();  //启动刷新
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Every position except 1 shows the toast; e.g. 0 and 2 do, 1 does not.
        if (position != 1) {
            showToast("当前位置没有数据为您推荐附近相关内容");
        }
    }

    @Override
    public void onFailure(String error) {
        // The view field is null after unbind, so a late failure is dropped.
        if (item_home_detail != null)
            item_home_detail.setPlush_count(error);
    }

    @Override
    public void onRetry() {
        // Ends the refresh animation and redraws whatever the items list holds now.
        item_home_detail.stopRefresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新监听器实现方法
     */
    @Override
    public void onRefresh(SuperList rv, int dataCount) {
        // Pull-to-refresh passes 0 and load-more passes 1 to loadNews, each with this page's
        // column.
        listPresenter.loadNews(column, 0);
    }

    @Override
    public void onLoadMore(SuperList rv, int visibleCount) {
        listPresenter.loadNews(column, 1);
    }


}

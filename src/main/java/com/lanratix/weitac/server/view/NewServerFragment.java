/*
 * Builds the service home screen: a RefreshView list whose adapter carries a header row holding a
 * banner, a paged grid of services with dot indicators, a hidden horizontal hot list, and search
 * and publish buttons, followed by the appended new-item rows. initEvents creates that header and
 * sends four presenter requests, whose results come back through the HomeDataCallback methods. A
 * null result to onActiveList, onServerList or onHotList sends loadActivities, loadServers or
 * loadHotActivities again. Header fields are assigned only in initEvents, so loadData and the
 * lifecycle hooks depend on it having run first.
 */
package com.lanratix.weitac.server.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.publish.view.ServerPublicActivity;
import com.lanratix.weitac.server.adapter.NewServerAdapter;
import com.lanratix.weitac.server.adapter.ServerHotAdapter;
import com.lanratix.weitac.server.adapter.ViewPagerAdapter;
import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.NewServerBean;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.server.bean.ServerHotBean;
import com.lanratix.weitac.server.callback.HomeDataCallback;
import com.lanratix.weitac.server.model.GlideImageLoader;
import com.lanratix.weitac.server.presenter.ServerListAdapter;
import com.lanratix.weitac.server.presenter.ServerPresenter;
import com.lanratix.weitac.user.view.MerchantsCertificationActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务
 *
 */
public class NewServerFragment extends BaseMvpFragment implements RefreshListener, HomeDataCallback {

    /**
     * Assigned in initEvents from the header view and null before that, which onStart and onStop
     * check.
     */
    private Banner banner;                            //banner图
    private ViewPager classifyPager;                 //分类商家
    private LinearLayout dotsLayout;                //服务分页点
    private LinearLayout hotLayout;                //最热布局
    private TextView hotMoreView;                 //最热查看更多
    private RecyclerView hotListView;            //最热推荐列表
    private ImageView searchButton;             //搜索按钮
    private ImageView publishButton;           //发布按钮
    /**
     * One indicator per service page, rebuilt by addPageDots; null until the first non-empty
     * service list arrives, which the pager listener checks before calling selectDot.
     */
    private ImageView[] dotViews;             //向导点图
    TextView serverSuperText;                //列表usper标题

    /**
     * The same list instance is handed to newServerAdapter, so onNewList appends here and then
     * notifies the adapter instead of swapping lists.
     */
    private List<NewServerBean> newServerList = new ArrayList<>(); //新推荐活动
    private NewServerAdapter newServerAdapter;                    //新推荐活动列表
    /**
     * Items per service page, used by onServerList for the page count and by getPageItems for
     * slicing; addServerPages and addPageDots take a parameter with the same name that holds the
     * page count instead.
     */
    private int pageSize = 6;                                    //每页加载个数

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    /**
     * The presenter receives this fragment as its callback, so its results come back through the
     * HomeDataCallback methods below.
     */
    protected ServerPresenter newPresenter() {
        return new ServerPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_newserver, null);
    }


    /**
     * Bound in initViews; it must be bound before initEvents sets its adapter.
     */
    @BindView(R.id.list_view)
    RefreshView list_view;


    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }


    @Override
    protected void initEvents() {
        // The header is inflated without a parent and given to the adapter as a header view, so
        // all of these widgets scroll as the list's first row.
        View viewTop = LayoutInflater.from(getContext()).inflate(R.layout.item_newserver_top, null);
        banner = (Banner) viewTop.findViewById(R.id.banner);
        classifyPager = (ViewPager) viewTop.findViewById(R.id.classification_ViewPager);
        dotsLayout = (LinearLayout) viewTop.findViewById(R.id.ll_server_points);
        hotLayout = (LinearLayout) viewTop.findViewById(R.id.server_hot_layout);
        hotMoreView = (TextView) viewTop.findViewById(R.id.server_hot_more);
        hotListView = (RecyclerView) viewTop.findViewById(R.id.server_hot_list);
        searchButton = (ImageView) viewTop.findViewById(R.id.ice_search);
        serverSuperText = (TextView) viewTop.findViewById(R.id.server_super_tv);//usper标题
        publishButton = (ImageView) viewTop.findViewById(R.id.btn_circle_public);

        /***隐藏最热活动布局***/
        hotLayout.setVisibility(View.GONE);
        //加载图片
        banner.setImageLoader(new GlideImageLoader());
        newServerAdapter = new NewServerAdapter(newServerList);
        /**添加头布局**/
        newServerAdapter.addHeaderView(viewTop);
        /**加载列表**/
        list_view.setAdapter(newServerAdapter);
        ((ServerPresenter) presenter).loadActivities();
        ((ServerPresenter) presenter).loadServers();
        ((ServerPresenter) presenter).loadHotActivities();
        ((ServerPresenter) presenter).loadStarMerchants();
    }

    @Override
    protected void loadData() {
        // Wires the header buttons that initEvents created, so this must run after it; the
        // fragment itself also handles the list's refresh and load-more.
        list_view.setRefreshListener(this);
        hotMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreHotActivity.start(getContext());
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerItemSearchActivity.start(getContext());
            }
        });

        /**发布服务按钮点击事件**/
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isRestricted returns true the click ends with no further checks.
                if (CommonUtils.isRestricted(getContext()))
                    return;
                // Auth status not yet known: the user is told it is being fetched and
                // loadAuthStatus is requested, so a later tap is needed to publish.
                if (TextUtils.isEmpty(App.getInstance().getAuthStatus())) {
                    toast("认证信息获取中");
                    ((ServerPresenter) presenter).loadAuthStatus();
                    return;
                }
                // Status is checked before type, so status "1" opens certification whatever the
                // type. Otherwise type "1" is refused, type "2" branches on status and only status
                // "3" opens the publish screen; any other type or status does nothing.
                if (App.getInstance().getAuthStatus().equals("1")) {
                    //去认证界面
                    MerchantsCertificationActivity.start(getContext());

                } else if (App.getInstance().getAuthType().equals("1")) {
                    //自媒体人不能发布服务
                    toast("当前用户为自媒体，不可以发布服务");

                } else if (App.getInstance().getAuthType().equals("2")) {
                    //判断商家认证状态
                    if (App.getInstance().getAuthStatus().equals("2")) {
                        //认证中
                        toast("商家认证中");

                    } else if (App.getInstance().getAuthStatus().equals("4")) {
                        //认证失败
                        toast("商家认证失败");

                    } else if (App.getInstance().getAuthStatus().equals("5")) {
                        //认证锁定
                        toast("认证锁定");

                    } else if (App.getInstance().getAuthStatus().equals("3")) {
                        //认证通过可以去发布界面
                        ServerPublicActivity.start(getContext());
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(SuperList superList, int skip) {

    }

    @Override
    public void onLoadMore(SuperList superList, int skip) {
        ((ServerPresenter) presenter).loadStarMerchants();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the banner cycling when the fragment becomes visible again.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play is paused while the fragment is stopped and resumed in onStart; the null check
        // covers a banner that initEvents has not yet created.
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    public void onActiveList(final List<BeanActive> activeList) {
        // A null list sends loadActivities again; any non-null list, even an empty one, goes to
        // the banner.
        if (activeList == null) {
            ((ServerPresenter) presenter).loadActivities();

        } else {
            /**广告设置**/
            banner.setImages(activeList);
            banner.isAutoPlay(true);      //设置自动轮播
            banner.setDelayTime(3000);   //设置轮播时间
            banner.setIndicatorGravity(7);
            banner.start();

            /**广告点击**/
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Banners without a URL ignore clicks; otherwise the URL opens in WebActivity
                    // with sharing and the bottom bar turned off.
                    if (!TextUtils.isEmpty(activeList.get(position).getUrl())) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("web_url", activeList.get(position).getUrl());
                        intent.putExtra("show_share", false); //分享按钮
                        intent.putExtra("bottomBar", false); //底部栏
                        intent.putExtra("advertising", "advertising");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onServerList(List<ServerBean> serverList) {

        // Null sends loadServers again and an empty list leaves the pager untouched; a non-empty
        // list is split into pages of pageSize items with one dot per page.
        if (serverList == null) {
            ((ServerPresenter) presenter).loadServers();

        } else if (serverList != null && serverList.size() > 0) {
            // Ceiling division: 14 services with pageSize 6 give (14 + 5) / 6 = 3 pages, while 12
            // services give exactly 2.
            int pageCount = (serverList.size() + pageSize - 1) / pageSize;
            addServerPages(pageCount, serverList);
            addPageDots(pageCount);
        }

    }


    @Override
    public void onHotList(List<ServerHotBean> hotList) {

        // Null sends loadHotActivities again; the hot section, hidden in initEvents, is shown only
        // for a non-empty list.
        if (hotList == null) {
            ((ServerPresenter) presenter).loadHotActivities();

        } else if (hotList != null && hotList.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            /**最热活动列表**/
            ServerHotAdapter hotAdapter = new ServerHotAdapter(hotList);
            // A horizontal linear layout shows the hot items as one sideways-scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotListView.setLayoutManager(layoutManager);
            hotListView.setAdapter(hotAdapter);
        }
    }

    @Override
    public void onNewList(List<NewServerBean> newList) {
        // Non-empty results are appended to the shared list and the super title is shown; null or
        // empty results leave the rows as they are. The refresh indicator is stopped in every
        // case, including null.
        if (newList != null && newList.size() > 0) {
            serverSuperText.setVisibility(View.VISIBLE);
            newServerList.addAll(newList);
            newServerAdapter.notifyDataSetChanged();
        }
        /**停止刷新**/
        list_view.stopRefresh();
    }

    /**
     * 添加页
     */
    private void addServerPages(int pageSize, List<ServerBean> serverList) {
        // Here pageSize is the page count passed from onServerList, not the field of the same
        // name.
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            View getView = LayoutInflater.from(activity).inflate(R.layout.item_server_list, null);
            // Each page gets its own three-column grid holding one slice; getPageItems counts
            // pages from 1, hence i + 1.
            ServerListAdapter listAdapter = new ServerListAdapter(getPageItems(serverList, i + 1));
            RecyclerView listView = (RecyclerView) getView.findViewById(R.id.rv_server);
            listView.setLayoutManager(new GridLayoutManager(activity, 3));
            listView.setAdapter(listAdapter);
            pageViews.add(getView);
        }
        // Each call sets a new adapter, replacing earlier pages; the page listener moves the
        // focused dot to the selected page.
        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
        classifyPager.setAdapter(viewPagerAdapter);
        classifyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (dotViews != null) {
                    selectDot(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 当前页的数据
     */
    private List<ServerBean> getPageItems(List<ServerBean> datas, int page) {
        // The page is 1-based and slices use the field pageSize: page 3 of 14 items starts at (3 -
        // 1) * 6 = 12 and stops at the count, giving items 12 and 13. A null or empty list, or a
        // page past the end, yields an empty list.
        List<ServerBean> pageList = new ArrayList<ServerBean>();
        if (datas != null && datas.size() > 0) {
            int count = datas.size();
            int index = (page - 1) * pageSize;
            for (int i = index; i < (index + pageSize) && i < count; i++) {
                pageList.add(datas.get(i));
            }
        }
        return pageList;
    }

    /**
     * 分页点
     */
    private void addPageDots(int pageSize) {
        // Earlier dots are removed first, so a repeated call replaces the row instead of adding to
        // it; pageSize here is the number of pages.
        dotsLayout.removeAllViews();
        dotViews = new ImageView[pageSize];

        for (int i = 0; i < pageSize; i++) {
            dotViews[i] = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are pixel values, 5 on each side of every dot.
            params.leftMargin = 5;
            params.rightMargin = 5;
            // Dot 0 starts focused, matching page 0 that the pager shows after a new adapter.
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.page_dot_focused);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.page_dot_un_focused);
            }
            dotsLayout.addView(dotViews[i], params);
        }
    }

    /**
     * 设置dot选中背景
     *
     * @param id 选中页
     */
    private void selectDot(int id) {
        // Only the dot at index id is focused and all others are unfocused; an id outside the
        // array leaves every dot unfocused.
        if (dotViews != null) {
            for (int i = 0; i < dotViews.length; i++) {
                if (i == id) {
                    dotViews[i].setBackgroundResource(R.drawable.page_dot_focused);
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.page_dot_un_focused);
                }
            }
        }
    }


}

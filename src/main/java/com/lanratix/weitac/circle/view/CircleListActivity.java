/*
 * Shows the posts of one circle in a pull-to-refresh list topped by a header holding the circle's
 * image, name, description and post count, all read from the intent extras written by start.
 * onCreate has to run initViews before initHeaderView, and initHeaderView before setClickListener,
 * because each uses objects the one before it creates. loadPosts fetches one page through the
 * presenter: page 1 replaces the list and later pages append, and the shared page counter advances
 * only when a page returns posts. A context-registered receiver patches loaded posts in place or
 * triggers a reload through the handler, and a scroll listener toggles a second tab bar by scroll
 * distance.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoy;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.CircleDataPresenter;
import com.lanratix.weitac.circle.presenter.CircleEnjoyAdapter;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.SystemBarUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.view_div)
    View mViewDiv;
    @BindView(R.id.linear_lay_tab2)
    LinearLayout mLinearLayTab2;
    /**
     * Header views are looked up by hand in initHeaderView because they live in the inflated
     * header layout, not in the activity layout that ButterKnife binds.
     */
    ImageView ivCircleBg;
    TextView tvCircleName;
    ImageView ivCircleHead;
    TextView tvCircleDesc;
    TextView tvCirclePostNum;
    ImageView ivCircleBack;
    TextView tvCircleTitle;
    private String circleId, circleName, circleThumb, circleDesc, postNum;
    private int statusBarHeight;
    private CircleDataPresenter postPresenter;
    private CircleEnjoyAdapter adapter;
    private List<BeanEnjoyList> postList;
    private EnjoyModel circleModel;
    /**
     * Next page to request; starts at 1, is reset to 1 by pull-to-refresh and by the "refresh"
     * broadcast, and is incremented only after a page comes back non-empty.
     */
    private int page = 1;
    private CircleListActivity.PraiseReceiver praiseReceiver;

    /**
     * Scroll distance in pixels beyond which the second tab bar is shown; computed once in
     * initViews.
     */
    private int scrollThreshold;
    private ImageView btnCircleActivity, btnCircleText;

    /**
     * Packs the circle's fields into the extras that onCreate reads back; postNum travels as a
     * string and is parsed in initHeaderView.
     */
    public static void start(Context context, String circleId, String circleName, String circleThumb, String circleDesc, String postNum) {
        Intent intent = new Intent(context, CircleListActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("name", circleName);
        intent.putExtra("thumb", circleThumb);
        intent.putExtra("desc", circleDesc);
        intent.putExtra("num", postNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        ButterKnife.bind(this);
        circleId = getIntent().getStringExtra("circle_id");
        circleName = getIntent().getStringExtra("name");
        circleThumb = getIntent().getStringExtra("thumb");
        circleDesc = getIntent().getStringExtra("desc");
        postNum = getIntent().getStringExtra("num");
        registerPraiseReceiver();
        // initViews must come first: it creates the adapter that initHeaderView attaches the
        // header to, and the presenter that loadPosts uses.
        initViews();
        initHeaderView();
        loadPosts();
        // Runs after initHeaderView because it sets a listener on ivCircleBack, which exists only
        // once the header is inflated.
        setClickListener();
    }

    private void initHeaderView() {
        // Inflated with no parent and then added to the adapter as a header item, so it scrolls
        // together with the posts.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_list_top, null);
        ivCircleBg = headerView.findViewById(R.id.ic_bg);
        ivCircleHead = headerView.findViewById(R.id.ic_circle_head);
        tvCircleName = headerView.findViewById(R.id.tv_circle_name);
        tvCircleDesc = headerView.findViewById(R.id.tv_circle_desc);
        tvCirclePostNum = headerView.findViewById(R.id.tv_circle_postNum);
        ivCircleBack = headerView.findViewById(R.id.circle_back);
        btnCircleActivity = headerView.findViewById(R.id.activity_circle_btn);
        btnCircleText = headerView.findViewById(R.id.activity_text_btn);
        tvCircleTitle = headerView.findViewById(R.id.circle_name);
        btnCircleText.setOnClickListener(this);
        btnCircleActivity.setOnClickListener(this);

        mRefreshListView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // The same thumb image is drawn twice: as the round avatar and as the blurred background.
        ImageLoader2.getInstance().loadImage(getContext(), circleThumb, ivCircleHead, ImageOptions.avatarOptions());
        tvCircleName.setText(circleName);
        tvCircleTitle.setText(circleName);
        tvCircleDesc.setText(circleDesc);
        ImageLoader2.getInstance().displayBackground(getContext(), circleThumb, ivCircleBg, ImageOptions.blur());

        // Counts above 10000 are shown in units of ten thousand with one decimal, rounded half up:
        // 12345 gives 1.2345, which rounds to 1.2 and shows as 帖子 1.2w. Exactly 10000 is not above
        // the limit and shows as 帖子 10000, and a null or empty value shows 帖子 0. A non-empty
        // postNum must be a decimal integer, since Integer.valueOf throws otherwise.
        if (!TextUtils.isEmpty(postNum)) {
            int num = Integer.valueOf(postNum);
            if (num > 10000) {
                BigDecimal b2 = new BigDecimal((double) num / 10000);
                double f1 = b2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvCirclePostNum.setText("帖子 " + f1 + "w");
            } else {
                tvCirclePostNum.setText("帖子 " + postNum);
            }
        } else {
            tvCirclePostNum.setText("帖子 0");
        }
    }

    private void loadPosts() {
        // Requests the current page for this circle. The callback reads page when the response
        // arrives, not when the request was sent.
        postPresenter.loadCirclePosts("3", circleId, page, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("CircleListActivity", "onResponse: " + response);

                Gson gson = new Gson();
                // getData() is dereferenced directly, so the response body is expected to carry a
                // data object.
                BeanEnjoy beanEnjoy = gson.fromJson(response, BeanEnjoy.class);
                List<BeanEnjoyList> enjoyLists = beanEnjoy.getData().getPost_list();

                // Page 1 replaces whatever the adapter held; an empty first page clears the list
                // and shows the empty text instead.
                if (page == 1) {
                    if (enjoyLists != null && enjoyLists.size() > 0) {
                        mTvEmpty.setVisibility(View.GONE);
                        // Every post is tagged with item type 2 before it reaches the adapter.
                        setPostItemType(enjoyLists, 2);
                        adapter.getData().clear();
                        adapter.addData(enjoyLists);
                        adapter.setHideCircleName(true);
                        adapter.notifyDataSetChanged();
                        // page advances only on a non-empty result, so after an empty or failed
                        // load-more the next request asks for the same page again.
                        page++;
                        dismissProgress();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (enjoyLists != null && enjoyLists.size() > 0) {
                        setPostItemType(enjoyLists, 2);
                        adapter.addData(enjoyLists);
                        adapter.setHideCircleName(true);
                        adapter.notifyDataSetChanged();
                        page++;
                    } else {
                        // An empty later page leaves the list unchanged and only shows a toast.
                        toast("暂无数据");
                    }
                }

                // Ends the refresh or load-more animation after either branch.
                mRefreshListView.stopRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // page is left unchanged on failure, so the next attempt requests the same page.
                Log.d("CircleListActivity", "onError: " + e.getMessage());
                mRefreshListView.stopRefresh();
                dismissProgress();
            }
        });
    }

    public void setPostItemType(List<BeanEnjoyList> postList, int type) {
        for (int i = 0; i < postList.size(); i++) {
            postList.get(i).setItemType(type);
        }
    }

    private void initViews() {
        circleModel = new EnjoyModel();
        postList = new ArrayList<>();
        // The adapter starts from the empty postList; loadPosts later fills it through getData and
        // addData.
        adapter = new CircleEnjoyAdapter(getContext(), postList, true);
        adapter.setRefreshOnZan(true);

        // Both pull-up and pull-down are enabled; their callbacks are set in setClickListener.
        mRefreshListView.setPUEnable(true);
        mRefreshListView.setPDEnable(true);
        postPresenter = new CircleDataPresenter(getContext());

        // The view_div spacer is sized to the status bar height, and that height also feeds the
        // threshold: at density 3 with a 72px status bar, 567 - 72 - 132 gives 363px.
        statusBarHeight = SystemBarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewDiv.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewDiv.setLayoutParams(layoutParams);

        //189dp - statusBar高度 - 标题栏高度(44dp)
        scrollThreshold = dp2px(this, 189) - layoutParams.height - dp2px(this, 44);

        // Draws a 4dp divider in the attention_link color; the visibility provider returns false
        // for every position, so no divider is hidden.
        DividerBuilder builder = new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(4.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                });
        mRefreshListView.addItemDecoration(builder.build());

        ((SimpleItemAnimator) mRefreshListView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The second tab bar is shown once the estimated distance passes scrollThreshold and
        // hidden only at the top. Between 0 and the threshold it keeps its last state.
        mRefreshListView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("onScrolled", "getScollYDistance:dy==>向下" + getScrollYDistance());
                if (getScrollYDistance() <= 0) {
                    mLinearLayTab2.setVisibility(View.GONE);
                } else if (getScrollYDistance() > scrollThreshold) {
                    mLinearLayTab2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取RecyclerView滚动的距离
     * 当前屏幕条目的索引*条目高度-第一个条目的顶部的y == 滚动的距离
     */
    public int getScrollYDistance() {
        // Treats every item above the first visible one as having that item's height: with first
        // visible position 2, height 300 and top -50, it returns 2 * 300 + 50 = 650. The result is
        // only an estimate when item heights differ.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRefreshListView.getListView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    public int dp2px(Context context, int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 189dp at density 1.5 is 283.5,
        // plus 0.5 gives 284.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        // Pull-down resets to page 1 so the response replaces the list; pull-up keeps page, which
        // already points at the next page to load.
        mRefreshListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList custRefreshView, int mCurMode) {
                page = 1;
                loadPosts();
            }

            @Override
            public void onLoadMore(SuperList custRefreshView, int mCurMode) {
                loadPosts();
            }
        });

        ivCircleBack.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both back buttons, in the toolbar and in the header, close the screen; the two header
        // buttons open the circle's activity list and file list, each given circleId.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.circle_back:
                finish();
                break;
            case R.id.activity_circle_btn:
                open(CircleActivityListActivity.class, circleId);
                break;
            case R.id.activity_text_btn:
                open(CircleFileListActivity.class, circleId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the context registration made in onCreate; it runs before super.onDestroy.
        getContext().unregisterReceiver(praiseReceiver);
        super.onDestroy();
    }

    public void registerPraiseReceiver() {
        praiseReceiver = new CircleListActivity.PraiseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only the "isPraise" action is received; its type extra selects what onReceive does.
        intentFilter.addAction("isPraise");
        getContext().registerReceiver(praiseReceiver, intentFilter);
    }

    class PraiseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a type extra are ignored.
            String type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "refresh":
                    // page is reset so the handler's loadPosts call replaces the list from page 1.
                    page = 1;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    break;
                case "upUserInfo":
                    // Updates name and avatar on every loaded post whose uid equals the current
                    // user's, and redraws each matching row.
                    String name = intent.getStringExtra("name");
                    String head_ice = intent.getStringExtra("ice");
                    int n = 0;
                    while (n < postList.size()) {
                        if (postList.get(n).getUid().equals(App.getUid())) {
                            postList.get(n).setHead_pic(head_ice);
                            postList.get(n).setName(name);
                            mRefreshListView.notifyItemChanged(n);
                        }
                        n++;
                    }
                    break;
                // Updates each post whose tid equals the id extra. An isThumb of "add" adds one
                // like and marks the post liked, any other non-empty value removes one and clears
                // the mark, and a missing isThumb leaves likes alone: 5 likes become 6 on "add"
                // and 4 otherwise.
                case "refresh_item":
                    String id = intent.getStringExtra("id");
                    String type2 = intent.getStringExtra("isThumb");
                    String num = intent.getStringExtra("commentaries");
                    if (TextUtils.isEmpty(id)) {
                        break;
                    }
                    int n2 = 0;
                    while (n2 < postList.size()) {
                        if (id.equals(postList.get(n2).getTid())) {
                            if (!TextUtils.isEmpty(type2)) {
                                if (type2.equals("add")) {
                                    int count = postList.get(n2).getZan_number() + 1;
                                    postList.get(n2).setZan_number(count);
                                    postList.get(n2).setIszan(true);
                                } else {
                                    int count = postList.get(n2).getZan_number() - 1;
                                    postList.get(n2).setZan_number(count);
                                    postList.get(n2).setIszan(false);
                                }
                            }
                            // A commentaries value that is not an integer is logged and skipped;
                            // the row is still redrawn.
                            if (!TextUtils.isEmpty(num)) {
                                try {
                                    postList.get(n2).setComment_number(Integer.valueOf(num));
                                } catch (NumberFormatException e) {
                                    Log.d("CircleListActivity", "commentaries: " + e.getMessage());
                                }
                            }
                            mRefreshListView.notifyItemChanged(n2);
                        }
                        n2++;
                    }
                    break;
            }
        }
    }

    /**
     * Message 0 reloads posts; the null check skips the reload once the list view reference has
     * been cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mRefreshListView != null) {
                        loadPosts();
                    }
                    break;
            }
        }
    };

}

/*
 * Shows the recommended circle feed in one RefreshView, backed by beanList and CircleEnjoyAdapter.
 * The feed holds a header item with the circle list, then an optional notice item, then pages of
 * posts. A refresh runs loadRecommendList, which fetches the circle list and then the first page
 * of posts, rebuilds the list, and asks the presenter for a notice that showNotice inserts at
 * index 1. Load-more appends later pages using the page counter, which a refresh sets back to 1. A
 * receiver registered for the "isPraise" action updates follow state, likes, comment counts,
 * author info or deletions in place, or starts a full reload through the handler.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.bean.BeanEnjoy;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.bean.CircleNoticeBean;
import com.lanratix.weitac.circle.callback.NoticeView;
import com.lanratix.weitac.circle.presenter.CircleDataPresenter;
import com.lanratix.weitac.circle.presenter.CircleEnjoyAdapter;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 圈子-推荐
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, NoticeView, CircleEnjoyAdapter.CircleAdapterListener, RefreshListener {
    /**
     * Holds the single instance returned by getInstance.
     */
    private static RecommendFragment instance = null;
    @BindView(R.id.no_focus_layout)
    LinearLayout no_focus_layout;
    @BindView(R.id.n_net_layout)
    LinearLayout n_net_layout;
    @BindView(R.id.no_focus_tv)
    TextView no_focus_tv;
    @BindView(R.id.recommend_listView)
    RefreshView recommend_listView;
    View rootView;
    private CircleDataPresenter presenter;
    private CircleEnjoyAdapter adapter;
    private RecommendReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * The next page of posts to request. A refresh sets it to 1, and it goes up by one only after
     * a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Passed to the adapter's constructor. The receiver, showNotice and the divider rule all read
     * or edit it directly by index.
     */
    private List<BeanEnjoyList> beanList = new ArrayList<>();
    /**
     * Message 0 reloads the feed, but only while the list view is still bound. The receiver's
     * "refresh" case sends it, so the reload runs on the looper of the thread that created this
     * handler.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (recommend_listView != null) {
                        loadRecommendList();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Creates the fragment lazily inside a lock on the class, so every caller gets the same
     * instance.
     */
    public static RecommendFragment getInstance() {
        synchronized (RecommendFragment.class) {
            if (instance == null) {
                instance = new RecommendFragment();
            }
        }
        return instance;
    }

    public RefreshView getRefreshView() {
        return recommend_listView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attention, container, false);
        ButterKnife.bind(this, rootView);
        recommend_listView.setRefreshListener(this);
        ((SimpleItemAnimator) recommend_listView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        no_focus_tv.setOnClickListener(this);
        presenter = new CircleDataPresenter(getActivity());
        presenter.setNoticeListener(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void registerReceiver() {
        receiver = new RecommendReceiver();//实例自定义广播接收者
        intentFilter = new IntentFilter();//实例意图过滤器
        intentFilter.addAction("isPraise");//添加动作
        getContext().registerReceiver(receiver, intentFilter);//注册监听
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CircleEnjoyAdapter(getContext(), beanList, true);
        recommend_listView.setAdapter(adapter);
        adapter.setListener(this);
        recommend_listView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(4.0f))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
                        // Hides the divider below notice rows (item type 3), so a notice sits
                        // directly on the post that follows it.
                        BeanEnjoyList beanEnjoyList = beanList.get(i);
                        return beanEnjoyList.getItemType() == 3;
                    }
                })
                .build());
        // A network type of 0 is treated as offline. In that case the no-network layout is shown
        // and its retry button refreshes once a network appears; otherwise a refresh starts at
        // once.
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            n_net_layout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.resh_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.getNetworkType(getContext()) != 0) {
                        n_net_layout.setVisibility(View.GONE);
                        recommend_listView.refresh();
                    } else {
                        toast("请连接网络");
                    }
                }
            });
        } else recommend_listView.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_focus_tv:
                //没有关注
                if (!CommonUtils.isRestricted(getContext()))
                    InterestedActivity.start(getContext());
                break;
        }

    }


    class RecommendReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "type" extra chooses which in-place update to make; a missing or empty type does
            // nothing.
            String type = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    // Every row whose uid matches gets follow_status 1 for "add" and 0 for any
                    // other value, and then the adapter is refreshed once.
                    case "upUser":
                        String user_id = intent.getStringExtra("id");
                        String isAttention = intent.getStringExtra("isAttention");
                        for (int i = 0; i < beanList.size(); i++) {
                            if (user_id.equals(beanList.get(i).getUid())) {
                                if (isAttention.equals("add")) {
                                    beanList.get(i).setFollow_status(1);
                                } else {
                                    beanList.get(i).setFollow_status(0);
                                }
                            }
                        }
                        recommend_listView.refreshAdapter();
                        break;
                    // Reloads through the handler instead of calling loadRecommendList directly.
                    case "refresh":
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                        break;
                    // For example, a post with 5 likes and isThumb "add" becomes 6 likes with
                    // iszan true, and any other non-empty value gives 4 with iszan false. A
                    // non-empty commentaries value replaces the comment count and is parsed with
                    // Integer.valueOf.
                    case "refresh_item":
                        String id = intent.getStringExtra("id");
                        String isThumb = intent.getStringExtra("isThumb");
                        String commentaries = intent.getStringExtra("commentaries");
                        for (int i = 0; i < beanList.size(); i++) {
                            if (id.equals(beanList.get(i).getTid())) {//找到更新数据的那条
                                if (!TextUtils.isEmpty(isThumb)) {
                                    if (isThumb.equals("add")) {
                                        int n = beanList.get(i).getZan_number() + 1;
                                        beanList.get(i).setZan_number(n);
                                        beanList.get(i).setIszan(true);
                                    } else {
                                        int n = beanList.get(i).getZan_number() - 1;
                                        beanList.get(i).setZan_number(n);
                                        beanList.get(i).setIszan(false);
                                    }
                                }
                                if (!TextUtils.isEmpty(commentaries)) {
                                    beanList.get(i).setComment_number(Integer.valueOf(commentaries));
                                }
                                recommend_listView.notifyItemChanged(i);
                            }
                        }
                        break;
                    // Rows written by the signed-in user (App.getUid) take the new name and the
                    // picture sent as "ice", and each changed row is rebound.
                    case "upUserInfo":
                        String name = intent.getStringExtra("name");
                        String ice = intent.getStringExtra("ice");
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).getUid().equals(App.getUid())) {
                                beanList.get(i).setHead_pic(ice);
                                beanList.get(i).setName(name);
                                recommend_listView.notifyItemChanged(i);
                            }

                        }
                        break;
                    // Removes rows whose tid matches, then redraws the whole list because
                    // positions shift.
                    case "del":
                        String id1 = intent.getStringExtra("id");
                        for (int i = 0; i < beanList.size(); i++) {
                            if (id1.equals(beanList.get(i).getTid())) {//找到更新数据的那条
                                beanList.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh(SuperList superList, int page) {
        //加载精选
        loadRecommendList();
    }

    /**
     * Ignores the page argument and uses this fragment's own counter, which loadPosts keeps in
     * step.
     */
    @Override
    public void onLoadMore(SuperList superList, int page) {
        //加载精选帖子
        presenter.loadCirclePosts("1", "0", this.page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("RecommendFragment", "onResponse: " + e.getMessage());
                recommend_listView.stopRefresh();

            }

            @Override
            public void onResponse(String s, int i) {
                Log.d("RecommendFragment", "onResponse: " + s);
                BeanEnjoy data = new Gson().fromJson(s, BeanEnjoy.class);
                List<BeanEnjoyList> post_list = data.getData().getPost_list();
                // On an empty or missing page, nothing is appended and the counter stays the same,
                // so the next load-more asks for the same page again.
                if (post_list != null && post_list.size() > 0) {
                    setItemTypes(post_list, 2);
                    adapter.addData(post_list);
                    adapter.notifyDataSetChanged();
                    RecommendFragment.this.page++;
                }
                recommend_listView.stopRefresh();
            }
        });
    }

    /**
     * A two-step chain: first the circle list, then page 1 of posts. The first list only arrives
     * as the header content once the second request succeeds.
     */
    private void loadRecommendList() {
        //加载推荐列表
        presenter.loadCircleList(new RequestCallback() {
            @Override
            public void suc(Object data) {
                loadPosts((List<BeanCircleList.DataBean>) data);
            }

            @Override
            public void fai(int code, String msg) {
                recommend_listView.stopRefresh();
                // Every path that ends a refresh posts "e_message_home_refresh_end" on the
                // EventBus and stops the spinner.
                EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_end"));
            }

            private void loadPosts(final List<BeanCircleList.DataBean> topList) {
                // Resets the counter before asking for the first page of posts.
                page = 1;
                //加载精选帖子
                presenter.loadCirclePosts("1", "0", page, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        recommend_listView.stopRefresh();
                        EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_end"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("setRecommendedList", "onResponse:" + s);
                        BeanEnjoy carData = new Gson().fromJson(s, BeanEnjoy.class);
                        List<BeanEnjoyList> posts = carData.getData().getPost_list();
                        if (posts != null && posts.size() > 0) {
                            // Rebuilds the feed only when posts came back. The header goes in at
                            // index 0 with type 1, followed by the posts with type 2.
                            adapter.getData().clear();
                            BeanEnjoyList myData = new BeanEnjoyList();
                            myData.setTop_list(topList);
                            beanList.add(0, myData);
                            beanList.get(0).setItemType(1);
                            setItemTypes(posts, 2);
                            adapter.addData(posts);
                            //增加通知栏
                            presenter.loadCircleNotice();
                            adapter.notifyDataSetChanged();
                            // After the first page this is 2, so the first load-more fetches the
                            // second page.
                            RecommendFragment.this.page++;
                        } else {
                            // When the first page is empty, the current contents are kept and only
                            // the message is shown.
                            toast("暂无数据");
                        }
                        EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_end"));
                        recommend_listView.stopRefresh();
                    }
                });
            }
        });
    }

    /**
     * Stamps the given item type on every element of the list, changing the caller's objects in
     * place.
     */
    private void setItemTypes(List<BeanEnjoyList> posts, int type) {
        for (int i = 0; i < posts.size(); i++) {
            posts.get(i).setItemType(type);
        }
    }

    @Override
    public void showNotice(CircleNoticeBean notice) {
        //加载完通知消息
        if (notice != null) {
            BeanEnjoyList myNotice = new BeanEnjoyList();
            myNotice.setTid(notice.getId());
            myNotice.setCircle_name("紧急通知：" + notice.getNotice_title());
            // Depends on the header already being at index 0. For example, [header, p1, p2]
            // becomes [header, notice, p1, p2], and the notice is tagged type 3, which also hides
            // its divider.
            beanList.add(1, myNotice);
            beanList.get(1).setItemType(3);
            adapter.notifyDataSetChanged();
        }
    }
}

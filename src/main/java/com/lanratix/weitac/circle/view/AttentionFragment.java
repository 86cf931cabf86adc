/*
 * Shows a feed of posts fetched through CircleDataPresenter with the fixed arguments "2" and "0"
 * plus a page number, parsed with Gson. onViewCreated attaches the adapter, then picks one of
 * three states: a logged-out user sees the no-follow prompt, no network shows a retry panel,
 * otherwise a refresh starts. refreshData replaces the list and resets paging, while onLoadMore
 * appends the next page, and both advance page only on non-empty results. A receiver for the
 * "isPraise" broadcast keeps loaded posts in step with likes, comments, deletions and profile
 * edits, and sends full reloads through the handler.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoy;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.presenter.CircleDataPresenter;
import com.lanratix.weitac.circle.presenter.CircleEnjoyAdapter;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.DividerDecoration;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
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

public class AttentionFragment extends BaseFragment implements View.OnClickListener, CircleEnjoyAdapter.CircleAdapterListener, RefreshListener {

    View rootView;
    @BindView(R.id.recommend_listView)
    RefreshView recommend_listView;
    @BindView(R.id.no_focus_layout)
    LinearLayout no_focus_layout;
    @BindView(R.id.no_focus_tv)
    TextView no_focus_tv;
    @BindView(R.id.n_net_layout)
    LinearLayout n_net_layout;
    private CircleDataPresenter presenter;
    private static AttentionFragment instance = null;
    /**
     * Next page to request; refreshData sets it to 1 and every non-empty response increments it.
     */
    private int page = 1;
    private CircleEnjoyAdapter adapter;
    private AttentionFragment.StatusReceiver receiver;
    private IntentFilter filter;
    /**
     * List handed to the adapter's constructor; the receiver reads and edits its items by index
     * and notifies the list view at that same index.
     */
    private List<BeanEnjoyList> enjoyList = new ArrayList<>();
    /**
     * Flags argument for the three-argument registerReceiver overload used on API level 33 and
     * above.
     */
    private static final int RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * Lazily creates one shared instance; the lock on the class keeps two threads from both seeing
     * null and creating two.
     */
    public static AttentionFragment getInstance() {
        synchronized (AttentionFragment.class) {
            if (instance == null) {
                instance = new AttentionFragment();
            }
        }
        return instance;
    }

    public RefreshView getRecommendListView() {
        return recommend_listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attention, container, false);
        ButterKnife.bind(this, rootView);
        // The fragment itself handles onRefresh and onLoadMore, and change animations are switched
        // off so notifyItemChanged redraws a row without a cross-fade.
        recommend_listView.setRefreshListener(this);
        ((SimpleItemAnimator) recommend_listView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        no_focus_tv.setOnClickListener(this);
        // Created here so it exists before onViewCreated can trigger any refresh.
        presenter = new CircleDataPresenter(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CircleEnjoyAdapter(getContext(), enjoyList, true);
        adapter.setListener(this);
        recommend_listView.setAdapter(adapter);
        recommend_listView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(4f))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                }).build());
        // A logged-out user only sees the prompt and no request is made; a logged-in user with
        // network type 0 gets the no-network panel and nothing loads until the retry item finds a
        // network.
        if (!App.isLogin()) {
            no_focus_layout.setVisibility(View.VISIBLE);
        } else {
            int netType = NetworkUtils.getNetworkType(getContext());
            if (netType == 0) {
                n_net_layout.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.resh_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network is checked again on each click; once it is found, the panel
                        // is hidden and a refresh starts, otherwise a toast asks the user to
                        // connect.
                        int n = NetworkUtils.getNetworkType(getContext());
                        if (n != 0) {
                            n_net_layout.setVisibility(View.GONE);
                            recommend_listView.refresh();
                        } else {
                            toast("请连接网络");
                        }
                    }
                });
            } else {
                recommend_listView.refresh();
            }
        }
        // Registered whatever the login and network state, so broadcasts are handled even while a
        // prompt is showing.
        registerReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Releases the receiver registered in onViewCreated; nulling it keeps a later
        // registerReceiver call from unregistering it a second time.
        getContext().unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }

    public void registerReceiver() {
        // Drops any earlier registration first, so each onViewCreated on a recreated view leaves
        // exactly one receiver for the "isPraise" action.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        receiver = new AttentionFragment.StatusReceiver();
        filter = new IntentFilter();
        filter.addAction("isPraise");
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_focus_tv:
                InterestedActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onRefresh(SuperList superList, int pagNumber) {
        refreshData();
    }

    @Override
    public void onLoadMore(SuperList superList, int pagNumber) {
        // Requests the current page; a non-empty list is tagged with item type 2 and appended, and
        // page increments, while an empty list or an error only stops the loading indicator.
        presenter.loadCirclePosts("2", "0", page, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Gson gson = new Gson();
                List<BeanEnjoyList> beanEnjoyLists = gson.fromJson(response, BeanEnjoy.class).getData().getPost_list();
                if (beanEnjoyLists != null && beanEnjoyLists.size() > 0) {
                    setItemTypes(beanEnjoyLists, 2);
                    adapter.addData(beanEnjoyLists);
                    adapter.notifyDataSetChanged();
                    page++;
                }
                recommend_listView.stopRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                recommend_listView.stopRefresh();
            }
        });
    }

    /**
     * Gives every post the same adapter item type; both callers here pass 2.
     */
    private void setItemTypes(List<BeanEnjoyList> beans, int type) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setItemType(type);
        }
    }


    /**
     * 下拉刷新
     */
    Handler handler = new Handler() {
        // Message 0 comes from the receiver's "refresh" and "upUser" cases. It does nothing when
        // the list view field is null, hides the list for a logged-out user and otherwise reloads.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (recommend_listView != null) {
                        if (!App.isLogin()) {
                            recommend_listView.setVisibility(View.GONE);
                            no_focus_layout.setVisibility(View.VISIBLE);
                        } else {
                            refreshData();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 刷新列表
     */
    private void refreshData() {
        no_focus_layout.setVisibility(View.GONE);//刷新隐藏
        recommend_listView.setVisibility(View.VISIBLE);
        // Paging restarts here, so after a non-empty first page the next load-more asks for page
        // 2.
        page = 1;
        presenter.loadCirclePosts("2", "0", page, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Gson gson = new Gson();
                List<BeanEnjoyList> beanEnjoyLists = gson.fromJson(response, BeanEnjoy.class).getData().getPost_list();
                if (beanEnjoyLists != null && beanEnjoyLists.size() > 0) {
                    setItemTypes(beanEnjoyLists, 2);
                    // Old items are cleared only when a response arrives, so a failed request
                    // leaves the current list on screen.
                    adapter.getData().clear();
                    adapter.addData(beanEnjoyLists);
                    adapter.notifyDataSetChanged();
                    page++;
                    if (no_focus_layout.getVisibility() == View.VISIBLE) {
                        no_focus_layout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty result clears the list and shows the no-follow prompt instead.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    no_focus_layout.setVisibility(View.VISIBLE);
                }
                // Posted on success and on error alike, so listeners for the end of a home refresh
                // always hear about it.
                EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_end"));
                recommend_listView.stopRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                recommend_listView.stopRefresh();
                EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_end"));
            }
        });
    }

    class StatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a "type" extra are ignored, and unknown types match no case and
            // change nothing.
            String type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "refresh":
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    break;
                case "refresh_item":
                    String id = intent.getStringExtra("id");
                    String isThumb = intent.getStringExtra("isThumb");
                    String commentaries = intent.getStringExtra("commentaries");
                    if (TextUtils.isEmpty(id)) {
                        break;
                    }
                    for (int i = 0; i < enjoyList.size(); i++) {
                        if (id.equals(enjoyList.get(i).getTid())) {
                            if (!TextUtils.isEmpty(isThumb)) {
                                // Example: a post with 5 likes becomes 6 and liked for "add",
                                // while any other non-empty value makes it 4 and not liked.
                                if (isThumb.equals("add")) {
                                    int size = enjoyList.get(i).getZan_number() + 1;
                                    enjoyList.get(i).setZan_number(size);
                                    enjoyList.get(i).setIszan(true);
                                } else {
                                    int size = enjoyList.get(i).getZan_number() - 1;
                                    enjoyList.get(i).setZan_number(size);
                                    enjoyList.get(i).setIszan(false);
                                }
                            }
                            if (!TextUtils.isEmpty(commentaries)) {
                                // commentaries must be a decimal integer; anything else makes
                                // Integer.valueOf throw inside onReceive.
                                enjoyList.get(i).setComment_number(Integer.valueOf(commentaries));
                            }
                            // Every post whose tid matches is updated and redrawn at its own
                            // index.
                            recommend_listView.notifyItemChanged(i);
                        }
                    }
                    break;
                case "del":
                    //如果存在删除
                    String id_del = intent.getStringExtra("id");
                    if (TextUtils.isEmpty(id_del)) {
                        break;
                    }
                    for (int i = 0; i < enjoyList.size(); i++) {
                        if (id_del.equals(enjoyList.get(i).getTid())) {
                            enjoyList.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "upUser":
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    break;
                case "upUserInfo":
                    //如果存在修改自己的信息
                    String name = intent.getStringExtra("name");
                    // The "ice" extra becomes head_pic and name the display name on every post
                    // whose uid equals the current user's id, and each such row is redrawn.
                    String ice = intent.getStringExtra("ice");
                    for (int i = 0; i < enjoyList.size(); i++) {
                        if (enjoyList.get(i).getUid().equals(App.getUid())) {
                            enjoyList.get(i).setHead_pic(ice);
                            enjoyList.get(i).setName(name);
                            recommend_listView.notifyItemChanged(i);
                        }
                    }
                    break;
            }
        }
    }
}

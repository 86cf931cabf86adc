/*
 * Shows the users who liked one post, which is picked by the integer 'tid' intent extra. onCreate
 * binds the views and lets initData build the layout manager and adapter before they are attached
 * to the RecyclerView, then starts the first fetch and wires the listeners. Each fetch posts the
 * tid to the detail endpoint. Its reply replaces the adapter's items with the like list and
 * toggles the empty-state text. Pull-to-refresh reruns the same fetch, and the back icon finishes
 * the activity.
 */
package com.lanratix.weitac.circle.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyDet;
import com.lanratix.weitac.circle.presenter.MyEnjoyLikelistAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EnjoyLikeListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_enjoylklist_back)
    ImageView iconEnjoylklistBack;
    @BindView(R.id.tv_enjoylklist_title)
    TextView tvEnjoylklistTitle;
    @BindView(R.id.ic_enjoylklist_send)
    ImageView icEnjoylklistSend;
    @BindView(R.id.title_bar)
    AspectFrameLayout titleBar;
    @BindView(R.id.recy_enjoylklist_details)
    RecyclerView recyEnjoylklistDetails;
    @BindView(R.id.swipe_enjoylklist_details)
    SwipeRefreshLayout swipeEnjoylklistDetails;
    @BindView(R.id.tv_enjoy_details_lklist_empty)
    TextView mTvEnjoyDetailsLklistEmpty;
    private MyEnjoyLikelistAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Post id from the 'tid' extra, 0 when the extra is absent; it is sent unchanged in every
     * request.
     */
    private int tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoylikelist);
        ButterKnife.bind(this);

        tid = getIntent().getIntExtra("tid",0);
        // This must run before setupRecyclerView, which attaches the layout manager and adapter
        // that initData creates; in the reverse order both would still be null.
        initData("");
        setupRecyclerView();
        loadLikes();
        setClickListener();
    }

    @Override
    public void initData(String emsg) {
        super.initData(emsg);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        adapter = new MyEnjoyLikelistAdapter(getContext());
    }

    /** 获取点赞列表 */
    private void loadLikes() {
        String uid = "";
        int type_appm = 0;
        if (App.isLogin()){
            uid = App.getUid();
        }else {
            type_appm=0;
        }

        // The request is asynchronous. On failure only a toast is shown, and the current list and
        // empty-state text stay as they were.
        OkHttpUtils
                .post()
                .url(UrlConfig.postDetailUrl)
                .addParams("tid", String.valueOf(tid))
                .addParams("c_type", String.valueOf(1))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson gson = new Gson();
                        // An empty detail.tid means the post was deleted: it has no likers, and the
                        // reply is not read as a BeanEnjoyDet, whose tid is a number.
                        JsonObject reply = gson.fromJson(response, JsonObject.class);
                        List<BeanEnjoyDet.DataBean.DetailBean.ZanListBean> list = TextUtils.isEmpty(reply.getAsJsonObject("data").getAsJsonObject("detail").get("tid").getAsString())
                                ? new ArrayList<>() : gson.fromJson(reply, BeanEnjoyDet.class).getData().getDetail().getZan_list();
                        // The empty-state text is shown for an empty list and hidden otherwise.
                        if (list.size() == 0) {
                            mTvEnjoyDetailsLklistEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEnjoyDetailsLklistEmpty.setVisibility(View.GONE);
                        }
                        // Clearing before adding makes each reply replace the previous items, so a
                        // refresh shows only the latest likers instead of appending to them.
                        adapter.clearItems();
                        adapter.addItems(list);
                    }
                });
    }

    private void setupRecyclerView() {
        // The layout manager and adapter come from initData, which builds a vertical, non-reversed
        // list.
        recyEnjoylklistDetails.setLayoutManager(layoutManager);
        recyEnjoylklistDetails.setAdapter(adapter);

    }

    @Override
    public void setClickListener() {
        super.setClickListener();

        // setRefreshing(false) runs as soon as the request is sent, not when the reply arrives, so
        // the spinner stops before the list updates.
        swipeEnjoylklistDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLikes();
                swipeEnjoylklistDetails.setRefreshing(false);
            }
        });
        iconEnjoylklistBack.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener; any other id falls through with no effect.
        if (v != null) {
            switch (v.getId()) {
                case R.id.icon_enjoylklist_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Shows the detail of one notification, chosen by the message_id intent extra, in a
 * swipe-to-refresh list. initData creates the layout manager and adapter, setupRecycler attaches
 * them, and loadDetail posts the id to the notification URL when the user is logged in. A response
 * with status 200 replaces the adapter contents with the returned detail, if any. The empty text
 * shows when nothing is displayed after a load or when a failed request leaves the list empty.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.user.adapter.MySystemDetAdapter;
import com.lanratix.weitac.user.bean.BeanSystemDet;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemDetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.recy_message_details)
    RecyclerView mRecyMessageDetails;
    @BindView(R.id.swipe_message_details)
    SwipeRefreshLayout mSwipeMessageDetails;
    @BindView(R.id.tv_system_empty)
    TextView mTvSystemEmpty;
    private LinearLayoutManager layoutManager;
    private MySystemDetAdapter adapter;
    /**
     * Comes from the message_id extra and is 0 when the extra is missing; that 0 is still sent
     * with the request.
     */
    private int messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_details);
        ButterKnife.bind(this);
        mSubTitle.setText("通知详情");
        mShare.setVisibility(View.GONE);
        messageId = getIntent().getIntExtra("message_id", 0);
        // Must run before setupRecycler, which attaches the layoutManager and adapter created in
        // initData; in the other order both would be null.
        initData("");
        setupRecycler();
        loadDetail();
        setClickListener();
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mSwipeMessageDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
                // The spinner is turned off straight after the request is queued, not when the
                // response arrives, because execute with a callback does not wait.
                mSwipeMessageDetails.setRefreshing(false);
            }
        });
        mBack.setOnClickListener(this);
    }

    private void setupRecycler() {
        mRecyMessageDetails.setLayoutManager(layoutManager);
        mRecyMessageDetails.setAdapter(adapter);
    }

    private void loadDetail()  {
        // When not logged in, no request is made and the list keeps whatever it already holds.
        if(App.isLogin()) {
            OkHttpUtils.post().url(UrlConfig.notificationMsgUrl)
                    .addParams("message_id",String.valueOf(messageId))
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the empty text appears only if nothing is displayed yet,
                            // so rows from an earlier load stay visible.
                            if (adapter.getItemCount() == 0) {
                                mTvSystemEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        public void parseResponse(String response, int id) {
                            Gson gson = new Gson();
                            BeanSystemDet bean = gson.fromJson(response, BeanSystemDet.class);
                            // Only a status of 200 changes the screen; any other status leaves
                            // rows and empty text as they were.
                            if (bean.getData().getStatus() == 200) {
                                BeanSystemDet.DataBean.DataResBean dataResBean = bean.getData().getData();
                                // The single detail object becomes a list of zero or one items for
                                // the adapter. Example: when data is null the list is empty, the
                                // adapter is cleared and the empty text becomes visible.
                                List<BeanSystemDet.DataBean.DataResBean> mList = new ArrayList<>();
                                if (dataResBean != null) {
                                    mList.add(dataResBean);
                                }
                                adapter.clearItems();
                                adapter.addItems(mList);
                                mTvSystemEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public void initData(String url) {
        super.initData(url);
        // A vertical, non-reversed layout, so the detail item lists from the top.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new MySystemDetAdapter(getContext());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the only id handled.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}

/*
 * Shows the signed-in user's collection list and lets them delete entries or switch the list into
 * delete mode. onCreate builds list state in initData, which also starts the first load. It then
 * wires the RecyclerView and listeners, and registers a receiver for delete broadcasts. A delete
 * can start in two ways. A long-press dialog sends the delete through the adapter and drops the
 * row at once. A broadcast handled by DelCollection posts the delete itself and reloads the whole
 * list after the server answers. Each successful load replaces the adapter's items and shows or
 * hides the empty-message text.
 */
package com.lanratix.weitac.user.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.user.adapter.MyCollectionAdapter;
import com.lanratix.weitac.user.bean.BeanCollect;
import com.lanratix.weitac.user.bean.BeanCollectionList;
import com.lanratix.weitac.user.presenter.ItemDividerDecoration;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏页面
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_collection_back)
    ImageView mIconCollectionBack; //返回
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.recy_my_collection)
    RecyclerView mRecyMyCollection; //我的收藏
    @BindView(R.id.swipe_my_collection)
    SwipeRefreshLayout mSwipeMyCollection; //下拉刷新
    @BindView(R.id.tv_collection_edit)
    TextView mTvCollectionEdit; //编辑
    @BindView(R.id.tv_coll_message)
    TextView mTvCollMessage; //没有消息
    @BindView(R.id.tv_collection_title)
    TextView mTvCollectionTitle;  //收藏的标题

    /**
     * Created in initData, so it is null until then; setupRecyclerView depends on that order.
     */
    private LinearLayoutManager layoutManager;
    private List<BeanCollectionList> collectionList; //我的收藏列表
    private MyCollectionAdapter adapter; //我的收藏适配器
    /**
     * True means delete mode is off, so the next tap on the edit text turns it on; each tap flips
     * it.
     */
    private boolean editMode = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregisterReceiver throws for a receiver that was never registered.
     */
    private DelCollection delCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        // initData must run before setupRecyclerView because it creates the layout manager that
        // setupRecyclerView installs; it also starts the first network load.
        initData("");

        setupRecyclerView();
        // setClickListener comes after setupRecyclerView because it attaches the long-click
        // listener to the adapter created there.
        setClickListener();

        delCollection = new DelCollection();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonUtils.DEL_COLLECTION_ACTION);
        // Not exported on API 33 and above, so only this app's own broadcasts delete collections.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(delCollection, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(delCollection, intentFilter);
        }
    }

    /**
     * Installs the layout manager from initData, adds the divider and creates the adapter; it runs
     * once per onCreate.
     */
    private void setupRecyclerView() {
        mRecyMyCollection.setLayoutManager(layoutManager);
        mRecyMyCollection.addItemDecoration(new ItemDividerDecoration(getContext(), 0));
        adapter = new MyCollectionAdapter(getContext());
        mRecyMyCollection.setAdapter(adapter);
    }

    @Override
    public void initData(String type) {
        super.initData(type);
        collectionList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        loadCollectionList();
    }

    /**
     * Fetches only when logged in; otherwise it just stops the refresh spinner, so a
     * pull-to-refresh does not stay spinning.
     */
    private void loadCollectionList() {
        if (App.isLogin()) {
            OkHttpUtils.post()
                    .url(UrlConfig.showCollectUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the current items stay as they are; only the spinner
                            // stops and a short toast appears.
                            mSwipeMyCollection.setRefreshing(false);
                            Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("BeanCollect", response);
                            Gson gson = new Gson();
                            // The adapter is cleared before the new data is added, so a reload
                            // replaces the list rather than appending to it.
                            BeanCollect beanCollect = gson.fromJson(response, BeanCollect.class);
                            List<BeanCollect.DataBean> data = beanCollect.getData();
                            adapter.clearItems();
                            adapter.addItems(data);

                            // An empty result, for example after the last entry is deleted and the
                            // list reloaded, shows the no-message text; any item hides it.
                            if (data.size() == 0) {
                                mTvCollMessage.setVisibility(View.VISIBLE);
                            } else {
                                mTvCollMessage.setVisibility(View.GONE);
                            }
                            mSwipeMyCollection.setRefreshing(false);
                        }
                    });
        } else {
            mSwipeMyCollection.setRefreshing(false);
        }
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mIconCollectionBack.setOnClickListener(this);
        //下拉刷新的监听
        mSwipeMyCollection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollectionList();
            }
        });

        mTvCollectionEdit.setOnClickListener(this);

        // A long press opens a confirmation dialog; confirming sends the delete through the
        // adapter and removes the row locally without waiting for the server.
        adapter.setOnItemLongClickListener(new MyCollectionAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position, final String id, final int type, final int category, final String contentId, final int c_type) {
                /**
                 * 长按的dialog提示框
                 */
                final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.dialog).create();
                // show() comes first so that the custom layout set on the window replaces the
                // dialog's own content, rather than being replaced when the dialog is shown.
                alertDialog.show();
                alertDialog.getWindow().setContentView(R.layout.dialog_exit);
                TextView tvTitle2 = (TextView) alertDialog.getWindow().findViewById(R.id.title);
                tvTitle2.setText("您确定要删除吗？");
                alertDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Maps the item's type to the value passed to deleteCollection. 99 becomes
                        // 3. Types 1 to 7 pass c_type when it is 3 and 1 otherwise. Any other type
                        // passes itself. For example, type 4 with c_type 2 sends 1, and type 8
                        // sends 8.
                        if(type == 99){

                            adapter.deleteCollection(id,3,contentId);

                        } else if (type == 1 || type == 2 || type == 3 || type==4 || type==5 ||type==6||type==7) {
                            if (c_type == 3) {
                                adapter.deleteCollection(id, c_type, contentId);
                            } else {
                                adapter.deleteCollection(id, 1, contentId);
                            }
                        } else {
                            adapter.deleteCollection(id, type, contentId);
                        }

                        // position is the index captured at long-press time, so the row at that
                        // index is removed right after the delete request is issued.
                        adapter.removeItem(position);
                        alertDialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so a double tap cannot toggle delete mode twice.
        if (DeviceUtils2.isFastDoubleClick()) {
            return;
        }
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.icon_collection_back://返回
                finish();
                break;
            case R.id.tv_collection_edit://编辑
                // Each tap flips delete mode on or off, recolours the edit text and redraws every
                // row so the adapter's delete flag takes effect.
                if (editMode) {
                    adapter.setDeleteMode(true);
                    mTvCollectionEdit.setTextColor(getResources().getColor(R.color.tcl_collect_edit));
                    editMode = false;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setDeleteMode(false);
                    mTvCollectionEdit.setTextColor(getResources().getColor(R.color.black_user));
                    editMode = true;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 删除
     */
    public class DelCollection extends BroadcastReceiver {

        /**
         * Reads id, content_id and type as string extras and hands them to removeCollection; a
         * missing extra arrives as null.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            String content_id = intent.getStringExtra("content_id");
            String type = intent.getStringExtra("type");
            removeCollection(id, type, content_id);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no broadcast reaches the activity after it is
        // destroyed.
        unregisterReceiver(delCollection);
        super.onDestroy();
    }

    //移除收藏
    public void removeCollection(final String id, String type, String content_id) {

        // Posts a delete with c_type fixed at 1 and the given type. A null or empty content_id is
        // sent as an empty string. An error is only logged, leaving the list unchanged.
        String contentId;
        if (TextUtils.isEmpty(content_id)) {
            contentId = "";
        } else {
            contentId = content_id;
        }

        OkHttpUtils.post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id", id)
                .addParams("content_id", contentId)
                .addParams("type", type)
                .addParams("c_type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("xx", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Reloads instead of removing a single row; the broadcast carries no list
                        // position, and a reload brings the list in step with the server.
                        loadCollectionList();
                    }
                });
    }

}

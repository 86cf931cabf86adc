/*
 * Shows a list of posts from the posts endpoint under fixed subtitle text, with the share button
 * and the comment bar hidden. onCreate binds the views, creates the adapter and layout manager in
 * initData, attaches them to the RefreshView, loads the posts and wires the back button. Each load
 * asks for page 1 with a count of 1000. It replaces the adapter's items with the returned post
 * list and toggles the empty-state text. refreshNet reruns that same load.
 */
package com.lanratix.weitac.circle.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.Beanovlook;
import com.lanratix.weitac.circle.presenter.MyovlookAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class EnjoyOvlookActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.recy_enjoy_details)
    RefreshView mRecyEnjoyDetails;
    @BindView(R.id.tv_circle_fk)
    TextView mTvCircleFk;
    @BindView(R.id.linear_enjoy_details_comm)
    LinearLayout mLinearEnjoyDetailsComm;
    private MyovlookAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoydet);
        ButterKnife.bind(this);

        // initData must run first. It creates the adapter and layout manager that
        // setupRecyclerView attaches, and it sets text and visibility on views that exist only
        // after ButterKnife.bind.
        initData("");
        setupRecyclerView();
        loadPosts();
        setClickListener();
    }

    private void setupRecyclerView() {
        // The layout's list is a RefreshView: its inner RecyclerView takes the layout manager, and
        // pulling is off because this page loads everything at once.
        mRecyEnjoyDetails.setPDEnable(false);
        mRecyEnjoyDetails.setPUEnable(false);
        mRecyEnjoyDetails.getListView().setLayoutManager(layoutManager);
        mRecyEnjoyDetails.setAdapter(adapter);
    }

    @Override
    public void initData(String emsg) {
        super.initData(emsg);
        adapter = new MyovlookAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSubTitle.setText("俯瞰临淄");
        mShare.setVisibility(View.GONE);
        mLinearEnjoyDetailsComm.setVisibility(View.GONE);
    }

    /**
     * Reruns loadPosts, which fetches the same page and count again.
     */
    @Override
    public void refreshNet() {
        loadPosts();
    }

    private void loadPosts() {
        OkHttpUtils
                .post()
                .url(UrlConfig.postsFkUrl)
                .addParams("page", String.valueOf(1))
                .addParams("count", String.valueOf(1000))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson gson = new Gson();
                        Beanovlook bean = gson.fromJson(response, Beanovlook.class);
                        List<Beanovlook.DataBean.PostListBean> list = bean.getData().getPost_list();
                        // Clearing before adding makes each reply replace the list, so a
                        // refreshNet call does not leave the earlier posts in place.
                        adapter.clearItems();
                        adapter.addItems(list);

                        // The empty-state text is shown on an empty result and hidden otherwise.
                        mTvCircleFk.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                    }
                });
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }
}

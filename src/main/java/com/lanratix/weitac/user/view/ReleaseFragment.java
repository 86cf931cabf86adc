/*
 * Shows the signed-in user's own posts in a vertical list with pull-to-refresh and long-press
 * delete. `onCreateView` creates the layout manager and adapter, starts a load, attaches both to
 * the list and wires the listeners. That order matters because the load callback and the
 * long-press setup both use the adapter. A load replaces the adapter's items with the server's
 * list and shows an empty-state text when the list is empty. A delete asks for confirmation, posts
 * the id, and removes the row only when the server reports 200.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.adapter.MyReleaseAdapter;
import com.lanratix.weitac.user.bean.BeanRelease;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseFragment extends BaseFragment {
    private View rootView;

    @BindView(R.id.tv_upload_release)
    TextView tvUploadRelease;
    @BindView(R.id.recy_upload_release)
    RecyclerView recyUploadRelease;
    @BindView(R.id.swipe_upload_release)
    SwipeRefreshLayout swipeUploadRelease;

    private LinearLayoutManager layoutManager;
    private MyReleaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upload_release, container, false);
        ButterKnife.bind(this, rootView);

        // Creates `layoutManager` and `adapter`; the three calls after it dereference them, so
        // this call must come first.
        initData("");
        // Starts before the adapter is attached to the list; the reply fills the adapter whenever
        // it arrives.
        loadReleases();
        initRecyclerView();

        setClickListener();


        return rootView;
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        swipeUploadRelease.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReleases();
                // Stops the spinner immediately rather than when the reply arrives, so the list
                // can still change after the indicator is gone.
                swipeUploadRelease.setRefreshing(false);
            }
        });
        adapter.setOnItemLongClickListener(new MyReleaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, int postId) {
                final AlertDialog dialog = new AlertDialog.Builder(getContext(),R.style.dialog).create();
                dialog.show();
                Window window = dialog.getWindow();
                // Called after `show()` so the dialog's window exists, then replaced with
                // `dialog_exit`, whose title, cancel and ok views are configured below.
                window.setContentView(R.layout.dialog_exit);
                ((TextView) window.findViewById(R.id.title)).setText("您确定要删除吗？");
                window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `position` is the row index captured at long-press time, and it is the
                        // index `deleteRelease` removes on success.
                        deleteRelease(postId,position);

                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Posts `post_id` with the device data and expects JSON whose `data` object holds an integer
     * `result`, where 200 means the post was deleted. A network error or unexpected JSON leaves
     * the list unchanged and shows no message.
     */
    private void deleteRelease(int postId, final int position) {
        OkHttpUtils
                .post()
                .url(UrlConfig.deletePostUrl)
                .addParams("post_id", String.valueOf(postId))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            int code = data.getInt("result");
                            if (code == 200) {
                                toast("删除成功");
                                adapter.removeItem(position);
                            } else {
                                toast("删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyUploadRelease.setLayoutManager(layoutManager);
        recyUploadRelease.setAdapter(adapter);
    }

    private void loadReleases() {
        // When the user is not logged in, nothing is requested and the list keeps its current
        // items.
        if (App.isLogin()) {
            OkHttpUtils
                    .post()
                    .url(UrlConfig.myPostUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("ReleaseFragment", "onResponse: response="+response);
                            List<BeanRelease.DataBean> list;
                            try {
                                BeanRelease bean = new Gson().fromJson(response, BeanRelease.class);
                                // Gson returns null for an empty response, and `getData` can be
                                // null. Either case takes the early return below and leaves the
                                // current items on screen.
                                list = bean == null ? null : bean.getData();
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                return;
                            }
                            if (list == null) {
                                return;
                            }

                            // Clearing before adding makes a refresh replace the items rather than
                            // append to them.
                            adapter.clearItems();
                            adapter.addItems(list);

                            // The empty-state text appears only for an explicitly empty list; a
                            // failed or null load never changes its visibility.
                            if (list.size() == 0) {
                                tvUploadRelease.setVisibility(View.VISIBLE);
                            } else {
                                tvUploadRelease.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public void initData(String string) {
        super.initData(string);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new MyReleaseAdapter(getContext());

    }

    public static ReleaseFragment newInstance() {
        ReleaseFragment fragment = new ReleaseFragment();
        return fragment;
    }
}

/*
 * Shows a list fetched from newCluesUrl in a RecyclerView, with swipe refresh and long-press
 * deletion. onCreateView inflates and binds the layout. initData then builds the layout manager
 * and adapter, setupRecycler attaches them, loadClues fetches rows, and setClickListener wires the
 * listeners. This order matters because the later steps use what the earlier ones create. A
 * confirmed long press sends two POST requests, and only the deleteClue reply changes the list.
 */
package com.lanratix.weitac.user.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.adapter.ClueUploadAdapter;
import com.lanratix.weitac.user.bean.BeanClue;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传线索 => 我的线索
 */
public class ClueFragment extends BaseFragment {

    @BindView(R.id.recy_upload_clue)
    RecyclerView recyUploadClue;

    @BindView(R.id.swipe_upload_clue)
    SwipeRefreshLayout swipeUploadClue;
    @BindView(R.id.tv_upload_clue)
    TextView tvUploadClue;

    private LinearLayoutManager layoutManager;
    private ClueUploadAdapter adapter;
    /**
     * Holds the inflated layout, which onCreateView binds against and returns.
     */
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against container without attaching it, so the container's layout params still
        // apply while the fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_upload_clue, container, false);

        ButterKnife.bind(this, rootView);

        // Called with an empty string to run the base initData and create the layout manager and
        // adapter. It must come first because setClickListener dereferences adapter.
        initData("");

        setupRecycler();
        // Only starts the asynchronous request; rows appear when its callback runs.
        loadClues();


        setClickListener();

        return rootView;
    }

    @Override
    public void initData(String result) {
        super.initData(result);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        adapter = new ClueUploadAdapter(getContext());

    }

    /**
     * 设置Adapter
     */
    private void setupRecycler() {

        recyUploadClue.setLayoutManager(layoutManager);

        recyUploadClue.setAdapter(adapter);

    }

    @Override
    public void setClickListener() {
        super.setClickListener();

        // Calls loadClues and clears the spinner at once. Since the request is asynchronous, the
        // indicator is gone before the new rows arrive.
        swipeUploadClue.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadClues();

                swipeUploadClue.setRefreshing(false);


            }
        });

        adapter.setOnClueLongClickListener(new ClueUploadAdapter.OnClueLongClickListener() {
            @Override
            public void onClueLongClick(View v, final int position, final String id, final String type) {


                // The dialog captures position, id and type from the long click. Confirming fires
                // both requests, and cancelling does nothing.
                new AlertDialog.Builder(getContext()).setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        deleteClue(position, id, type);
                        // Both posts start back to back without waiting for each other;
                        // postClueAction ignores its reply and only logs failures.
                        postClueAction(type, id);

                    }
                }).setNegativeButton("取消", null).show();

            }
        });


    }

    public void postClueAction(String type, String id) {

        // A null or empty id is sent as an empty string.
        if (TextUtils.isEmpty(id)) {

            id = "";
        }

        // The same id fills both the id and content_id parameters, and c_type is fixed to 1.
        OkHttpUtils
                .post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id", id)
                .addParams("content_id", id)
                .addParams("type", type)
                .addParams("c_type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("xx", "onError: " + e.getMessage());

                    }
                });

    }

    /**
     * 删除线索
     */
    public void deleteClue(final int position, final String id, final String type) {
        // Posts content_id and type plus the system_data value from DeviceUtils2; the reply
        // decides whether the row is removed.
        OkHttpUtils
                .post()
                .url(UrlConfig.deleteMsgUrl)
                .addParams("content_id", id)
                .addParams("type", type)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // The status is read from the nested data object. Only 200 removes the
                            // row, at the position captured at long-click time. A parse failure
                            // prints the trace and shows the failure toast.
                            int status = jsonObject.getJSONObject("data").getInt("status");


                            if (status == 200) {

                                InteractionUtils.showToast("删除成功", getActivity());

                                adapter.removeItem(position);

                            } else {

                                InteractionUtils.showToast("删除失败", getActivity());

                            }

                        } catch (JSONException e) {

                            e.printStackTrace();

                            InteractionUtils.showToast("删除失败", getActivity());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Transport failures show the same failure toast as a non-200 status.
                        InteractionUtils.showToast("删除失败", getActivity());

                    }
                });

    }

    /**
     * 加载数据
     */
    private void loadClues() {

        // Nothing is requested when App.isLogin() returns false, and the list keeps its current rows.
        if (App.isLogin()) {

            OkHttpUtils
                    .post()
                    .url(UrlConfig.newCluesUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                            Log.d("ClueFragment", "response:" + response);

                            Gson gson = new Gson();

                            // Parses the whole body into BeanClue. A null bean, null data or null
                            // clue list leaves the current rows and the hint untouched.
                            BeanClue beanClue = gson.fromJson(response, BeanClue.class);

                            if (beanClue == null || beanClue.getData() == null || beanClue.getData().getNew_clues_List() == null) {
                                return;
                            }

                            List<BeanClue.DataBean.DataResBean> beanClueList = beanClue.getData().getNew_clues_List();

                            // Old rows are dropped before adding, so each parsed load fully
                            // replaces the list.
                            adapter.clearItems();

                            adapter.addItems(beanClueList);

                            // An empty list shows the hint. A non-empty list hides it.
                            if (beanClueList.size() == 0) {

                                tvUploadClue.setVisibility(View.VISIBLE);
                            } else {

                                tvUploadClue.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });

        }
    }

    /**
     * Factory with no arguments, equivalent to the default constructor.
     */
    public static ClueFragment newInstance() {

        ClueFragment clueFragment = new ClueFragment();

        return clueFragment;
    }


}

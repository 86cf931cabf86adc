/*
 * Lets the user browse a paged user list from FollowApi.loadFansPage, or search users by keyword
 * through FollowApi.searchUsers. Both lists are shown through one InterestedAdapter built over
 * pendingList. searchMode picks the source that refresh and load-more use: 0 browses with
 * pageIndex, 1 searches with searchPage. Starting a search from browse mode copies the shown rows
 * into originalList, and emptying the search box puts them back and returns to mode 0. The search
 * button's label decides whether it searches or closes the screen, and closing always sends a
 * refresh broadcast.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InterestedActivity extends BaseActivity implements View.OnClickListener, RefreshListener {

    @BindView(R.id.view_back)
    FrameLayout view_back;
    @BindView(R.id.search_edit)
    LastInputEditText search_edit;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.recommend_listView)
    RefreshView interested_listView;
    private InterestedAdapter adapter;
    private FollowApi presenter;
    /**
     * Rows handed to the adapter; browse pages and search results both end up here.
     */
    private List<BeanFollow.DataBean> pendingList = new ArrayList<>();
    /**
     * Copy of the browse rows taken when a search starts, and restored when the search box is
     * emptied.
     */
    private List<BeanFollow.DataBean> originalList = new ArrayList<>();

    /**
     * Next browse page. A browse refresh sets it to 1, and each response with a non-null list adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * Next search page. A new search sets it to 1, and only a non-empty result adds one.
     */
    private int searchPage = 1;

    /**
     * 0 means browsing and 1 means searching. The search button sets 1, and only emptying the
     * search box sets 0 again.
     */
    private int searchMode = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, InterestedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interested);
        ButterKnife.bind(this);
        view_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        presenter = new FollowApi(getContext());
        adapter = new InterestedAdapter(getContext(), presenter, pendingList);
        interested_listView.setAdapter(adapter);
        interested_listView.setRefreshListener(this);
        // The adapter and refresh listener are attached before refresh() is called.
        interested_listView.refresh();

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text gives the button the search label; empty text gives it the cancel
                // label, which onClick treats as close.
                if (s.toString().length() > 0) {
                    btn_search.setText("搜索");
                } else {
                    btn_search.setText("取消");
                    // Going back to browse mode refills the rows from originalList with no
                    // request, and pageIndex keeps the value it had before the search.
                    if (searchMode == 1) {
                        searchMode = 0;
                        adapter.getData().clear();
                        pendingList.addAll(originalList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void refreshNet() {
        interested_listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_search:
                // Compared against the same literal the text watcher sets, so the two strings must
                // stay identical.
                if (btn_search.getText().toString().equals("取消")) {
                    finish();
                } else {
                    String key = search_edit.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        search(0, key);
                        // search runs while searchMode is still 0 on the first search, so it saves
                        // the browse rows. A new search typed while already in mode 1 keeps the
                        // first saved copy.
                        searchMode = 1;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Sent on every close, whether or not anything was followed.
        CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
        super.onDestroy();
    }

    @Override
    public void onRefresh(SuperList superList, int newState) {
        if (searchMode == 0) {
            // For example, with pageIndex at 3 a pull-down resets it to 1, the response replaces
            // all rows, and pageIndex becomes 2.
            pageIndex = 1;
            presenter.loadFansPage(pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    interested_listView.stopRefresh();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d("setFollowList", response);
                    List<BeanFollow.DataBean> dataList = new Gson().fromJson(response, BeanFollow.class).getData();
                    // A null data list leaves rows and pageIndex unchanged, but stopRefresh still
                    // runs below.
                    if (dataList != null) {
                        adapter.getData().clear();
                        adapter.addData(dataList);
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    interested_listView.stopRefresh();
                }
            });
        } else {
            String key = search_edit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                // In search mode a pull-down restarts the search at page 1. searchMode is already
                // 1, so originalList is not overwritten.
                search(0, key);
            }
        }
    }

    @Override
    public void onLoadMore(SuperList superList, int lastVisibleItem) {
        if (searchMode == 0) {
            // No reset here: the current pageIndex is requested and its rows are appended.
            presenter.loadFansPage(pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    interested_listView.stopRefresh();
                }

                @Override
                public void onResponse(String response, int id) {
                    List<BeanFollow.DataBean> dataList = new Gson().fromJson(response, BeanFollow.class).getData();
                    if (dataList != null) {
                        adapter.addData(dataList);
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    interested_listView.stopRefresh();
                }
            });
        } else {
            String key = search_edit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                // Type 1 keeps searchPage and the current rows, so the next result page is
                // appended.
                search(1, key);
            }
        }

    }

    // type 0 starts a new search and saves the browse list; otherwise loads the next page
    private void search(int type, String key) {
        // Only a new search resets searchPage and empties the list before sending. Load-more calls
        // skip this block and append.
        if (type == 0) {
            searchPage = 1;
            if (searchMode == 0) {
                originalList.clear();
                originalList.addAll(pendingList);
            }
            pendingList.clear();
            adapter.notifyDataSetChanged();
        }
        // A progress dialog covers every search request and is dismissed in both callbacks, unless
        // the activity is finishing.
        showProgress();
        presenter.searchUsers(searchPage + "", key, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Returns before touching dialogs or views once the activity is closing.
                if (isFinishing()) return;
                dismissProgress();
                Log.d("setSearchList", "setSearchList:" + e.getMessage());
                interested_listView.stopRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setSearchList", "setSearchList:" + response);
                if (isFinishing()) return;
                dismissProgress();
                List<BeanFollow.DataBean> dataList = new Gson().fromJson(response, BeanFollow.class).getData();
                // An empty result shows the no-results toast and leaves searchPage alone; for
                // example, if page 2 comes back empty, the next load-more asks for page 2 again.
                if (dataList != null && dataList.size() > 0) {
                    if (dataList != null) {
                        adapter.addData(dataList);
                        adapter.notifyDataSetChanged();
                        searchPage++;
                    }
                } else {
                    toast("暂无搜索记录");
                }
                interested_listView.stopRefresh();
            }
        });
    }
}

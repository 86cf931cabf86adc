/*
 * Keyword search screen for service items. A text watcher switches the single button between a
 * cancel label and a search label. The click handler reads that label back to decide whether to
 * close the screen or run a search. A search clears the shown list, shows progress and asks
 * ServerListPresenter for a fresh first page. A pull-up asks for more with the same keyword.
 * Results come back through onListLoaded, which either replaces or appends to the shared results
 * list.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerListAdapter2;
import com.lanratix.weitac.server.presenter.ServerListPresenter;
import com.lanratix.weitac.server.presenter.ServerListView;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServerItemSearchActivity extends BaseActivity implements View.OnClickListener, RefreshListener, ServerListView {


    /**
     * The four bound views are filled by ButterKnife.bind in onCreate and stay null before it.
     */
    @BindView(R.id.search_edit)
    LastInputEditText search_edit;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    @BindView(R.id.no_data)
    TextView no_data;


    /**
     * The list given to ServerListAdapter2. onListLoaded clears or appends to it and then notifies
     * the adapter.
     */
    private List<ServerListBean> results = new ArrayList<>();
    private ServerListAdapter2 adapter;
    private ServerListPresenter presenter;


    public static void start(Context context) {
        Intent starter = new Intent(context, ServerItemSearchActivity.class);
        context.startActivity(starter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_item_search);
        ButterKnife.bind(this);
        presenter = new ServerListPresenter(this);

        adapter = new ServerListAdapter2(results, this);
        refresh_listView.setAdapter(adapter);
        // Both set to true, and this activity registers as the RefreshListener, so both onRefresh
        // and onLoadMore below can fire.
        refresh_listView.setPDEnable(true);
        refresh_listView.setPUEnable(true);
        refresh_listView.setRefreshListener(this);
        btn_search.setOnClickListener(this);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label written here is the state onClick relies on. Typing "a" sets the
                // search label; deleting back to empty sets the cancel label, and a click then
                // finishes the activity.
                if (s.toString().length() > 0) {
                    btn_search.setText("搜索");
                } else {
                    btn_search.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (btn_search.getText().toString().equals("取消")) {
                    finish();
                } else {
                    String key = search_edit.getText().toString();
                    // An empty field with the search label present gets a toast and no request.
                    if (TextUtils.isEmpty(key)) {
                        toast("请输入关键字");
                        return;
                    }
                    search(key);
                    break;
                }
        }
    }

    private void search(String key) {
        // Existing rows are cleared and redrawn before the request, so old results do not stay on
        // screen under the progress indicator.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showBrightProgress();
        // true marks a new search. onLoadMore passes false for the same keyword, and onListLoaded
        // uses that flag to decide between replacing and appending.
        presenter.searchServers(key, true);
    }


    @Override
    public void onListLoaded(int countType, List<ServerListBean> list, boolean isSuc, int type) {
        // A reply that arrives while the activity is closing is dropped. This also skips
        // dismissing progress and stopping the refresh.
        if (isFinishing())
            return;
        dismissProgress();
        switch (countType) {
            // Only countType 3 changes the list. Any other value just falls through to
            // stopRefresh.
            case 3:
                if (list != null && list.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    refresh_listView.setVisibility(View.VISIBLE);

                    // A new search (isSuc carries the refresh flag) replaces the current list; a
                    // load-more appends to it.
                    if (isSuc)
                        results.clear();
                    results.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty reply to a new search swaps the list for the no-data view. An empty
                    // reply to a load-more leaves the current rows visible.
                    if (isSuc) {
                        no_data.setVisibility(View.VISIBLE);
                        refresh_listView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;

        }
        // Ends the refresh after the list is updated, since finishRefresh picks the empty view or
        // the list by the adapter's item count.
        refresh_listView.stopRefresh();
    }

    @Override
    public void onItemPlay(ServerListBean bean) {

    }

    @Override
    public void onRefresh(SuperList superList, int type) {
        // Pull-down refresh reuses search with the current text, so it clears the list and shows
        // progress just like a button search.
        search(search_edit.getText().toString());
    }

    @Override
    public void onLoadMore(SuperList superList, int type) {
        // Sends false, so the next page is appended to the rows already shown.
        String key = search_edit.getText().toString();
        presenter.searchServers(key, false);
    }
}

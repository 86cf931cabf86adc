/*
 * Lists the phone entries of one category. The category arrives as the "type" intent extra and is
 * used both as the bar title and as a POST parameter to phoneNumUrl. onCreate finds the views by
 * hand in initViews, then initAdapter, which needs recyclerView and subTitle and sets type, then
 * loadTelList, which needs type and adapter. Pull-to-refresh repeats loadTelList. The search icon
 * only toasts the trimmed keyword and does not filter the list.
 */
package com.lanratix.weitac.server.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.BeanNumber;
import com.lanratix.weitac.server.presenter.HotelAdapter;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TelListActivity extends BaseActivity implements View.OnClickListener{
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HotelAdapter adapter;
    /**
     * Taken from the launching intent in initAdapter; it is null if the extra was not supplied.
     */
    private String type;
    private TextView telEmptyText;
    private ImageView backButton;
    private ImageView searchButton;
    private EditText searchEdit;
    private TextView subTitle;
    private ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tel);
        // Order matters: initViews supplies the views that initAdapter and setListeners use, and
        // initAdapter sets type before loadTelList sends it.
        initViews();
        initAdapter();
        loadTelList();
        setListeners();

    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTelList();
                // The request is asynchronous, so the spinner is hidden at once rather than when
                // the reply arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private void loadTelList() {
        // Sends the category and DeviceUtils2.getSystemData() as the form fields type and
        // system_data.
        OkHttpUtils.post().url(UrlConfig.phoneNumUrl)
                .addParams("type", type)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String o, int id) {
                parseTelList(o, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Existing items stay on screen after a failure; only a toast is shown.
                Toast.makeText(TelListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            public void parseTelList(String s, int id) {
                Gson gson = new Gson();
                // No result code is checked here; the reply's data list is used as it is.
                BeanNumber beanNumber = gson.fromJson(s,BeanNumber.class);
                List<BeanNumber.DataBean> listData = beanNumber.getData();
                // Clearing before adding makes each refresh replace the list rather than grow it.
                adapter.clearItems();
                adapter.addItems(listData);
                // The adapter receives the same category string that was requested.
                adapter.setType(type);
                // The empty text is shown for an empty list and hidden otherwise, so it tracks the
                // latest successful load.
                if (listData.size() == 0) {
                    telEmptyText.setVisibility(View.VISIBLE);
                } else {
                    telEmptyText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        // Vertical, not reversed; the application context is used for both the layout manager and
        // the adapter.
        layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        adapter = new HotelAdapter(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        type = getIntent().getStringExtra("type");
        // The title shows the raw category string, the same value sent as the type parameter.
        subTitle.setText(type);
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_service);
        recyclerView = (RecyclerView) findViewById(R.id.recy_service);
        backButton = (ImageView) findViewById(R.id.back);
        searchButton = (ImageView) findViewById(R.id.icon_service_search);
        searchEdit = (EditText) findViewById(R.id.et_service_key);
        subTitle = (TextView) findViewById(R.id.sub_title);
        telEmptyText = (TextView) findViewById(R.id.tv_act_tel);
        shareButton = (ImageView) findViewById(R.id.share);
        // The shared title bar's share icon is hidden but still takes up its space.
        shareButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.icon_service_search:
                // Only shows the trimmed keyword, e.g. "  bank " becomes "搜索:bank"; no request is
                // made.
                Toast.makeText(this,"搜索:"+searchEdit.getText().toString().trim(),Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

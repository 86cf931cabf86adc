/*
 * Shows one notice and the comments under it in a pull-to-refresh list. onCreate binds the views,
 * builds the layout manager and adapter in initData, attaches them to the list, fetches the
 * details and then wires the listeners. loadMessageDetails sends the tid and n_id extras from the
 * launching intent to the notice detail endpoint. On success it turns the JSON into one header row
 * followed by one row per comment, replacing the adapter's contents. Pulling down repeats the same
 * request.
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
import com.lanratix.weitac.user.adapter.MyMessageDetAdapter;
import com.lanratix.weitac.user.bean.BeanMessageDetails;
import com.lanratix.weitac.user.bean.BeanMessageDetailsModule;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_noti_back)
    ImageView iconNotiBack;
    @BindView(R.id.recy_message_details)
    RecyclerView recyMessageDetails;
    @BindView(R.id.swipe_message_details)
    SwipeRefreshLayout swipeMessageDetails;
    @BindView(R.id.title_bar)
    AspectFrameLayout titleBar;
    @BindView(R.id.tv_noti_title)
    TextView tvNotiSend;

    /**
     * Created in initData and handed to the RecyclerView in initRecyclerView; both this and the
     * adapter stay null until initData runs.
     */
    private LinearLayoutManager layoutManager;
    private MyMessageDetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Fills the @BindView fields, so it must come before any step that touches them.
        ButterKnife.bind(this);
        // Must run before initRecyclerView, which would otherwise pass the still-null layout
        // manager and adapter to the list.
        initData("");
        initRecyclerView();
        loadMessageDetails();
        setClickListener();
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        //下拉刷新
        swipeMessageDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessageDetails();
                // The spinner is hidden as soon as the request is sent, not when the reply
                // arrives, because loadMessageDetails returns before the response comes back.
                swipeMessageDetails.setRefreshing(false);
            }
        });
        iconNotiBack.setOnClickListener(this);
    }

    private void initRecyclerView() {
        recyMessageDetails.setLayoutManager(layoutManager);
        recyMessageDetails.setAdapter(adapter);
    }

    private void loadMessageDetails() {
        // With no network the method returns without a request or any message, and the list keeps
        // whatever rows it had.
        if (App.isNetworkAvailable()) {
            // tid is read as an int and sent as text, so a tid of 7 goes out as tid=7 in the
            // query.
            int tid = getIntent().getExtras().getInt("tid");
            String n_id = getIntent().getExtras().getString("n_id");
            OkHttpUtils.get().url(UrlConfig.noticeDetailApiUrl)
                    .addParams("tid", String.valueOf(tid))
                    .addParams("n_id", n_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failed request only shows the exception text and leaves the list's
                            // previous rows in place.
                            toast(e.getMessage());
                        }

                        @Override
                        public void onResponse(Object o, int i) {
                            // The callback hands over the body as an Object; it is the response
                            // string, which handleResponse parses.
                            handleResponse((String) o, i);
                        }

                        public void handleResponse(String response, int id) {
                            BeanMessageDetails beanMessageDetails = new Gson()
                                    .fromJson(response, BeanMessageDetails.class);
                            // Row order matters to the adapter: index 0 is the type 0 header
                            // holding the notice itself, and each comment follows as a type 1 row,
                            // so a notice with 3 comments yields 4 rows.
                            List<BeanMessageDetailsModule> list = new ArrayList<>();
                            BeanMessageDetailsModule beanMessageDetailsModule = new BeanMessageDetailsModule();
                            BeanMessageDetailsModule.BeanHead beanHead = new BeanMessageDetailsModule.BeanHead();
                            beanHead.setUser_name(beanMessageDetails.getUser_name());
                            beanHead.setHead_picture(beanMessageDetails.getHead_picture());
                            beanHead.setContent(beanMessageDetails.getContent());
                            beanHead.setCreattime(beanMessageDetails.getCreattime());
                            List<String> beanImg = new ArrayList<>();
                            List<String> thumb = beanMessageDetails.getThumb();
                            // Copies each thumbnail entry into a new list, which the header then
                            // holds instead of the parsed one.
                            for (int i = 0; i < thumb.size(); i++) {
                                beanImg.add(beanMessageDetails.getThumb().get(i));
                            }
                            beanHead.setThumb(beanImg);
                            beanMessageDetailsModule.setHeads(beanHead);
                            beanMessageDetailsModule.setType(0);
                            list.add(beanMessageDetailsModule);

                            // Each entry of pinglun becomes one body row carrying its name,
                            // picture, content and time, in the order the response lists them.
                            for (int j = 0; j < beanMessageDetails.getPinglun().size(); j++) {
                                BeanMessageDetailsModule beanMessageDetailsModuleBody = new BeanMessageDetailsModule();
                                BeanMessageDetailsModule.BeanBody beanBody = new BeanMessageDetailsModule.BeanBody();
                                String name = beanMessageDetails.getPinglun().get(j).getName();
                                String h_picture = beanMessageDetails.getPinglun().get(j).getH_picture();
                                String content = beanMessageDetails.getPinglun().get(j).getContent();
                                String time = beanMessageDetails.getPinglun().get(j).getTime();
                                beanBody.setName(name);
                                beanBody.setH_picture(h_picture);
                                beanBody.setContent(content);
                                beanBody.setTime(time);
                                beanMessageDetailsModuleBody.setBodys(beanBody);
                                beanMessageDetailsModuleBody.setType(1);
                                list.add(beanMessageDetailsModuleBody);
                            }

                            // Clearing before adding makes a refresh replace the rows rather than
                            // append a second copy of them.
                            adapter.clearItems();
                            adapter.addItems(list);
                        }
                    });
        }
    }


    @Override
    public void initData(String str) {
        super.initData(str);
        // Vertical and not reversed, so the header is drawn at the top and the comments below it
        // in list order.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new MyMessageDetAdapter(getContext());
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener, and tapping it closes the
        // screen.
        switch (view.getId()) {
            case R.id.icon_noti_back:
                finish();
                break;
        }
    }


}

/*
 * Home tab fragment that puts a banner header above a three-column grid of service types and gates
 * the publish button on login and certification state. initData wires the grid, header and click
 * handlers, then asks ServerBannerPresenter for banners and types. The presenter answers through
 * onActivesLoaded and onServersLoaded. Certification state lives in the App singleton.
 * loadAuthStatus refreshes it from the server, both on demand and whenever AuthTypeReceiver hears
 * the login broadcast, and the publish click reads it back on each tap.
 */
package com.lanratix.weitac.server.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.publish.view.ServerPublicActivity;
import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.server.model.GlideImageLoader;
import com.lanratix.weitac.server.presenter.ServerBannerPresenter;
import com.lanratix.weitac.server.presenter.ServerHomeView;
import com.lanratix.weitac.server.presenter.ServerListAdapter;
import com.lanratix.weitac.user.view.MerchantsCertificationActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.SpacingItemDecoration;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerFragment extends BaseFragment implements ServerHomeView {

    /**
     * Both bound views are null until ButterKnife.bind runs in onCreateView, so nothing may touch
     * them before onViewCreated.
     */
    @BindView(R.id.refresh_listView)
    RecyclerView refresh_listView;
    @BindView(R.id.btn_circle_public)
    ImageView btn_circle_public;

    /**
     * The list handed to the grid adapter in initData. onServersLoaded refills this same object in
     * place and then notifies the adapter, instead of passing a new list.
     */
    private List<ServerBean> serverList = new ArrayList<>();
    /**
     * Created in initData with this fragment as its view, so its load results come back through
     * the ServerHomeView callbacks below.
     */
    private ServerBannerPresenter fragmentPresenter;
    private Banner banner;
    private ServerListAdapter presenter;

    /**
     * Kept in a field so the receiver is registered at most once and the same instance can be
     * unregistered in onDestroy.
     */
    private AuthTypeReceiver authTypeReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_server, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ydkj.weita.loginSuc");
        // A retained fragment whose view is rebuilt reaches this line again; the null check stops
        // a second receiver from being registered for the same action.
        if (authTypeReceiver == null) {
            authTypeReceiver = new AuthTypeReceiver();
            getContext().registerReceiver(authTypeReceiver, intentFilter);
        }
        initData("");
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onViewCreated. Placed in onDestroy rather than
        // onDestroyView, so login broadcasts keep refreshing auth state while only the view is
        // gone.
        getContext().unregisterReceiver(authTypeReceiver);
        super.onDestroy();
    }

    @Override
    public void initData(String userInfo) {
        fragmentPresenter = new ServerBannerPresenter(this);
        // Three columns per row. The header view added below occupies its own row above the items.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getContext(), 3);
        refresh_listView.setLayoutManager(gridlayoutmanager);
        presenter = new ServerListAdapter(serverList);
        refresh_listView.addItemDecoration(new SpacingItemDecoration());

        // The header is inflated without a parent and handed to the adapter as its header. The
        // banner, search box and "more" icon are therefore found inside this view, not in the
        // fragment layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_server_top, null);
        FrameLayout search = (FrameLayout) inflate.findViewById(R.id.server_search);
        banner = (Banner) inflate.findViewById(R.id.banner);
        ImageView server_more = (ImageView) inflate.findViewById(R.id.server_more);
        server_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ServerSearchActivity.class));
            }
        });
        // The banner needs its image loader before onActivesLoaded calls setImages and start.
        banner.setImageLoader(new GlideImageLoader());
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerItemSearchActivity.start(getContext());
            }
        });
        // The header is attached and the adapter set before the two load calls. This guarantees
        // the banner field is assigned before any presenter callback can use it.
        presenter.addHeaderView(inflate);
        refresh_listView.setAdapter(presenter);
        fragmentPresenter.loadBanners();
        fragmentPresenter.loadServerTypes();
        btn_circle_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and each one that matches returns. Not logged in
                // redirects to login. An unknown auth status shows a toast and starts
                // loadAuthStatus, so the user has to tap again once the reply is stored. Auth
                // status "1" opens merchant certification, and auth type "1" is refused. With type
                // "2", status "2", "4" or "5" each shows its own toast, and only status "3" opens
                // ServerPublicActivity. Any other pair, such as type "-1" with status "3", does
                // nothing.
                if (CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    return;
                }
                if (TextUtils.isEmpty(App.getInstance().getAuthStatus())) {
                    toast("认证信息获取中");
                    loadAuthStatus();
                    return;
                }
                if (App.getInstance().getAuthStatus().equals("1")) {
                    MerchantsCertificationActivity.start(getContext());
                    return;
                }
                if (App.getInstance().getAuthType().equals("1")) {
                    toast("当前用户为自媒体，不可以发布服务");
                    return;
                }
                if (App.getInstance().getAuthType().equals("2")) {
                    if (App.getInstance().getAuthStatus().equals("2")) {
                        toast("商家认证中");
                        return;
                    } else if (App.getInstance().getAuthStatus().equals("4")) {
                        toast("商家认证失败");
                        return;
                    } else if (App.getInstance().getAuthStatus().equals("5")) {
                        toast("认证锁定");
                        return;
                    } else if (App.getInstance().getAuthStatus().equals("3")) {
                        ServerPublicActivity.start(getContext());
                    }
                }
            }
        });
    }

    @Override
    public void onActivesLoaded(final List<BeanActive> actives) {
        // A null list leaves the banner as it was. The banner is configured and started only when
        // data arrives.
        if (actives != null) {
            banner.setImages(actives);
            banner.isAutoPlay(true);
            // Pages advance every 3000 ms while auto-play is on. onStop turns auto-play off.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(7);
            banner.start();
            // The click handler captures this list, so a click position indexes the same items the
            // banner shows. A page with an empty URL ignores the click.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (!TextUtils.isEmpty(actives.get(position).getUrl())) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        // The web screen gets the page URL with sharing and the bottom bar
                        // switched off.
                        intent.putExtra("web_url", actives.get(position).getUrl());
                        intent.putExtra("show_share", false);
                        intent.putExtra("bottomBar", false);
                        intent.putExtra("advertising", "advertising");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onServersLoaded(List<ServerBean> serverBeen) {
        // Each delivery replaces the items already shown.
        serverList.clear();
        // Example: five types arriving after three are shown leave exactly five in the grid.
        serverList.addAll(serverBeen);
        presenter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner is only assigned in initData, so it can still be null if the fragment stops
        // before its view was set up.
        if (banner != null)
            banner.stopAutoPlay();
    }

    /**
     * Does nothing when not logged in. It posts the device data to the auth query URL, and a
     * network error is swallowed without a retry. A reply such as data.status "200", auth_status
     * "3", auth_type "2" stores type "2" and status "3" in App. A later publish tap then opens the
     * publish screen.
     */
    public void loadAuthStatus() {
        if (App.isLogin()) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(UrlConfig.authQueryUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData());

            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(Object object, int id) {
                    parseAuthResponse((String) object, id);
                }

                private void parseAuthResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        String status = dataObject.optString("status");
                        String authStatus, authType;

                        // Any status other than "200" leaves the stored auth type and status
                        // untouched.
                        if ("200".equals(status)) {
                            authStatus = dataObject.optString("auth_status");
                            authType = dataObject.optString("auth_type");
                            // An empty auth type is stored as "-1". It then matches neither "1"
                            // nor "2" in the publish click, so that click falls through without
                            // action.
                            if (TextUtils.isEmpty(authType)) {
                                authType = "-1";
                                App.getInstance().setAuthType(authType);
                            } else {
                                App.getInstance().setAuthType(authType);
                            }
                            App.getInstance().setAuthStatus(authStatus);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Non-static inner receiver, so it can call the fragment's loadAuthStatus directly. It
     * re-checks the action even though the filter registers only this one.
     */
    public class AuthTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ydkj.weita.loginSuc")) {
                //登陆成功
                loadAuthStatus();
            }
        }
    }
}

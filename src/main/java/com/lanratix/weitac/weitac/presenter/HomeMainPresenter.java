/*
 * Runs the home screen's startup work for one Activity: a one-shot location fix reverse geocoded
 * into App's location fields, a device report, a version check, the launch ad image, the chat
 * connection and the auth status. Location flows from startLocation through locationListener to
 * the geocode callback, which stores coordinates and district here and in App and then calls
 * DoneListener.onDone. The ad image is cached on disk under a file name kept in preferences. The
 * chat connection runs autoConnect, a stored or fetched token, then connectRong, with at most one
 * extra token fetch after a rejected token.
 */
package com.lanratix.weitac.weitac.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.view.UpVersionDialog;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.R;
import com.lanratix.weitac.weitac.bean.BeanAds;
import com.lanratix.weitac.weitac.bean.BeanToken;
import com.lanratix.weitac.weitac.bean.Beanfac;
import com.lanratix.weitac.weitac.request.AdsRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMainPresenter {
    /**
     * Raw body of the last version-check reply whose code was "0". It is static, so every
     * presenter instance shares it, and it stays empty until such a reply arrives.
     */
    public static String versionInfo="";
    /**
     * Set from the constructor's Context by a cast, so callers must pass an Activity. It serves as
     * the context for prefs, device info, dialogs and intents.
     */
    private Activity activity;
    /**
     * Told after each geocode reply or failed geocode start; when it is null, the step ends
     * silently.
     */
    DoneListener view;
    /**
     * Called after every tap on the ad image, whether or not a link was opened; may be null.
     */
    private AdClickListener listener;
    /**
     * Coordinates are kept as decimal strings and stay empty until the first geocode reply, so a
     * device report sent earlier has gps ",".
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Starts as the fixed urban label. It is replaced by the township or district name unless that
     * name equals the hard-coded one checked in the geocode callback.
     */
    private String district = "城区";
    /**
     * Both are created by startLocation and cleared by stopLocation, and are null before the first
     * start.
     */
    private AMapLocationClientOption locationOption = null;
    private com.amap.api.location.AMapLocationClient locationClient = null;

    public HomeMainPresenter(Context context, AdClickListener listener, DoneListener view) {
        activity = (Activity) context;
        this.listener = listener;
        this.view = view;
    }

    /**
     * Configures a single high-accuracy fix that also asks for an address, prefers the latest fix,
     * scans Wi-Fi, allows cached results and skips sensors, and delivers it to locationListener.
     * Each call builds a new client over the field, so stopLocation releases only the latest one.
     */
    public void startLocation() {
        locationOption = new com.amap.api.location.AMapLocationClientOption();
        locationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        // Using the application context ties the client to the application rather than to the
        // Activity.
        locationClient = new com.amap.api.location.AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Does nothing when no client exists, so it can be called repeatedly or before startLocation.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Created with the presenter, before startLocation hands it to the client. A null fix is
     * ignored and a non-zero error code is only logged; in neither case is onDone called.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
                    LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                    try {
                        geocodeSearch.getFromLocationAsyn(query);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                                Log.e("onLocationChanged", "onGeocodeSearched: =???");
                                if (result != null) {
                                    // The township is preferred over the fix's own district. The
                                    // location name joins country, city, district and township
                                    // with "|": country C, city Y, district D and township T give
                                    // "C|Y|D|T", and district becomes T.
                                    String name = result.getRegeocodeAddress().getTownship();
                                    if (!TextUtils.isEmpty(name)) {
                                        // A township equal to the hard-coded name is replaced by
                                        // the fixed urban label, and district keeps its previous
                                        // value.
                                        if (name.equals("博山区")) {
                                            String city_name = location.getCountry() + "|" + location.getCity() + "|" + location.getDistrict() + "|城区";
                                            App.getInstance().setLocationName(city_name);
                                        } else {
                                            String city_name = location.getCountry() + "|" + location.getCity() + "|" + location.getDistrict() + "|" + name;
                                            App.getInstance().setLocationName(city_name);
                                            district = name;
                                        }
                                    } else {
                                        // With no township the name has three segments, "C|Y|D",
                                        // or "C|Y|" plus the urban label for the hard-coded
                                        // district. When the district is empty too, the location
                                        // name is left unchanged.
                                        if (!TextUtils.isEmpty(location.getDistrict())) {
                                            if (location.getDistrict().equals("博山区")) {
                                                String city_name = location.getCountry() + "|" + location.getCity() + "|城区";
                                                App.getInstance().setLocationName(city_name);
                                            } else {
                                                String city_name = location.getCountry() + "|" + location.getCity() + "|" + location.getDistrict();
                                                App.getInstance().setLocationName(city_name);
                                                district = location.getDistrict();
                                            }
                                        }
                                    }
                                    // Coordinates are stored whenever a result arrives, even if no
                                    // name was set. String concatenation keeps the full double
                                    // text, so 36.5 becomes "36.5".
                                    longitude = location.getLongitude() + "";
                                    latitude = location.getLatitude() + "";
                                    App.getInstance().setLatitude(latitude);
                                    App.getInstance().setLongitude(longitude);
                                    App.getInstance().setDistrict(district);
                                }
                                // Runs even when result is null, so the caller always learns that
                                // a geocode reply came back.
                                if (view != null) {
                                    view.onDone();
                                }
                            }

                            // Only reverse geocoding is requested here, so this forward-geocode
                            // callback just logs its code.
                            @Override
                            public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
                                Log.e("onLocationChanged", "onGeocodeSearched: =" + arg1);
                            }
                        });
                        // The report goes out without waiting for the geocode reply, so its gps
                        // value may still hold the coordinates stored earlier, which are empty
                        // strings on the first fix.
                        reportDeviceInfo("1");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("onLocationChanged", "AMapException: =" + e.getMessage() + ".." + e.getMessage());
                        if (view != null) {
                            view.onDone();
                        }
                        reportDeviceInfo("1");
                    }
                } else {
                    Log.e("onLocationChanged", " location.getErrorCode() =" + location.getErrorCode());
                }
            }
        }// 定位回调，更新定位到位置信息
    };

    /**
     * Posts device facts to the open endpoint: the device id as usercode, brand plus model, OS
     * version, gps as "longitude,latitude" (for example "117.1,36.5", or "," before any fix), IP,
     * the given type, network type and system data. The reply is only logged, and network errors
     * are ignored.
     */
    public void reportDeviceInfo( String type) {
        String phone_brand =DeviceUtils2.getPhoneBrand();//手机品牌
        String phone_version =DeviceUtils2.getOsVersion();//操作系统版本
        String phone_model =DeviceUtils2.getPhoneModel();
        String operator =DeviceUtils2.getInstance(activity).getSimOperatorName();//手机运营商
        String networks =DeviceUtils2.getInstance(activity).getNetworkType();//手机运行网络制式
        String ip =DeviceUtils2.getIpAddress(activity);
        String imei = DeviceUtils2.getInstance(activity).getDeviceId();
        Log.e("xx启动页手机设备信息：", "sendFacility: " + "初始化值brand:" + phone_brand + " version:" + phone_version + " imei:" + imei
                + " model:" + phone_model + " longitude:" + longitude + " latitude:" + latitude +
                " 网络类型：" + networks + " IP地址：" + ip);

        OkHttpUtils
                .post().url(UrlConfig.openUrl).addParams("usercode", imei)
                .addParams("phone_brand", phone_brand + " " + phone_model)
                .addParams("phone_os", phone_version).addParams("gps", longitude + "," + latitude)
                .addParams("ip", ip).addParams("type", type).addParams("networks", networks)
                .addParams("system_data", DeviceUtils2.getSystemData()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse(((String) response), id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    // A body Gson cannot parse ends here silently; a parsed result is only logged,
                    // and nothing is stored.
                    public void parseResponse(String response, int id) {
                        Log.d("sendFacility", "onResponse: " + response);
                        Gson gson = new Gson();
                        Beanfac fac;
                        try {
                            fac = gson.fromJson(response, Beanfac.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        if (fac != null && fac.getData() != null) {
                            Log.e("xx 用户APP日志记录：","已登录:"+"status:"+fac.getData().getResult() + " x="+longitude+" y="+latitude);
                        }
                    }
                });
    }

    /**
     * Asks the version endpoint for update info and shows UpVersionDialog only when the reply's
     * code is "0"; a missing code reads as "" and shows nothing. Network errors are ignored, and a
     * non-JSON body only prints a stack trace.
     */
    public void checkVersion() {
        OkHttpUtils.post().addParams("system_data", DeviceUtils2.getSystemData())
                .url(UrlConfig.versionsGetUrl).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            public void parseResponse(String response, int id) {
                Log.e("setUpVersion", "response:" + response);
                try {
                    if (new JSONObject(response).optString("code").equals("0")) {
                        // Stored before the dialog is shown, so the raw reply stays available
                        // through the static field.
                        versionInfo= response;
                        new UpVersionDialog(activity, R.style.dialog, response, 0).show();
                    }
                } catch (JSONException E) {
                    E.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows the launch ad. Preferences hold the cached image file name, kept under the pictures
     * directory, and the ad link. If no name is saved or the file is gone, loadDefaultAd fetches
     * and shows the ad now. Otherwise the cached file is shown at once, its saved link is bound to
     * taps, and the ad data is fetched again only to update preferences and the file for the next
     * launch.
     */
    public void loadAd(final ImageView imageView) {
        final String path =(String) PrefsUtils.getValue(activity, "Advertising", "");
        final String webUrl =(String) PrefsUtils.getValue(activity, "Advertising_Web", "");
        final File file =new File(MediaFileUtils.getPicturesDirPath(),path);
        if(TextUtils.isEmpty(path) || !file.exists()){
            loadDefaultAd(imageView);
        }else{
            if(imageView!=null){
                ImageLoader2.getInstance().loadImage(activity, file, imageView);
            }
            // The link comes from preferences as read at entry, so a refresh below does not change
            // where this tap goes.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(webUrl)) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("web_url", webUrl);
                        intent.putExtra("show_share", false);
                        intent.putExtra("bottomBar", false);
                        intent.putExtra("advertising","advertising");
                        activity.startActivity(intent);
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            // Refresh the cached ad image in the background for the next launch
            final AdsRequest controller=new AdsRequest();
            controller.loadAds(new RequestCallback<BeanAds.DataBean>() {
                @Override
                public void suc(BeanAds.DataBean data) {
                    handleAd(data);
                }

                // The file name is the last path segment of the picture address, so "a/b/a1.jpg"
                // split on "/" gives "a1.jpg". Preferences are updated before any download
                // finishes, so if the download fails, the next launch finds the name without the
                // file and falls back to loadDefaultAd.
                public void handleAd(final BeanAds.DataBean bean) {
                    String[] strs = bean.getPic().split(File.separator);
                    String fileName =strs[strs.length-1];
                    final File file =new File(MediaFileUtils.getPicturesDirPath(),fileName);
                    if (!TextUtils.isEmpty(fileName)) {
                        PrefsUtils.putValue(activity,"Advertising", fileName);
                    }

                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        PrefsUtils.putValue(activity,"Advertising_Web", bean.getUrl());
                    }
                    // The downloaded image is not shown now because onFileReady does nothing; the
                    // picture appears on a later launch.
                    if(!file.exists()){
                        controller.downloadImage(bean.getPic(), file, new RequestCallback<File>() {
                            @Override
                            public void suc(File data) {
                                onFileReady(data);
                            }

                            public void onFileReady(File data) {

                            }

                            @Override
                            public void fai(int code, String msg) {
                                Log.e("广告图加载失败","failed");
                            }
                        });
                    }
                }

                @Override
                public void fai(int code, String msg) {
                    Log.e("广告图加载失败","failed");
                }
            });
        }

    }

    /**
     * Fetches the ad data, saves its file name and link to preferences and binds taps to the
     * fetched link. It then shows the image from disk if it is already downloaded, or downloads it
     * and shows it on success. An empty picture address downloads nothing, and a failed fetch or
     * download only logs, leaving the ImageView as it was.
     */
    private void loadDefaultAd(final ImageView imageView) {
        final AdsRequest controller=new AdsRequest();
        controller.loadAds(new RequestCallback<BeanAds.DataBean>() {
            @Override
            public void suc(BeanAds.DataBean data) {
                handleBean(data);
            }

            public void handleBean(final BeanAds.DataBean bean) {
                String[] strs = bean.getPic().split(File.separator);
                String fileName =strs[strs.length-1];
                if (!TextUtils.isEmpty(fileName)) {
                    PrefsUtils.putValue(activity,"Advertising", fileName);
                }
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    PrefsUtils.putValue(activity,"Advertising_Web", bean.getUrl());
                }
                final File file =new File(MediaFileUtils.getPicturesDirPath(),fileName);
                // Unlike loadAd, the tap uses the link from this reply, not the one saved in
                // preferences.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("web_url", bean.getUrl());
                            intent.putExtra("show_share", false);
                            intent.putExtra("bottomBar", false);
                            intent.putExtra("advertising","advertising");
                            activity.startActivity(intent);
                        }
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
                // The file is checked after the name was saved, so the name in preferences and the
                // file on disk match once the download succeeds.
                if(!file.exists()){
                    if(!TextUtils.isEmpty(bean.getPic())){
                        controller.downloadImage(bean.getPic(), file, new RequestCallback<File>() {
                            @Override
                            public void suc(File data) {
                                showFile(data);
                            }

                            public void showFile(File data) {
                                if(imageView!=null){
                                    ImageLoader2.getInstance().loadImage(activity, data, imageView);
                                }
                            }

                            @Override
                            public void fai(int code, String msg) {
                                Log.e("广告图加载失败","failed");
                            }
                        });
                    }
                }else{
                    if(imageView!=null){
                        ImageLoader2.getInstance().loadImage(activity, file, imageView);
                    }
                }
            }

            @Override
            public void fai(int code, String msg) {
                Log.e("广告图加载失败","failed");
            }
        });

    }

    /**
     * Entry point for the chat connection; it does nothing unless App reports a logged-in user.
     */
    public void autoConnect(){
        if(App.isLogin()){
            connectWithToken();
        }
    }

    /**
     * Uses the token kept by App when there is one; only an empty token triggers a server fetch.
     */
    private void connectWithToken(){
            String token = App.getRongToken();
            if (TextUtils.isEmpty(token)) {
                fetchToken();
            } else {
                // The token itself is a credential and is not logged
                Log.e("HomeMainPresenter","本地存储的token");
                connectRong(token);
            }
    }

    /**
     * Set after the first retry fetch and never reset, so an incorrect token triggers at most one
     * new fetch per presenter. Fetches started from connectWithToken do not set it.
     */
    private boolean tokenRequested ;

    /**
     * Needs App.getUserInfo to be non-null, otherwise nothing happens. A reply is accepted only
     * with code "0" and a non-empty token, which is saved to App before connecting. Any other
     * reply, or a failure, only logs.
     */
    public void fetchToken() {
        if (App.getUserInfo() != null) {
            AdsRequest controller=new AdsRequest();
            controller.loadToken(App.getUid(), App.getUserInfo().getUname(), App.getUserInfo().getUicon(), new RequestCallback<BeanToken>() {
                @Override
                public void suc(BeanToken data) {
                    handleToken(data);
                }

                public void handleToken(BeanToken dataBean) {
                    if (dataBean != null && "0".equals(dataBean.getCode()) && dataBean.getData() != null) {
                        final String token = dataBean.getData().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            App.setRongToken(token);
                            Log.e("HomeMainPresenter", "Token 存储成功");
                            connectRong(token);
                        }
                    }
                }

                @Override
                public void fai(int code, String msg) {
                    Log.e("HomeMainPresenter", "获取服务器Token失败");
                }
            });
        }

    }

    /**
     * Connects only when the application info package name equals getPackageName(). On success it
     * registers the user info provider; an incorrect token is cleared and may be replaced through
     * retryTokenFetch; other errors only log. Every call also sets a status listener that logs
     * each change.
     */
    private void connectRong(String token){
        if(activity == null){
            return;
        }
        if (activity.getApplicationInfo().packageName.equals(activity.getPackageName())) {
            Log.e("HomeMainPresenter","开始连接");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    handleConnectSuccess(s);
                }

                @Override
                public void onTokenIncorrect() {
                    Log.e("HomeMainPresenter", "Token 错误");
                    retryTokenFetch();
                }

                public void handleConnectSuccess(String s) {
                    Log.e("HomeMainPresenter", "--连接融云成功" + s);
                    setUserInfoProvider();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("HomeMainPresenter", "--连接融云失败" + errorCode);
                }
            });
            RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    Log.e("HomeMainPresenter", "连接融云状态" + connectionStatus);
                }
            });
        }
    }


    /**
     * Registers queryUserInfo as the source for chat user details. Since that method returns null
     * at once, names and head pictures reach the chat views later through refreshUserInfoCache.
     */
    public void setUserInfoProvider(){
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return queryUserInfo(s);
            }
        }, true);
    }

    // Loads the user asynchronously and refreshes the cache; returns null meanwhile
    private UserInfo queryUserInfo(String userId){
        // The model is created on the first lookup and reused for every later one.
        if(followModel==null){
            followModel = new EnjoyModel();
        }
        followModel.getFollowList("1",0,1,userId,"3", new RequestCallback<BeanFollow>() {
            @Override
            public void suc(BeanFollow data) {
                handleFollow(data);
            }

            public void handleFollow(BeanFollow bean) {
                // Only the first entry of the reply is used. An empty or missing list leaves the
                // cache as it was, and failures are ignored.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    BeanFollow.DataBean dataBean = bean.getData().get(0);
                    final UserInfo user = new UserInfo(dataBean.getFollow_userid(), dataBean.getFollow_name(), Uri.parse(dataBean.getFollow_headpic()));
                    RongIM.getInstance().refreshUserInfoCache(user);
                }
            }

            @Override
            public void fai(int code, String msg) {

            }
        });
        return null;
    }

    /**
     * Looks up the user's blacklist status and removes the user only when the status is
     * IN_BLACK_LIST; an empty id is skipped. Failures of both the lookup and the removal are only
     * logged.
     */
    public void checkBlacklist(final String userId){
        if(!TextUtils.isEmpty(userId)){
            RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    handleBlacklistStatus(blacklistStatus);
                }

                public void handleBlacklistStatus(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        RongIM.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("HomeMainPresenter", "--从黑名单移除成功" + userId);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.e("HomeMainPresenter", "--从黑名单移除失败" + userId);
                            }
                        });
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("HomeMainPresenter", "--此用户不在黑名单列表中1" + userId);
                }
            });
        }
    }

    private EnjoyModel followModel;


    /**
     * Clears the stored token first, so even when no new fetch is allowed, the next autoConnect
     * goes to the server instead of reusing the rejected token.
     */
    private void retryTokenFetch(){
        App.setRongToken("");
        if(!tokenRequested) {

            fetchToken();
            tokenRequested= true;
        }
    }

    /**
     * Queries the auth status only for a logged-in user. When data.status is "200", auth_status
     * and auth_type are saved to App, with an empty type becoming "-1". For example,
     * {"data":{"status":"200","auth_status":"1","auth_type":""}} stores type "-1" and status "1".
     * A missing data object reads as status "" and changes nothing, and network errors are
     * ignored.
     */
    public void loadAuthStatus(){
        if(App.isLogin()) {

            OkHttpUtils.post().url(UrlConfig.authQueryUrl).addParams("system_data", DeviceUtils2.getSystemData()).build().execute(new StringCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    parseResponse((String) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int i) {

                }

                public void parseResponse(String response, int id) {
                    try {
                        JSONObject date = new JSONObject(response);
                        JSONObject dataObject = date.optJSONObject("data");
                        final String status = dataObject != null ? dataObject.optString("status") : "";
                        if ("200".equals(status)) {
                            String authStatus = dataObject.optString("auth_status");
                            String authType = dataObject.optString("auth_type");
                            final String auth_type = TextUtils.isEmpty(authType) ? "-1" : authType ;
                            App.getInstance().setAuthType(auth_type);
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
     * Signals that the location step has ended, after a geocode reply or a failed query start. It
     * is not sent when the fix is null or has an error code.
     */
    public interface DoneListener {
         void onDone();
    }
}

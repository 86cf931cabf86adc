package com.lanratix.weitac.weitac;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.utils.AlbumImageLoader;
import com.lanratix.weitac.utils.LocationHelper;
import com.lanratix.weitac.utils.PrefsUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

/**
 * The application and the session store. The logged-in user lives in the "personal" preferences
 * (PrefsUtils); a guest reads as user id "0". Auth status, the account restriction and the
 * location are kept for the running process.
 */
public class App extends Application {

    private static App instance;

    public LocationHelper locationHelper;

    /** 1 none, 2 under review, 3 passed, 4 rejected, 5 locked (auth_query) */
    private String authStatus = "1";
    /** 1 personal / self-media, 2 merchant, -1 none */
    private String authType = "-1";
    /** "1" when the server restricts this account (queryblacklistuser, source 2) */
    private String blacklistStatus = "0";
    private String latitude = "";
    private String longitude = "";
    private String locationName = "";
    private String district = "";
    /** the name the home feed shows for column "1" */
    private String hotColumnName = "热点";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        locationHelper = new LocationHelper(getApplicationContext());
        // the album's grid and gallery draw their photos with the app's loader
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumImageLoader()).build());
    }

    // ---------------------------------------------------------------- the logged-in user

    public static String getUid() {
        String uid = (String) PrefsUtils.getPersonalValue(instance, "id", "0");
        return TextUtils.isEmpty(uid) ? "0" : uid;
    }

    public static boolean isLogin() {
        return !"0".equals(getUid());
    }

    /**
     * The stored profile, or null for a guest.
     */
    public static PersonalInfo getUserInfo() {
        if (!isLogin()) {
            return null;
        }
        PersonalInfo info = new PersonalInfo();
        info.setUid(getUid());
        info.setUname((String) PrefsUtils.getPersonalValue(instance, "name", ""));
        info.setUicon((String) PrefsUtils.getPersonalValue(instance, "icon", ""));
        info.setDescrip((String) PrefsUtils.getPersonalValue(instance, "desc", ""));
        info.setFollow_count((String) PrefsUtils.getPersonalValue(instance, "fans", ""));
        info.setUser_count((String) PrefsUtils.getPersonalValue(instance, "users", ""));
        info.setUser_mark((String) PrefsUtils.getPersonalValue(instance, "userIdentity", ""));
        return info;
    }

    /**
     * Stores the user; loginType is "0" for phone and password, "1".."3" for the third-party
     * platforms.
     */
    public static void saveUserInfo(PersonalInfo info, String loginType) {
        PrefsUtils.savePersonalInfo(instance, info, loginType);
    }

    public static String getLoginType() {
        return (String) PrefsUtils.getPersonalValue(instance, "type", "");
    }

    public static void setLoginType(String loginType) {
        PersonalInfo info = getUserInfo();
        if (info != null) {
            saveUserInfo(info, loginType);
        }
    }

    public static void setUserName(String name) {
        PersonalInfo info = getUserInfo();
        if (info != null) {
            info.setUname(name);
            saveUserInfo(info, getLoginType());
        }
    }

    public static String getRongToken() {
        return (String) PrefsUtils.getValue(instance, "rong_token", "");
    }

    public static void setRongToken(String token) {
        PrefsUtils.putValue(instance, "rong_token", token);
    }

    /**
     * Forgets the user, the chat token and the per-user state.
     */
    public static void logout() {
        PrefsUtils.clearPersonalInfo(instance);
        setRongToken("");
        instance.authStatus = "1";
        instance.authType = "-1";
        instance.blacklistStatus = "0";
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------- auth and restriction

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBlacklistStatus(String blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    /**
     * True while the server restricts this account: it may not publish, like, collect or follow.
     */
    public boolean isRestrictedAccount() {
        return "1".equals(blacklistStatus);
    }

    // ---------------------------------------------------------------- location

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** country|city|district|township as the start-up geocoding stores it */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getHotColumnName() {
        return hotColumnName;
    }
}

/*
 * Collects device, app and network details and reports them, mostly through static helpers; only
 * the app version, carrier, IMEI, package name, network type and settings-intent methods need an
 * instance built from an Activity. sendBuriedPoint ties the pieces together: it gathers the IP
 * address, model, brand, OS version, the getSystemData JSON and the getDeviceUniqueId identifier,
 * then posts them asynchronously to UrlConfig.kafkaUrl. getDeviceUniqueId falls back to getUuid,
 * which keeps a random UUID in the "uuid" SharedPreferences file so the identifier survives
 * restarts. isFastDoubleClick shares one static timestamp across every caller.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息类
 */
public class DeviceUtils2 {

    /**
     * Builds a JSON string of app version constants, uid, location address, OS version and brand;
     * returns an empty string if any put throws JSONException.
     */
    public static String getSystemData() {
        String xdata = "";
        String uid = App.getUid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versions", (Object) "3.3.0");
            jsonObject.put("uid", (Object) uid);
            jsonObject.put("version_number", (Object) "5");
            jsonObject.put("location_address", (Object) App.getInstance().getLocationAddress());
            jsonObject.put("phone_system", (Object) "Android");
            jsonObject.put("phone_os", (Object) DeviceUtils2.getOsVersion());
            jsonObject.put("phone_brand", (Object) DeviceUtils2.getPhoneBrand());
            xdata = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xdata;
    }

    /**
     * Puts a smaller JSON (no location or version_number, and a different versions value) under
     * the single key "system_data"; on JSONException the returned map is empty.
     */
    public static Map<String, String> getSystemDataParams() {
        Map<String, String> params = new HashMap<>();
        String uid = App.getUid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versions", (Object) "3.2.3.1");
            jsonObject.put("uid", (Object) uid);
            jsonObject.put("phone_system", (Object) "Android");
            jsonObject.put("phone_os", (Object) DeviceUtils2.getOsVersion());
            jsonObject.put("phone_brand", (Object) DeviceUtils2.getPhoneBrand());
            params.put("system_data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;

    }

    /**
     * Cached once in the constructor and used by getDeviceId; getSimOperatorName looks the service
     * up again instead.
     */
    private TelephonyManager telephonyManager;
    /**
     * Kept so instance methods can reach package and system services; the static singleton
     * therefore holds the last Activity passed in.
     */
    private Activity   activity;

    public DeviceUtils2(Activity activity) {
        this.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        this.activity = activity;
    }

    /**
     * Shared across callers and replaced whenever getInstance gets a different Activity.
     */
    private static DeviceUtils2 instance;

    /**
     * Reuses the cached instance only when it was built for the same Activity object (reference
     * equality); any other Activity replaces it.
     */
    public static DeviceUtils2 getInstance(Activity activity) {
        if (instance == null) {
            instance = new DeviceUtils2(activity);
            return instance;
        }
        if (instance.activity == activity) {
            return instance;
        } else {
            instance = new DeviceUtils2(activity);
            return instance;
        }
    }


    /**
     * 获取当前应用的版本名称
     */
    public String getAppVersionName() {
        // Stays empty if the package manager cannot find this app's own package.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取网络运营商
     */
    public String getSimOperatorName() {
        // The SIM operator code is compared against fixed codes, each mapped to a carrier name;
        // any other non-null code, including an empty one, yields the no-SIM message, and a null
        // code leaves op empty.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        String op = "";
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")) {
                op = "中国移动";
            } else if (operator.equals("46001")) {
                op = "中国联通";
            } else if (operator.equals("46003")) {
                op = "中国电信";
            } else {
                op = "没有SIM卡！";
            }

        }
        Log.e("xx", "获取网络运营商:" + op);
        return op;
    }


    // 获取IMEI
    public String getDeviceId() {
        // Empty when the telephony service was unavailable at construction; otherwise whatever the
        // platform returns, which may be null.
        String deviceID = telephonyManager == null ? "" : telephonyManager.getDeviceId();
        return deviceID;

    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机系统版本号
     *
     * @return 手机系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE != null ? android.os.Build.VERSION.RELEASE : "";
    }

    /**
     * 获取应用包名
     *
     * @return 应用包名
     */
    public String getPackageName() {
        return activity.getPackageName();
    }

    /**
     * Translates the integer codes from NetworkUtils.getNetworkType: 0 no network, 1 Wi-Fi, 2–4
     * cellular generations; any other code returns an empty string.
     */
    public String getNetworkType() {
        int netType = NetworkUtils.getNetworkType(activity.getApplicationContext());
        String networkType = "";
        switch (netType) {
            case 2:
                networkType = "2G";
                break;
            case 3:
                networkType = "3G";
                break;
            case 4:
                networkType = "4G";
                break;
            case 0:
                networkType = "没有网络";
                break;
            case 1:
                networkType = "WIFI链接";
                break;

            default:
                break;
        }

        return networkType;
    }

    /**
     * 得到ip地址
     */
    public static String getIpAddress(Context context) {
        // Returned when connected through a type that is neither mobile nor Wi-Fi, when no IPv4
        // address is found, or when there is no connection.
        String str_ip = "";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile data the interfaces are scanned and the first non-loopback IPv4 address
            // found is returned, whatever interface it belongs to.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo gives the address as an int, converted by intToIp.
                String ipAddress = intToIp(wifiInfo.getIpAddress());//得到IPV4地址
                return ipAddress;
            }
        } else {
            //当前无网络连接,请在设置中打开网络
            Toast.makeText(context, "您的网络连接已中断", Toast.LENGTH_SHORT).show();
        }
        return str_ip;
    }

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + (0xFF & ip >> 8) + "."
                + (0xFF & ip >> 16) + "." + (0xFF & ip >> 24);
    }

    /**
     * 跳转至应用信息页面的Intent
     */
    public Intent getAppSettingsIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the public application-details action with a package: URI is used; older
        // levels target the settings app's details screen by class name with the package as an
        // extra.
        if (Build.VERSION.SDK_INT >= 9) {

            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= 8) {

            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return intent;
    }

    /**
     * 发送埋点信息
     *
     * @param context   上下文
     * @param newsId    新闻ID
     * @param url       新闻url
     * @param type      埋点种类
     * @param contentId 内容ID
     */
    public static void sendBuriedPoint(Context context, String newsId, String url, String type, String contentId) {
        // getIpAddress is called twice here, so with no connection its toast can appear twice.
        String ip = "";

        if (DeviceUtils2.getIpAddress(context) != null) {
            ip = DeviceUtils2.getIpAddress(context);
        }
        String phone_model = "";
        if (DeviceUtils2.getPhoneModel() != null) {
            phone_model = DeviceUtils2.getPhoneModel();
        }
        if (url == null) {
            url = "";
        }
        // Logs every field before posting; content_id is logged twice.
        Log.d("buried " + "type", type);
        Log.d("buried " + "system_data", getSystemData());
        Log.d("buried " + "phone_system", DeviceUtils2.getPhoneBrand() + phone_model);
        Log.d("buried " + "news_id", newsId);
        Log.d("buried " + "time", System.currentTimeMillis() + "");
        Log.d("buried " + "phone_os", DeviceUtils2.getOsVersion());
        Log.d("buried " + "user_id", App.getUid());
        Log.d("buried " + "url", url);
        Log.d("buried " + "ip", ip);
        Log.d("buried " + "content_id", contentId);
        Log.d("buried " + "content_id", contentId);
        Log.d("buried " + "gps", App.getInstance().getLatitude() + "," + App.getInstance().getLongitude());
        // The unique device id, not the brand, is sent under the phone_brand key; if empty, the
        // current time in milliseconds stands in.
        String phone_brand = DeviceUtils2.getDeviceUniqueId(context);
        if (TextUtils.isEmpty(phone_brand)) {
            phone_brand = "" + System.currentTimeMillis();
        }
        // The request is asynchronous and the method returns at once; failures are ignored in
        // onError and only a successful response body is logged.
        OkHttpUtils.post()
                .addParams("type", type)
                .addParams("system_data", getSystemData())
                .addParams("phone_system", DeviceUtils2.getPhoneBrand() + phone_model)
                .addParams("news_id", newsId)
                .addParams("time", System.currentTimeMillis() + "")
                .addParams("phone_os", DeviceUtils2.getOsVersion())
                .addParams("user_id", App.getUid())
                .addParams("url", url)
                .addParams("ip", ip)
                .addParams("content_id", contentId)
                .addParams("phone_brand", phone_brand)
                .addParams("gps", App.getInstance().getLatitude() + "," + App.getInstance().getLongitude())
                .url(UrlConfig.kafkaUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("buried_point suc", response);
                    }
                });

    }

    //快速点击
    public static long lastClickTime  = 0;
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    private static long fastClickInterval = 1000;

    /**
     * The first call (lastClickTime 0) always passes; a rejected click does not move the
     * timestamp. Example: last accepted at 5000, a call at 5600 gives 600 < 1000 and returns true,
     * and a call at 6200 gives 1200 and is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < lastClickTime && timeD < fastClickInterval) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Every result starts with "a", then the first non-empty source with its tag: "imei" plus the
     * device id, else "sn" plus the SIM serial, else "id" plus the stored UUID.
     */
    public static String getDeviceUniqueId(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("a");
        String id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String t_id = tm.getDeviceId();
            if (!TextUtils.isEmpty(t_id)) {
                stringBuilder.append("imei");
                stringBuilder.append(t_id);
                return stringBuilder.toString();
            }

            String simSerialNumber = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(simSerialNumber)) {
                stringBuilder.append("sn");
                stringBuilder.append(simSerialNumber);
                return stringBuilder.toString();
            }
            t_id = getUuid(context);
            if (!TextUtils.isEmpty(t_id)) {
                stringBuilder.append("id");
                stringBuilder.append(t_id);
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append("id").append(getUuid(context));
        }
        // Reached only if every source was empty, giving just "a".
        id = stringBuilder.toString();
        return id;
    }

    // 获取独一无二的ID
    private static String uuid;

    /**
     * The static uuid is overwritten from preferences on every call, so the stored value wins; a
     * new random UUID is created and committed only when none is stored yet.
     */
    public static String getUuid(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("uuid",
                context.MODE_PRIVATE);
        if (mShare != null) {
            uuid = mShare.getString("uuid", "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            mShare.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}

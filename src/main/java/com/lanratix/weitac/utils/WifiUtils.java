/*
 * Reports whether the active network is Wi-Fi, by asking NetworkUtils for the network type.
 */
package com.lanratix.weitac.utils;

import android.content.Context;

/**
 * WIFI判断，视频自动播放、文件下载前用
 */
public class WifiUtils {

    /**
     * 当前是否连着WIFI
     */
    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_WIFI;
    }
}

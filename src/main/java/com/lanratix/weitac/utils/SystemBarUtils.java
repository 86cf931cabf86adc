/*
 * Static helpers that report screen and system-bar facts: whether a navigation bar is present, the
 * status bar height (read through reflection), whether virtual keys take up screen space (by
 * comparing real and app display metrics), and the screen width.
 */
package com.lanratix.weitac.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 系统工具
 */
public class SystemBarUtils {

    /**
     * Reads the framework boolean config_showNavigationBar. If the qemu.hw.mainkeys property is
     * set, it overrides that value: "1" means hardware keys and so no bar, and "0" forces a bar.
     * If the framework resource is missing, a bar is assumed whenever the device has no permanent
     * menu key.
     */
    @TargetApi(14)
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean showNavigationBar = rs.getBoolean(id);
            String navBarOverride = readSystemProperty();
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = showNavigationBar;
            }
        } else {
            ViewConfiguration vc = ViewConfiguration.get(context);
            hasNavigationBar = !vc.hasPermanentMenuKey();
        }
        return hasNavigationBar;
    }

    /**
     * Calls the hidden SystemProperties.get through reflection, and only on API 19 and above. Any
     * failure is swallowed and returns null, in which case hasNavigationBar falls back to the
     * framework config.
     */
    private static String readSystemProperty() {
        String value = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getDeclaredMethod("get",  String.class);
                method.setAccessible(true);
                value = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * Looks up the status_bar_height resource id in the internal dimen class through reflection,
     * then converts it to pixels. Any exception leaves the result at -1, which callers that add
     * this value, such as SoftInputAdjuster, receive unchanged.
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * getRealMetrics includes the space taken by system decorations, while getMetrics gives only
     * the app's area. Example: a real size of 1080x1920 against an app size of 1080x1794 returns
     * true. getRealMetrics needs API 17.
     */
    @TargetApi(17)
    public static boolean hasVirtualKeys(WindowManager windowManager) {
        Display realDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        realDisplay.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        realDisplay.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) ;
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the app window's width, which can exclude a side navigation bar in
        // landscape.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

/*
 * Converts between dp and pixels. The screen metrics are read once, when the class loads, from
 * App's WindowManager. App.getInstance() must therefore already exist, and later changes such as
 * rotation do not update SCREEN_WIDTH or SCREEN_HEIGHT.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lanratix.weitac.weitac.App;

public class DensityUtils {
    private static final String TAG = DensityUtils.class.getSimpleName();
    public static final float DENSITY;

    public static float SCREEN_WIDTH;
    public static float SCREEN_HEIGHT;


    static {
        WindowManager windowManager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        DENSITY = dm.density;
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px像素（PX）
     */
    public static int dp2px(float dp) {
        if (dp == 0) {
            return (int) dp;
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28.
        return (int) (DENSITY * dp + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px像素（PX） 的单位 转成为 dp
     */
    public static int px2dp(float px) {
        return (int) (px / DENSITY + 0.5f);
    }


    @Override
    public String toString() {
        return " DENSITY:" + DENSITY;
    }
}

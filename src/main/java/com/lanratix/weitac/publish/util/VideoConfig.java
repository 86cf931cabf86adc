package com.lanratix.weitac.publish.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for the recording widgets, read once from the first context given.
 */
public class VideoConfig {
    private static VideoConfig instance;

    private final DisplayMetrics metrics;

    private VideoConfig(Context context) {
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static synchronized VideoConfig getInstance(Context context) {
        if (instance == null) {
            instance = new VideoConfig(context);
        }
        return instance;
    }

    public int getWidthPixels() {
        return metrics.widthPixels;
    }

    public int dp2px(int dp) {
        return (int) (dp * metrics.density + 0.5f);
    }
}

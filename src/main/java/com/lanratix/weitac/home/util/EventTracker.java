package com.lanratix.weitac.home.util;

import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.weitac.App;

/**
 * Small key-value store of the home screen (channel selection, user choices), kept in the app's
 * shared preferences so it survives restarts.
 */
public class EventTracker {

    public static String getString(String key, String defValue) {
        return (String) PrefsUtils.getValue(App.getInstance(), key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return (Boolean) PrefsUtils.getValue(App.getInstance(), key, defValue);
    }

    public static void putString(String key, String value) {
        PrefsUtils.putValue(App.getInstance(), key, value);
    }
}

package com.lanratix.weitac.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Starts the app's form POSTs with system_data already filled in, so the server knows the caller.
 */
public class HttpManager {

    private static HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
    }

    public PostFormBuilder post() {
        return OkHttpUtils.post().addParams("system_data", DeviceUtils2.getSystemData());
    }
}

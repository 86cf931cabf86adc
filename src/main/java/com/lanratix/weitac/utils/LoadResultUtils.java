package com.lanratix.weitac.utils;

import android.text.TextUtils;

import com.lanratix.weitac.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载结果检查工具类
 */
public class LoadResultUtils {

    /**
     * 显示加载失败提示
     */
    public static void showLoadFailed(RequestCallback callback) {
        // Code 0 marks a load failure and code 1 marks empty data, which lets callers tell them
        // apart.
        callback.fai(0, "加载失败...");
    }

    /**
     * 检查数据是否为空，如果为空则返回空数据提示
     * 
     * @param data 要检查的数据
     * @param callback 回调接口
     * @return true 表示数据不为空，false 表示数据为空
     */
    public static boolean checkNotEmpty(String data, RequestCallback callback) {
        if (TextUtils.isEmpty(data)) {
            callback.fai(1, "暂无数据");
            return false;
        }
        return true;
    }

    /**
     * 如果第一个字符串不为空则返回第一个，否则返回第二个
     */
    public static String firstNonEmpty(String first, String second) {
        // Null counts as empty, and second is returned even when it is empty too.
        return TextUtils.isEmpty(first) ? second : first;
    }

    /**
     * The status a reply carries in data.status, or 0 when the body is not such a reply (an error
     * page, a reply without data).
     */
    public static int replyStatus(String response) {
        try {
            return new JSONObject(response).getJSONObject("data").optInt("status");
        } catch (JSONException e) {
            return 0;
        }
    }
}

/*
 * Receives a loaded page of CircleActivityListBean items together with the isLoadMove flag.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;

import java.util.List;

public interface CircleActivityDataCallback {
    void onActivityDataLoaded(boolean isLoadMove, List<CircleActivityListBean> data);
}

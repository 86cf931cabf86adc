/*
 * Receives a loaded page of CircleActivityListBean items along with its isLoadMove flag.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;

import java.util.List;

public interface CircleActivityListCallback {
    void onActivityListLoaded(boolean isLoadMove, List<CircleActivityListBean> data);
}

/*
 * Receives a count and pages of CircleActivityListBean items, each with the isLoadMove flag.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;

import java.util.List;

public interface CircleActivityView {
    void onCountLoaded(int count);

    void onActivityListLoaded(boolean isLoadMove, List<CircleActivityListBean> data);
}

/*
 * Screen contract that receives a page of circle activities along with an isRefresh flag.
 */
package com.lanratix.weitac.circle.callback;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;

import java.util.List;

public interface ActivityListView {
    void showList(boolean isRefresh, List<CircleActivityListBean> list);
}

/*
 * Receives a page of ServerActivityBean items and whether it is a load-more page.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.server.bean.ServerActivityBean;

import java.util.List;

public interface ServerActivityCallback {
    void onServerActivityLoaded(List<ServerActivityBean> activityList,boolean isLoadMore);
}

/*
 * Receives a total count and pages of ServerListBean items, each flagged as load-more or not.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.server.bean.ServerListBean;

import java.util.List;

public interface ServerListCallback {
    void onCountLoaded(int count);
    void onServerListLoaded(boolean isLoadMore,List<ServerListBean> serverList);
}

/*
 * Receives SearchServerPresenter results. isRefresh tells whether the reply answers a refresh or a
 * load-more.
 */
package com.lanratix.weitac.search.view2;

import com.lanratix.weitac.server.bean.ServerListBean;

import java.util.List;

public interface ServerView {
    void onDataLoaded(boolean isRefresh, List<ServerListBean> list);

    void onError(boolean isRefresh);

    void onEmpty(boolean isRefresh);
}

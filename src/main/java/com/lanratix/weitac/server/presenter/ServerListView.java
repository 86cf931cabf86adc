/*
 * Callbacks for ServerListPresenter results and for play-button clicks on ServerListAdapter2's
 * simple rows.
 */
package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.ServerListBean;

import java.util.List;

public interface ServerListView {

    void onListLoaded(int mode, List<ServerListBean> list, boolean isRefresh, int page);

    void onItemPlay(ServerListBean item);

}

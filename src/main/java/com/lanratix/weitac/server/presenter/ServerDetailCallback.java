/*
 * Callback for a loaded service detail; ServerDetailPresenter passes null on any failure.
 */
package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.ServerDetailedBean;

/**
 * 服务详情加载回调
 */
public interface ServerDetailCallback {

    void onDetailLoaded(ServerDetailedBean.ServerDetailedItem detail);

}

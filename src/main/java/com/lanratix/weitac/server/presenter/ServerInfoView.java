/*
 * Receives a server info result and a count for display.
 */
package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.ServerInfoBean;

public interface ServerInfoView {
    void showInfo(ServerInfoBean.Result result);
    void showCount(int count);
}

/*
 * Receives only the counter block, without the response code or message.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.ServerTotalBean;

public interface TotalDataCallback {
    void onTotalData(ServerTotalBean.DataBean data);
}

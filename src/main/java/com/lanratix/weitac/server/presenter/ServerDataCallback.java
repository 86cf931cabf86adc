/*
 * Receives the list of category entries that a presenter parsed from the server response.
 */
package com.lanratix.weitac.server.presenter;

import java.util.List;

public interface ServerDataCallback {
    void onDataLoaded(List<ServerSearchBean> dataList);
}

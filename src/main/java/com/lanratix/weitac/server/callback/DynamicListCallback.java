/*
 * Receives a page of dynamic posts and whether any more pages follow.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.ServerDynamicBean;

import java.util.List;

public interface DynamicListCallback {
    void onDynamicList(List<ServerDynamicBean> list, boolean isEnd);
}

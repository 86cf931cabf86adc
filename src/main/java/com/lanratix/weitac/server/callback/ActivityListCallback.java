/*
 * Receives a page of activities together with a flag telling whether the list has ended.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.ServerActivityBean;

import java.util.List;

public interface ActivityListCallback {
    void onActivityList(List<ServerActivityBean> list, boolean isEnd);
}

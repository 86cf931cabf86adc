/*
 * Receives a list of activities together with a boolean flag, which is passed first.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.ServerActivityBean;

import java.util.List;

public interface FlaggedActivityListCallback {
    void onFlaggedActivityList(boolean isFlag, List<ServerActivityBean> list);
}

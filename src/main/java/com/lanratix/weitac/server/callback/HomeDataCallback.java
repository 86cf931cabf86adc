/*
 * Receives the four home lists, each through its own method: actives, services, hot activities and
 * new services, with each call carrying one list.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.NewServerBean;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.server.bean.ServerHotBean;

import java.util.List;

public interface HomeDataCallback {

    void onActiveList(List<BeanActive> activeList);

    void onServerList(List<ServerBean> serverList);

    void onHotList(List<ServerHotBean> hotList);

    void onNewList(List<NewServerBean> newList);
}

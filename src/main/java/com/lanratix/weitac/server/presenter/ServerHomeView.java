/*
 * View callbacks that receive a loaded list of ServerBean services and a list of BeanActive items.
 */
package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.ServerBean;

import java.util.List;

public interface ServerHomeView {

    void onServersLoaded(List<ServerBean> servers);

    void onActivesLoaded(List<BeanActive> actives);

}

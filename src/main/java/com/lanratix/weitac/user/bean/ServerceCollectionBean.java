package com.lanratix.weitac.user.bean;

import com.lanratix.weitac.server.bean.BaseBean;
import com.lanratix.weitac.server.bean.ServerListBean;

import java.util.List;

/**
 * 服务收藏
 */
public class ServerceCollectionBean extends BaseBean<List<ServerListBean>> {
}

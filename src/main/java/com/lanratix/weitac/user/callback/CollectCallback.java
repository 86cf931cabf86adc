/*
 * Receives a page of BeanCollect.DataBean items with the isLoadMove flag.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.user.bean.BeanCollect;

import java.util.List;

public interface CollectCallback {
    void onCollectLoaded(boolean isLoadMove, List<BeanCollect.DataBean> data);
}

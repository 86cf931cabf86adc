/*
 * Receives paged BlackListBean.DataBean results: a count, refresh and load-more states, each page
 * with its isLoadMove flag, and a finish signal.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.user.bean.BlackListBean;

import java.util.List;

public interface BlackListCallback {
    void onCountLoaded(int count);
    void onRefreshState(boolean isRefresh);
    void onBlackListLoaded(boolean isLoadMove, List<BlackListBean.DataBean> data);

    void onLoadMoreState(boolean isLoadMove);
    void onLoadFinished();
}

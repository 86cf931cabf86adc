package com.lanratix.weitac.cusviews.listener;

import com.lanratix.weitac.cusviews.SuperList;

/**
 * Pull-to-refresh and load-more of a SuperList; page is the list's current page.
 */
public interface RefreshListener {
    void onRefresh(SuperList list, int page);

    void onLoadMore(SuperList list, int page);
}

/*
 * Receives SearchEnjoyPresenter results. isRefresh tells whether the reply answers a refresh or a
 * load-more.
 */
package com.lanratix.weitac.search.view2;

import com.lanratix.weitac.circle.bean.BeanEnjoyList;

import java.util.List;

public interface EnjoyListView {
    void onDataLoaded(boolean isRefresh, List<BeanEnjoyList> list);

    void onError(boolean isRefresh);

    void onEmpty(boolean isRefresh);
}

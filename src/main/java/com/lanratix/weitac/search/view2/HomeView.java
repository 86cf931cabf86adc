/*
 * Receives SearchNewsPresenter results. isRefresh tells whether the reply answers a refresh or a
 * load-more.
 */
package com.lanratix.weitac.search.view2;

import com.lanratix.weitac.home.bean.BeanHomeNew;

import java.util.List;

public interface HomeView {
    void onDataLoaded(boolean isRefresh, List<BeanHomeNew> list);

    void onError(boolean isRefresh);

    void onEmpty(boolean isRefresh);

}

/*
 * Receives SearchInterestedPresenter results. isRefresh tells whether the reply answers a refresh
 * or a load-more.
 */
package com.lanratix.weitac.search.view2;

import com.lanratix.weitac.circle.bean.BeanFollow;

import java.util.List;

public interface InterestedView {
    void onDataLoaded(boolean isRefresh, List<BeanFollow.DataBean> list);

    void onError(boolean isRefresh);

    void onEmpty(boolean isRefresh);

}

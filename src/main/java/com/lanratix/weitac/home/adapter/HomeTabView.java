/*
 * Receives the column list to show, or null, and an onRetry signal.
 */
package com.lanratix.weitac.home.adapter;

import com.lanratix.weitac.home.bean.WarpHomeTab;

import java.util.List;

public interface HomeTabView {
    void onRetry();

    void showTabs(List<WarpHomeTab.Data.ColumnsBean> yes_add);
}

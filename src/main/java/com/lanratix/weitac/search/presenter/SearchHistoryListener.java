/*
 * Receives history-row taps from SearchHistoryAdapter, and from SearchRequest the loaded history
 * list, which is null on failure.
 */
package com.lanratix.weitac.search.presenter;

import com.lanratix.weitac.search.bean.SearchHistoryData;

import java.util.List;

public interface SearchHistoryListener {
    void onHistoryClick(SearchHistoryData data);

    void onDeleteHistory(int pos);

    void onClearHistory();

    void onHistoryLoaded(List<SearchHistoryData> dataList);
}

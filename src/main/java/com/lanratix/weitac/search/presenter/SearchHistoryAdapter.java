/*
 * Renders the list built by SearchRequest.loadSearchHistory, choosing a layout from each item's
 * type, and forwards taps to a SearchHistoryListener set after construction. Type 0 shows up to
 * three popular keywords from the item's nested list. Type 1 shows one past keyword with a delete
 * button. Type 2 reuses the history layout as a clear-all row. Every click handler checks the
 * listener for null, so taps before setListener do nothing.
 */
package com.lanratix.weitac.search.presenter;

import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.search.bean.SearchHistoryData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Receives keyword taps, single deletes and clear-all requests. It stays null until
     * setListener is called.
     */
    SearchHistoryListener listener;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Each item is cast to SearchHistoryData, so the data list must hold only that type.
        bindItem(holder, (SearchHistoryData) item);
    }

    public SearchHistoryAdapter(List data) {
        super(data);
        // 0: popular keywords, 1: history entry, 2: clear-history row
        addItemType(0, R.layout.item_search_popular);
        addItemType(1, R.layout.item_search_history);
        addItemType(2, R.layout.item_search_history);
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    protected void bindItem(BaseViewHolder holder, SearchHistoryData data) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.search_key, data.getName());
                holder.setOnClickListener(R.id.search_key, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHistoryClick(data);
                        }
                    }
                });
                holder.setOnClickListener(R.id.search_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is looked up when delete is tapped, not when the row is
                            // bound, so it reflects rows inserted or removed since binding.
                            int pos = getViewHolderPosition(holder);
                            listener.onDeleteHistory(pos);
                        }
                    }
                });
                break;
            case 2:
                // Because this row shares the history layout, the clear button is shown and the
                // keyword and delete views are hidden.
                holder.setVisible(R.id.history_search_delete, true);
                holder.setVisible(R.id.search_layout, false);
                holder.setVisible(R.id.view_search_delete, false);
                holder.setOnClickListener(R.id.history_search_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClearHistory();
                        }
                    }
                });
                break;
            case 0:
                // Each of the three slots is filled only when the nested list is long enough. For
                // example, a list of two keywords fills search_history_1 and search_history_2 and
                // leaves the third slot unbound.
                final List<SearchHistoryData> popularList = data.getList();
                if (popularList != null) {
                    if (popularList.size() > 0) {
                        holder.setText(R.id.search_history_1, popularList.get(0).getName());
                        holder.setOnClickListener(R.id.search_history_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // The listener receives a new item holding only the keyword's
                                    // name and id, the same shape it gets from a history-row tap.
                                    SearchHistoryData first = new SearchHistoryData();
                                    first.setName(popularList.get(0).getName());
                                    first.setId(popularList.get(0).getId());
                                    listener.onHistoryClick(first);
                                }
                            }
                        });
                    }
                    if (popularList.size() > 1) {
                        holder.setText(R.id.search_history_2, popularList.get(1).getName());
                        holder.setOnClickListener(R.id.search_history_2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    SearchHistoryData second = new SearchHistoryData();
                                    second.setName(popularList.get(1).getName());
                                    second.setId(popularList.get(1).getId());
                                    listener.onHistoryClick(second);
                                }
                            }
                        });
                    }
                    if (popularList.size() > 2) {
                        holder.setText(R.id.search_history_3, popularList.get(2).getName());
                        holder.setOnClickListener(R.id.search_history_3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    SearchHistoryData third = new SearchHistoryData();
                                    third.setName(popularList.get(2).getName());
                                    third.setId(popularList.get(2).getId());
                                    listener.onHistoryClick(third);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}

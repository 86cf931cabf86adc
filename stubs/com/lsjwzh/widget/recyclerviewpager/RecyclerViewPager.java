/*
 * Replacement for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager, not served by a
 * registry): a RecyclerView that settles on one page (item) at a time, a fling moving at most one
 * page, and tells its page-changed listeners (old, new position) when the settled page changes.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    /**
     * Paging comes only from the support library's PagerSnapHelper, so the library's fling-factor
     * and single-page-fling settings do not exist here.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> listeners = new CopyOnWriteArrayList<>();
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangedListeners() {
        listeners.clear();
    }

    /** The page the pager has settled on (or is moving to). */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pageChanged(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        pageChanged(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            LayoutManager lm = getLayoutManager();
            View snap = lm == null ? null : snapHelper.findSnapView(lm);
            if (snap != null) {
                int position = getChildAdapterPosition(snap);
                if (position != NO_POSITION) {
                    pageChanged(position);
                }
            }
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof LinearLayoutManager) {
            currentPosition = Math.max(0, ((LinearLayoutManager) layout).findFirstVisibleItemPosition());
        }
    }

    private void pageChanged(int position) {
        Adapter adapter = getAdapter();
        if (adapter != null && position >= adapter.getItemCount()) {
            position = adapter.getItemCount() - 1;
        }
        if (position < 0 || position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener listener : listeners) {
            listener.OnPageChanged(old, position);
        }
    }
}

package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.util.AttributeSet;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * The circle tab pages: a RecyclerViewPager (one page per fling) that a tab strip can move to a
 * given page.
 */
public class CusViewPager extends RecyclerViewPager {

    public CusViewPager(Context context) {
        super(context);
    }

    public CusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls (animated) to page; the page listeners hear about it when it settles.
     */
    public void scrollToPage(int page) {
        if (getAdapter() == null || page < 0 || page >= getAdapter().getItemCount()) {
            return;
        }
        smoothScrollToPosition(page);
    }
}

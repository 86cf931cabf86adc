/*
 * Extends the platform ScrollView so that one registered ScrollListener hears of each scroll
 * offset change, and receives the view itself together with the new and old offsets.
 */
package com.lanratix.weitac.cusviews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lanratix.weitac.circle.model.ScrollListener;

/**
 * ScrollView that reports every scroll change to a ScrollListener (used to fade title bars in as
 * the page scrolls).
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Holds at most one listener; while it is null, which is the default, scroll changes are
     * handled by ScrollView alone.
     */
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so its own handling is done before the listener hears of it;
        // x and y are the new offsets, oldx and oldy the previous ones.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

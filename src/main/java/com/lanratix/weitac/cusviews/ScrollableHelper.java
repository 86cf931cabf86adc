/*
 * Reports whether the view handed out by a registered container is scrolled to its top, and flings
 * that view, picking the right call for each supported view type. The container is set once
 * through setContainer, but its view is asked for again on every call, so the container may swap
 * which view is current. isAtTop throws when no view is available or the type is unsupported,
 * while flingView quietly does nothing in those cases.
 */
package com.lanratix.weitac.cusviews;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableHelper {

    private ScrollableContainer container;
    /**
     * Read once when the helper is created; flingView uses it to choose between fling and
     * smoothScrollBy.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    public void setContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * Gives null both when no container has been set and when the container itself returns null.
     */
    private View currentView() {
        return container == null ? null : container.getScrollableView();
    }

    public boolean isAtTop() {
        View scrollableView = currentView();
        if (scrollableView == null) {
            throw new NullPointerException("You should call ScrollableHelper.setCurrentScrollableContainer() to set ScrollableContainer.");
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerAtTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView) scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    /**
     * Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked; any
     * other layout manager counts as not at top. An empty list with no child laid out counts as at
     * top. Otherwise adapter position 0 must be first and its top edge must sit at exactly 0, so a
     * list scrolled 12 px into its first row (top -12) gives false.
     */
    private boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (null != recyclerView) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                View firstVisibleItem = recyclerView.getChildAt(0);
                if (null == firstVisibleItem) {
                    return true;
                } else if (firstVisibleItemPosition == 0 && firstVisibleItem.getTop() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same rule as the RecyclerView check, with the adapter's first visible position in
     * place of the layout manager's.
     */
    private boolean isAdapterAtTop(AdapterView adapterView) {
        if (null != adapterView) {
            int firstVisibleItemPosition = adapterView.getFirstVisiblePosition();
            View firstVisibleItem = adapterView.getChildAt(0);
            if (null == firstVisibleItem) {
                return true;
            } else if (firstVisibleItemPosition == 0 && firstVisibleItem.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses <= 0 so a negative overscroll offset also counts as at top.
     */
    private boolean isScrollViewAtTop(ScrollView scrollView) {
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private boolean isWebViewAtTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    /**
     * velocityY drives every fling path. distance (px) and duration (ms) are used only by the
     * pre-Lollipop AbsListView fallback.
     */
    @SuppressLint("NewApi")
    public void flingView(int velocityY, int distance, int duration) {
        View scrollableView = currentView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // AbsListView.fling exists only from API 21, so older devices scroll a fixed distance
            // instead.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }

    /**
     * Implemented by whatever owns the view that is currently scrollable, so the helper can follow
     * that view as it changes.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}

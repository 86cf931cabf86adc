/*
 * Callback interface that reports scroll position changes of an ObservableScrollView: new x, y and
 * previous position.
 */
package com.lanratix.weitac.circle.model;

import com.lanratix.weitac.cusviews.widget.ObservableScrollView;

public interface ScrollListener {
    public abstract void onScrollChanged(ObservableScrollView obserseableScroview,
                                         int x, int y, int oldx, int oldy);

}

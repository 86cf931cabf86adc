/*
 * ViewPager that, on every touch down, asks the view three levels up its parent chain not to
 * intercept the gesture, then leaves interception to ViewPager's own logic.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollConfPager extends ViewPager {
    public ScrollConfPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollConfPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each of the three getParent() steps is dereferenced, so the pager must be nested at
        // least that deep when it gets a touch down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // keep the enclosing scrolling container from stealing horizontal swipes
                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * ViewPager that works out, during each drag, whether it or its parent should handle the gesture.
 * It sums the absolute horizontal and vertical movement since the finger went down, and it lets
 * the parent take over on vertical drags, on drags that start near the left edge, and on drags
 * that move past the first or last page. Once the pager is past page 0 it reads the page count, so
 * an adapter must be set before any drag.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager{

    private float startX;
    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ChildViewPager(Context context) {
        super(context);
    }
    private float lastX,lastY,downX,sumDx,sumDy;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Claims every event by default, and the move handling below releases it when the parent
        // should intercept.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sumDx = sumDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                startX = downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float subX = Math.abs(moveX-lastX);
                float subY = Math.abs(moveY-lastY);
                sumDx += subX;
                sumDy += subY;
                lastX = moveX;
                lastY = moveY;

                // Drags that start within 100 px of the left edge, or that have moved more
                // vertically than horizontally overall, go to the parent.
                if (startX < 100 || sumDx < sumDy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    if (getCurrentItem() == 0) {
                        // Example: on page 0, with the finger down at x=300 and now at x=250, the
                        // drag is leftward toward page 1, so the pager keeps it; a move to x=350
                        // hands it to the parent.
                        if (moveX < downX) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else  if (getCurrentItem() == getAdapter().getCount()- 1) {

                        // On the last page, a rightward drag goes back a page and stays with the
                        // pager, while a leftward drag goes to the parent.
                        if (moveX > downX) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


}

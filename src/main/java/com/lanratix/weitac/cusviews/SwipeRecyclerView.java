/*
 * A RecyclerView that manages touch for rows that are SwipeItemLayouts with a hidden menu. On
 * ACTION_DOWN it records the point and the row under it. If another row is open, it closes every
 * row and drops the whole gesture. Once movement turns mainly horizontal, interception is declined
 * so the row handles the swipe. On release over an open row, a tap closes it, and the release is
 * intercepted unless the press began inside the menu area. A second finger is always ignored.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeRecyclerView extends RecyclerView{
    public SwipeRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    /**
     * Smallest movement in px that counts as a drag on this device.
     */
    private int touchSlop;

    private float downX;

    private float downY;

    /**
     * Absolute distances from the down point, reset on each ACTION_DOWN and updated on each move.
     */
    private float deltaX;

    private float deltaY;

    private View touchedView;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            swipeStarted = false;

            downY = ev.getY();
            downX = ev.getX();

            deltaX = 0f;
            deltaY = 0f;

            // getChildAt returns null for the -1 that findChildIndex gives when no row is under
            // the finger.
            touchedView = getChildAt(findChildIndex((int)downX, (int)downY));

            // Pressing the open row itself marks the swipe as started, so interception never takes
            // it away from that row.
            if (hasOpenItem()) {
                if (touchedView != null &&
                        touchedView instanceof SwipeItemLayout &&
                        ((SwipeItemLayout) touchedView).isOpen()) {
                    swipeStarted = true;
                } else {
                    closeAllItems();
                    // Returning false on ACTION_DOWN means no later events of this gesture reach
                    // this view.
                    return false;
                }
            }
        }

        if (action == MotionEvent.ACTION_POINTER_DOWN){
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    private Rect hitRect;

    private boolean swipeStarted;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float x = ev.getX();
                deltaX = Math.abs(x - downX);
                deltaY = Math.abs(y - downY);

                if (!swipeStarted) {
                    // The swipe starts when horizontal travel passes the slop and beats vertical
                    // travel. With a slop of 24, moving 30 across and 10 down qualifies.
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        swipeStarted = true;
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedView != null && touchedView instanceof SwipeItemLayout) {
                    SwipeItemLayout slv = (SwipeItemLayout) touchedView;
                    if (slv.isOpen() &&
                            slv.getState() != 1) {

                        // Movement under the slop on both axes is treated as a tap and closes the
                        // row.
                        if (deltaX < touchSlop && deltaY < touchSlop) {
                            slv.close();
                        }

                        Rect menuRect = slv.getMenuRect();
                        // A press inside the menu's horizontal span and within the row's height is
                        // left uncaught so the menu receives the release. Any other release is
                        // intercepted, so the row's children get a cancel.
                        if (downX > menuRect.left &&
                                downX < menuRect.right &&
                                downY > touchedView.getTop() &&
                                downY < touchedView.getBottom()) {
                            break;
                        }

                        return true;
                    }
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns the first visible child whose hit rect contains the point, or -1 if none does. One
     * Rect is reused across calls.
     */
    private int findChildIndex(int x, int y) {
        if (hitRect == null)
            hitRect = new Rect();

        View childView;
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            childView = getChildAt(i);
            if (childView.getVisibility() == VISIBLE) {
                childView.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Walks the attached children from last to first. Only rows currently laid out are checked.
     */
    private boolean hasOpenItem() {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child != null && child instanceof SwipeItemLayout) {
                if (((SwipeItemLayout) child).isOpen()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes every attached SwipeItemLayout, not only the open ones.
     */
    private void closeAllItems() {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child != null && child instanceof SwipeItemLayout) {
                ((SwipeItemLayout) child).close();
            }
        }
    }
}

/*
 * Swipe-to-reveal row. The content child is measured from the parent's specs and fills the row
 * width, while the menu child is measured to the content's height and laid out just past the right
 * edge, so it shows only as the row's scrollX grows. onInterceptTouchEvent takes over a mostly
 * sideways drag past the touch slop. onTouchEvent then moves scrollX, clamped between 0 and the
 * menu width, and on release open or close animates to the nearer end with a Scroller that
 * computeScroll advances frame by frame.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a hidden menu: the first child is the content, the second the menu laid out to
 * its right. A sideways drag to the left reveals the menu; a release past half its width opens
 * it, otherwise it closes again. SwipeRecyclerView closes open rows on a touch elsewhere.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * MOVING is set during a drag; isOpen counts both MOVING and OPEN as open.
     */
    public static final int STATE_CLOSE = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_OPEN = 2;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Set as soon as open or close starts its animation, not when the animation ends.
     */
    private int state = STATE_CLOSE;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private final Rect menuRect = new Rect();

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildAt(0);
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        View menu = menu();
        if (menu != null) {
            // The menu may be at most the row width and is forced to exactly the content's height.
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content == null) {
            return;
        }
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        View menu = menu();
        if (menu != null) {
            // Placed from x = width onward, outside the visible area until the row scrolls left.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    public boolean isOpen() {
        return state != STATE_CLOSE;
    }

    public int getState() {
        return state;
    }

    /**
     * Where the menu is on screen, in the parent's coordinates.
     */
    public Rect getMenuRect() {
        int width = getWidth();
        // Example: left 0, width 720, menu 200 give left 520 and right 720, the area the menu
        // fills when fully open.
        menuRect.set(getLeft() + width - menuWidth(), getTop(), getLeft() + width, getBottom());
        return menuRect;
    }

    public void open() {
        smoothScrollTo(menuWidth());
        state = STATE_OPEN;
    }

    public void close() {
        smoothScrollTo(0);
        state = STATE_CLOSE;
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // Aborting first makes the new animation start from the current scroll, covering x -
        // scrollX in 250ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame jumps to the scroller's x and asks for another frame until the animation
            // is done.
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A sideways drag also stops the parent list from intercepting, so the list does
                // not scroll vertically during the swipe.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down makes the later events of the gesture come here when no
                // child took them.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                // Positive when the finger moves left, which raises scrollX and reveals more of
                // the menu.
                int delta = (int) (lastX - x);
                lastX = x;
                if (dragging || Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    state = STATE_MOVING;
                    // Example: menu 200, scrollX 190 and delta 30 give min(200, 220) = 200, the
                    // fully open position.
                    int target = Math.max(0, Math.min(menuWidth(), getScrollX() + delta));
                    scrollTo(target, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With a 200px menu, scrollX 101 opens and scrollX 100 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    dragging = false;
                    return true;
                }
                // A release without a drag goes on to the default touch handling.
                break;
        }
        return super.onTouchEvent(ev);
    }
}

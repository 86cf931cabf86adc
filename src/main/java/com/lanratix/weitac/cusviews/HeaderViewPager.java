package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout of a header (the first child) over the rest (tabs and a ViewPager). Scrolling
 * up first scrolls the header away; once it is gone the current page scrolls. Scrolling down
 * brings the header back only when the current page is at its top. The page is found through
 * setCurrentScrollableContainer, which the screen updates on every page change.
 */
public class HeaderViewPager extends LinearLayout {

    /**
     * currentY is how far the header has scrolled away, maxY the header height.
     */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper scrollableHelper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private View headView;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean horizontalDrag;
    private int lastScrollerY;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            headView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headView != null && !headView.isClickable()) {
            // Taps on an empty header must still reach this layout.
            headView.setClickable(true);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxY = headView == null ? 0 : headView.getMeasuredHeight();
        // The rest gets the whole height, so once the header is gone it fills the screen.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    private boolean isPageAtTop() {
        try {
            return scrollableHelper.isAtTop();
        } catch (RuntimeException e) {
            // No page set yet, or a page of another kind: treat it as at its top.
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                verticalDrag = false;
                horizontalDrag = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    break;
                }
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                if (!verticalDrag) {
                    if (dx > touchSlop && dx > dy) {
                        // A sideways drag belongs to the ViewPager.
                        horizontalDrag = true;
                        break;
                    }
                    if (dy > touchSlop && dy >= dx) {
                        verticalDrag = true;
                    }
                }
                float deltaY = lastY - y;
                lastY = y;
                if (verticalDrag) {
                    int scrollY = getScrollY();
                    boolean headerShown = scrollY < maxY;
                    // Up: the header goes first. Down: it returns once the page is at its top.
                    if ((deltaY > 0 && headerShown) || (deltaY < 0 && scrollY > 0 && isPageAtTop())) {
                        scrollBy(0, (int) (deltaY + 0.5f));
                        if (getScrollY() > 0 && getScrollY() < maxY) {
                            // While the header moves, the page must not scroll as well.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minimumVelocity && getScrollY() > 0 && getScrollY() < maxY) {
                        lastScrollerY = getScrollY();
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        invalidate();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollerY;
            lastScrollerY = currY;
            if (delta > 0 || isPageAtTop()) {
                scrollBy(0, delta);
            }
            if (getScrollY() <= 0 || getScrollY() >= maxY) {
                scroller.abortAnimation();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        } else if (y > maxY) {
            y = maxY;
        }
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }
}

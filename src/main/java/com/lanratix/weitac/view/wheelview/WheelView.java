/*
 * Draws a vertical picker and turns it by touch. currentItem is the centred item and offset the
 * pixels the wheel is turned past it; during a drag or fling turnBy changes both, moving
 * currentItem a whole item at a time. onTouchEvent drags through turnBy and on release starts a
 * Scroller fling; computeScroll then feeds the fling into turnBy, snaps to the nearest item and,
 * once offset is back to 0, tells every listener the scroll has finished. The scrolling flag keeps
 * onScrollingStarted to once per scroll.
 */
package com.lanratix.weitac.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.lanratix.weitac.view.wheelview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the items of a NumericWheelAdapter in a column, the current one in the
 * middle between two lines. Dragging or flinging turns it; it always comes to rest on an item,
 * then tells the scrolling listeners. Cyclic wheels wrap around.
 */
public class WheelView extends View {

    private NumericWheelAdapter adapter;
    private int currentItem;
    /**
     * Rows the measured height is sized for; odd values leave the same number of rows above and
     * below the middle one.
     */
    private int visibleItems = 5;
    /**
     * Cyclic wheels wrap indices with modulo instead of stopping at the ends.
     */
    private boolean cyclic;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Drives both the fling after release and the short snap that centres an item.
     */
    private final Scroller scroller;
    /**
     * Non-null only while a finger is down; computeScroll uses that to stay out of the way during
     * a drag.
     */
    private VelocityTracker velocityTracker;
    /**
     * 40dp per row, set once in the constructor.
     */
    private int itemHeight;
    /** pixels the wheel is turned past currentItem (positive = towards later items) */
    private int offset;
    private float lastY;
    /**
     * True from the first touch until the wheel has settled; keeps onScrollingStarted from being
     * sent twice.
     */
    private boolean scrolling;
    /**
     * Scroller position already applied, so each computeScroll passes only the change since the
     * last frame to turnBy.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#e8e8e8"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter adapter pulls currentItem back to its last item, or to 0 when the adapter is
        // empty.
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        // Any partial turn is dropped so the new items start centred.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Cyclic indices wrap both ways: with 10 items, -1 becomes 9 and 12 becomes 2;
            // non-cyclic ones are clamped to the first or last item.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits exactly visibleItems rows plus padding; width is only the suggested minimum
        // plus padding, so the layout has to give it a width.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            textPaint.setColor(adapter.getTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifts the baseline so the text is centred vertically on y.
            float baseline = -(fm.ascent + fm.descent) / 2f;
            // One extra row on each side so rows sliding in at the edges are drawn while offset is
            // not 0; with 5 visible items i runs from -3 to 3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Rows move up as offset grows, so a positive offset brings later items towards
                // the middle.
                float y = centerY + i * itemHeight - offset;
                // Fades with distance from the middle: with 5 visible items half is 3, so a row
                // two items away has distance 2/4 = 0.5 and alpha about 127; alpha never drops
                // below 20% of 255.
                float distance = Math.abs(y - centerY) / (itemHeight * (half + 1f));
                textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance)));
                canvas.drawText(adapter.getItemText(index), centerX, y + baseline, textPaint);
            }
        }
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel ignores touches, which also keeps turnBy from taking a modulo by zero.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops any running fling or snap, so the wheel follows the finger at
                // once.
                scroller.forceFinished(true);
                lastY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A finger moving up gives a positive delta, turning towards later items.
                turnBy((int) (lastY - y));
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated to match turnBy's sign, where moving up is positive.
                int velocity = (int) -velocityTracker.getYVelocity();
                // Recycled and set to null, which lets computeScroll run the fling.
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                // Fling from 0 with bounds so wide they never stop it; only the change in position
                // is used.
                scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Turns the wheel by delta pixels, moving currentItem whenever a whole item has passed.
     */
    private void turnBy(int delta) {
        int count = itemsCount();
        offset += delta;
        // Whole items passed; integer division truncates towards zero, so with itemHeight 40 an
        // offset of 55 gives 1 step and leaves 15, and -50 gives -1 step and leaves -10.
        int steps = offset / itemHeight;
        if (steps != 0) {
            int target = currentItem + steps;
            if (cyclic) {
                target = ((target % count) + count) % count;
                offset -= steps * itemHeight;
            } else {
                // Non-cyclic wheels move only as far as the ends and keep the offset left over
                // from the steps actually taken.
                int clamped = Math.max(0, Math.min(count - 1, target));
                offset -= (clamped - currentItem) * itemHeight;
                target = clamped;
            }
            currentItem = target;
        }
        if (!cyclic) {
            // No turning past the first or the last item.
            if (currentItem == 0 && offset < 0) {
                offset = 0;
            } else if (currentItem == count - 1 && offset > 0) {
                offset = 0;
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Does nothing when idle or while a finger still drives the wheel.
        if (!scrolling || velocityTracker != null) {
            return;
        }
        // While the Scroller runs, its progress since the last frame goes through turnBy and
        // another frame is requested.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            turnBy(y - lastScrollerY);
            lastScrollerY = y;
            invalidate();
            return;
        }
        // After the fling, a remaining offset is snapped with a 200 ms scroll: with itemHeight 40,
        // offset 25 is past half, so it scrolls 15 on to the next item, while offset 15 scrolls
        // -15 back; an offset of 1 or less counts as settled.
        if (Math.abs(offset) > 1) {
            // Settle on the nearest item.
            int target = Math.abs(offset) > itemHeight / 2 ? (offset > 0 ? itemHeight : -itemHeight) : 0;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, target - offset, 200);
            invalidate();
            return;
        }
        // The last pixel is dropped and listeners hear onScrollingFinished once, with currentItem
        // at its final value.
        offset = 0;
        scrolling = false;
        invalidate();
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}

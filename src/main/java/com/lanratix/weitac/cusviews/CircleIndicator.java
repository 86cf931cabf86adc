/*
 * Draws a row of dots for a looping pager. setLoopPager registers a page listener, and every page
 * change goes through select, which rereads the real page count, maps the pager position onto a
 * dot by modulo and asks for a new layout and a redraw. onMeasure sizes the view from the count,
 * dot radius and gap. onDraw paints nothing when there are fewer than two pages. Until
 * setLoopPager is called the count is zero, so the view is only as wide as its padding.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lanratix.weitac.cusviews.listener.LoopPageListener;
import com.lanratix.weitac.utils.DensityUtils;

/**
 * Row of dots under an endless (looping) ViewPager: one dot per real page, the current one
 * filled white, the others translucent. The pager position is mapped to a dot by modulo.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int gap;
    private int count;
    private int current;
    /**
     * Asked for the real count on every select, so a changed count shows up at the next page
     * change.
     */
    private LoopPageListener loopAdapter;

    /**
     * Held in a field so setLoopPager can remove this exact listener before adding it again.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sizes are fixed in dp: a 6dp dot diameter with 6dp between dots.
        radius = DensityUtils.dp2px(3);
        gap = DensityUtils.dp2px(6);
    }

    /**
     * Follows pager, whose adapter repeats adapter.getRealCount() pages.
     */
    public void setLoopPager(ViewPager pager, LoopPageListener adapter) {
        this.loopAdapter = adapter;
        // Removing first keeps a second call on the same pager from adding the listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        count = loopAdapter == null ? 0 : loopAdapter.getRealCount();
        // Example: 4 real pages and pager position 9 give 9 % 4 = 1, the second dot.
        current = count > 0 ? position % count : 0;
        // The measured width depends on count, so a layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots, radius 6px, gap 12px give 3 * 12 + 2 * 12 = 60px before padding.
        int width = count > 0 ? count * radius * 2 + (count - 1) * gap : 0;
        width += getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            // A single page needs no indicator.
            return;
        }
        int total = count * radius * 2 + (count - 1) * gap;
        // Centres the row and starts at the first dot's centre: width 100 and total 60 give x = 20
        // + 6 = 26.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Alpha 0x80 draws the other dots in half-transparent white.
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}

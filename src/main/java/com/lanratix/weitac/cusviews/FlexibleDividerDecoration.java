package com.lanratix.weitac.cusviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list dividers: a solid line of a given size and colour after each item, inset by a
 * left and right margin. A VisibilityProvider may hide the divider of single items. Subclasses say
 * where the line of one child goes.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Decides per adapter position whether the divider after that item is left out.
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final int size;
    protected final int marginLeft;
    protected final int marginRight;
    protected final VisibilityProvider visibilityProvider;
    private final Paint paint;

    protected FlexibleDividerDecoration(int size, int color, int marginLeft, int marginRight,
                                        VisibilityProvider visibilityProvider) {
        this.size = size;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.visibilityProvider = visibilityProvider;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Bounds of the line drawn for child; the default puts it right under the child.
     */
    protected abstract Rect getDividerBound(RecyclerView parent, View child);

    private boolean isHidden(int position, RecyclerView parent) {
        return position == RecyclerView.NO_POSITION
                || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isHidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (size <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isHidden(position, parent)) {
                continue;
            }
            c.drawRect(getDividerBound(parent, child), paint);
        }
    }
}

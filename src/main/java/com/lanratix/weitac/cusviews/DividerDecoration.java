/*
 * Puts the divider line right under each child, spanning the list's inner width less the margins.
 */
package com.lanratix.weitac.cusviews;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal divider under each item of a vertical list, built by DividerBuilder.
 */
public class DividerDecoration extends FlexibleDividerDecoration {

    DividerDecoration(int size, int color, int marginLeft, int marginRight, VisibilityProvider visibilityProvider) {
        super(size, color, marginLeft, marginRight, visibilityProvider);
    }

    @Override
    protected Rect getDividerBound(RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adds the child's bottom margin and its rounded translationY, so the line follows
        // animating rows; bottom 200, margin 0, translation 10.4 give a line from 210 to 211 when
        // size is 1.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        return new Rect(left, top, right, top + size);
    }
}

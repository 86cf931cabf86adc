/*
 * Lays out children left to right and wraps to a new line when the next child, with its margins
 * and spacing, would pass the width inside the padding. onMeasure walks the visible children to
 * find the widest line and the sum of the line heights, adding vertical spacing between lines.
 * onLayout does a similar walk to place each child at a running left and top. Both passes skip
 * GONE children and cast each child's params to MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanratix.weitac.weitac.R;

/**
 * @desc 自动换行的ViewGroup
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * Gap in pixels placed between neighbouring children on one line.
     */
    protected float horizontalSpacing = 0;
    /**
     * Gap in pixels placed between one line and the next.
     */
    protected float verticalSpacing = 0;

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the first two attributes of the AutoNewLineLayout styleable, by index, as
        // horizontal and vertical spacing, each defaulting to 0. recycle hands the TypedArray back
        // to the system.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);
        horizontalSpacing = ta.getDimension(0, 0);
        verticalSpacing = ta.getDimension(1, 0);
        ta.recycle();
    }

    public AutoNewLineLayout(Context context) {
        // With null attributes the chain still reaches the three-argument constructor, and both
        // spacings stay 0.
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // selfWidth and selfHeight hold measure modes, which decide at the end between the given
        // size and the content size.
        int selfWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int width = 0;
        int height = 0;

        int lineNumb = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A GONE last child still has to close the open line, or that line's width and height
            // would be missing from the totals.
            if (child.getVisibility() == GONE) {
                if (i == childCount - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeigth = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The first child on a line gets no leading spacing, because lineNumb counts the
            // children already on the current line.
            float spencingWidth = lineNumb > 0 ? horizontalSpacing : 0;
            // Wraps when the line would pass the width inside the padding. With widthSize 320,
            // padding 10 on each side and spacing 16, a line at 200 takes an 80 child (296 is
            // within 300), but the next 80 child would reach 392, so it starts a new line.
            if ((lineWidth + childWidth + spencingWidth) > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                // The finished line's height plus one vertical gap is added here, while the new
                // line's height is added only when that line closes.
                height += lineHeight + verticalSpacing;
                // the child starts a new line
                lineWidth = childWidth;
                lineHeight = childHeigth;

                // Reset to 0 and then incremented below, so the wrapped child counts as the first
                // child on its line.
                lineNumb = 0;
            } else {
                lineWidth += childWidth;
                if (lineNumb > 0) lineWidth += horizontalSpacing;
                lineHeight = Math.max(lineHeight, childHeigth);
            }
            // The last child closes the open line.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
            lineNumb++;
        }
        // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED use the content size plus
        // padding, with no clamp to an AT_MOST limit.
        setMeasuredDimension(selfWidth == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                selfHeight == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines wrap when a child's right edge, with its margins, would pass this width minus the
        // right padding.
        int width = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int childCount = getChildCount();
        int lineIndex = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if (left + childWidth + getPaddingRight() > width) {
                left = getPaddingLeft();
                // A wrap moves left back to the left padding and moves top down by the tallest
                // child of the finished line plus the vertical spacing.
                top += lineHeight + verticalSpacing;

                lineIndex = 0;
                lineHeight = 0;
            }
            child.layout(left + params.leftMargin, top + params.topMargin, left + params.leftMargin + child.getMeasuredWidth(), top + params.topMargin + child.getMeasuredHeight());
            // childWidth includes both margins, so left also moves past the right margin.
            left += childWidth;
            // The line height includes top and bottom margins, as it does in onMeasure.
            lineHeight = Math.max(lineHeight, params.topMargin + child.getMeasuredHeight() + params.bottomMargin);
            if (lineIndex != childCount - 1) {
                left += horizontalSpacing;
            }
            lineIndex++;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams are required because both passes cast each child's params to that
        // type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

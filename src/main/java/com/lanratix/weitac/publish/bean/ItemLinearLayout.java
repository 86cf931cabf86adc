/*
 * Touch handling for a picture-set editor row. It watches each touch passing through the row, and
 * when the press lands on the caption while that caption can scroll, it asks the parent ScrollView
 * not to intercept. The block is lifted when the gesture ends.
 */
package com.lanratix.weitac.publish.bean;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Row of the picture-set editor. While a finger is on the row's caption and the caption has more
 * text than fits, the parent scroll view is kept from taking the drag, so the caption scrolls
 * itself.
 */
public class ItemLinearLayout extends LinearLayout {

    private ScrollView parentScrollview;
    private EditText editeText;

    public ItemLinearLayout(Context context) {
        super(context);
    }

    public ItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView parentScrollview) {
        this.parentScrollview = parentScrollview;
    }

    public void setEditeText(EditText editeText) {
        this.editeText = editeText;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both must be set through their setters; until then the row behaves as a plain
        // LinearLayout.
        if (parentScrollview != null && editeText != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // canScrollVertically(1) and (-1) check down and up, so short text that fits
                    // leaves the outer scroll in charge.
                    if (isOnCaption(ev) && (editeText.canScrollVertically(1) || editeText.canScrollVertically(-1))) {
                        parentScrollview.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifts the block when the gesture ends; otherwise the outer scroll view would
                    // stay unable to scroll.
                    parentScrollview.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        // The event is always passed on, so the caption and the row still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnCaption(MotionEvent ev) {
        Rect rect = new Rect();
        editeText.getGlobalVisibleRect(rect);
        // Compares the raw position of the touch with the caption's visible rectangle; a caption
        // that is fully hidden yields an empty rectangle, so nothing matches.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}

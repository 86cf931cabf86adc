/*
 * Shrinks the activity's first content child to the visible window height while the soft keyboard
 * covers a large part of the screen, and restores the full height when the keyboard goes away.
 * attach creates an instance that is kept alive only by the global-layout listener it registers.
 * On each layout pass the visible height is measured, and the layout params change only when that
 * height has changed.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanratix.weitac.R;

public class SoftInputAdjuster {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * This starts at 0, so the first layout pass always sets a height.
     */
    private int lastVisibleHeight;

    public static void attach(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    private SoftInputAdjuster(final Activity activity) {
        // The activity's content view must already have a child, so attach must be called after
        // setContentView.
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.setBackgroundResource(R.color.white_ff);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustContentHeight(activity);
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight(Activity activity) {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int differ = rootViewHeight - visibleHeight;
            // The keyboard counts as shown when more than a quarter of the root height is hidden.
            // Example: root 1920, visible 1000, so differ is 920, which is more than 480; the
            // height becomes 1000 plus the status bar height (60 gives 1060). With visible 1860,
            // differ is 60, so the height goes back to 1920.
            if (differ > rootViewHeight / 4) {
                contentParams.height = rootViewHeight - differ +
                        SystemBarUtils.getStatusBarHeight(activity);
            } else {
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            // The height is recorded after requestLayout, so the layout pass that the request
            // triggers sees an unchanged height and does not adjust again in a loop.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame's top lies below the status bar and its bottom lies above the
        // keyboard, which is why the status bar height is added back above.
        return rect.bottom - rect.top;
    }
}

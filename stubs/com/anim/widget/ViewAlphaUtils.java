/*
 * Replacement for com.anim.widget.ViewAlphaUtils (origin unknown, not served by a registry): sets a
 * view's opacity (0 transparent .. 1 opaque), as the tab titles' cross-fade calls it.
 */
package com.anim.widget;

import android.view.View;

public class ViewAlphaUtils {

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}

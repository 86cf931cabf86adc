/*
 * Connects CircleFileListActivity to its layout. The constructor looks up seven views by id in
 * source and assigns each to the matching package-visible field of target. unbind clears those
 * fields and the target reference, so the activity no longer holds the views.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleFileListActivity_ViewBinding<T extends CircleFileListActivity>
        implements Unbinder {
    protected T target;

    public CircleFileListActivity_ViewBinding(T target,
                                              View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, fails here with a
        // message naming the field in quotes.
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'",
                ImageView.class);
        target.icon_add = Utils.findRequiredViewAsType(source, R.id.icon_add, "field 'icon_add'",
                ImageView.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'",
                RefreshView.class);
        target.popup_window_layout = Utils.findRequiredViewAsType(source, R.id.popup_window_layout,
                "field 'popup_window_layout'", RelativeLayout.class);
        target.item_img_layout = Utils.findRequiredViewAsType(source, R.id.item_img_layout,
                "field 'item_img_layout'", LinearLayout.class);
        target.item_video_layout = Utils.findRequiredViewAsType(source, R.id.item_video_layout,
                "field 'item_video_layout'", LinearLayout.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout,
                "field 'no_data_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind returns here, because the first call sets target to null.
        if (target == null) {
            return;
        }
        target.icon_back = null;
        target.icon_add = null;
        target.list_view = null;
        target.popup_window_layout = null;
        target.item_img_layout = null;
        target.item_video_layout = null;
        target.no_data_layout = null;
        this.target = null;
    }
}

/*
 * Binding helper for MoreHotActivity. The constructor finds the close button, the empty-message
 * TextView and the refresh list in the source view, and each lookup is required, so the layout
 * must contain all three ids. unbind nulls the three fields and then the target, so a second
 * unbind throws IllegalStateException.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class MoreHotActivity_ViewBinding<T extends MoreHotActivity> implements Unbinder {
    protected T target;

    public MoreHotActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.search_close = Utils.findRequiredViewAsType(source, R.id.search_close, "field 'search_close'", ImageView.class);
        target.tv_coll_message = Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'tv_coll_message'", TextView.class);
        target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, which makes this check catch a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_close = null;
        target.tv_coll_message = null;
        target.refresh_listView = null;

        this.target = null;
    }
}

/*
 * Binding helper for ItemServerDynamicFragment. The constructor finds the refresh list and the
 * empty-message TextView in the inflated view and assigns both fields. unbind nulls those two
 * fields and drops the target, so calling it again throws IllegalStateException, and the fragment
 * must not touch either view after unbinding.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ItemServerDynamicFragment_ViewBinding<T extends ItemServerDynamicFragment> implements Unbinder {
    protected T target;

    public ItemServerDynamicFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
        target.tv_coll_message = Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'tv_coll_message'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshListView = null;
        target.tv_coll_message = null;

        this.target = null;
    }
}

/*
 * Binding helper for ItemServerDetailFragment. The constructor looks up refresh_listView in the
 * inflated view and assigns it to the fragment. unbind sets the field to null and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lanratix.weitac.server.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ItemServerDetailFragment_ViewBinding<T extends ItemServerDetailFragment> implements Unbinder {
    protected T target;

    public ItemServerDetailFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_listView = null;

        this.target = null;
    }
}

/*
 * Fills ItemServerActivityFragment's list and empty-message fields from the layout, failing with
 * the named field if either is missing or of another type. unbind nulls both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ItemServerActivityFragment_ViewBinding<T extends ItemServerActivityFragment> implements Unbinder {
  protected T target;

  public ItemServerActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
    target.tv_coll_message= Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'tv_coll_message'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshListView = null;
    target.tv_coll_message=null;

    // Dropping the target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}

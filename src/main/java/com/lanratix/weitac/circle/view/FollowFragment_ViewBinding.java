/*
 * Binds FollowFragment's list and message fields to the views with the matching IDs in the
 * inflated layout. findRequiredViewAsType throws if a view is missing or is not of the requested
 * type. unbind clears both fields and the target, and calling it twice throws
 * IllegalStateException.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  public FollowFragment_ViewBinding(T target, View source) {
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

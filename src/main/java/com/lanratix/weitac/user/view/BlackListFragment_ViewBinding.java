/*
 * Binds the single refresh view field of a BlackListFragment from a root view and clears it on
 * unbind, which throws if called twice.
 */
package com.lanratix.weitac.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class BlackListFragment_ViewBinding<T extends BlackListFragment> implements Unbinder {
  protected T target;

  public BlackListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view raises an error naming the quoted field.
    target.search_data = Utils.findRequiredViewAsType(source, R.id.search_data, "field 'search_data'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_data = null;

    this.target = null;
  }
}

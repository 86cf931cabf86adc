/*
 * Assigns DynamicFragment's RefreshView field from the inflated root and clears it on unbind. The
 * layout must hold refresh_listView as a RefreshView, and a second unbind throws.
 */
package com.lanratix.weitac.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  public DynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshListView = null;

    this.target = null;
  }
}

/*
 * Connects NewServerFragment's list_view field to the view with id list_view inside the given
 * source view, and clears that field again on unbind.
 */
package com.lanratix.weitac.server.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

/**
 * Server ViewBinding
 *
 */

public class NewServerFragment_ViewBinding<T extends NewServerFragment> implements Unbinder {
  protected T target;

  public NewServerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;

    this.target = null;
  }
}

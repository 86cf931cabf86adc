/*
 * Connects ServerFragment's two annotated view fields to the views found by id in the inflated
 * layout, failing with an exception if a view is missing or of the wrong type. unbind clears both
 * fields and the target reference.
 */
package com.lanratix.weitac.server.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ServerFragment_ViewBinding<T extends ServerFragment> implements Unbinder {
  protected T target;

  public ServerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RecyclerView.class);
    target.btn_circle_public = Utils.findRequiredViewAsType(source, R.id.btn_circle_public, "field 'btn_circle_public'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_listView = null;
    target.btn_circle_public = null;

    this.target = null;
  }
}

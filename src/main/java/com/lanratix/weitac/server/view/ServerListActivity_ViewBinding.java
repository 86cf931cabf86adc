/*
 * Connects ServerListActivity's four annotated view fields to the views with matching ids in the
 * given source view. A missing view or a class mismatch throws. unbind nulls all four fields and
 * drops the target.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerListActivity_ViewBinding<T extends ServerListActivity> implements Unbinder {
  protected T target;

  public ServerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", TextView.class);
    target.search_close = Utils.findRequiredViewAsType(source, R.id.search_close, "field 'search_close'", ImageView.class);
    target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.search_close = null;
    target.refresh_listView = null;
    target.layout = null;

    this.target = null;
  }
}

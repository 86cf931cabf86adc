/*
 * Links ServerCommentActivity's refresh list, comment button and back button fields to their views
 * by id, and releases them in unbind. A missing id or wrong view type makes the lookup throw,
 * naming the field. unbind nulls the fields and target, so a second call throws.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerCommentActivity_ViewBinding<T extends ServerCommentActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  public ServerCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.view_open_comm = Utils.findRequiredViewAsType(source, R.id.view_open_comm, "field 'view_open_comm'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.view_open_comm = null;
    target.back = null;

    this.target = null;
  }
}

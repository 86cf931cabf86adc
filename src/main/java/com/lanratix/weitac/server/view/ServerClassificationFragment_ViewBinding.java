/*
 * Links ServerClassificationFragment's grid, empty-state layout and its message text to views by
 * id inside the fragment's root view, and releases them in unbind. Each lookup throws on a missing
 * id or wrong view type. unbind nulls the three fields and the target, so calling it twice throws.
 */
package com.lanratix.weitac.server.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ServerClassificationFragment_ViewBinding<T extends ServerClassificationFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  public ServerClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.item_listView = Utils.findRequiredViewAsType(source, R.id.item_listView, "field 'item_listView'", RecyclerView.class);
    target.tv_coll_message = Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'tv_coll_message'", TextView.class);
    target.tv_coll_layout = Utils.findRequiredViewAsType(source, R.id.tv_coll_layout, "field 'tv_coll_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_listView = null;
    target.tv_coll_message = null;
    target.tv_coll_layout = null;

    this.target = null;
  }
}

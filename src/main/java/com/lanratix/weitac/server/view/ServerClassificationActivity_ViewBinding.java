/*
 * Links ServerClassificationActivity's list, close button and pager fields to their views by id
 * and releases them in unbind. Each lookup throws if the id is missing or the view has another
 * type, and names the field in its message. unbind nulls the three fields and the target, so a
 * second call throws.
 */
package com.lanratix.weitac.server.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.utils.CustomViewPager;

public class ServerClassificationActivity_ViewBinding<T extends ServerClassificationActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  public ServerClassificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RecyclerView.class);
    target.search_close = Utils.findRequiredViewAsType(source, R.id.search_close, "field 'search_close'", ImageView.class);
    target.type_layout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'type_layout'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_listView = null;
    target.search_close = null;
    target.type_layout = null;

    this.target = null;
  }
}

/*
 * Binds the fragment's four view fields by id from the inflated layout and clears them on unbind;
 * findRequiredViewAsType throws if any id is missing or holds a view of a different type, so the
 * layout must contain all four.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
  protected T target;

  public AttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.no_focus_layout = Utils.findRequiredViewAsType(source, R.id.no_focus_layout, "field 'no_focus_layout'", LinearLayout.class);
    target.no_focus_tv = Utils.findRequiredViewAsType(source, R.id.no_focus_tv, "field 'no_focus_tv'", TextView.class);
    target.recommend_listView = Utils.findRequiredViewAsType(source, R.id.recommend_listView, "field 'recommend_listView'", RefreshView.class);
    target.n_net_layout = Utils.findRequiredViewAsType(source, R.id.n_net_layout, "field 'n_net_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_focus_layout = null;
    target.no_focus_tv = null;
    target.recommend_listView = null;
    target.n_net_layout = null;
  }
}

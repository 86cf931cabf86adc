/*
 * Assigns the list view and the three empty-state views of a CircleActivityListFragment from a
 * root view, and clears all four on unbind, which may be called once.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleActivityListFragment_ViewBinding<T extends CircleActivityListFragment> implements Unbinder {
  protected T target;

  public CircleActivityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup resolves an id under source and casts the view to the given class. The quoted
    // string names the field in the error thrown when the view is absent or of another type.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.circle_no_activity_layout = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_layout, "field 'circle_no_activity_layout'", LinearLayout.class);
    target.circle_no_activity_tv = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_tv, "field 'circle_no_activity_tv'", TextView.class);
    target.circle_no_activity_tv_item = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_tv_item, "field 'circle_no_activity_tv_item'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.circle_no_activity_layout = null;
    target.circle_no_activity_tv = null;
    target.circle_no_activity_tv_item = null;

    this.target = null;
  }
}

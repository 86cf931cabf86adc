/*
 * Fills ServerActivityListFragment's four view fields by looking up each id in the source view,
 * and unbind sets them back to null and forgets the target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerActivityListFragment_ViewBinding<T extends ServerActivityListFragment> implements Unbinder {
  protected T target;

  public ServerActivityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.circle_no_activity_layout = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_layout, "field 'circle_no_activity_layout'", LinearLayout.class);
    target.circle_no_activity_tv = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_tv, "field 'circle_no_activity_tv'", TextView.class);
    target.circle_no_activity_tv_item = Utils.findRequiredViewAsType(source, R.id.circle_no_activity_tv_item, "field 'circle_no_activity_tv_item'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind does nothing, because the target is cleared at the end of the first.
    if (target == null) {
      return;
    }
    target.list_view = null;
    target.circle_no_activity_layout = null;
    target.circle_no_activity_tv = null;
    target.circle_no_activity_tv_item = null;
    this.target = null;
  }
}

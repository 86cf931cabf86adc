/*
 * ButterKnife view binding for CircleActivityListActivity. The constructor finds the back icon,
 * the list, the publish icon, the empty-state layout and its button by id, and assigns them to the
 * target's package-visible fields; findRequiredViewAsType fails if a view is missing or of the
 * wrong type. unbind nulls all five fields and drops the target.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleActivityListActivity_ViewBinding<T extends CircleActivityListActivity> implements Unbinder {
  protected T target;

  public CircleActivityListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.circlea_ctivity_public = Utils.findRequiredViewAsType(source, R.id.circlea_ctivity_public, "field 'circlea_ctivity_public'", ImageView.class);
    target.circlea_no_activity_layout = Utils.findRequiredViewAsType(source, R.id.circlea_no_activity_layout, "field 'circlea_no_activity_layout'", LinearLayout.class);
    target.circlea_no_activity_public = Utils.findRequiredViewAsType(source, R.id.circlea_no_activity_public, "field 'circlea_no_activity_public'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so later calls do nothing.
    if (target == null) return;

    target.icon_back = null;
    target.list_view = null;
    target.circlea_ctivity_public = null;
    target.circlea_no_activity_layout = null;
    target.circlea_no_activity_public = null;

    this.target = null;
  }
}

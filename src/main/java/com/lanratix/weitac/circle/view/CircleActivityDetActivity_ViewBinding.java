/*
 * ButterKnife view binding for CircleActivityDetActivity. The constructor finds five views in
 * source by id and stores them in the target's package-visible fields; findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind clears those fields and the target
 * reference.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleActivityDetActivity_ViewBinding<T extends CircleActivityDetActivity> implements Unbinder {
  protected T target;

  public CircleActivityDetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
    target.det_activity_participate = Utils.findRequiredViewAsType(source, R.id.det_activity_participate, "field 'det_activity_participate'", TextView.class);
    target.det_activity_collection = Utils.findRequiredViewAsType(source, R.id.det_activity_collection, "field 'det_activity_collection'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and returns at once.
    if (target == null) return;

    target.back = null;
    target.share = null;
    target.refresh_listView = null;
    target.det_activity_participate = null;
    target.det_activity_collection = null;

    this.target = null;
  }
}

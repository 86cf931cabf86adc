/*
 * Fills UserPublicActivity's four view fields from a root view by resource id, and clears them on
 * unbind. The constructor looks up and casts each required view, and unbind nulls each field and
 * the target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class UserPublicActivity_ViewBinding<T extends UserPublicActivity> implements Unbinder {
  protected T target;

  /**
   * A lookup throws if its id is missing under source or the view has a different type.
   */
  public UserPublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.circlea_ctivity_public = Utils.findRequiredViewAsType(source, R.id.circlea_ctivity_public, "field 'circlea_ctivity_public'", ImageView.class);
    target.circlea_no_activity_layout = Utils.findRequiredViewAsType(source, R.id.circlea_no_activity_layout, "field 'circlea_no_activity_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon_back = null;
    target.list_view = null;
    target.circlea_ctivity_public = null;
    target.circlea_no_activity_layout = null;

    this.target = null;
  }
}

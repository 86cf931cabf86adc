/*
 * Binds BigArrayImgActivity's five views by id from the given root view into its fields, and
 * clears them again in unbind(). The mScrollView field is filled from the id scrollView, so the
 * field name and the id differ.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.graphic.presenter.CustomScrollView;

public class BigArrayImgActivity_ViewBinding<T extends BigArrayImgActivity> implements Unbinder {
  protected T target;

  public BigArrayImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.icon_login_back = Utils.findRequiredViewAsType(source, R.id.icon_login_back, "field 'icon_login_back'", ImageView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.graphic_pager_img = Utils.findRequiredViewAsType(source, R.id.graphic_pager_img, "field 'graphic_pager_img'", ChildViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind() stops here, because the first call set target to null.
    if (target == null) {
      return;
    }
    target.icon_login_back = null;
    target.btn_share = null;
    target.tv = null;
    target.graphic_pager_img = null;
    target.mScrollView = null;
    target = null;
  }
}

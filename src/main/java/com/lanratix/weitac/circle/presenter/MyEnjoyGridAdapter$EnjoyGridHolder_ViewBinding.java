/*
 * Binds a picture grid cell holder's two image fields to views found by id in the inflated cell,
 * and clears both on unbind. The constructor must run before the adapter uses the fields. Unbind
 * works once: it nulls the stored target, so a second call throws IllegalStateException.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.SquareImage;

public class MyEnjoyGridAdapter$EnjoyGridHolder_ViewBinding<T extends MyEnjoyGridAdapter.EnjoyGridHolder> implements Unbinder {
  protected T target;

  public MyEnjoyGridAdapter$EnjoyGridHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The id must exist in source and be of the given class, so the cell layout has to contain
    // both image views.
    target.iconEnjoyDetGridpic = Utils.findRequiredViewAsType(source, R.id.icon_enjoy_det_gridpic, "field 'iconEnjoyDetGridpic'", SquareImage.class);
    target.icon_enjoy_det_gridpic_1 = Utils.findRequiredViewAsType(source, R.id.icon_enjoy_det_gridpic_1, "field 'icon_enjoy_det_gridpic_1'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconEnjoyDetGridpic = null;
    target.icon_enjoy_det_gridpic_1 = null;

    this.target = null;
  }
}

/*
 * Binds the avatar image field of a liker grid cell holder to its view by id, and nulls it on
 * unbind. A second unbind throws IllegalStateException, because the first call clears the stored
 * target.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyEnjoyGridlikeAdapter$EnjoyGridlikeHolder_ViewBinding<T extends MyEnjoyGridlikeAdapter.EnjoyGridlikeHolder> implements Unbinder {
  protected T target;

  public MyEnjoyGridlikeAdapter$EnjoyGridlikeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconEnjoyListLike = Utils.findRequiredViewAsType(source, R.id.icon_enjoy_list_like, "field 'iconEnjoyListLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconEnjoyListLike = null;

    this.target = null;
  }
}

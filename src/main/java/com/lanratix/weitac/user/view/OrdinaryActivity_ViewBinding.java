/*
 * Binds `OrdinaryActivity`'s `share` and `back` image views from `source` by id, and throws if
 * either is missing or is not an `ImageView`. `unbind` clears both fields and the target, so a
 * repeated `unbind` throws.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class OrdinaryActivity_ViewBinding<T extends OrdinaryActivity> implements Unbinder {
  protected T target;

  public OrdinaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share = null;
    target.back = null;

    this.target = null;
  }
}

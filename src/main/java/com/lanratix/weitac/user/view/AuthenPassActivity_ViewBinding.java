/*
 * Sets the four title-bar view fields of an AuthenPassActivity from a root view and clears them on
 * unbind, which throws if called twice.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class AuthenPassActivity_ViewBinding<T extends AuthenPassActivity> implements Unbinder {
  protected T target;

  public AuthenPassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the given class. If the view is absent or
    // of another type, an error naming the quoted field is thrown.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects unbind once target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;

    this.target = null;
  }
}

/*
 * Fills the six view fields of an AuthenFailActivity from a root view and clears them again on
 * unbind. The constructor needs the inflated layout as source, and unbind may be called only once.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class AuthenFailActivity_ViewBinding<T extends AuthenFailActivity> implements Unbinder {
  protected T target;

  public AuthenFailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the exception thrown when the view is missing or has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mBtnAuthenConfirmRestart = Utils.findRequiredViewAsType(source, R.id.btn_authen_confirm_restart, "field 'mBtnAuthenConfirmRestart'", Button.class);
    target.mBtnAuthenConfirmStop = Utils.findRequiredViewAsType(source, R.id.btn_authen_confirm_stop, "field 'mBtnAuthenConfirmStop'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mBtnAuthenConfirmRestart = null;
    target.mBtnAuthenConfirmStop = null;

    this.target = null;
  }
}

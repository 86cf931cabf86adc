/*
 * Binds the six @BindView fields of AuthenActivity from the source view and releases them on
 * unbind. findRequiredViewAsType fails when an id is absent or its view has another type, and the
 * message names the field. The layout passed as source must therefore keep these ids and view
 * types.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class AuthenActivity_ViewBinding<T extends AuthenActivity> implements Unbinder {
  protected T target;

  public AuthenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar views (back, sub_title, share, title_bar) are looked up in the same source as
    // the two buttons, so all six must be in one inflated hierarchy.
    target.iconAuthenBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'iconAuthenBack'", ImageView.class);
    target.btnAuthenIdentify = Utils.findRequiredViewAsType(source, R.id.btn_authen_identify, "field 'btnAuthenIdentify'", TextView.class);
    target.btn_authen_shangjia = Utils.findRequiredViewAsType(source, R.id.btn_authen_shangjia, "field 'btn_authen_shangjia'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
  }

  // Releases the bound views.
  @Override
  public void unbind() {
    // Setting target to null on the first call makes any later unbind do nothing.
    if (target != null) {
      target.iconAuthenBack = null;
      target.btnAuthenIdentify = null;
      target.btn_authen_shangjia = null;
      target.mSubTitle = null;
      target.mShare = null;
      target.mTitleBar = null;
      target = null;
    }
  }
}

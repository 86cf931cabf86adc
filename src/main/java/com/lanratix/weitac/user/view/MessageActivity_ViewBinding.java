/*
 * Binds MessageActivity's five view fields to views found by id under the source view, and unbind
 * sets those fields back to null. A missing id or a wrong view class makes the constructor throw
 * with the field's name.
 */
package com.lanratix.weitac.user.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", LinearLayout.class);
    target.bigActivity = Utils.findRequiredViewAsType(source, R.id.big_activity, "field 'bigActivity'", RadioButton.class);
    target.sellerActivity = Utils.findRequiredViewAsType(source, R.id.seller_activity, "field 'sellerActivity'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_found, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_found, "field 'viewPager'", ChildViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing requires a held target; a null target throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.bigActivity = null;
    target.sellerActivity = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}

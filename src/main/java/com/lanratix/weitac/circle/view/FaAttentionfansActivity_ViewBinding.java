/*
 * Binds FaAttentionfansActivity's seven view fields to views found by id in a source view, and
 * clears them on unbind. The lookups include the RadioGroup and the ChildViewPager that the
 * activity keeps in step, and each lookup throws if its id is missing or the view has another
 * type. unbind nulls the same seven fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class FaAttentionfansActivity_ViewBinding<T extends FaAttentionfansActivity> implements Unbinder {
  protected T target;

  public FaAttentionfansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAttentionFragment = Utils.findRequiredViewAsType(source, R.id.attention_fragment, "field 'mAttentionFragment'", RadioButton.class);
    target.mFansFragment = Utils.findRequiredViewAsType(source, R.id.fans_fragment, "field 'mFansFragment'", RadioButton.class);
    target.mRadioGroupEnjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup_enjoy, "field 'mRadioGroupEnjoy'", RadioGroup.class);
    target.mIcAddInterest = Utils.findRequiredViewAsType(source, R.id.ic_add_interest, "field 'mIcAddInterest'", ImageView.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", AspectFrameLayout.class);
    // The pager must be a ChildViewPager, the custom subclass that the activity declares for this
    // field.
    target.mViewPagerEnjoy = Utils.findRequiredViewAsType(source, R.id.viewPager_enjoy, "field 'mViewPagerEnjoy'", ChildViewPager.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAttentionFragment = null;
    target.mFansFragment = null;
    target.mRadioGroupEnjoy = null;
    target.mIcAddInterest = null;
    target.mBaseLayout = null;
    target.mViewPagerEnjoy = null;
    target.iconBack = null;

    this.target = null;
  }
}

/*
 * Binds EnjoyFragment's view fields to views found by id in a source view, and clears them again
 * on unbind. The constructor looks up each of the five views and requires each to exist and to
 * match its declared type. unbind nulls the same fields and then drops the target, so a second
 * unbind throws.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class EnjoyFragment_ViewBinding<T extends EnjoyFragment> implements Unbinder {
  protected T target;

  public EnjoyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view has
    // another type.
    target.mRecommendFragment = Utils.findRequiredViewAsType(source, R.id.recommend_fragment, "field 'mRecommendFragment'", RadioButton.class);
    target.mAttentionFragment = Utils.findRequiredViewAsType(source, R.id.attention_fragment, "field 'mAttentionFragment'", RadioButton.class);
    target.mRadioGroupEnjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup_enjoy, "field 'mRadioGroupEnjoy'", RadioGroup.class);
    target.mViewPagerEnjoy = Utils.findRequiredViewAsType(source, R.id.viewPager_enjoy, "field 'mViewPagerEnjoy'", ChildViewPager.class);
    target.btn_circle_public = Utils.findRequiredViewAsType(source, R.id.btn_circle_public, "field 'btn_circle_public'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendFragment = null;
    target.mAttentionFragment = null;
    target.mRadioGroupEnjoy = null;
    target.mViewPagerEnjoy = null;
    target.btn_circle_public = null;

    this.target = null;
  }
}

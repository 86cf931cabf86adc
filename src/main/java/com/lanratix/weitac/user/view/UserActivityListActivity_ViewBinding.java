/*
 * Fills UserActivityListActivity's view fields from a root view by resource id, and clears them on
 * unbind. The constructor looks up and casts each required view, and unbind nulls each field and
 * then the stored target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class UserActivityListActivity_ViewBinding<T extends UserActivityListActivity> implements Unbinder {
  protected T target;

  /**
   * A lookup throws if its id is missing under source or the view has another type. The quoted
   * field name labels that error.
   */
  public UserActivityListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mRecommendFragment = Utils.findRequiredViewAsType(source, R.id.recommend_fragment, "field 'mRecommendFragment'", RadioButton.class);
    target.mAttentionFragment = Utils.findRequiredViewAsType(source, R.id.attention_fragment, "field 'mAttentionFragment'", RadioButton.class);
    target.mRadioGroupEnjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup_enjoy, "field 'mRadioGroupEnjoy'", RadioGroup.class);
    target.mViewPagerEnjoy = Utils.findRequiredViewAsType(source, R.id.viewPager_enjoy, "field 'mViewPagerEnjoy'", ChildViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.mRecommendFragment = null;
    target.mAttentionFragment = null;
    target.mRadioGroupEnjoy = null;
    target.mViewPagerEnjoy = null;

    // After this the binding no longer holds on to the activity.
    this.target = null;
  }
}

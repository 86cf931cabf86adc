/*
 * Binds seven views of the collection screen into package-visible fields of NewCollectionActivity
 * by Butter Knife lookups on the source view, and drops its target reference on unbind.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class NewCollectionActivity_ViewBinding<T extends NewCollectionActivity> implements Unbinder {
  protected T target;

  public NewCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mRecommendFragment = Utils.findRequiredViewAsType(source, R.id.recommend_fragment, "field 'mRecommendFragment'", RadioButton.class);
    target.mAttentionFragment = Utils.findRequiredViewAsType(source, R.id.attention_fragment, "field 'mAttentionFragment'", RadioButton.class);
    target.mRadioGroupEnjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup_enjoy, "field 'mRadioGroupEnjoy'", RadioGroup.class);
    target.mViewPagerEnjoy = Utils.findRequiredViewAsType(source, R.id.viewPager_enjoy, "field 'mViewPagerEnjoy'", ChildViewPager.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
  }

  /**
   * The seven fields on the activity keep their views after this call.
   */
  @Override
  public void unbind() {
    // releases the bound target
    this.target = null;
  }
}

/*
 * Binds the views of a personal-page layout into fields of the target activity through Butter
 * Knife lookups. The constructor finds each view by id inside the given source view, checks it
 * against the expected widget type and assigns it straight onto the target's fields, so those
 * fields must be reachable from this package. unbind only clears the stored target reference, and
 * every view already assigned to the activity stays in place.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;

public class MyPersonalActivity_ViewBinding<T extends MyPersonalActivity> implements Unbinder {
  /**
   * Kept only so unbind has something to release; it is null after unbind.
   */
  protected T target;

  /**
   * Each lookup fails with an error naming the quoted field if the id is absent from source or the
   * view is of another class. The layout must therefore contain all twenty-four ids, and fields
   * assigned before a failing lookup stay set on the target.
   */
  public MyPersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIcBg = Utils.findRequiredViewAsType(source, R.id.ic_bg, "field 'mIcBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.share_item = Utils.findRequiredViewAsType(source, R.id.share_item, "field 'share_item'", ImageView.class);
    target.mLayStatus = Utils.findRequiredViewAsType(source, R.id.lay_status, "field 'mLayStatus'", RelativeLayout.class);
    target.mIconPortrait = Utils.findRequiredViewAsType(source, R.id.icon_portrait, "field 'mIconPortrait'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvEnjoyAttention = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_attention, "field 'mTvEnjoyAttention'", TextView.class);
    target.mIcLayout = Utils.findRequiredViewAsType(source, R.id.ic_layout, "field 'mIcLayout'", RelativeLayout.class);
    target.mDyna1Fragment = Utils.findRequiredViewAsType(source, R.id.dyna1_fragment, "field 'mDyna1Fragment'", RadioButton.class);
    target.mEnjoy1Fragment = Utils.findRequiredViewAsType(source, R.id.enjoy1_fragment, "field 'mEnjoy1Fragment'", RadioButton.class);
    target.mRadioGroup1Enjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup1_enjoy, "field 'mRadioGroup1Enjoy'", RadioGroup.class);
    // Custom classes are checked here too, so the layout must declare a ChildViewPager or a
    // subclass under this id; a plain pager would fail the type check.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ChildViewPager.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'mIconBack'", ImageView.class);
    target.mDyna2Fragment = Utils.findRequiredViewAsType(source, R.id.dyna2_fragment, "field 'mDyna2Fragment'", RadioButton.class);
    target.mEnjoy2Fragment = Utils.findRequiredViewAsType(source, R.id.enjoy2_fragment, "field 'mEnjoy2Fragment'", RadioButton.class);
    target.mRadioGroup2Enjoy = Utils.findRequiredViewAsType(source, R.id.radioGroup2_enjoy, "field 'mRadioGroup2Enjoy'", RadioGroup.class);
    target.private_btn = Utils.findRequiredViewAsType(source, R.id.private_btn, "field 'private_btn'", TextView.class);
    target.focus_btn = Utils.findRequiredViewAsType(source, R.id.focus_btn, "field 'focus_btn'", TextView.class);
    target.bom_layout = Utils.findRequiredViewAsType(source, R.id.bom_layout, "field 'bom_layout'", RelativeLayout.class);
    // The scrollable header container is also type-checked, so the view under this id must be a
    // HeaderViewPager.
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.lay_tab2 = Utils.findRequiredViewAsType(source, R.id.lay_tab2, "field 'lay_tab2'", AspectFrameLayout.class);
  }

  /**
   * Writing null twice is harmless, so a repeated call does nothing more; listeners and the
   * activity's view fields are not touched.
   */
  @Override
  public void unbind() {
    // releases the bound target
    this.target = null;
  }
}

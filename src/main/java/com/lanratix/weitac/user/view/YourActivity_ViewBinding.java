/*
 * Fills YourActivity's eight view fields from a root view by resource id, and clears them on
 * unbind. The constructor looks up each required view and casts it to the field's type, and unbind
 * nulls every field and then the stored target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class YourActivity_ViewBinding<T extends YourActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing under source or the view has another type. The quoted
   * field name labels that error.
   */
  public YourActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ChildViewPager.class);
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'mTv11'", TextView.class);
    target.mTv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'mTv22'", TextView.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTab2'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTab1 = null;
    target.mVp = null;
    target.mTv11 = null;
    target.mTv22 = null;
    target.mTab2 = null;
    target.mScrollView = null;

    // After this the binding no longer holds on to the activity.
    this.target = null;
  }
}

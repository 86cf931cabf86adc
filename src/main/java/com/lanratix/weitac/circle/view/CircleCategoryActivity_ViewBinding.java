/*
 * Connects CircleCategoryActivity's six @BindView fields to views found by id in the source view,
 * casting each one to its declared type, and unbind sets them back to null. ButterKnife.bind in
 * onCreate finds this class by name. Every id must exist in the layout, or the lookup fails.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleCategoryActivity_ViewBinding<T extends CircleCategoryActivity> implements Unbinder {
  protected T target;

  public CircleCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
    target.mIcSearchTxt = Utils.findRequiredViewAsType(source, R.id.ic_search_txt, "field 'mIcSearchTxt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mRefreshListView = null;
    target.mIcSearchTxt = null;

    this.target = null;
  }
}

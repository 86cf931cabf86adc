/*
 * Fills the nine view fields of TelActivity by resource id and clears them again. The constructor
 * looks up each id in source and casts it to the field's type, including the custom
 * AspectFrameLayout title bar. unbind nulls the same fields and forgets the target, so it can
 * succeed only once per binding.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class TelActivity_ViewBinding<T extends TelActivity> implements Unbinder {
  protected T target;

  /**
   * Assigns straight into the package-visible fields, which is why the activity's bound fields are
   * not private.
   */
  public TelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title-bar views back, sub_title, share and title_bar must be present in
    // activity_service_tel_type, or binding fails in onCreate.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    // Each required lookup fails if the id is absent or the view is not of the requested class,
    // e.g. a grid_service_type that is not a GridView.
    target.mEtServiceType = Utils.findRequiredViewAsType(source, R.id.et_service_type, "field 'mEtServiceType'", EditText.class);
    target.mIconServiceTypeSearch = Utils.findRequiredViewAsType(source, R.id.icon_service_type_search, "field 'mIconServiceTypeSearch'", ImageView.class);
    target.mRevTypeSearch = Utils.findRequiredViewAsType(source, R.id.rev_type_search, "field 'mRevTypeSearch'", RelativeLayout.class);
    target.mTvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'mTvServiceCategory'", TextView.class);
    target.mGridServiceType = Utils.findRequiredViewAsType(source, R.id.grid_service_type, "field 'mGridServiceType'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the references to the views, so the activity keeps none of them
    // after unbinding.
    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mEtServiceType = null;
    target.mIconServiceTypeSearch = null;
    target.mRevTypeSearch = null;
    target.mTvServiceCategory = null;
    target.mGridServiceType = null;

    // Releasing the activity itself lets it be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}

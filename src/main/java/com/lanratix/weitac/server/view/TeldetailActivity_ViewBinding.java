/*
 * Fills the thirteen view fields of TeldetailActivity by resource id and clears them again. The
 * constructor looks up each id in source. Most ids are cast to a concrete widget type, and the two
 * divider views are fetched as plain View. unbind nulls the same fields and forgets the target, so
 * each binding can be unbound only once.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class TeldetailActivity_ViewBinding<T extends TeldetailActivity> implements Unbinder {
  protected T target;

  /**
   * Writes directly into the activity's package-visible fields, which is why those bound fields
   * are not private.
   */
  public TeldetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title-bar ids back, sub_title, share and title_bar must exist in
    // activity_service_tel_details, or binding fails in onCreate.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    // Each required lookup fails if the id is missing or the view is not of the requested class,
    // e.g. an icon_service_details that is not an ImageView.
    target.mIconServiceDetails = Utils.findRequiredViewAsType(source, R.id.icon_service_details, "field 'mIconServiceDetails'", ImageView.class);
    target.mTvServiceDetailsHotel = Utils.findRequiredViewAsType(source, R.id.tv_service_details_hotel, "field 'mTvServiceDetailsHotel'", TextView.class);
    // The divider is needed only as a View, so no type check or cast is done, unlike the typed
    // lookups around it.
    target.mViewServiceDetailDivier = Utils.findRequiredView(source, R.id.view_service_detail_divier, "field 'mViewServiceDetailDivier'");
    target.mTvServiceDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_service_details_phone, "field 'mTvServiceDetailsPhone'", TextView.class);
    target.mTvServiceDetailsNoti = Utils.findRequiredViewAsType(source, R.id.tv_service_details_noti, "field 'mTvServiceDetailsNoti'", TextView.class);
    target.mIconServiceDetailsPhoneNum = Utils.findRequiredViewAsType(source, R.id.icon_service_details_phoneNum, "field 'mIconServiceDetailsPhoneNum'", ImageView.class);
    // The second divider is likewise fetched untyped; any View class in the layout satisfies it.
    target.mViewServiceDetailDivier2 = Utils.findRequiredView(source, R.id.view_service_detail_divier2, "field 'mViewServiceDetailDivier2'");
    target.mIconServiceLocationLogo = Utils.findRequiredViewAsType(source, R.id.icon_service_location_logo, "field 'mIconServiceLocationLogo'", ImageView.class);
    target.mTvSetviceDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_setvice_details_address, "field 'mTvSetviceDetailsAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here in the same set, so no view reference
    // survives unbinding.
    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mIconServiceDetails = null;
    target.mTvServiceDetailsHotel = null;
    target.mViewServiceDetailDivier = null;
    target.mTvServiceDetailsPhone = null;
    target.mTvServiceDetailsNoti = null;
    target.mIconServiceDetailsPhoneNum = null;
    target.mViewServiceDetailDivier2 = null;
    target.mIconServiceLocationLogo = null;
    target.mTvSetviceDetailsAddress = null;

    // Dropping the activity reference lets it be collected even if this binding object is still
    // held somewhere.
    this.target = null;
  }
}

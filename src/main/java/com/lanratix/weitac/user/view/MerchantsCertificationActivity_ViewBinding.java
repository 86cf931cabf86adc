/*
 * Connects the certification screen's view fields to the inflated layout and clears them again.
 * The constructor looks up each view by id under the source view and assigns it to the matching
 * field of the target. unbind sets the same fields to null, so the activity no longer references
 * those views. Both methods cover the same twenty fields, so any new bound field needs an entry in
 * each.
 */
package com.lanratix.weitac.user.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;

public class MerchantsCertificationActivity_ViewBinding<T extends MerchantsCertificationActivity>
        implements Unbinder {
  /**
   * Activity whose fields are filled; it is kept so unbind can clear the same fields.
   */
  protected T target;

  public MerchantsCertificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.et_authen_name = Utils.findRequiredViewAsType(source, R.id.et_authen_name, "field 'et_authen_name'", EditText.class);
    target.et_authen_tel = Utils.findRequiredViewAsType(source, R.id.et_authen_tel, "field 'et_authen_tel'", EditText.class);
    target.et_authen_brands = Utils.findRequiredViewAsType(source, R.id.et_authen_brands, "field 'et_authen_brands'", EditText.class);
    target.et_authen_area = Utils.findRequiredViewAsType(source, R.id.et_authen_area, "field 'et_authen_area'", EditText.class);
    target.et_authen_phone = Utils.findRequiredViewAsType(source, R.id.et_authen_phone, "field 'et_authen_phone'", EditText.class);
    target.tv_authen_type = Utils.findRequiredViewAsType(source, R.id.tv_authen_type, "field 'tv_authen_type'", TextView.class);
    target.et_authen_address = Utils.findRequiredViewAsType(source, R.id.et_authen_address, "field 'et_authen_address'", EditText.class);
    target.et_authen_verification = Utils.findRequiredViewAsType(source, R.id.et_authen_verification, "field 'et_authen_verification'", EditText.class);
    target.bt_abtain_num = Utils.findRequiredViewAsType(source, R.id.bt_abtain_num, "field 'bt_abtain_num'", TextView.class);
    target.ic_id_positive = Utils.findRequiredViewAsType(source, R.id.ic_id_positive, "field 'ic_id_positive'", PhotoView.class);
    target.ic_authen_delete_pos = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_pos, "field 'ic_authen_delete_pos'", ImageView.class);
    target.ic_id_negative = Utils.findRequiredViewAsType(source, R.id.ic_id_negative, "field 'ic_id_negative'", PhotoView.class);
    target.ic_id_negative2 = Utils.findRequiredViewAsType(source, R.id.ic_id_negative2, "field 'ic_id_negative2'", PhotoView.class);
    target.ic_authen_delete_neg = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_neg, "field 'ic_authen_delete_neg'", ImageView.class);
    target.ic_id_license = Utils.findRequiredViewAsType(source, R.id.ic_id_license, "field 'ic_id_license'", PhotoView.class);
    target.ic_authen_delete_license = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_license, "field 'ic_authen_delete_license'", ImageView.class);
    target.btn_authen_submit = Utils.findRequiredViewAsType(source, R.id.btn_authen_submit, "field 'btn_authen_submit'", Button.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    // This assignment is matched by the null assignment at the end of unbind.
    target.et_authen_identity=Utils.findRequiredViewAsType(source, R.id.et_authen_identity, "field 'et_authen_identity'", EditText.class);
  }

  /**
   * Nulls every field the constructor set; it throws IllegalStateException when no target is held.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.et_authen_name = null;
    target.et_authen_tel = null;
    target.et_authen_brands = null;
    target.et_authen_area = null;
    target.et_authen_phone = null;
    target.tv_authen_type = null;
    target.et_authen_address = null;
    target.et_authen_verification = null;
    target.bt_abtain_num = null;
    target.ic_id_positive = null;
    target.ic_authen_delete_pos = null;
    target.ic_id_negative = null;
    target.ic_id_negative2=null;
    target.ic_authen_delete_neg = null;
    target.ic_id_license = null;
    target.ic_authen_delete_license = null;
    target.btn_authen_submit = null;
    target.focus_img = null;
    target.et_authen_identity=null;
  }
}

/*
 * Connects AuthenEditActivity's @BindView fields to its layout: the constructor finds each view by
 * id in source and assigns it, with its expected type, to the matching field, and unbind clears
 * those fields again. findRequiredViewAsType fails at bind time if a view is missing or has
 * another type, naming the field in its message.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class AuthenEditActivity_ViewBinding<T extends AuthenEditActivity> implements Unbinder {
  /**
   * Holds the activity between bind and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run after the layout is set, because every id is looked up in source when the constructor
   * runs.
   */
  public AuthenEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mEtAuthenName = Utils.findRequiredViewAsType(source, R.id.et_authen_name, "field 'mEtAuthenName'", EditText.class);
    target.mEtAuthenTel = Utils.findRequiredViewAsType(source, R.id.et_authen_tel, "field 'mEtAuthenTel'", EditText.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    target.mEtAuthenVerification = Utils.findRequiredViewAsType(source, R.id.et_authen_verification, "field 'mEtAuthenVerification'", EditText.class);
    target.mBtAbtainNum = Utils.findRequiredViewAsType(source, R.id.bt_abtain_num, "field 'mBtAbtainNum'", TextView.class);
    target.mIcIdPositive = Utils.findRequiredViewAsType(source, R.id.ic_id_positive, "field 'mIcIdPositive'", PhotoView.class);
    target.mIcAuthenDeletePos = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_pos, "field 'mIcAuthenDeletePos'", ImageView.class);
    target.mIcIdNegative = Utils.findRequiredViewAsType(source, R.id.ic_id_negative, "field 'mIcIdNegative'", PhotoView.class);
    target.mIcAuthenDeleteNeg = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_neg, "field 'mIcAuthenDeleteNeg'", ImageView.class);
    target.mBtnAuthenSubmit = Utils.findRequiredViewAsType(source, R.id.btn_authen_submit, "field 'mBtnAuthenSubmit'", Button.class);
    target.mLinearAuthen = Utils.findRequiredViewAsType(source, R.id.linear_authen, "field 'mLinearAuthen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mEtAuthenName = null;
    target.mEtAuthenTel = null;
    target.mTvVerify = null;
    target.mEtAuthenVerification = null;
    target.mBtAbtainNum = null;
    target.mIcIdPositive = null;
    target.mIcAuthenDeletePos = null;
    target.mIcIdNegative = null;
    target.mIcAuthenDeleteNeg = null;
    target.mBtnAuthenSubmit = null;
    target.mLinearAuthen = null;

    // Dropping the reference makes the next unbind call throw and lets the activity be collected.
    this.target = null;
  }
}

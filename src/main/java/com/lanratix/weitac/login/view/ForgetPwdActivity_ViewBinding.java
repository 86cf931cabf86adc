/*
 * Connects the activity's @BindView fields to views in its layout. The constructor looks up each
 * id in the source view and assigns it to the matching field, and unbind sets every field back to
 * null. ButterKnife.bind(this) in onCreate creates it by its class name.
 */
package com.lanratix.weitac.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

/**
 * T allows the same binding to serve subclasses of ForgetPwdActivity.
 */
public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
   * different type, and uses the field description in the message.
   */
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iconLoginBack = Utils.findRequiredViewAsType(source, R.id.icon_login_back, "field 'iconLoginBack'", ImageView.class);
    target.tvLoginModifypwd = Utils.findRequiredViewAsType(source, R.id.tv_login_modifypwd, "field 'tvLoginModifypwd'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
    target.iconLoginUser = Utils.findRequiredViewAsType(source, R.id.icon_login_user, "field 'iconLoginUser'", ImageView.class);
    target.etMyPhone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'etMyPhone'", EditText.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iconLoginVercode = Utils.findRequiredViewAsType(source, R.id.icon_login_vercode, "field 'iconLoginVercode'", ImageView.class);
    target.etLoginGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_login_getVerifyCode, "field 'etLoginGetVerifyCode'", EditText.class);
    target.tvAttainNum = Utils.findRequiredViewAsType(source, R.id.tv_attain_num, "field 'tvAttainNum'", TextView.class);
    target.iconLoginPwd = Utils.findRequiredViewAsType(source, R.id.icon_login_pwd, "field 'iconLoginPwd'", ImageView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.tvMyLogin = Utils.findRequiredViewAsType(source, R.id.tv_my_login, "field 'tvMyLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be garbage collected while the activity object is still
    // referenced.
    target.iconLoginBack = null;
    target.tvLoginModifypwd = null;
    target.share = null;
    target.titleBar = null;
    target.iconLoginUser = null;
    target.etMyPhone = null;
    target.view = null;
    target.iconLoginVercode = null;
    target.etLoginGetVerifyCode = null;
    target.tvAttainNum = null;
    target.iconLoginPwd = null;
    target.etLoginPwd = null;
    target.tvMyLogin = null;

    this.target = null;
  }
}

/*
 * Binds the pay screen's 17 views from `source` by id into `PayActivity`'s fields, casting each to
 * the widget class named in the call. `unbind` clears the same 17 fields and then the target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is absent or the view has a different class.
   * Once this returns, the activity's click setup can rely on every one of these views being
   * non-null.
   */
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmChecked = Utils.findRequiredViewAsType(source, R.id.confirm_Checked, "field 'confirmChecked'", Button.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.iconPayBack = Utils.findRequiredViewAsType(source, R.id.icon_pay_back, "field 'iconPayBack'", ImageView.class);
    target.tvNoti = Utils.findRequiredViewAsType(source, R.id.tv_noti, "field 'tvNoti'", TextView.class);
    target.tvMonNoti = Utils.findRequiredViewAsType(source, R.id.tv_mon_noti, "field 'tvMonNoti'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    // Looked up as an `EditText` because the activity reads the typed amount from it.
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", EditText.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", TextView.class);
    target.iconWxpay = Utils.findRequiredViewAsType(source, R.id.icon_wxpay, "field 'iconWxpay'", ImageView.class);
    target.tvWxpay = Utils.findRequiredViewAsType(source, R.id.tv_wxpay, "field 'tvWxpay'", TextView.class);
    target.iconWxpayGo = Utils.findRequiredViewAsType(source, R.id.icon_wxpay_go, "field 'iconWxpayGo'", ImageView.class);
    target.revWxpay = Utils.findRequiredViewAsType(source, R.id.rev_wxpay, "field 'revWxpay'", RelativeLayout.class);
    target.iconAlipay = Utils.findRequiredViewAsType(source, R.id.icon_alipay, "field 'iconAlipay'", ImageView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.iconAlipayGo = Utils.findRequiredViewAsType(source, R.id.icon_alipay_go, "field 'iconAlipayGo'", ImageView.class);
    target.revAlipay = Utils.findRequiredViewAsType(source, R.id.rev_alipay, "field 'revAlipay'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmChecked = null;
    target.tvPayTitle = null;
    target.iconPayBack = null;
    target.tvNoti = null;
    target.tvMonNoti = null;
    target.tvYuan = null;
    target.tvSum = null;
    target.payMethod = null;
    target.iconWxpay = null;
    target.tvWxpay = null;
    target.iconWxpayGo = null;
    target.revWxpay = null;
    target.iconAlipay = null;
    target.tvAlipay = null;
    target.iconAlipayGo = null;
    target.revAlipay = null;
    target.linear = null;

    // Set only after every field is cleared, so an interrupted unbind is not mistaken for a
    // completed one.
    this.target = null;
  }
}

/*
 * Fills the six view fields of SignUpPopActivity by resource id and clears them again. The
 * constructor looks up each id in source and casts it to the field's declared type. unbind nulls
 * those fields and drops the target.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class SignUpPopActivity_ViewBinding<T extends SignUpPopActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is a required one, so a missing id or wrong view type fails here rather than later
   * at first use.
   */
  public SignUpPopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_my_name = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'et_my_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_attain_num = Utils.findRequiredViewAsType(source, R.id.tv_attain_num, "field 'tv_attain_num'", TextView.class);
    target.et_yes = Utils.findRequiredViewAsType(source, R.id.et_yes, "field 'et_yes'", FrameLayout.class);
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_my_name = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_attain_num = null;
    target.et_yes = null;
    target.et_no = null;

    // Releasing the reference stops the binding from keeping the activity alive.
    this.target = null;
  }
}

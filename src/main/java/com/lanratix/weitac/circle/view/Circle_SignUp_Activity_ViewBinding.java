/*
 * Binds the views of a Circle_SignUp_Activity layout to the activity's fields and later clears
 * them. The constructor looks up each view id in the source view, casts it to the field's type and
 * assigns it. unbind nulls every field and then the stored target. Because of that, a second
 * unbind call throws IllegalStateException.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class Circle_SignUp_Activity_ViewBinding<T extends Circle_SignUp_Activity> implements Unbinder {
  protected T target;

  /**
   * Butter Knife's findRequiredViewAsType throws when an id is missing from source or the view has
   * the wrong type, so the layout must supply all seven ids.
   */
  public Circle_SignUp_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_activity_phone_layout = Utils.findRequiredViewAsType(source, R.id.ll_activity_phone_layout, "field 'll_activity_phone_layout'", LinearLayout.class);
    target.et_activity_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_phone, "field 'et_activity_phone'", ImageView.class);
    target.et_activity_sign_up = Utils.findRequiredViewAsType(source, R.id.et_activity_sign_up, "field 'et_activity_sign_up'", TextView.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    target.et_activity_content = Utils.findRequiredViewAsType(source, R.id.et_activity_content, "field 'et_activity_content'", EditText.class);
    target.et_activity_sign_server = Utils.findRequiredViewAsType(source, R.id.et_activity_sign_server, "field 'et_activity_sign_server'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ll_activity_phone_layout = null;
    target.et_activity_phone = null;
    target.et_activity_sign_up = null;
    target.et_activity_name = null;
    target.et_activity_content = null;
    target.et_activity_sign_server = null;

    // Clearing target last makes any later unbind call fail the null check above, so the fields
    // are cleared at most once.
    this.target = null;
  }
}

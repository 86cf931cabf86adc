/*
 * Connects CircleActivityPublicActivity's @BindView fields to views in its layout.
 * ButterKnife.bind finds this class by the activity's name plus _ViewBinding. The constructor
 * looks up each id in the source view and casts the view to the field's type, and unbind clears
 * those fields again. The id-to-field pairs must match the annotations in the activity, and the
 * quoted field names appear in the error raised when a view is missing or of the wrong type.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class CircleActivityPublicActivity_ViewBinding<T extends CircleActivityPublicActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails rather than leave a field null when the
   * id is absent from the layout.
   */
  public CircleActivityPublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_activity_img = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'iv_activity_img'", ImageView.class);
    target.tv_activity_start_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_time, "field 'tv_activity_start_time'", TextView.class);
    target.tv_activity_end_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_end_time, "field 'tv_activity_end_time'", TextView.class);
    // et_activity_phone is cast to ImageView, matching its declaration in the activity.
    target.et_activity_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_phone, "field 'et_activity_phone'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.iv_activity_big_layout = Utils.findRequiredViewAsType(source, R.id.iv_activity_big_layout, "field 'iv_activity_big_layout'", FrameLayout.class);
    target.iv_activity_big_img = Utils.findRequiredViewAsType(source, R.id.iv_activity_big_img, "field 'iv_activity_big_img'", ImageView.class);
    target.iv_activity_del_big_img = Utils.findRequiredViewAsType(source, R.id.iv_activity_del_big_img, "field 'iv_activity_del_big_img'", ImageView.class);
    target.tv_server_publish = Utils.findRequiredViewAsType(source, R.id.tv_server_publish, "field 'tv_server_publish'", TextView.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    target.et_activity_address = Utils.findRequiredViewAsType(source, R.id.et_activity_address, "field 'et_activity_address'", EditText.class);
    target.et_activity_info = Utils.findRequiredViewAsType(source, R.id.et_activity_info, "field 'et_activity_info'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_activity_img = null;
    target.tv_activity_start_time = null;
    target.tv_activity_end_time = null;
    target.et_activity_phone = null;
    target.back = null;
    target.iv_activity_big_layout = null;
    target.iv_activity_big_img = null;
    target.iv_activity_del_big_img = null;
    target.tv_server_publish = null;
    target.et_activity_name = null;
    target.et_activity_address = null;
    target.et_activity_info = null;

    // Clearing target last is what lets the guard above detect repeated calls.
    this.target = null;
  }
}

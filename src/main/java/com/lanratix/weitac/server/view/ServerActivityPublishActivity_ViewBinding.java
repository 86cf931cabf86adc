/*
 * Links ServerActivityPublishActivity's nine view fields to views in a layout and later releases
 * them. The constructor finds each view by id and casts it to the field's type. unbind sets every
 * field back to null so the activity stops holding the views, and it can run only once per
 * binding.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

/**
 * T lets the same binding serve subclasses of the activity; target is non-null only between
 * construction and unbind.
 */
public class ServerActivityPublishActivity_ViewBinding<T extends ServerActivityPublishActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view has another type,
   * naming the field in its message, so a layout change fails here at bind time.
   */
  public ServerActivityPublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.tv_server_publish = Utils.findRequiredViewAsType(source, R.id.tv_server_publish, "field 'tv_server_publish'", TextView.class);
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    target.iv_activity_img = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'iv_activity_img'", ImageView.class);
    target.tv_activity_start_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_time, "field 'tv_activity_start_time'", TextView.class);
    target.tv_activity_end_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_end_time, "field 'tv_activity_end_time'", TextView.class);
    target.et_activity_info = Utils.findRequiredViewAsType(source, R.id.et_activity_info, "field 'et_activity_info'", EditText.class);
    target.et_activity_address = Utils.findRequiredViewAsType(source, R.id.et_activity_address, "field 'et_activity_address'", EditText.class);
    target.et_activity_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_phone, "field 'et_activity_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.tv_server_publish = null;
    target.et_activity_name = null;
    target.iv_activity_img = null;
    target.tv_activity_start_time = null;
    target.tv_activity_end_time = null;
    target.et_activity_info = null;
    target.et_activity_address = null;
    target.et_activity_phone = null;

    this.target = null;
  }
}

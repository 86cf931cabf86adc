/*
 * Connects ServerPublicActivity's view fields to its layout. The constructor looks up each id
 * under the source view, checks its type and assigns it to the matching field, and unbind sets
 * those fields back to null. The constructor needs a view that already holds these ids, and unbind
 * can succeed only once per instance.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;

/**
 * T lets subclasses of the activity reuse this binding; target is held until unbind.
 */
public class ServerPublicActivity_ViewBinding<T extends ServerPublicActivity> implements Unbinder {
  protected T target;

  public ServerPublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or its view is not of the
    // given class, and the quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.et_authen_name = Utils.findRequiredViewAsType(source, R.id.et_authen_name, "field 'et_authen_name'", EditText.class);
    target.et_authen_content = Utils.findRequiredViewAsType(source, R.id.et_authen_content, "field 'et_authen_content'", EditText.class);
    target.et_authen_money = Utils.findRequiredViewAsType(source, R.id.et_authen_money, "field 'et_authen_money'", EditText.class);
    target.et_authen_address = Utils.findRequiredViewAsType(source, R.id.et_authen_address, "field 'et_authen_address'", EditText.class);
    target.et_authen_time = Utils.findRequiredViewAsType(source, R.id.et_authen_time, "field 'et_authen_time'", TextView.class);
    target.et_one_type = Utils.findRequiredViewAsType(source, R.id.et_one_type, "field 'et_one_type'", TextView.class);
    target.et_two_type = Utils.findRequiredViewAsType(source, R.id.et_two_type, "field 'et_two_type'", TextView.class);
    target.et_server_type = Utils.findRequiredViewAsType(source, R.id.et_server_type, "field 'et_server_type'", TextView.class);
    target.et_service_scope = Utils.findRequiredViewAsType(source, R.id.et_service_scope, "field 'et_service_scope'", EditText.class);
    target.et_service_phone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'et_service_phone'", EditText.class);
    target.et_authen_verification = Utils.findRequiredViewAsType(source, R.id.et_authen_verification, "field 'et_authen_verification'", EditText.class);
    target.bt_abtain_num = Utils.findRequiredViewAsType(source, R.id.bt_abtain_num, "field 'bt_abtain_num'", TextView.class);
    target.ic_id_positive = Utils.findRequiredViewAsType(source, R.id.ic_id_positive, "field 'ic_id_positive'", PhotoView.class);
    target.ic_authen_delete_pos = Utils.findRequiredViewAsType(source, R.id.ic_authen_delete_pos, "field 'ic_authen_delete_pos'", ImageView.class);
    target.ic_authen_next = Utils.findRequiredViewAsType(source, R.id.ic_authen_next, "field 'ic_authen_next'", ImageView.class);
    target.btn_authen_submit = Utils.findRequiredViewAsType(source, R.id.btn_authen_submit, "field 'btn_authen_submit'", Button.class);
    // The two extra phone fields are bound here as well, and every @BindView field in the activity
    // needs a line like these.
    target.et_service_phone_2 = Utils.findRequiredViewAsType(source, R.id.et_service_phone_2, "field 'et_service_phone_2'", EditText.class);
    target.et_service_phone_3 = Utils.findRequiredViewAsType(source, R.id.et_service_phone_3, "field 'et_service_phone_3'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to its views.
    target.back = null;
    target.et_authen_name = null;
    target.et_authen_content = null;
    target.et_authen_money = null;
    target.et_authen_address = null;
    target.et_authen_time = null;
    target.et_one_type = null;
    target.et_two_type = null;
    target.et_server_type = null;
    target.et_service_scope = null;
    target.et_service_phone = null;
    target.et_authen_verification = null;
    target.bt_abtain_num = null;
    target.ic_id_positive = null;
    target.ic_authen_delete_pos = null;
    target.ic_authen_next = null;
    target.btn_authen_submit = null;
    target.et_service_phone_2 = null;
    target.et_service_phone_3 = null;

    // Releasing the activity means this binding no longer holds a reference to it.
    this.target = null;
  }
}

/*
 * Binds the four views of a MyTwoViewHolder comment row (avatar, name, time, comment text) into
 * the holder's fields by id, and nulls them on unbind. A missing or wrongly typed view makes the
 * lookup fail with the quoted field name in the message. Calling unbind twice throws
 * IllegalStateException.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyMessageDetAdapter$MyTwoViewHolder_ViewBinding<T extends MyMessageDetAdapter.MyTwoViewHolder> implements Unbinder {
  protected T target;

  public MyMessageDetAdapter$MyTwoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconNotiDetailsCommName = Utils.findRequiredViewAsType(source, R.id.icon_noti_details_comm_name, "field 'iconNotiDetailsCommName'", ImageView.class);
    target.tvNotiDetailsCommName = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_comm_name, "field 'tvNotiDetailsCommName'", TextView.class);
    target.tvNotiDetailsCommTime = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_comm_time, "field 'tvNotiDetailsCommTime'", TextView.class);
    target.tvNotiDetailsCommComm = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_comm_comm, "field 'tvNotiDetailsCommComm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails instead of nulling the fields again.
    this.target = null;

    target.iconNotiDetailsCommName = null;
    target.tvNotiDetailsCommName = null;
    target.tvNotiDetailsCommTime = null;
    target.tvNotiDetailsCommComm = null;
  }
}

/*
 * Binds the eight views of a MyOneViewHolder row into the holder's fields by id: avatar, name,
 * time, content text, three thumbnails and the picture-count label. unbind nulls them again. Each
 * lookup is required, so a missing or wrongly typed view fails with the quoted field name in the
 * error. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyMessageDetAdapter$MyOneViewHolder_ViewBinding<T extends MyMessageDetAdapter.MyOneViewHolder> implements Unbinder {
  protected T target;

  public MyMessageDetAdapter$MyOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconNotiDetailsUser = Utils.findRequiredViewAsType(source, R.id.icon_noti_details_user, "field 'iconNotiDetailsUser'", ImageView.class);
    target.tvNotiDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_name, "field 'tvNotiDetailsName'", TextView.class);
    target.tvNotiDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_time, "field 'tvNotiDetailsTime'", TextView.class);
    target.tvNotiDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_content, "field 'tvNotiDetailsContent'", TextView.class);
    target.iconNotiDetailsContent1 = Utils.findRequiredViewAsType(source, R.id.icon_noti_details_content1, "field 'iconNotiDetailsContent1'", ImageView.class);
    target.iconNotiDetailsContent2 = Utils.findRequiredViewAsType(source, R.id.icon_noti_details_content2, "field 'iconNotiDetailsContent2'", ImageView.class);
    target.iconNotiDetailsContent3 = Utils.findRequiredViewAsType(source, R.id.icon_noti_details_content3, "field 'iconNotiDetailsContent3'", ImageView.class);
    target.tvNotiDetailsPicsnum = Utils.findRequiredViewAsType(source, R.id.tv_noti_details_picsnum, "field 'tvNotiDetailsPicsnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the holder's view references are released and a
    // repeated call is detected.
    this.target = null;

    target.iconNotiDetailsUser = null;
    target.tvNotiDetailsName = null;
    target.tvNotiDetailsTime = null;
    target.tvNotiDetailsContent = null;
    target.iconNotiDetailsContent1 = null;
    target.iconNotiDetailsContent2 = null;
    target.iconNotiDetailsContent3 = null;
    target.tvNotiDetailsPicsnum = null;
  }
}

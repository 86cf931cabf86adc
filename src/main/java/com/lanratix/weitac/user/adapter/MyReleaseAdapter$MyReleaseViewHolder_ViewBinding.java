/*
 * Binds the views of a MyReleaseViewHolder. The constructor looks up each view in the row by
 * resource id and stores it in the matching holder field; unbind later sets those fields and its
 * own target reference to null. The lookups go through Butter Knife's Utils, which fail with an
 * error naming the field when a required view is missing or has the wrong type. unbind may run
 * only once: a second call finds target null and throws.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyReleaseAdapter$MyReleaseViewHolder_ViewBinding<T extends MyReleaseAdapter.MyReleaseViewHolder> implements Unbinder {
  protected T target;

  public MyReleaseAdapter$MyReleaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each string serves only to name the field in the error message if the lookup fails.
    target.iconUploadItemDelete = Utils.findRequiredViewAsType(source, R.id.icon_upload_item_delete, "field 'iconUploadItemDelete'", ImageView.class);
    // This lookup has no type check because the field is a plain View.
    target.viewUploadLine = Utils.findRequiredView(source, R.id.view_upload_line, "field 'viewUploadLine'");
    target.iconUploadRound = Utils.findRequiredViewAsType(source, R.id.icon_upload_round, "field 'iconUploadRound'", ImageView.class);
    target.tvUploadItemTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_item_time, "field 'tvUploadItemTime'", TextView.class);
    target.iconUploadItem = Utils.findRequiredViewAsType(source, R.id.icon_upload_item, "field 'iconUploadItem'", ImageView.class);
    target.tvUploadItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_item_title, "field 'tvUploadItemTitle'", TextView.class);
    target.revUploadItem = Utils.findRequiredViewAsType(source, R.id.rev_upload_item, "field 'revUploadItem'", RelativeLayout.class);
    target.revUploadHolderItem = Utils.findRequiredViewAsType(source, R.id.rev_upload_holder_item, "field 'revUploadHolderItem'", RelativeLayout.class);
    target.tvUploadItemSize = Utils.findRequiredViewAsType(source, R.id.tv_upload_itemSize, "field 'tvUploadItemSize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconUploadItemDelete = null;
    target.viewUploadLine = null;
    target.iconUploadRound = null;
    target.tvUploadItemTime = null;
    target.iconUploadItem = null;
    target.tvUploadItemTitle = null;
    target.revUploadItem = null;
    target.revUploadHolderItem = null;
    target.tvUploadItemSize = null;

    // Clearing target is what makes a repeated unbind throw instead of silently clearing again.
    this.target = null;
  }
}

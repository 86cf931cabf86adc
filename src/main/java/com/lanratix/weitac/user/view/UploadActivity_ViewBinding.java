/*
 * Fills UploadActivity's view fields from a root view by resource id, and clears them again on
 * unbind. The constructor looks up each required view and casts it to the field's declared type.
 * unbind nulls every field and then the stored target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing under source or the view has another type. The quoted
   * field name appears in that error message.
   */
  public UploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iconUploadBack = Utils.findRequiredViewAsType(source, R.id.icon_upload_back, "field 'iconUploadBack'", FrameLayout.class);
    target.releaseActivity = Utils.findRequiredViewAsType(source, R.id.release_activity, "field 'releaseActivity'", RadioButton.class);
    target.clueActivity = Utils.findRequiredViewAsType(source, R.id.clue_activity, "field 'clueActivity'", RadioButton.class);
    target.radioGroupUpload = Utils.findRequiredViewAsType(source, R.id.radioGroup_upload, "field 'radioGroupUpload'", RadioGroup.class);
    target.viewPagerUpload = Utils.findRequiredViewAsType(source, R.id.viewPager_upload, "field 'viewPagerUpload'", ChildViewPager.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconUploadBack = null;
    target.releaseActivity = null;
    target.clueActivity = null;
    target.radioGroupUpload = null;
    target.viewPagerUpload = null;
    target.iconBack = null;

    // Dropping the reference means this binding no longer holds on to the activity.
    this.target = null;
  }
}

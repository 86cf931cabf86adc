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

  public UploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The target fields are assigned directly here, so they must not be private.
    target.iconUploadBack = Utils.a(source, R.id.icon_upload_back, "field 'iconUploadBack'", FrameLayout.class);
    target.releaseActivity = Utils.a(source, R.id.release_activity, "field 'releaseActivity'", RadioButton.class);
    target.clueActivity = Utils.a(source, R.id.clue_activity, "field 'clueActivity'", RadioButton.class);
    target.radioGroupUpload = Utils.a(source, R.id.radioGroup_upload, "field 'radioGroupUpload'", RadioGroup.class);
    target.viewPagerUpload = Utils.a(source, R.id.viewPager_upload, "field 'viewPagerUpload'", ChildViewPager.class);
    target.iconBack = Utils.a(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
  }
}

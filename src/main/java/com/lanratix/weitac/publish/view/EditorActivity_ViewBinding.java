/*
 * Connects EditorActivity's view fields to the views in its layout. The constructor looks up each
 * view by id in the given source view and stores it in the matching target field. unbind clears
 * all of those fields and the stored target, so it can run only once per binding.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class EditorActivity_ViewBinding<T extends EditorActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  public EditorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted field name goes into that error message.
    target.title_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title_img'", ImageView.class);
    target.ic_videoThumb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ic_videoThumb, "field 'ic_videoThumb'", ImageView.class);
    target.title_img_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_img_tv, "field 'title_img_tv'", TextView.class);
    target.view_back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", FrameLayout.class);
    target.insert_image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.insert_image, "field 'insert_image'", ImageView.class);
    target.selsect_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selsect_img, "field 'selsect_img'", TextView.class);
    target.view_next = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_next, "field 'view_next'", TextView.class);
    target.mVideoPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoPlay'", ImageView.class);
    target.mVideoDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    target.title_et = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    target.viewNavi = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_navi, "field 'viewNavi'", AspectFrameLayout.class);
    target.insert_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insert_layout'", LinearLayout.class);
    target.base_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'base_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_img = null;
    target.ic_videoThumb = null;
    target.title_img_tv = null;
    target.view_back = null;
    target.insert_image = null;
    target.selsect_img = null;
    target.view_next = null;
    target.mVideoPlay = null;
    target.mVideoDuration = null;
    target.title_et = null;
    target.viewNavi = null;
    target.insert_layout = null;
    target.base_layout = null;

    // Clearing target last makes any later unbind throw instead of nulling fields on an activity
    // that was already released.
    this.target = null;
  }
}

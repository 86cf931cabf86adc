/*
 * Binds the six views of ArrayImgActivity by looking each one up by id under the given root view
 * and storing it in the activity's matching field. unbind() later clears those fields and the
 * target reference. The constructor must run after the activity's layout is in place, because
 * every lookup is required.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.bean.ItemScrollView;

public class ArrayImgActivity_ViewBinding<T extends ArrayImgActivity> implements Unbinder {
  protected T target;

  public ArrayImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field text names the culprit in that error.
    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", FrameLayout.class);
    target.title_et = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    target.view_next = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'view_next'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", LinearLayout.class);
    target.base_layout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'base_layout'", ItemScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled at the end, so a second unbind() call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.view_back = null;
    target.title_et = null;
    target.view_next = null;
    target.item_layout = null;
    target.img_layout = null;
    target.base_layout = null;
    target = null;
  }
}

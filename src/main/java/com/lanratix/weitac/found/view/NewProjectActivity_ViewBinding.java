/*
 * Butter Knife binding for NewProjectActivity. The constructor looks up the four @BindView views
 * in source by id, assigns them to the activity's package-visible fields and fails if a view is
 * missing or of the wrong type. unbind nulls those fields and drops the target.
 */
package com.lanratix.weitac.found.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class NewProjectActivity_ViewBinding<T extends NewProjectActivity> implements Unbinder {
  protected T target;

  public NewProjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RefreshView.class);
  }

  @Override
  public void unbind() {
    // A second unbind returns here, since the first call sets target to null.
    if (target == null) {
      return;
    }
    target.sub_title = null;
    target.back = null;
    target.share = null;
    target.list = null;
    target = null;
  }
}

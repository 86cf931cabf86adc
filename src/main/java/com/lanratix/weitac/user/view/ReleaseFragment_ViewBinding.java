/*
 * Binds the release list's `RecyclerView`, `SwipeRefreshLayout` and empty-state `TextView` into
 * `ReleaseFragment` by id, throwing if any is missing or has a different class. `unbind` clears
 * the three fields and the target, and a second `unbind` throws.
 */
package com.lanratix.weitac.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ReleaseFragment_ViewBinding<T extends ReleaseFragment> implements Unbinder {
  protected T target;

  public ReleaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyUploadRelease = Utils.findRequiredViewAsType(source, R.id.recy_upload_release, "field 'recyUploadRelease'", RecyclerView.class);
    target.swipeUploadRelease = Utils.findRequiredViewAsType(source, R.id.swipe_upload_release, "field 'swipeUploadRelease'", SwipeRefreshLayout.class);
    target.tvUploadRelease = Utils.findRequiredViewAsType(source, R.id.tv_upload_release, "field 'tvUploadRelease'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyUploadRelease = null;
    target.swipeUploadRelease = null;
    target.tvUploadRelease = null;

    // Nulling the target last, after all three fields, is what makes a repeated `unbind` throw.
    this.target = null;
  }
}

/*
 * Binds the recycler, swipe layout and hint text fields of a ClueFragment from a root view and
 * nulls them on unbind, which throws if repeated.
 */
package com.lanratix.weitac.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ClueFragment_ViewBinding<T extends ClueFragment> implements Unbinder {
  protected T target;

  public ClueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the stated class, or an error naming the
    // quoted field is thrown.
    target.recyUploadClue = Utils.findRequiredViewAsType(source, R.id.recy_upload_clue, "field 'recyUploadClue'", RecyclerView.class);
    target.swipeUploadClue = Utils.findRequiredViewAsType(source, R.id.swipe_upload_clue, "field 'swipeUploadClue'", SwipeRefreshLayout.class);
    target.tvUploadClue = Utils.findRequiredViewAsType(source, R.id.tv_upload_clue, "field 'tvUploadClue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyUploadClue = null;
    target.swipeUploadClue = null;
    target.tvUploadClue = null;

    this.target = null;
  }
}

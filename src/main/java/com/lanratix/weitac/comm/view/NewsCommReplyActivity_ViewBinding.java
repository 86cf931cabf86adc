/*
 * Connects NewsCommReplyActivity's four view fields to views found by id in the given root view,
 * checking that each one has the expected class. The constructor fills all four fields, and unbind
 * sets them back to null and drops the target.
 */
package com.lanratix.weitac.comm.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;

public class NewsCommReplyActivity_ViewBinding<T extends NewsCommReplyActivity> implements Unbinder {
  protected T target;

  public NewsCommReplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, so a
    // layout without these ids fails here.
    target.mFramNewsCommDelete = Utils.findRequiredViewAsType(source, R.id.fram_news_comm_delete, "field 'mFramNewsCommDelete'", FrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RefreshView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
    target.linearMar = Utils.findRequiredViewAsType(source, R.id.linear_mar, "field 'linearMar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFramNewsCommDelete = null;
    target.mListView = null;
    target.titleBar = null;
    target.linearMar = null;

    // Dropping the target marks this binder as spent for the check above.
    this.target = null;
  }

}

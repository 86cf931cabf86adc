/*
 * Binds NewCommActivity's four view fields from the given root view, failing if a required id is
 * missing or has the wrong type. unbind sets those fields back to null and may run only once.
 */
package com.lanratix.weitac.comm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class NewCommActivity_ViewBinding<T extends NewCommActivity> implements Unbinder {
  protected T target;

  public NewCommActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RefreshView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.no_comm_tv = Utils.findRequiredViewAsType(source, R.id.no_comm_tv, "field 'no_comm_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.share = null;
    target.back = null;
    target.no_comm_tv = null;

    this.target = null;
  }

}

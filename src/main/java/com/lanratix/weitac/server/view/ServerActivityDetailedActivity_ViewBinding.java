/*
 * Fills ServerActivityDetailedActivity's back, share, tv_coll_message, news_line and refreshView
 * fields from views found by id in the source view, and nulls all five on unbind.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

/**
 * ServerActivityDetailedActivity_ViewBinding
 *
 */

public class ServerActivityDetailedActivity_ViewBinding<T extends ServerActivityDetailedActivity> implements Unbinder {
  protected T target;

  public ServerActivityDetailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source; the string names the field in that
    // error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tv_coll_message = Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'tv_coll_message'", TextView.class);
    // news_line is typed as a plain View, so no type check is made for it.
    target.news_line = Utils.findRequiredView(source, R.id.news_line, "field 'news_line'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.share = null;
    target.tv_coll_message = null;
    target.news_line = null;
    target.refreshView = null;

    this.target = null;
  }
}

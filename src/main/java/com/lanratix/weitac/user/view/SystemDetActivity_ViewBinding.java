/*
 * Fills SystemDetActivity's seven view fields (back, title, share, title bar, recycler, swipe
 * layout and empty text) from the source view, and unbind sets them back to null and drops the
 * target.
 */
package com.lanratix.weitac.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class SystemDetActivity_ViewBinding<T extends SystemDetActivity> implements Unbinder {
  protected T target;

  public SystemDetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing or has a different view class,
    // naming the field in the message. Binding therefore fails fast on layout mismatches, before
    // any of the activity's code uses the views.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mRecyMessageDetails = Utils.findRequiredViewAsType(source, R.id.recy_message_details, "field 'mRecyMessageDetails'", RecyclerView.class);
    target.mSwipeMessageDetails = Utils.findRequiredViewAsType(source, R.id.swipe_message_details, "field 'mSwipeMessageDetails'", SwipeRefreshLayout.class);
    target.mTvSystemEmpty = Utils.findRequiredViewAsType(source, R.id.tv_system_empty, "field 'mTvSystemEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Returns early when already unbound, so unbind can safely be called more than once.
    if (target == null) {
      return;
    }
    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mRecyMessageDetails = null;
    target.mSwipeMessageDetails = null;
    target.mTvSystemEmpty = null;
    // The target is cleared only after all seven fields are reset.
    this.target = null;
  }
}

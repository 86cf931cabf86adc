/*
 * Binds the seven view fields of EnjoyLikeListActivity to views found by id in a source view, and
 * clears them on unbind. Each lookup requires the view to exist with its declared type, including
 * the SwipeRefreshLayout and RecyclerView that the list uses. unbind sets every bound field to
 * null and then drops its own target reference, so the binding can be unbound only once.
 */
package com.lanratix.weitac.circle.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class EnjoyLikeListActivity_ViewBinding<T extends EnjoyLikeListActivity> implements Unbinder {
  protected T target;

  public EnjoyLikeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is missing or the view has
    // a different type.
    target.iconEnjoylklistBack = Utils.findRequiredViewAsType(source, R.id.icon_enjoylklist_back, "field 'iconEnjoylklistBack'", ImageView.class);
    target.tvEnjoylklistTitle = Utils.findRequiredViewAsType(source, R.id.tv_enjoylklist_title, "field 'tvEnjoylklistTitle'", TextView.class);
    target.icEnjoylklistSend = Utils.findRequiredViewAsType(source, R.id.ic_enjoylklist_send, "field 'icEnjoylklistSend'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
    target.recyEnjoylklistDetails = Utils.findRequiredViewAsType(source, R.id.recy_enjoylklist_details, "field 'recyEnjoylklistDetails'", RecyclerView.class);
    target.swipeEnjoylklistDetails = Utils.findRequiredViewAsType(source, R.id.swipe_enjoylklist_details, "field 'swipeEnjoylklistDetails'", SwipeRefreshLayout.class);
    target.mTvEnjoyDetailsLklistEmpty = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_lklist_empty, "field 'mTvEnjoyDetailsLklistEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconEnjoylklistBack = null;
    target.tvEnjoylklistTitle = null;
    target.icEnjoylklistSend = null;
    target.titleBar = null;
    target.recyEnjoylklistDetails = null;
    target.swipeEnjoylklistDetails = null;
    target.mTvEnjoyDetailsLklistEmpty = null;

    this.target = null;
  }
}

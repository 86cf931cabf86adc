/*
 * Looks up each view that CollectionActivity declares with @BindView, by id and expected type, and
 * assigns it to the activity's field. unbind clears the fields again. findRequiredViewAsType fails
 * when an id is missing from the layout or the view has another type, so the layout must contain
 * all seven ids with matching types.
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

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks bindings that were already cleared.
   */
  protected T target;

  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIconCollectionBack = Utils.findRequiredViewAsType(source, R.id.icon_collection_back, "field 'mIconCollectionBack'", ImageView.class);
    target.mTvCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'mTvCollectionTitle'", TextView.class);
    target.mTvCollectionEdit = Utils.findRequiredViewAsType(source, R.id.tv_collection_edit, "field 'mTvCollectionEdit'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mTvCollMessage = Utils.findRequiredViewAsType(source, R.id.tv_coll_message, "field 'mTvCollMessage'", TextView.class);
    target.mRecyMyCollection = Utils.findRequiredViewAsType(source, R.id.recy_my_collection, "field 'mRecyMyCollection'", RecyclerView.class);
    target.mSwipeMyCollection = Utils.findRequiredViewAsType(source, R.id.swipe_my_collection, "field 'mSwipeMyCollection'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconCollectionBack = null;
    target.mTvCollectionTitle = null;
    target.mTvCollectionEdit = null;
    target.mTitleBar = null;
    target.mTvCollMessage = null;
    target.mRecyMyCollection = null;
    target.mSwipeMyCollection = null;

    this.target = null;
  }
}

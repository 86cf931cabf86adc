/*
 * Binds the five view fields of a like-list row holder to views found by id in the row's inflated
 * layout: avatar, name text, tag text, time text and divider. Unbind nulls all five. The fields
 * are usable only between the constructor and unbind, and a second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyEnjoyLikelistAdapter$EnjoyLikeListHolder_ViewBinding<T extends MyEnjoyLikelistAdapter.EnjoyLikeListHolder> implements Unbinder {
  protected T target;

  public MyEnjoyLikelistAdapter$EnjoyLikeListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconEnjoyListLike = Utils.findRequiredViewAsType(source, R.id.icon_enjoy_list_like, "field 'iconEnjoyListLike'", ImageView.class);
    target.tvEnjoyListLikeName = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_list_like_name, "field 'tvEnjoyListLikeName'", TextView.class);
    target.tvEnjoyListLikeTag = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_list_like_tag, "field 'tvEnjoyListLikeTag'", TextView.class);
    target.tvEnjoyListLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_list_like_time, "field 'tvEnjoyListLikeTime'", TextView.class);
    // The divider is looked up as a plain View with no class check, unlike the other four fields,
    // so any view type with that id is accepted.
    target.viewEnjoyListLikeDiv = Utils.findRequiredView(source, R.id.view_enjoy_list_like_div, "field 'viewEnjoyListLikeDiv'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconEnjoyListLike = null;
    target.tvEnjoyListLikeName = null;
    target.tvEnjoyListLikeTag = null;
    target.tvEnjoyListLikeTime = null;
    target.viewEnjoyListLikeDiv = null;

    this.target = null;
  }
}

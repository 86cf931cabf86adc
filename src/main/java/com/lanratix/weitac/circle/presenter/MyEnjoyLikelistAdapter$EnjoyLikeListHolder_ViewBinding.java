package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.lanratix.weitac.R;

/**
 * Fills all five EnjoyLikeListHolder fields from the row view by id. The divider is requested
 * without a class because its field is a plain View. The others name their widget type.
 */
public class MyEnjoyLikelistAdapter$EnjoyLikeListHolder_ViewBinding<T extends MyEnjoyLikelistAdapter.EnjoyLikeListHolder> implements Unbinder {
  protected T target;

  public MyEnjoyLikelistAdapter$EnjoyLikeListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconEnjoyListLike = b.a(source, R.id.icon_enjoy_list_like, "field 'iconEnjoyListLike'", ImageView.class);
    target.tvEnjoyListLikeName = b.a(source, R.id.tv_enjoy_list_like_name, "field 'tvEnjoyListLikeName'", TextView.class);
    target.tvEnjoyListLikeTag = b.a(source, R.id.tv_enjoy_list_like_tag, "field 'tvEnjoyListLikeTag'", TextView.class);
    target.tvEnjoyListLikeTime = b.a(source, R.id.tv_enjoy_list_like_time, "field 'tvEnjoyListLikeTime'", TextView.class);
    target.viewEnjoyListLikeDiv = b.a(source, R.id.view_enjoy_list_like_div, "field 'viewEnjoyListLikeDiv'");
  }
}

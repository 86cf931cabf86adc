/*
 * Binds each @BindView field of GraphicActivity to its view in the given layout and clears those
 * fields again. The constructor looks up every view by id and requires it to exist with the
 * declared type. unbind drops the target reference first, then nulls each view field on it, so the
 * activity no longer holds its views.
 */
package com.lanratix.weitac.graphic.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.graphic.presenter.CustomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GraphicActivity_ViewBinding<T extends GraphicActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if a view is missing or of another type; the quoted field text
   * names the field in that error.
   */
  public GraphicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.icon_login_back = Utils.findRequiredViewAsType(source, R.id.icon_login_back, "field 'icon_login_back'", ImageView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageView.class);
    target.view_open_comm = Utils.findRequiredViewAsType(source, R.id.view_open_comm, "field 'view_open_comm'", TextView.class);
    target.btn_comm = Utils.findRequiredViewAsType(source, R.id.btn_comm, "field 'btn_comm'", ImageView.class);
    target.btnColl = Utils.findRequiredViewAsType(source, R.id.btn_coll, "field 'btnColl'", ImageView.class);
    target.btn_good = Utils.findRequiredViewAsType(source, R.id.btn_good, "field 'btn_good'", ImageView.class);
    target.view_comm_count = Utils.findRequiredViewAsType(source, R.id.view_comm_count, "field 'view_comm_count'", TextView.class);
    target.view_coll_count = Utils.findRequiredViewAsType(source, R.id.view_coll_count, "field 'view_coll_count'", TextView.class);
    target.view_good_count = Utils.findRequiredViewAsType(source, R.id.view_good_count, "field 'view_good_count'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.graphic_pager_img = Utils.findRequiredViewAsType(source, R.id.graphic_pager_img, "field 'graphic_pager_img'", ChildViewPager.class);
    // The layout id scrollView is bound to the field mScrollView, so the names do not match.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CustomScrollView.class);
    target.tvNonExistent = Utils.findRequiredViewAsType(source, R.id.tv_non_existent, "field 'tvNonExistent'", TextView.class);
    target.news_Focus = Utils.findRequiredViewAsType(source, R.id.news_Focus, "field 'news_Focus'", ImageView.class);
    target.graphic_icon = Utils.findRequiredViewAsType(source, R.id.graphic_icon, "field 'graphic_icon'", RoundedImageView.class);
    target.graphic_name = Utils.findRequiredViewAsType(source, R.id.graphic_name, "field 'graphic_name'", TextView.class);
    target.graphic_time = Utils.findRequiredViewAsType(source, R.id.graphic_time, "field 'graphic_time'", TextView.class);
    target.graphic_source_type = Utils.findRequiredViewAsType(source, R.id.graphic_source_type, "field 'graphic_source_type'", TextView.class);
  }

  /**
   * Can run only once per binding: target is cleared before the fields, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_login_back = null;
    target.btn_share = null;
    target.view_open_comm = null;
    target.btn_comm = null;
    target.btnColl = null;
    target.btn_good = null;
    target.view_comm_count = null;
    target.view_coll_count = null;
    target.view_good_count = null;
    target.tv = null;
    target.graphic_pager_img = null;
    target.mScrollView = null;
    target.tvNonExistent = null;
    target.news_Focus = null;
    target.graphic_icon = null;
    target.graphic_name = null;
    target.graphic_time = null;
    target.graphic_source_type = null;
  }
}

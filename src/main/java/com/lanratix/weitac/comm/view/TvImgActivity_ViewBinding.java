/*
 * Connects TvImgActivity's view fields to views found by id under a source view. These are the
 * title bar's back, subtitle, share and container views; three groups named comm, coll and good,
 * each with a button image, a count text and a containing frame; the view_open_comm text; an
 * enclosing linear layout; the refreshable list; and the tv_non_existent text. The constructor
 * fills every field, and unbind nulls them in the same order and forgets the target.
 */
package com.lanratix.weitac.comm.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;

public class TvImgActivity_ViewBinding<T extends TvImgActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the id to exist under source and to match the expected view class,
   * otherwise it throws, so the layout must contain all seventeen ids.
   */
  public TvImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mViewOpenComm = Utils.findRequiredViewAsType(source, R.id.view_open_comm, "field 'mViewOpenComm'", TextView.class);
    target.mBtnComm = Utils.findRequiredViewAsType(source, R.id.btn_comm, "field 'mBtnComm'", ImageView.class);
    target.mViewCommCount = Utils.findRequiredViewAsType(source, R.id.view_comm_count, "field 'mViewCommCount'", TextView.class);
    target.mViewComm = Utils.findRequiredViewAsType(source, R.id.view_comm, "field 'mViewComm'", FrameLayout.class);
    target.mViewCollCount = Utils.findRequiredViewAsType(source, R.id.view_coll_count, "field 'mViewCollCount'", TextView.class);
    target.mBtnColl = Utils.findRequiredViewAsType(source, R.id.btn_coll, "field 'mBtnColl'", ImageView.class);
    target.mViewColl = Utils.findRequiredViewAsType(source, R.id.view_coll, "field 'mViewColl'", FrameLayout.class);
    target.mBtnGood = Utils.findRequiredViewAsType(source, R.id.btn_good, "field 'mBtnGood'", ImageView.class);
    target.mViewGoodCount = Utils.findRequiredViewAsType(source, R.id.view_good_count, "field 'mViewGoodCount'", TextView.class);
    target.mViewGood = Utils.findRequiredViewAsType(source, R.id.view_good, "field 'mViewGood'", FrameLayout.class);
    target.mLinearEnjoyDetailsComm = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm, "field 'mLinearEnjoyDetailsComm'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RefreshView.class);
    target.tvNonExistent = Utils.findRequiredViewAsType(source, R.id.tv_non_existent, "field 'tvNonExistent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind by throwing IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding view references after unbind.
    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mViewOpenComm = null;
    target.mBtnComm = null;
    target.mViewCommCount = null;
    target.mViewComm = null;
    target.mViewCollCount = null;
    target.mBtnColl = null;
    target.mViewColl = null;
    target.mBtnGood = null;
    target.mViewGoodCount = null;
    target.mViewGood = null;
    target.mLinearEnjoyDetailsComm = null;
    target.mListView = null;
    target.tvNonExistent = null;

    // Clearing the target lets the guard above detect a repeated unbind.
    this.target = null;
  }

}

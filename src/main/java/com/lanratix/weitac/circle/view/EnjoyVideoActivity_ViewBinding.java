/*
 * Binds EnjoyVideoActivity's view fields to views found by id in a source view, and clears them on
 * unbind. The constructor fills twenty-nine fields: the title bar, the IjkVideoView player, the
 * wifi text views and the no-wifi layout, the comm, coll and good buttons with their count views
 * and frames, the RefreshView list and the completion layout. Each lookup throws if its id is
 * absent or the view has another type, so the activity's layout must contain every one of these
 * ids. unbind nulls the same twenty-nine fields, then the target, and throws if called again.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;

public class EnjoyVideoActivity_ViewBinding<T extends EnjoyVideoActivity> implements Unbinder {
  protected T target;

  public EnjoyVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id stops the constructor with an exception
    // and leaves every later field unset.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mTvNonExistent = Utils.findRequiredViewAsType(source, R.id.tv_non_existent, "field 'mTvNonExistent'", TextView.class);
    target.mLayNonExistent = Utils.findRequiredViewAsType(source, R.id.lay_non_existent, "field 'mLayNonExistent'", FrameLayout.class);
    // The player must be the custom IjkVideoView type; any other view class under this id fails
    // the type check.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mWifiTitle = Utils.findRequiredViewAsType(source, R.id.wifi_title, "field 'mWifiTitle'", TextView.class);
    target.mWifiLink = Utils.findRequiredViewAsType(source, R.id.wifi_link, "field 'mWifiLink'", TextView.class);
    target.mWifiLeft = Utils.findRequiredViewAsType(source, R.id.wifi_left, "field 'mWifiLeft'", TextView.class);
    target.mWifiRight = Utils.findRequiredViewAsType(source, R.id.wifi_right, "field 'mWifiRight'", TextView.class);
    target.mWifiStart = Utils.findRequiredViewAsType(source, R.id.wifi_start, "field 'mWifiStart'", TextView.class);
    // The wifi text views above are looked up from source directly, not from inside this
    // RelativeLayout, so their ids only need to be somewhere in the source tree.
    target.mNoWifiLayout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'mNoWifiLayout'", RelativeLayout.class);
    target.mLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mLayoutBg'", FrameLayout.class);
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
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", LinearLayout.class);
    target.mRevParent = Utils.findRequiredViewAsType(source, R.id.rev_parent, "field 'mRevParent'", RelativeLayout.class);
    // The list is a RefreshView, the custom wrapper type, so a bare RecyclerView under this id
    // would fail the lookup.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RefreshView.class);
    target.layout_completion_layout = Utils.findRequiredViewAsType(source, R.id.layout_completion_layout, "field 'layout_completion_layout'", FrameLayout.class);
    target.layout_completion_tv = Utils.findRequiredViewAsType(source, R.id.layout_completion_tv, "field 'layout_completion_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already cleared, and a second unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views from the activity, so any of these fields reads as
    // null after unbind.
    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mTvNonExistent = null;
    target.mLayNonExistent = null;
    target.mVideoView = null;
    target.mWifiTitle = null;
    target.mWifiLink = null;
    target.mWifiLeft = null;
    target.mWifiRight = null;
    target.mWifiStart = null;
    target.mNoWifiLayout = null;
    target.mLayoutBg = null;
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
    target.mBottomBar = null;
    target.mRevParent = null;
    target.list_view = null;
    target.layout_completion_layout = null;
    target.layout_completion_tv = null;

    // Dropping the target last is what lets the null check above reject a repeat call.
    this.target = null;
  }
}

/*
 * Assigns the fifteen view fields of VideoActivity from a root view and sets them back to null on
 * unbind, so the activity's code can use them only between those two calls.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;

import jp.wasabeef.richeditor.RichEditor;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
	/**
	 * Held until unbind and null after it, which is how a repeated unbind is detected.
	 */
	protected T target;

	/**
	 * Every lookup is required and typed, so a layout that lacks one of these ids, or uses a
	 * different view class for it, fails here during binding. The quoted names only label the
	 * field in that failure message.
	 */
	public VideoActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mViewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'mViewBack'", FrameLayout.class);
		target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TextView.class);
		target.mViewNext = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'mViewNext'", TextView.class);
		// mViewNavi and mLinearWeb are the two views that onConfigurationChanged hides in
		// landscape.
		target.mViewNavi = Utils.findRequiredViewAsType(source, R.id.view_navi, "field 'mViewNavi'", AspectFrameLayout.class);
		// mVideoView is the player used by every lifecycle callback in the activity, from onResume
		// to onDestroy.
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
		target.mWifiTitle = Utils.findRequiredViewAsType(source, R.id.wifi_title, "field 'mWifiTitle'", TextView.class);
		target.mWifiLink = Utils.findRequiredViewAsType(source, R.id.wifi_link, "field 'mWifiLink'", TextView.class);
		target.mWifiLeft = Utils.findRequiredViewAsType(source, R.id.wifi_left, "field 'mWifiLeft'", TextView.class);
		target.mWifiRight = Utils.findRequiredViewAsType(source, R.id.wifi_right, "field 'mWifiRight'", TextView.class);
		target.mWifiStart = Utils.findRequiredViewAsType(source, R.id.wifi_start, "field 'mWifiStart'", TextView.class);
		target.mNoWifiLayout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'mNoWifiLayout'", RelativeLayout.class);
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
		target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
		target.mHtmlWeb = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'mHtmlWeb'", RichEditor.class);
		target.mLinearWeb = Utils.findRequiredViewAsType(source, R.id.linear_web, "field 'mLinearWeb'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call throws, because the first one ends by clearing target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Each field is nulled so the activity no longer holds its views after unbinding.
		target.mViewBack = null;
		target.mViewTitle = null;
		target.mViewNext = null;
		target.mViewNavi = null;
		target.mVideoView = null;
		target.mWifiTitle = null;
		target.mWifiLink = null;
		target.mWifiLeft = null;
		target.mWifiRight = null;
		target.mWifiStart = null;
		target.mNoWifiLayout = null;
		target.mTitleTv = null;
		target.mDescription = null;
		target.mHtmlWeb = null;
		target.mLinearWeb = null;

		this.target = null;
	}
}

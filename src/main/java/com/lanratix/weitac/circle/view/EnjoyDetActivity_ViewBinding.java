/*
 * Binds EnjoyDetActivity's seven views by id into the activity's fields. When a required view is
 * missing from source, the lookup fails with an exception that names the field. unbind nulls those
 * fields again. The constructor must run against the inflated layout before the fields are used,
 * and unbind may run only once.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;

public class EnjoyDetActivity_ViewBinding<T extends EnjoyDetActivity> implements Unbinder {
  protected T target;

  public EnjoyDetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mTitleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mLinearEnjoyDetailsComm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm, "field 'mLinearEnjoyDetailsComm'", LinearLayout.class);
    target.mTvCircleFk = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_circle_fk, "field 'mTvCircleFk'", TextView.class);
    target.mRecyEnjoyDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recy_enjoy_details, "field 'mRecyEnjoyDetails'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, because the first call cleared it, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mTitleBar = null;
    target.mLinearEnjoyDetailsComm = null;
    target.mTvCircleFk = null;
    target.mRecyEnjoyDetails = null;

    this.target = null;
  }
}

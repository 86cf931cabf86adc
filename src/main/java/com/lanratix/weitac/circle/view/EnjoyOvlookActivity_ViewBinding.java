/*
 * Binds EnjoyOvlookActivity's six view fields to views found by id in a source view, including the
 * RefreshView list and the comment bar that the activity hides. Each lookup fails if the id is
 * missing or the view is of another type. unbind nulls the same six fields and then its target, so
 * a second unbind throws IllegalStateException.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class EnjoyOvlookActivity_ViewBinding<T extends EnjoyOvlookActivity> implements Unbinder {
  protected T target;

  public EnjoyOvlookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mLinearEnjoyDetailsComm = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm, "field 'mLinearEnjoyDetailsComm'", LinearLayout.class);
    target.mTvCircleFk = Utils.findRequiredViewAsType(source, R.id.tv_circle_fk, "field 'mTvCircleFk'", TextView.class);
    // RefreshView is the custom list wrapper, and the activity reaches its inner RecyclerView
    // through getListView.
    target.mRecyEnjoyDetails = Utils.findRequiredViewAsType(source, R.id.recy_enjoy_details, "field 'mRecyEnjoyDetails'", RefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSubTitle = null;
    target.mShare = null;
    target.mLinearEnjoyDetailsComm = null;
    target.mTvCircleFk = null;
    target.mRecyEnjoyDetails = null;

    this.target = null;
  }
}

/*
 * Fills a SysdetViewHolder's divider, content and time fields from the row view by resource id,
 * and fails with an error naming the field when a view is missing or has the wrong type. unbind
 * nulls the three fields and the target, and a second unbind throws.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MySystemDetAdapter$SysdetViewHolder_ViewBinding<T extends MySystemDetAdapter.SysdetViewHolder> implements Unbinder {
  protected T target;

  public MySystemDetAdapter$SysdetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewSysdetDiv = Utils.findRequiredView(source, R.id.view_sysdet_div, "field 'mViewSysdetDiv'");
    target.mTvSysdetCon = Utils.findRequiredViewAsType(source, R.id.tv_sysdet_con, "field 'mTvSysdetCon'", TextView.class);
    target.mTvSysdetTime = Utils.findRequiredViewAsType(source, R.id.tv_sysdet_time, "field 'mTvSysdetTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewSysdetDiv = null;
    target.mTvSysdetCon = null;
    target.mTvSysdetTime = null;

    this.target = null;
  }
}

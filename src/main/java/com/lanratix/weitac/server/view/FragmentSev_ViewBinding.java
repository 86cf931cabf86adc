/*
 * Fills FragmentSev's five annotated view fields from the inflated layout and clears them again.
 * The constructor looks up each id under source and checks its class, failing with the quoted
 * field name if a view is missing or of another type. unbind nulls the same fields and drops the
 * target.
 */
package com.lanratix.weitac.server.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class FragmentSev_ViewBinding<T extends FragmentSev> implements Unbinder {
  protected T target;

  public FragmentSev_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSevTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_sev_titleBar, "field 'tvSevTitleBar'", TextView.class);
    target.revSevTitleBar = Utils.findRequiredViewAsType(source, R.id.rev_sev_titleBar, "field 'revSevTitleBar'", FrameLayout.class);
    target.recyFragmentSer = Utils.findRequiredViewAsType(source, R.id.recy_fragment_ser, "field 'recyFragmentSer'", RecyclerView.class);
    target.swipeFragmentSer = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_ser, "field 'swipeFragmentSer'", SwipeRefreshLayout.class);
    target.n_net_layout=Utils.findRequiredViewAsType(source,R.id.n_net_layout,"field 'n_net_layout'",LinearLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSevTitleBar = null;
    target.revSevTitleBar = null;
    target.recyFragmentSer = null;
    target.swipeFragmentSer = null;
    target.n_net_layout = null;

    // Dropping the target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}

/*
 * Fills a FootViewHolder's progress bar, footer layout and status text from its row view, and
 * clears them on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds this
 * class by name and runs the constructor.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyEnjoyDetAdapter$FootViewHolder_ViewBinding<T extends MyEnjoyDetAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    public MyEnjoyDetAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is of another class. The quoted
        // text names the field in that error.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_item, "field 'mProgressBar'", ProgressBar.class);
        target.mLinearFootView = Utils.findRequiredViewAsType(source, R.id.linear_footView, "field 'mLinearFootView'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.footer, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind returns here, because target is already null.
        if (target == null) {
            return;
        }
        target.mProgressBar = null;
        target.mLinearFootView = null;
        target.tvProgress = null;
        target = null;
    }
}

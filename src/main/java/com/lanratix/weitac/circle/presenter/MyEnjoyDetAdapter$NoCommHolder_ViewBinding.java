/*
 * Fills a NoCommHolder's text and plain view from its row view, and nulls both on unbind. The
 * holder's ButterKnife.bind call reaches this class by name.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyEnjoyDetAdapter$NoCommHolder_ViewBinding<T extends MyEnjoyDetAdapter.NoCommHolder> implements Unbinder {
    protected T target;

    public MyEnjoyDetAdapter$NoCommHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.no_comm_tv = Utils.findRequiredViewAsType(source, R.id.no_comm_tv, "field 'no_comm_tv'", TextView.class);
        // findRequiredView does no type cast, so any View fits, but it still throws when the id is
        // absent.
        target.no_comm_view = Utils.findRequiredView(source, R.id.no_comm_view, "field 'no_comm_view'");
    }

    @Override
    public void unbind() {
        // Makes a second unbind a no-op.
        if (target == null) {
            return;
        }
        target.no_comm_tv = null;
        target.no_comm_view = null;
        target = null;
    }
}

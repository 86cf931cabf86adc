/*
 * Binds the three view fields of ServerSearchActivity from the layout and nulls them in unbind. A
 * missing or wrongly typed view throws at bind time, and a second unbind throws because target is
 * already null.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerSearchActivity_ViewBinding<T extends ServerSearchActivity> implements Unbinder {
    protected T target;

    public ServerSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.refresh_listView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'refresh_listView'", RefreshView.class);
        target.search_close = Utils.findRequiredViewAsType(source, R.id.search_close, "field 'search_close'", ImageView.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_listView = null;
        target.search_close = null;
        target.search_edit = null;

        // Cleared after the fields, releasing the activity and arming the check above.
        this.target = null;
    }
}

/*
 * Binds the four view fields of CircleSelectActivity by id from a source view and clears them
 * again on unbind.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleSelectActivity_ViewBinding<T extends CircleSelectActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if an id is missing or its view has the wrong type; the quoted
     * text names the field in that error.
     */
    public CircleSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_circle_finish = Utils.findRequiredViewAsType(source, R.id.btn_circle_finish, "field 'btn_circle_finish'", ImageView.class);
        target.btn_circle_public = Utils.findRequiredViewAsType(source, R.id.btn_circle_public, "field 'btn_circle_public'", TextView.class);
        target.ic_search_layout = Utils.findRequiredViewAsType(source, R.id.ic_search_layout, "field 'ic_search_layout'", RelativeLayout.class);
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Binding can be cleared only once, because target is set to null at the end, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_circle_finish = null;
        target.btn_circle_public = null;
        target.ic_search_layout = null;
        target.mRefreshListView = null;

        // Dropping the reference to the activity marks this binder as cleared for the check above.
        this.target = null;
    }
}

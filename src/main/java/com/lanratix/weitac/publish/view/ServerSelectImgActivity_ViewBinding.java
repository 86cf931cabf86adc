/*
 * Fills the activity's three view fields from a root view and clears them again on unbind.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ServerSelectImgActivity_ViewBinding<T extends ServerSelectImgActivity> implements
        Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing id or a different view class fails during
     * binding instead of leaving a null field.
     */
    public ServerSelectImgActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.child_view = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'child_view'", GridView.class);

        target.ok_btn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'ok_btn'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by clearing target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.child_view = null;

        target.ok_btn = null;
        target.back = null;

        this.target = null;
    }
}

/*
 * Fills SelectPositionActivity's finish button and list view by id from the inflated root and
 * clears them in unbind, which may run only once.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class SelectPositionActivity_ViewBinding<T extends SelectPositionActivity> implements Unbinder {
    protected T target;

    public SelectPositionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Either lookup throws, naming the quoted field, when the id is missing or its view has a
        // different class.
        target.btn_circle_finish = Utils.findRequiredViewAsType(source, R.id.btn_circle_finish, "field 'btn_circle_finish'", TextView.class);
        target.position_listview = Utils.findRequiredViewAsType(source, R.id.position_listview, "field 'position_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_circle_finish = null;
        target.position_listview = null;

        this.target = null;
    }
}

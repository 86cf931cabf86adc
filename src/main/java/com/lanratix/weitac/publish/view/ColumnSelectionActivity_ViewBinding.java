/*
 * Binds the three views of ColumnSelectionActivity and routes clicks on the back view to sayHi
 * through a debouncing listener. unbind clears the fields and removes that listener.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ColumnSelectionActivity_ViewBinding<T extends ColumnSelectionActivity> implements Unbinder {
    protected T target;

    private View viewBackView;

    public ColumnSelectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click method, and the error text names
        // both of them.
        view = Utils.findRequiredView(source, R.id.view_back, "field 'view_back' and method 'sayHi'");
        target.view_back = Utils.castView(view, R.id.view_back, "field 'view_back'", FrameLayout.class);
        viewBackView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives right after
        // another one, so a double tap does not run sayHi twice.
        viewBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to FrameLayout to fit sayHi's parameter type.
                target.sayHi(Utils.castParam(v, "doClick", 0, "sayHi", 0, FrameLayout.class));
            }
        });

        target.column_gridView = Utils.findRequiredViewAsType(source, R.id.column_gridView, "field 'column_gridView'", GridView.class);
        target.view_next = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'view_next'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_back = null;
        target.column_gridView = null;
        target.view_next = null;

        // Removing the listener and dropping the view reference leaves the binder holding nothing
        // from the activity.
        viewBackView.setOnClickListener(null);
        viewBackView = null;

        this.target = null;
    }
}

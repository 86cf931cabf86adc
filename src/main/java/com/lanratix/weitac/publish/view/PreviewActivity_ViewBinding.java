/*
 * Assigns PreviewActivity's five view fields by id from the inflated root and nulls them in
 * unbind. unbind works once; after that the cleared target makes a repeat call throw
 * IllegalStateException.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

import jp.wasabeef.richeditor.RichEditor;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
    protected T target;

    public PreviewActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or its view is not of the stated class, and the
        // quoted field name appears in that error's message.
        target.view_next = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'view_next'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.html_web = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'html_web'", RichEditor.class);
        target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_next = null;
        target.description = null;
        target.title_tv = null;
        target.html_web = null;
        target.view_back = null;

        this.target = null;
    }
}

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
        target.view_next = Utils.a(source, R.id.view_next, "field 'view_next'", TextView.class);
        target.description = Utils.a(source, R.id.description, "field 'description'", TextView.class);
        target.title_tv = Utils.a(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.html_web = Utils.a(source, R.id.html_web, "field 'html_web'", RichEditor.class);
        target.view_back = Utils.a(source, R.id.view_back, "field 'view_back'", FrameLayout.class);
    }
}

/*
 * Binds Circle_NoticeActivity's back button, progress bar and web view from the source view by id
 * into the activity's fields; findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind clears those fields and the target reference, and a second call finds target null
 * and returns at once.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class Circle_NoticeActivity_ViewBinding<T extends Circle_NoticeActivity> implements Unbinder {
    protected T target;

    public Circle_NoticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_news_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.item_news_web, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.mBack = null;
        target.progressBar = null;
        target.mWebView = null;
        this.target = null;
    }

}

/*
 * Connects MessageDetailsActivity's five @BindView fields to views found by id under the given
 * source view. The constructor looks up each id, casts the view to the field's type and stores it,
 * failing if a view is absent. unbind sets those fields and the stored target back to null, so
 * each binding can be released only once.
 */
package com.lanratix.weitac.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
    protected T target;

    public MessageDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has a different type.
        target.iconNotiBack = Utils.findRequiredViewAsType(source, R.id.icon_noti_back, "field 'iconNotiBack'", ImageView.class);
        target.tvNotiSend = Utils.findRequiredViewAsType(source, R.id.tv_noti_title, "field 'tvNotiSend'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
        target.recyMessageDetails = Utils.findRequiredViewAsType(source, R.id.recy_message_details, "field 'recyMessageDetails'", RecyclerView.class);
        target.swipeMessageDetails = Utils.findRequiredViewAsType(source, R.id.swipe_message_details, "field 'swipeMessageDetails'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.iconNotiBack = null;
        target.tvNotiSend = null;
        target.titleBar = null;
        target.recyMessageDetails = null;
        target.swipeMessageDetails = null;
        this.target = null;
    }

}

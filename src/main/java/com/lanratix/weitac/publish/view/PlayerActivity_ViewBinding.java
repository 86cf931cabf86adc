/*
 * Binds PlayerActivity's annotated view fields to views found by id in the given root, and clears
 * them again in unbind. The constructor needs the inflated layout. unbind can run only once,
 * because it nulls target and a second call throws.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;

public class PlayerActivity_ViewBinding<T extends PlayerActivity> implements Unbinder {
    protected T target;

    public PlayerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when an id is absent or its view
        // has another class. So the layout must contain all eight ids with these types.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
        target.mWifiTitle = Utils.findRequiredViewAsType(source, R.id.wifi_title, "field 'mWifiTitle'", TextView.class);
        target.mWifiLink = Utils.findRequiredViewAsType(source, R.id.wifi_link, "field 'mWifiLink'", TextView.class);
        target.mWifiLeft = Utils.findRequiredViewAsType(source, R.id.wifi_left, "field 'mWifiLeft'", TextView.class);
        target.mWifiRight = Utils.findRequiredViewAsType(source, R.id.wifi_right, "field 'mWifiRight'", TextView.class);
        target.mWifiStart = Utils.findRequiredViewAsType(source, R.id.wifi_start, "field 'mWifiStart'", TextView.class);
        target.mNoWifiLayout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'mNoWifiLayout'", RelativeLayout.class);
        target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag: null means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the bound view fields are cleared; other activity state, such as the media
        // controller, is left untouched.
        target.mVideoView = null;
        target.mWifiTitle = null;
        target.mWifiLink = null;
        target.mWifiLeft = null;
        target.mWifiRight = null;
        target.mWifiStart = null;
        target.mNoWifiLayout = null;
        target.layout_bg = null;

        this.target = null;
    }
}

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

        // These ids belong to activity_player, which onCreate sets as the content view before
        // ButterKnife.bind runs.
        target.mVideoView = Utils.a(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
        target.mWifiTitle = Utils.a(source, R.id.wifi_title, "field 'mWifiTitle'", TextView.class);
        target.mWifiLink = Utils.a(source, R.id.wifi_link, "field 'mWifiLink'", TextView.class);
        target.mWifiLeft = Utils.a(source, R.id.wifi_left, "field 'mWifiLeft'", TextView.class);
        target.mWifiRight = Utils.a(source, R.id.wifi_right, "field 'mWifiRight'", TextView.class);
        target.mWifiStart = Utils.a(source, R.id.wifi_start, "field 'mWifiStart'", TextView.class);
        target.mNoWifiLayout = Utils.a(source, R.id.no_wifi_layout, "field 'mNoWifiLayout'", RelativeLayout.class);
        target.layout_bg = Utils.a(source, R.id.layout_bg, "field 'layout_bg'", FrameLayout.class);
    }
}

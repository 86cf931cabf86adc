/*
 * Connects NewServerDetailedActivity's annotated fields to views in the inflated layout and later
 * clears them. The constructor looks up each id in source and assigns the matching field. unbind
 * sets every field to null and then drops its own reference to the activity, so the bindings can
 * be cleared only once.
 */
package com.lanratix.weitac.server.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;
import com.youth.banner.Banner;

/**
 * Generic over the activity type, so one binding serves the activity or any subclass by writing
 * its package-visible fields directly.
 */
public class NewServerDetailedActivity_ViewBinding<T extends NewServerDetailedActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a second call.
     */
    protected T target;

    public NewServerDetailedActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from the layout or the view has another type, so a layout change surfaces at bind time
        // rather than at first use.
        target.server_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.server_img, "field 'server_img'", Banner.class);
        target.sliding_tabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
        target.sliding_tabs_two = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sliding_tabs_two, "field 'sliding_tabs_two'", TabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ChildViewPager.class);
        target.scrollableLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.server_top_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.server_top_layout, "field 'server_top_layout'", LinearLayout.class);
        target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.server_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.server_name, "field 'server_name'", TextView.class);
        target.service_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_money, "field 'service_money'", TextView.class);
        target.service_number = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_number, "field 'service_number'", TextView.class);
        target.service_local = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_local, "field 'service_local'", TextView.class);
        target.service_go_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_go_time, "field 'service_go_time'", TextView.class);
        target.service_address = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_address, "field 'service_address'", TextView.class);
        target.no_server_data = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_server_data, "field 'no_server_data'", TextView.class);
        target.bom_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bom_layout, "field 'bom_layout'", RelativeLayout.class);
        target.view_coll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_coll, "field 'view_coll'", FrameLayout.class);
        target.btn_coll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_coll, "field 'btn_coll'", ImageView.class);
        target.view_coll_count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_coll_count, "field 'view_coll_count'", TextView.class);
        target.view_good = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_good, "field 'view_good'", FrameLayout.class);
        target.btn_good = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_good, "field 'btn_good'", ImageView.class);
        target.view_good_count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_good_count, "field 'view_good_count'", TextView.class);
        // This field is declared as a plain View, so the lookup needs no cast and only checks that
        // the view exists.
        target.sliding_tabs_two_view = butterknife.internal.Utils.findRequiredView(source, R.id.sliding_tabs_two_view, "field 'sliding_tabs_two_view'");
        target.view_open_comm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_open_comm, "field 'view_open_comm'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the views from the activity object; any later access to
        // them reads null.
        target.server_img = null;
        target.sliding_tabs = null;
        target.sliding_tabs_two = null;
        target.viewPager = null;
        target.scrollableLayout = null;
        target.server_top_layout = null;
        target.back = null;
        target.share = null;
        target.server_name = null;
        target.service_money = null;
        target.service_number = null;
        target.service_local = null;
        target.service_go_time = null;
        target.service_address = null;
        target.no_server_data = null;
        target.bom_layout = null;
        target.view_coll = null;
        target.btn_coll = null;
        target.view_coll_count = null;
        target.view_good = null;
        target.btn_good = null;
        target.view_good_count = null;
        target.sliding_tabs_two_view = null;
        target.view_open_comm = null;

        // Cleared last so the guard above catches repeated calls.
        this.target = null;
    }
}

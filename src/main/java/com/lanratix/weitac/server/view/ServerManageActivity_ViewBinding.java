/*
 * Fills each @BindView field of ServerManageActivity from the inflated layout and clears the
 * fields again on unbind. The constructor looks each id up in the source view.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has the
 * wrong class, so a layout change fails at bind time rather than as a later null. unbind nulls
 * every field and then forgets the target, so no view is referenced after teardown.
 */
package com.lanratix.weitac.server.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;

/**
 * Generic over the activity type, so the same bindings apply to a subclass of
 * ServerManageActivity.
 */
public class ServerManageActivity_ViewBinding<T extends ServerManageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks a finished binding.
     */
    protected T target;

    public ServerManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
        target.sliding_tabs_two = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_two, "field 'sliding_tabs_two'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ChildViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.server_top_layout = Utils.findRequiredViewAsType(source, R.id.server_top_layout, "field 'server_top_layout'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.iv_server_logo = Utils.findRequiredViewAsType(source, R.id.iv_server_logo, "field 'iv_server_logo'", ImageView.class);
        target.iv_server_name = Utils.findRequiredViewAsType(source, R.id.iv_server_name, "field 'iv_server_name'", TextView.class);
        target.tv_server_statistics = Utils.findRequiredViewAsType(source, R.id.tv_server_statistics, "field 'tv_server_statistics'", TextView.class);
        target.tv_server_edit = Utils.findRequiredViewAsType(source, R.id.tv_server_edit, "field 'tv_server_edit'", TextView.class);
        target.tv_server_p_video = Utils.findRequiredViewAsType(source, R.id.tv_server_p_video, "field 'tv_server_p_video'", TextView.class);
        target.tv_server_p_img = Utils.findRequiredViewAsType(source, R.id.tv_server_p_img, "field 'tv_server_p_img'", TextView.class);
        target.tv_server_p = Utils.findRequiredViewAsType(source, R.id.tv_server_p, "field 'tv_server_p'", TextView.class);
        target.tv_server_publish = Utils.findRequiredViewAsType(source, R.id.tv_server_publish, "field 'tv_server_publish'", TextView.class);
        target.bom_layout = Utils.findRequiredViewAsType(source, R.id.bom_layout, "field 'bom_layout'", RelativeLayout.class);
        // This field is declared as a plain View, so it is looked up without a class check.
        target.sliding_tabs_two_view = Utils.findRequiredView(source, R.id.sliding_tabs_two_view, "field 'sliding_tabs_two_view'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails immediately instead of nulling fields on an already released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sliding_tabs = null;
        target.sliding_tabs_two = null;
        target.viewPager = null;
        target.scrollableLayout = null;
        target.server_top_layout = null;
        target.back = null;
        target.share = null;
        target.sub_title = null;
        target.iv_server_logo = null;
        target.iv_server_name = null;
        target.tv_server_statistics = null;
        target.tv_server_edit = null;
        target.tv_server_p_video = null;
        target.tv_server_p_img = null;
        target.tv_server_p = null;
        target.tv_server_publish = null;
        target.bom_layout = null;
        target.sliding_tabs_two_view = null;

        // Cleared last, after every field, which releases the activity and makes any later unbind
        // throw.
        this.target = null;
    }
}

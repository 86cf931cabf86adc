/*
 * Binds and releases the eleven view fields of MyovlookAdapter.OvlookHolder; ButterKnife.bind in
 * the holder's constructor resolves to this class by its name. The constructor looks up each id in
 * the inflated row and assigns the view to the holder, failing with the quoted field name when a
 * view is absent or has the wrong type. unbind nulls the same fields and then drops the target, so
 * it can succeed only once.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyovlookAdapter$OvlookHolder_ViewBinding<T extends MyovlookAdapter.OvlookHolder> implements Unbinder {
    /**
     * Holder being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    public MyovlookAdapter$OvlookHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found under source or the view is not
        // the given class; the quoted string names the field in that error.
        target.mTvItemEnjoyOvlookTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_enjoy_ovlook_title, "field 'mTvItemEnjoyOvlookTitle'", TextView.class);
        target.mIcItemEnjoyOverlookPic = Utils.findRequiredViewAsType(source, R.id.ic_item_enjoy_overlook_pic, "field 'mIcItemEnjoyOverlookPic'", ImageView.class);
        target.mIcItemEnjoyOverlookZan = Utils.findRequiredViewAsType(source, R.id.ic_item_enjoy_overlook_zan, "field 'mIcItemEnjoyOverlookZan'", ImageView.class);
        target.mTvItemEnjoyOverlookZanNum = Utils.findRequiredViewAsType(source, R.id.tv_item_enjoy_overlook_zanNum, "field 'mTvItemEnjoyOverlookZanNum'", TextView.class);
        target.mIcItemEnjoyOverlookCom = Utils.findRequiredViewAsType(source, R.id.ic_item_enjoy_overlook_com, "field 'mIcItemEnjoyOverlookCom'", ImageView.class);
        target.mTvItemEnjoyOverlookComNum = Utils.findRequiredViewAsType(source, R.id.tv_item_enjoy_overlook_comNum, "field 'mTvItemEnjoyOverlookComNum'", TextView.class);
        target.mIcItemEnjoyOverlookShare = Utils.findRequiredViewAsType(source, R.id.ic_item_enjoy_overlook_share, "field 'mIcItemEnjoyOverlookShare'", ImageView.class);
        target.linearEnjoyOvlookZan = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_ovlook_zan, "field 'linearEnjoyOvlookZan'", LinearLayout.class);
        target.linearEnjoyOvlookCollect = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_ovlook_collect, "field 'linearEnjoyOvlookCollect'", LinearLayout.class);
        target.linearEnjoyovlookShare = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_ovlook_share, "field 'linearEnjoyovlookShare'", LinearLayout.class);
        // viewDiv is a plain View, so only its presence is checked, not its type.
        target.viewDiv = Utils.findRequiredView(source, R.id.view_overlook_div, "field 'viewDiv'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvItemEnjoyOvlookTitle = null;
        target.mIcItemEnjoyOverlookPic = null;
        target.mIcItemEnjoyOverlookZan = null;
        target.mTvItemEnjoyOverlookZanNum = null;
        target.mIcItemEnjoyOverlookCom = null;
        target.mTvItemEnjoyOverlookComNum = null;
        target.mIcItemEnjoyOverlookShare = null;
        target.linearEnjoyOvlookZan = null;
        target.linearEnjoyOvlookCollect = null;
        target.linearEnjoyovlookShare = null;
        target.viewDiv = null;

        this.target = null;
    }
}

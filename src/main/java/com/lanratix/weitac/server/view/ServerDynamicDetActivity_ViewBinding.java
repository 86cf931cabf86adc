/*
 * Assigns the activity's seven bound views by looking each one up by id in the source view and
 * checking its type with Butterknife's Utils, which reports an error naming the field if a view is
 * missing or has the wrong type. unbind sets the same fields back to null, and after that the
 * binding can't be used again.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;

public class ServerDynamicDetActivity_ViewBinding<T extends ServerDynamicDetActivity> implements Unbinder {
    protected T target;

    /**
     * All lookups happen at construction, so the target's view fields are ready as soon as this
     * returns.
     */
    public ServerDynamicDetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
        target.mLinearEnjoyDetailsComm = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm, "field 'mLinearEnjoyDetailsComm'", LinearLayout.class);
        target.mTvCircleFk = Utils.findRequiredViewAsType(source, R.id.tv_circle_fk, "field 'mTvCircleFk'", TextView.class);
        target.mRecyEnjoyDetails = Utils.findRequiredViewAsType(source, R.id.recy_enjoy_details, "field 'mRecyEnjoyDetails'", RefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mSubTitle = null;
        target.mShare = null;
        target.mTitleBar = null;
        target.mLinearEnjoyDetailsComm = null;
        target.mTvCircleFk = null;
        target.mRecyEnjoyDetails = null;

        this.target = null;
    }
}

/*
 * Binds the video-header row's eighteen views from the row view into a ThreeViewHolder, and nulls
 * them all on unbind. ButterKnife.bind(this, itemView) in the holder's constructor locates this
 * class by name and runs the constructor. Each lookup fails as soon as the holder is created if
 * the layout lacks an id or holds a view of another class. The thrown error then names the field.
 * onBindViewHolder in the adapter reads these fields, so it depends on every lookup here having
 * succeeded.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.MyGridView;

public class MyEnjoyDetAdapter$ThreeViewHolder_ViewBinding<T extends MyEnjoyDetAdapter.ThreeViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is the inflated item_enjoy_det_video row, and every id below is searched for inside
     * it only.
     */
    public MyEnjoyDetAdapter$ThreeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mPlayQuantity = Utils.findRequiredViewAsType(source, R.id.play_quantity, "field 'mPlayQuantity'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mLayoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'mLayoutTv'", LinearLayout.class);
        target.mIcEnjoyHead = Utils.findRequiredViewAsType(source, R.id.ic_enjoy_head, "field 'mIcEnjoyHead'", ImageView.class);
        target.mTvEnjoyName = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_name, "field 'mTvEnjoyName'", TextView.class);
        target.mTvEnjoyTime = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_time, "field 'mTvEnjoyTime'", TextView.class);
        target.mTvEnjoyTxt = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_txt, "field 'mTvEnjoyTxt'", TextView.class);
        target.mTvEnjoyFrom = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_from, "field 'mTvEnjoyFrom'", TextView.class);
        // Checked as ImageView, which the adapter relies on when it calls setImageResource for the
        // follow and delete icons.
        target.mTvEnjoyAttention = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_attention, "field 'mTvEnjoyAttention'", ImageView.class);
        target.mTvEnjoyDetailsLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_likeNum, "field 'mTvEnjoyDetailsLikeNum'", TextView.class);
        target.mIcEnjoyDetailsTziflike = Utils.findRequiredViewAsType(source, R.id.ic_enjoy_details_tziflike, "field 'mIcEnjoyDetailsTziflike'", ImageView.class);
        target.mGridEnjoyDetailsLikelist = Utils.findRequiredViewAsType(source, R.id.grid_enjoy_details_likelist, "field 'mGridEnjoyDetailsLikelist'", ImageView.class);
        // Must be a MyGridView, because the adapter sets grid adapters and visibility on this
        // view.
        target.mGridEnjoyDetailsLikePic = Utils.findRequiredViewAsType(source, R.id.grid_enjoy_details_likePic, "field 'mGridEnjoyDetailsLikePic'", MyGridView.class);
        target.mRevEnjoyDetLay2 = Utils.findRequiredViewAsType(source, R.id.rev_enjoy_det_lay2, "field 'mRevEnjoyDetLay2'", RelativeLayout.class);
        target.mRevEnjoyDetLay3 = Utils.findRequiredViewAsType(source, R.id.rev_enjoy_det_lay3, "field 'mRevEnjoyDetLay3'", RelativeLayout.class);
        // The divider is fetched as a plain View with no cast. It is still required, so a missing
        // id throws.
        target.mViewEnjoyDetDiv3 = Utils.findRequiredView(source, R.id.view_enjoy_det_div3, "field 'mViewEnjoyDetDiv3'");
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and stops here.
        if (target == null) {
            return;
        }
        // After this every field reads null and the holder no longer refers to the row's views.
        // Any read by the adapter after unbind would get null.
        target.mTitle = null;
        target.mDescription = null;
        target.mPlayQuantity = null;
        target.mTime = null;
        target.mLayoutTv = null;
        target.mIcEnjoyHead = null;
        target.mTvEnjoyName = null;
        target.mTvEnjoyTime = null;
        target.mTvEnjoyTxt = null;
        target.mTvEnjoyFrom = null;
        target.mTvEnjoyAttention = null;
        target.mTvEnjoyDetailsLikeNum = null;
        target.mIcEnjoyDetailsTziflike = null;
        target.mGridEnjoyDetailsLikelist = null;
        target.mGridEnjoyDetailsLikePic = null;
        target.mRevEnjoyDetLay2 = null;
        target.mRevEnjoyDetLay3 = null;
        target.mViewEnjoyDetDiv3 = null;
        target = null;
    }
}

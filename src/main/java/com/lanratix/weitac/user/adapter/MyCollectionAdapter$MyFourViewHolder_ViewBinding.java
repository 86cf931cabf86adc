/*
 * Wires the topic row layout into a MyFourViewHolder. The constructor looks up nine required views
 * by resource id and assigns them to the holder's fields. unbind releases only the stored holder
 * reference and leaves the fields set.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyCollectionAdapter$MyFourViewHolder_ViewBinding<T extends MyCollectionAdapter.MyFourViewHolder> implements Unbinder
{
    protected T target;
    
    public MyCollectionAdapter$MyFourViewHolder_ViewBinding(final T target, final View view) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mPic = Utils.findRequiredViewAsType(view, R.id.pic, "field 'mPic'", ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTime'", TextView.class);
        target.mFlag = Utils.findRequiredViewAsType(view, R.id.flag, "field 'mFlag'", ImageView.class);
        target.mFrom = Utils.findRequiredViewAsType(view, R.id.from, "field 'mFrom'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDate'", TextView.class);
        target.mItemTopic = Utils.findRequiredViewAsType(view, R.id.item_topic, "field 'mItemTopic'", LinearLayout.class);
        // The divider is fetched as a TextView, so the view at view_divider in this layout must be
        // a TextView or a subclass, unlike the picture-set row where it is a plain View.
        target.divider = Utils.findRequiredViewAsType(view, R.id.view_divider, "field 'divider'", TextView.class);
        target.icdelete = Utils.findRequiredViewAsType(view, R.id.icon_collection_delete, "field 'icdelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}

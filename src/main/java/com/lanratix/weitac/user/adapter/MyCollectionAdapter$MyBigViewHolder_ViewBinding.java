/*
 * Wires the large-picture collection row into a MyBigViewHolder. The constructor finds each
 * required view in the inflated row by resource id and stores it in the holder field with the same
 * role. unbind drops this object's reference to the holder.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyCollectionAdapter$MyBigViewHolder_ViewBinding<T extends MyCollectionAdapter.MyBigViewHolder> implements Unbinder
{
    protected T target;
    
    public MyCollectionAdapter$MyBigViewHolder_ViewBinding(final T target, final View view) {
        this.target = target;
        // Each lookup throws an exception carrying the quoted field description if the id is
        // missing from the row or the view has another class, so the layout and these ids must
        // change together.
        target.big_title = Utils.findRequiredViewAsType(view, R.id.big_title, "field 'big_title'", TextView.class);
        target.item_big_video = Utils.findRequiredViewAsType(view, R.id.item_big_video, "field 'item_big_video'", LinearLayout.class);
        target.big_pic = Utils.findRequiredViewAsType(view, R.id.big_pic, "field 'big_pic'", ImageView.class);
        target.big_flag = Utils.findRequiredViewAsType(view, R.id.big_flag, "field 'big_flag'", ImageView.class);
        target.big_from = Utils.findRequiredViewAsType(view, R.id.big_from, "field 'big_from'", TextView.class);
        target.big_date = Utils.findRequiredViewAsType(view, R.id.big_date, "field 'big_date'", TextView.class);
        // This lookup has no class check, because the divider field is declared as a plain View.
        target.viewItem_big_div = Utils.findRequiredView(view, R.id.viewItem_big_div, "field 'viewItem_big_div'");
        target.icdelete = Utils.findRequiredViewAsType(view, R.id.icon_collection_delete, "field 'icdelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}

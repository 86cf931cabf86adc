/*
 * Wires the picture-set row into a MySixViewHolder by looking up thirteen required views by
 * resource id and storing each in the holder field named in its description string. unbind clears
 * only the reference to the holder.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyCollectionAdapter$MySixViewHolder_ViewBinding<T extends MyCollectionAdapter.MySixViewHolder> implements Unbinder
{
    protected T target;
    
    public MyCollectionAdapter$MySixViewHolder_ViewBinding(final T target, final View view) {
        this.target = target;
        // A missing id or a view of the wrong class makes the lookup throw with that description,
        // so renaming a view in the layout breaks the binding as soon as the row is created.
        target.mIconCollectionDelete = Utils.findRequiredViewAsType(view, R.id.icon_collection_delete, "field 'mIconCollectionDelete'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mPic1 = Utils.findRequiredViewAsType(view, R.id.pic1, "field 'mPic1'", ImageView.class);
        target.mPic2 = Utils.findRequiredViewAsType(view, R.id.pic2, "field 'mPic2'", ImageView.class);
        target.mPic3 = Utils.findRequiredViewAsType(view, R.id.pic3, "field 'mPic3'", ImageView.class);
        target.mLinearPhotos = Utils.findRequiredViewAsType(view, R.id.linear_photos, "field 'mLinearPhotos'", LinearLayout.class);
        target.mFlag = Utils.findRequiredViewAsType(view, R.id.flag, "field 'mFlag'", ImageView.class);
        target.mFrom = Utils.findRequiredViewAsType(view, R.id.from, "field 'mFrom'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDate'", TextView.class);
        target.mItemArrayHolder = Utils.findRequiredViewAsType(view, R.id.item_array_holder, "field 'mItemArrayHolder'", LinearLayout.class);
        target.mItemArrayImg = Utils.findRequiredViewAsType(view, R.id.item_array_img, "field 'mItemArrayImg'", RelativeLayout.class);
        // Plain findRequiredView with no class, matching the View-typed divider field; the adapter
        // only toggles its visibility.
        target.mviewDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'mviewDivider'");
        // home_del must exist in the layout even though the adapter hides it on every bind of this
        // row.
        target.home_del = Utils.findRequiredViewAsType(view, R.id.home_del, "field 'home_del'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}

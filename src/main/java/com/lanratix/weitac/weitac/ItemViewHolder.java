/*
 * Row holder that caches child-view lookups by id and tags click targets with their adapter
 * position, so one shared listener can tell rows apart.
 */
package com.lanratix.weitac.weitac;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * T is unchecked, so a wrong type fails with ClassCastException at the caller. A missing id
     * caches null, which makes the search run again next time.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void bindClickListener(int position, int viewId, View.OnClickListener listener) {
        View view;
        if (itemView.getId() == viewId)
            view = itemView;
        else
            view = findView(viewId);
        // This tag must be refreshed on every bind because holders are reused for other positions.
        view.setTag(R.id.item_position, position);
        view.setOnClickListener(listener);
    }
}

/*
 * Base adapter that inflates each row into an ItemViewHolder from a layout chosen per view type,
 * and acts as the click listener for its rows. A click reads the row position from the view's tag,
 * looks up the item through getItem and passes both to the registered OnItemClickListener. It also
 * stores an edit flag for subclasses to read.
 */
package com.lanratix.weitac.weitac;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.cusviews.listener.Editable2;

public abstract class ClickableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,Editable2{


    public OnItemClickListener clickListener;
    public Context context;
    public boolean editable;

    public ClickableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ItemViewHolder holder = new ItemViewHolder
                (getInflater().inflate(getItemLayout(viewType), parent, false));
        return holder;
    }

    public abstract int getItemLayout(int viewType);


    public void setItemClickListener(OnItemClickListener listener){
        this.clickListener=listener;
    }


    @Override
    public void onClick(View view) {
        // The tag is set by ItemViewHolder.bindClickListener; a view clicked without that tag
        // fails here when the null tag is unboxed to int.
        int position = (int) view.getTag(R.id.item_position);
        if (clickListener != null) {
            clickListener.onItemClick(view, getItem(position), position);
        }
    }

    public abstract Object getItem(int position);

    public LayoutInflater getInflater() {
        // Builds an inflater from the stored context on each call.
        return LayoutInflater.from(context);
    }

    @Override
    public void setEditable(boolean isEdit) {
        this.editable=isEdit;
    }
}

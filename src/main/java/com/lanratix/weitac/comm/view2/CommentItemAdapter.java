/*
 * Shows a list of BeanComm comments in a RecyclerView by inflating item_comm through data binding.
 * onCreateViewHolder delegates to createItemHolder and onBindViewHolder delegates to bindItem, so
 * every holder is a BindingViewHolder. The list passed to the constructor is kept by reference, so
 * the caller changes it and must notify the adapter itself. Any click handler set through
 * setItemHandler is attached to rows as they are bound.
 */
package com.lanratix.weitac.comm.view2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.databinding.adapter.BindingViewHolder;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.List;

public class CommentItemAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, used directly both for the item count and for binding.
     */
    private List<BeanComm> items;
    private Context context;
    private ItemClickListener itemHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CommentItemAdapter(Context context, List<BeanComm> items) {
        this.context = context;
        this.items = items;
    }

    public BindingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Attaches to the parent only for layout parameters (false), as RecyclerView requires,
        // because RecyclerView adds the view itself.
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comm, parent, false));
    }

    public void bindItem(BindingViewHolder holder, int position) {
        //绑定数据和条目点击事件
        holder.getBinding().setVariable(5, items.get(position));
        holder.getBinding().setVariable(16, position);
        // Rows bound while no handler is set get no handler variable, so setItemHandler should be
        // called before the list is shown.
        if (itemHandler != null)
            holder.getBinding().setVariable(8, itemHandler);
        // The avatar is loaded by hand through ImageLoader2 with avatar options rather than
        // through the binding.
        ImageView ivAvatar = ((ImageView) holder.getBinding().getRoot().findViewById(R.id.view_avator));
        ImageLoader2.getInstance().loadImage(context, items.get(position).getHead_pic(), ivAvatar, ImageOptions.avatarOptions());
        // Forces the binding to apply now, so a recycled row does not briefly show the previous
        // item's values.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemHandler(ItemClickListener itemHandler) {
        this.itemHandler = itemHandler;
    }
}

/*
 * Data-binding RecyclerView adapter for the circle list. Each entry's `type` picks both the layout
 * and what gets bound: 0 uses item_circle_style_a bound with `big`, and any other value uses
 * item_circle bound with `small` plus a loaded avatar. The list is held by reference and exposed
 * by getCircles, so an owner can refill it in place and then notify.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.databinding.adapter.BindingViewHolder;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;

import java.util.List;

/**
 * 圈子对应的列表适配器
 */

public class CircleListAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, not copied; changes made through getCircles show up on the next bind.
     */
    private List<WarpCircleList> circles;
    private Context context;
    /**
     * Optional; when null, no click handler is set on the binding.
     */
    private ItemClickListener clickHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made, and it always
        // builds a BindingViewHolder.
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CircleListAdapter(Context context, List<WarpCircleList> circles) {
        this.context = context;
        this.circles = circles;
    }

    public List<WarpCircleList> getCircles() {
        return circles;
    }

    @Override
    public int getItemViewType(int position) {
        // The same `type` field chooses the layout here and the bound object in bindHolder, so the
        // two always agree.
        return circles.get(position).type;
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Only type 0 gets the style_a layout; every other value falls through to item_circle.
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_circle_style_a, parent, false);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_circle, parent, false);
        }
        return new BindingViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // Type 0 binds only the `big` object and loads no avatar; other types bind `small` and
        // also load its head_pic into user_avator.
        if (circles.get(position).type == 0) {
            holder.getBinding().setVariable(7, circles.get(position).big);
        } else {
            holder.getBinding().setVariable(7, circles.get(position).small);
            final ImageView avator = (ImageView) holder.getBinding().getRoot().findViewById(R.id.user_avator);
            //显示头像
            ImageLoader2.getInstance().loadImage(context,circles.get(position).small.getHead_pic(), avator, ImageOptions.avatarOptions());
        }
        // With no handler, a recycled holder keeps whatever handler value its binding already had.
        if (clickHandler != null) {
            holder.getBinding().setVariable(9, clickHandler);
        }
        holder.getBinding().setVariable(16, position);
        // Binding is forced to run now so the row shows this position's data before it is drawn,
        // not a recycled row's old content.
        holder.getBinding().executePendingBindings();
    }

    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }
}

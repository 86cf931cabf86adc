/*
 * RecyclerView holder built around a data binding: the binding's root becomes the item view and
 * the binding is kept for retrieval.
 */
package com.lanratix.weitac.databinding.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    ViewDataBinding binding;
    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding(){
        return binding;
    }

}

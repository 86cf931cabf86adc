/*
 * Keeps a growable list of items for a RecyclerView adapter and builds the inflater and context
 * once in the constructor. Subclasses create and bind the views. Each mutator changes the list and
 * then notifies the RecyclerView.
 */
package com.lanratix.weitac.weitac;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter {
    private List<T> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public BaseListAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, though the field starts as an empty list and is never
        // reassigned here.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the live list, so changes made through it skip the change notifications below.
     */
    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException
        // before any notification.
        items.remove(position);
        notifyItemRemoved(position);
    }

}

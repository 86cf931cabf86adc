/*
 * Plain holder grouping what a list screen needs: an adapter, an item decoration, a click listener
 * and a title. It has only getters and setters with no checks, so any field may be null until it
 * is set.
 */
package com.lanratix.weitac.weitac.bean;

import android.support.v7.widget.RecyclerView;

import com.lanratix.weitac.databinding.adapter.ItemClickListener;

public class BeanList {

    /**
     * The fields are package-private, so classes in this package can read or set them without the
     * accessors.
     */
    RecyclerView.Adapter adapter;
    RecyclerView.ItemDecoration decoration;
    ItemClickListener fingerEvent;
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.ItemDecoration getDecoration() {
        return decoration;
    }

    public void setDecoration(RecyclerView.ItemDecoration decoration) {
        this.decoration = decoration;
    }

    public ItemClickListener getFingerEvent() {
        return fingerEvent;
    }

    public void setFingerEvent(ItemClickListener fingerEvent) {
        this.fingerEvent = fingerEvent;
    }
}

package com.lanratix.weitac.weitac.bean;

import android.support.v7.widget.RecyclerView;

import com.lanratix.weitac.databinding.adapter.ItemClickListener;

/**
 * Holds what one titled list needs: an adapter, a decoration, an item click listener and a title.
 * Setters store values without checks.
 */
public class BeanList {

    RecyclerView.a adapter;
    RecyclerView.h decoration;
    ItemClickListener fingerEvent;
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RecyclerView.a getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.a adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.h getDecoration() {
        return decoration;
    }

    public void setDecoration(RecyclerView.h decoration) {
        this.decoration = decoration;
    }

    public ItemClickListener getFingerEvent() {
        return fingerEvent;
    }

    public void setFingerEvent(ItemClickListener fingerEvent) {
        this.fingerEvent = fingerEvent;
    }
}

package com.lanratix.weitac.databinding.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;

/**
 * The one listener that the bound layouts and lists hand their events to: clicks, item clicks,
 * picture clicks, refresh and load-more, and text changes. Every method does nothing until
 * overridden.
 */
public abstract class ItemClickListener implements View.OnClickListener, TextWatcher, RefreshListener {

    /** a bound view's click, which the screens take as onViewClick */
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onClick(View v, Object item) {
    }

    public void onClick(View v, Object item, int position) {
    }

    public void onViewClick(View v) {
    }

    public void onViewClick(View v, Object item) {
    }

    public void onItemClick(View v, Object item) {
    }

    public void onItemClick(View v, Object item, int position) {
    }

    /** a click on a link span: its text, its range and the bound item */
    public void onItemClick(View v, String text, int start, int end, Object item) {
    }

    public void onItemClickAt(View v, Object item, int position) {
    }

    public void onPicClick(View v, Object item, int position) {
    }

    @Override
    public void onRefresh(SuperList list, int page) {
    }

    @Override
    public void onLoadMore(SuperList list, int page) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

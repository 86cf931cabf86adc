/*
 * Abstract BaseAdapter that keeps an in-memory list of T items and exposes the LayoutInflater and
 * Context taken from its constructor argument; subclasses supply getView. addItems appends and
 * clearItems empties the list, and both then call notifyDataSetChanged so the attached view
 * redraws.
 */
package com.lanratix.weitac.weitac;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *列表适配器基类
 * @param <T> 绑定数据类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> items;
    private LayoutInflater inflater;
    private Context context;

    public BaseListAdapter(Context c){
        items=new ArrayList<>();
        inflater=LayoutInflater.from(c);
        context=c;
    }

    public LayoutInflater getInflater(){
        return inflater;
    }

    public Context getContext(){
        return context;
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when the list is cleared and
        // refilled in a different order.
        return position;
    }

    public void addItems(List<T> addItems){
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }
}

/*
 * Callback for a list row click, giving the clicked view, the row's data object and its position.
 */
package com.lanratix.weitac.callback;

import android.view.View;

/**
 * 列表的item点击
 * */
public interface OnItemClickListener {
    void onItemClick(View view, Object object, int pos);
}

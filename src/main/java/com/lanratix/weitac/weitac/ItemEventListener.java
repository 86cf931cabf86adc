/*
 * Callbacks for events on list items, each reported by index or position; only onLongPress returns
 * a value, a boolean, to its caller.
 */
package com.lanratix.weitac.weitac;

public interface ItemEventListener {
    void onPositionChanged(int oldPosition, int newPosition);
    void onSelectChanged(int index);
    void onDragStart(int index);
    void onDragEnd(int index);
    void onDelete(int position);
    void onEdit(int index);
    void onRefresh(int index);
    void onLoadMore(int index);
    boolean onLongPress(int index);
}

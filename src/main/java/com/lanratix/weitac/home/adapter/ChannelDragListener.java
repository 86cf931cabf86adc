package com.lanratix.weitac.home.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Host of the channel grid: starts drags and moves channels by adapter position (headers
 * included).
 */
public interface ChannelDragListener {

    void startDrag(BaseViewHolder viewHolder);

    /**
     * A channel was dragged to another place inside its own block.
     */
    void onChannelMoved(int fromPosition, int toPosition);

    /**
     * An unselected channel was tapped and moves into the selected block.
     */
    void moveSelectedItem(int fromPosition, int toPosition);

    /**
     * A selected channel was tapped and moves into the unselected block.
     */
    void moveUnselectedItem(int fromPosition, int toPosition);
}

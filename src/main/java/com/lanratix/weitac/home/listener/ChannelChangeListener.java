package com.lanratix.weitac.home.listener;

/**
 * Told by the channel dialog when a channel moves. Positions are indexes into the selected and
 * unselected channel lists, without the dialog's header rows.
 */
public interface ChannelChangeListener {

    /**
     * A selected channel moved inside the selected list.
     */
    void onChannelMoved(int fromPosition, int toPosition);

    /**
     * An unselected channel (fromPosition in the unselected list) became selected at toPosition.
     */
    void moveSelectedItem(int fromPosition, int toPosition);

    /**
     * A selected channel (fromPosition) went to the unselected list at toPosition.
     */
    void moveUnselectedItem(int fromPosition, int toPosition);
}

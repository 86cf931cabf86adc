package com.lanratix.weitac.cusviews.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by list adapters that SuperList keeps informed: the edit mode switch, and the
 * scroll state of the list (flinging, a gesture starting, the list coming to rest with the range
 * of visible positions). Adapters that do not care about scrolling keep the empty defaults.
 */
public interface Editable2 {

    void setEditable(boolean editable);

    /**
     * True while the list settles after a fling; adapters may skip heavy work (image loads) then.
     */
    default void setFlinging(boolean flinging) {
    }

    /**
     * A drag has begun; first and last are the positions that were visible when the list was last
     * at rest.
     */
    default void onScrollStarted(RecyclerView recyclerView, int first, int last) {
    }

    /**
     * The list has come to rest after a fling, showing positions first to last.
     */
    default void onScrollStopped(RecyclerView recyclerView, int first, int last) {
    }
}

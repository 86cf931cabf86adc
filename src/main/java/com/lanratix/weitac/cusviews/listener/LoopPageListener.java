package com.lanratix.weitac.cusviews.listener;

/**
 * Implemented by pager adapters that repeat their pages endlessly: getCount() is then far larger
 * than the number of real pages, and indicators need the real number.
 */
public interface LoopPageListener {

    int getRealCount();
}

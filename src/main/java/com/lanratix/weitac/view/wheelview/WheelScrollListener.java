package com.lanratix.weitac.view.wheelview;

/**
 * Told when the user starts turning a wheel and when it has settled on an item.
 */
public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

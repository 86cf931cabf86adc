package com.lanratix.weitac.weitac.presenter;

/**
 * Told by HomeMainPresenter when the user taps the start-up advertisement, so the screen can stop
 * its countdown.
 */
public interface AdClickListener {

    void onAdClicked();
}

/*
 * Declares hooks to retry, report a failure message and announce page selection.
 */
package com.lanratix.weitac.home.adapter;

public interface StatusCallback {

    public void onRetry();
    public void onFailure(String msg);
    public void onPageSelected(int position);
}

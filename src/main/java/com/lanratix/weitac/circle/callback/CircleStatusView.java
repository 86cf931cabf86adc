/*
 * Screen contract that receives an integer status, an error text and plain messages.
 */
package com.lanratix.weitac.circle.callback;

public interface CircleStatusView {
    void showError(String msg);

    void showStatus(int status);

    void showMessage(String msg);
}

/*
 * Single-method callback for showing an error message string.
 */
package com.lanratix.weitac.circle.callback;

public interface ErrorView {
    void showError(String msg);
}

/*
 * Delivers a single text message to the implementer.
 */
package com.lanratix.weitac.server.callback;

public interface MessageCallback {
    void onMessage(String msg);
}

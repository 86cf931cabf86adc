/*
 * Reports a result code, either alone or paired with a message.
 */
package com.lanratix.weitac.server.callback;

public interface ResultCodeCallback {

    void onResultCode(int resultCode);

    void onResultCodeMessage(int resultCode, String msg);
}

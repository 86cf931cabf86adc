/*
 * Reports an error text, a numeric code, or both together.
 */
package com.lanratix.weitac.server.callback;

public interface CodeMessageCallback {

    void onError(String msg);

    void onCode(int code);

    void onCodeMessage(int code, String msg);

}

/*
 * Success and failure callbacks for a runtime-permission request.
 */
package com.lanratix.weitac.weitac;

public interface PermissionCallback {
    void onPsRequestSuc();
    void onPsRequestFai();
}

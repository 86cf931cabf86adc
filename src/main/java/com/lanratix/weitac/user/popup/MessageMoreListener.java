/*
 * Callback for the report and blacklist actions, called by MessageMorePopup after it dismisses.
 */
package com.lanratix.weitac.user.popup;

public interface MessageMoreListener {
    void onReport();

    void onBlacklist();
}

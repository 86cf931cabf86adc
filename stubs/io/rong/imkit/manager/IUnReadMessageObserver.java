/*
 * Stand-in for RongCloud IMKit's IUnReadMessageObserver (not served by a registry): told the
 * unread message count of the observed conversation types.
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}

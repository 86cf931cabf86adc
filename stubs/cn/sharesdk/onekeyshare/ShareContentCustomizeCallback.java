/*
 * Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback (not served by a registry):
 * called with the chosen platform and the share content just before the share is made.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

/*
 * Stand-in for ShareSDK's PlatformDb (not served by a registry): the account data a platform keeps
 * after authorizing. No social account is ever authorized here, so every value is empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserName() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}

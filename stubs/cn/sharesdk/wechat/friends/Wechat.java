/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk, not served by a registry): its NAME constant
 * and the stand-in Platform behaviour (no social account on this build).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}

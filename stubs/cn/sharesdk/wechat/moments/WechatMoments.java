/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk, not served by a registry): its NAME constant
 * and the stand-in Platform behaviour (no social account on this build).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}

/*
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk, not served by a registry): its NAME constant
 * and the stand-in Platform behaviour (no social account on this build).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}

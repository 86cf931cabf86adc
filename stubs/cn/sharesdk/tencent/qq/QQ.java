/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk, not served by a registry): its NAME constant
 * and the stand-in Platform behaviour (no social account on this build).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}

/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk, not served by a registry): its NAME constant
 * and the stand-in Platform behaviour (no social account on this build).
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}

/*
 * Replacement for Banner 1.4.x's BannerConfig (com.youth.banner, not served by a registry): the
 * indicator gravity values (5 left, 6 centre, 7 right) and the defaults.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}

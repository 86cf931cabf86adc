/*
 * Stand-in for small-video-record2's BaseMediaBitrateConfig (com.mabeijianxi, not served by a
 * registry): how a video would be re-encoded.
 */
package com.mabeijianxi.smallvideorecord2.model;

public abstract class BaseMediaBitrateConfig {

    public static final int MODE_AUTO_VBR = 1;

    protected int mode;
    protected int crfSize = -1;

    public int getMode() {
        return mode;
    }

    public int getCrfSize() {
        return crfSize;
    }
}

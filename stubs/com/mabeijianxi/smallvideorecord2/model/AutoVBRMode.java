/*
 * Stand-in for small-video-record2's AutoVBRMode (com.mabeijianxi, not served by a registry):
 * automatic variable-bitrate re-encoding.
 */
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {

    public AutoVBRMode() {
        mode = MODE_AUTO_VBR;
    }

    public AutoVBRMode(int crfSize) {
        this();
        this.crfSize = crfSize;
    }
}

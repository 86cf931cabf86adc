/*
 * Part of the stand-in for small-video-record2 (com.mabeijianxi, not served by a registry): finds
 * the running application, for the default cache folder (the app never sets one).
 */
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;

final class StandInContext {

    private StandInContext() {
    }

    static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}

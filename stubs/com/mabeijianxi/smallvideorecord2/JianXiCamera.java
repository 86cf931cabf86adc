/*
 * Stand-in for small-video-record2's JianXiCamera (com.mabeijianxi, not served by a registry): the
 * folder recordings are kept in (always ending with a separator). Unless set, it is a "smallvideo"
 * folder in the app's external movies folder (its files folder when there is no external storage).
 */
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class JianXiCamera {

    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path == null || path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static String getVideoCachePath() {
        if (videoCachePath == null) {
            File base = null;
            Context context = StandInContext.application();
            if (context != null) {
                base = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (base == null) {
                    base = context.getFilesDir();
                }
            }
            if (base == null) {
                base = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            }
            setVideoCachePath(new File(base, "smallvideo").getAbsolutePath());
        }
        return videoCachePath;
    }
}

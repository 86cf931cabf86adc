/*
 * Stand-in for small-video-record2's FileUtils (com.mabeijianxi, not served by a registry).
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class FileUtils {

    /** True for a readable folder, or a readable non-empty file. */
    public static boolean checkFile(File f) {
        return f != null && f.exists() && f.canRead() && (f.isDirectory() || (f.isFile() && f.length() > 0));
    }
}

/*
 * Replacement for FileDownloader (org.wlf.filedownloader, not served by a registry) under the
 * obfuscated name h: a(url) = getDownloadFile, the record of a completed download of that url
 * (including one left in the download folder by an earlier run), or null.
 */
package org.wlf.filedownloader;

public class h {

    public static d_2 a(String url) {
        DownloadFileInfo info = FileDownloader.record(url);
        return info != null && info.completed ? info : null;
    }
}

/*
 * Replacement for FileDownloader's DownloadFileInfo (org.wlf.filedownloader, not served by a
 * registry): one download's record under its obfuscated member names: c() = downloaded size,
 * h() = file size (-1 while unknown), o() = file path.
 */
package org.wlf.filedownloader;

public class DownloadFileInfo extends d_2 {

    volatile long downloadedSize;
    volatile long fileSize = -1;
    volatile boolean completed;

    DownloadFileInfo(String url, String filePath) {
        super(url, filePath);
    }

    /** Bytes downloaded so far. */
    public long c() {
        return downloadedSize;
    }

    /** Total size in bytes, -1 while unknown. */
    public long h() {
        return fileSize;
    }
}

/*
 * Replacement for FileDownloader's DownloadFileInfo (org.wlf.filedownloader, not served by a
 * registry): one download's record: file path, downloaded size, file size (-1 while unknown).
 */
package org.wlf.filedownloader;

public class DownloadFileInfo {

    volatile String filePath;
    volatile long downloadedSize;
    volatile long fileSize = -1;
    volatile boolean completed;

    DownloadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    /** Absolute path of the downloaded file. */
    public String getFilePath() {
        return filePath;
    }

    /** Bytes downloaded so far. */
    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    /** Total size in bytes, -1 while unknown. */
    public long getFileSizeLong() {
        return fileSize;
    }
}

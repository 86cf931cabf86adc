/*
 * Replacement for FileDownloader's OnFileDownloadStatusListener (org.wlf.filedownloader, not
 * served by a registry): told that a download is waiting, preparing, prepared, downloading (speed
 * KB/s, remaining s), retrying, paused, completed or failed. All calls come on the main thread.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {

    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    /** Why a download failed: getType() is one of the TYPE_ constants. */
    class FileDownloadStatusFailReason extends Exception {

        public static final String TYPE_URL_ILLEGAL = "FileDownloadStatusFailReason_TYPE_URL_ILLEGAL";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = "FileDownloadStatusFailReason_TYPE_STORAGE_SPACE_IS_FULL";
        public static final String TYPE_NETWORK_DENIED = "FileDownloadStatusFailReason_TYPE_NETWORK_DENIED";
        public static final String TYPE_NETWORK_TIMEOUT = "FileDownloadStatusFailReason_TYPE_NETWORK_TIMEOUT";
        public static final String TYPE_HTTP_FILE_NOT_EXIST = "FileDownloadStatusFailReason_TYPE_HTTP_FILE_NOT_EXIST";
        public static final String TYPE_UNKNOWN = "FileDownloadStatusFailReason_TYPE_UNKNOWN";

        private final String url;
        private final String type;

        public FileDownloadStatusFailReason(String url, String detailMessage, String type) {
            super(detailMessage);
            this.url = url;
            this.type = type;
        }

        public FileDownloadStatusFailReason(String url, Throwable cause, String type) {
            super(cause == null ? null : cause.getMessage(), cause);
            this.url = url;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}

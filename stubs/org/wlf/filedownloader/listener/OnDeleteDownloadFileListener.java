/*
 * Replacement for FileDownloader's OnDeleteDownloadFileListener (org.wlf.filedownloader, not
 * served by a registry): told that a delete is prepared, succeeded or failed. Calls come on the
 * main thread.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDeleteDownloadFileListener {

    void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete);

    void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted);

    void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason);

    class DeleteDownloadFileFailReason extends Exception {

        public static final String TYPE_FILE_RECORD_IS_NOT_EXIST = "DeleteDownloadFileFailReason_TYPE_FILE_RECORD_IS_NOT_EXIST";
        public static final String TYPE_UNKNOWN = "DeleteDownloadFileFailReason_TYPE_UNKNOWN";

        private final String type;

        public DeleteDownloadFileFailReason(String detailMessage, String type) {
            super(detailMessage);
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

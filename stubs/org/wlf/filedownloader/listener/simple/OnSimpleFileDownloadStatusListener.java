/*
 * Replacement for FileDownloader's OnSimpleFileDownloadStatusListener (org.wlf.filedownloader, not
 * served by a registry): every status callback has a no-op default under both names, the
 * obfuscated one (what the downloader calls) forwarding to the real-named one, so a subclass may
 * override either.
 */
package org.wlf.filedownloader.listener.simple;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class OnSimpleFileDownloadStatusListener implements OnFileDownloadStatusListener {

    @Override
    public void a(DownloadFileInfo downloadFileInfo) {
        onFileDownloadStatusWaiting(downloadFileInfo);
    }

    @Override
    public void b(DownloadFileInfo downloadFileInfo) {
        onFileDownloadStatusPreparing(downloadFileInfo);
    }

    @Override
    public void c(DownloadFileInfo downloadFileInfo) {
        onFileDownloadStatusPrepared(downloadFileInfo);
    }

    @Override
    public void a(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        onFileDownloadStatusDownloading(downloadFileInfo, downloadSpeed, remainingTime);
    }

    @Override
    public void a(DownloadFileInfo downloadFileInfo, int retryTimes) {
        onFileDownloadStatusRetrying(downloadFileInfo, retryTimes);
    }

    @Override
    public void d(DownloadFileInfo downloadFileInfo) {
        onFileDownloadStatusPaused(downloadFileInfo);
    }

    @Override
    public void e(DownloadFileInfo downloadFileInfo) {
        onFileDownloadStatusCompleted(downloadFileInfo);
    }

    @Override
    public void a(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
        onFileDownloadStatusFailed(url, downloadFileInfo, failReason);
    }

    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
    }

    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
    }

    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
    }

    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
    }

    public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
    }

    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
    }

    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
    }

    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
    }
}

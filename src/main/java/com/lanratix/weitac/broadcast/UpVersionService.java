/*
 * Downloads an APK named by a version JSON and hands it to the system installer. onStartCommand
 * takes data.url from the start intent's "response" extra, or from HomeMainPresenter.versionInfo
 * when the intent is null, registers downloadListener and starts FileDownloader. The listener
 * updates a progress notification with id 0 while bytes arrive. On completion it cancels that
 * notification and calls installApk, which launches the installer and stops the service. A failure
 * for this service's URL also cancels the notification, shows a toast and stops the service, and
 * onDestroy unregisters the listener.
 */
package com.lanratix.weitac.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.weitac.presenter.HomeMainPresenter;

import java.io.File;

import org.json.JSONException;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

/**
 * 用来下载apk
 */
public class UpVersionService extends Service {


    private String downloadDir;
    private NotificationManager notificationManager;
    private Notification.Builder progressBuilder;
    private String responseJson;
    /**
     * URL started by this service; the failure callback compares against it to ignore failures of
     * other downloads sharing the listener.
     */
    private String downloadUrl;



    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager=(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the public Downloads directory when external storage is mounted, otherwise the
        // app's private files directory.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            downloadDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }else{
            downloadDir=getFilesDir().getAbsolutePath();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service, which the default
        // super.onStartCommand return value requests. The JSON then comes from
        // HomeMainPresenter.versionInfo if it holds any; otherwise responseJson keeps its earlier
        // value.
        if (intent==null) {

            Log.e("onStartCommand","intent==null:");

            if (!TextUtils.isEmpty(HomeMainPresenter.versionInfo)){
                responseJson=HomeMainPresenter.versionInfo;
            }
        } else {
            responseJson = intent.getStringExtra("response");
        }

        try {
            if (!TextUtils.isEmpty(responseJson)) {
                // Expects a payload like {"data":{"url":...}}. Malformed JSON throws
                // JSONException, which is caught below, so no download starts.
                String data = new org.json.JSONObject(responseJson).optJSONObject("data").optString("url");

                //开始下载
                FileDownloader.registerDownloadStatusListener(downloadListener);
                // Stored so onFileDownloadStatusFailed can tell this download's failures from
                // those of other downloads.
                downloadUrl = data;
                FileDownloader.start(data);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }



    /**
     * 更新下载进度通知
     *
     * @param progress
     */
    private void updateProgressNotification(int progress) {
        // The builder is created once and reused, so later calls only move the bar. Notification
        // id 0 is the same id that is cancelled on completion and failure.
        if (null == progressBuilder) {
            progressBuilder = new Notification.Builder(this);
            progressBuilder.setSmallIcon(R.mipmap.logo);
            progressBuilder.setContentTitle("博山");
            progressBuilder.setContentText("下载进度");
            progressBuilder.setAutoCancel(true);
            progressBuilder.setOngoing(true);
        }

        // Determinate bar with a maximum of 100, so progress is read as a percentage.
        progressBuilder.setProgress(100, progress, false);

        notificationManager.notify(0, progressBuilder.build());

    }


    /**
     * 安装apk
     *
     * @param apkFile
     */
    private void installApk(File apkFile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        //适配Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果版本大于7.0
            // A service is no Activity, so the installer needs a new task here as well.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(this,
                    "com.lanratix.weitac.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intent);

        // The service ends as soon as the installer is launched, and onDestroy then unregisters
        // the listener.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if(downloadListener!=null){
            FileDownloader.unregisterDownloadStatusListener(downloadListener);
        }

        super.onDestroy();
    }

    /**
     * Created as a field initializer, so it exists before any lifecycle method runs and is
     * non-null when onDestroy checks it.
     */
    private OnFileDownloadStatusListener downloadListener = new OnSimpleFileDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo task, int retryTimes) {

        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo task, float downloadSpeed, long remainingTime) {

            // The sizes are cast to double before dividing so long division does not truncate the
            // ratio to 0; for example, 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25.
            int progress = (int) (((double) task.getDownloadedSizeLong() / task.getFileSizeLong()) * 100);
            //更新通知
            updateProgressNotification(progress);
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo task) {
            //安装本地的更新文件并取消通知
           notificationManager.cancel(0);
            // The downloader reports where it saved the file, and that file goes straight to
            // installApk.
            File apkFile = new File(task.getFilePath());
            installApk(apkFile);
        }

        @Override
        public void onFileDownloadStatusFailed(String path, DownloadFileInfo task, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {

            // The type checks below only classify the failure; every branch continues to the same
            // cleanup.
            String failType = failReason.getType();
            String failUrl = failReason.getUrl();

            if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                // 下载failUrl时出现url错误
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                // 下载failUrl时出现本地存储空间不足
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                // 下载failUrl时出现网络拒绝访问
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                // 下载failUrl时出现network time out
            } else {
                // 其他错误
            }

            Throwable failCause = failReason.getCause();// 获得具体错误
            String failMsg = failReason.getMessage();// 错误信息

            //取消进度通知并提示下载失败（只管本服务的下载，监听是全局的）
            if (failUrl == null || failUrl.equals(downloadUrl)) {
                notificationManager.cancel(0);
                Toast.makeText(UpVersionService.this, "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }

        }
    };


}

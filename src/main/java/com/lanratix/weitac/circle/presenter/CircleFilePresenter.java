/*
 * Deletes circle files in two ways. A remote file record is deleted by id through a request, which
 * then broadcasts an EventBus "Up_File_List" message carrying that id. A downloaded local file is
 * deleted through FileDownloader. Neither path reports back through the held CircleListener.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Intent;

import com.lanratix.weitac.circle.callback.CircleListener;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import okhttp3.Call;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

/**
 * 文件操作的逻辑层
 */
public class CircleFilePresenter extends ValueHolder<CircleListener> {
    public CircleFilePresenter(CircleListener view) {
        super(view);
    }

    //删除远程下载中心的文件
    public void deleteRemoteFile(final String fileId) {
        // Posts dwn_file_id to downloadFileUrl.
        HttpManager.getInstance().post()
                .addParams("dwn_file_id", fileId)
                .url(UrlConfig.downloadFileUrl).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        postFileListRefresh(response, id);
                    }

                    // The refresh event is posted for any reply, whatever its content; a network
                    // error posts nothing.
                    public void postFileListRefresh(String response, int id) {
                        Intent newIntent = new Intent();
                        // Subscribers read the deleted file's id from the "id" extra.
                        newIntent.putExtra("id", fileId);
                        EventBus.getDefault().post(new EventMessage(newIntent, "Up_File_List"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //删除本地已下载文件
    public void deleteLocalFile(String path) {
        // All three delete callbacks are empty, so success or failure is not passed on to anyone.
        FileDownloader.delete(path, true, new OnDeleteDownloadFileListener() {

            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFile) {

            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFile) {

            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFile, DeleteDownloadFileFailReason failReason) {

            }
        });
    }
}

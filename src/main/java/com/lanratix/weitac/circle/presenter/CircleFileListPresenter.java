/*
 * Uploads a file to a circle with its formatted size and loads the circle's file list in pages of
 * 15, reporting through FileListView's showStatus and showList. The pageNo field is shared across
 * loadFileList calls. A refresh resets it to 1, and it only moves forward after a non-empty page,
 * so the next non-refresh call asks for the following page.
 */
package com.lanratix.weitac.circle.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleFileListBean;
import com.lanratix.weitac.circle.callback.FileListView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.lanratix.weitac.weitac.bean.StatusBen;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 文件列表的控制层
 */

public class CircleFileListPresenter extends ValueHolder<FileListView> {

    //页码
    private int pageNo = 1;

    public CircleFileListPresenter(FileListView value) {
        super(value);
    }

    /**
     * 先获取文件的大小，再将文件上传到服务器
     */
    public void uploadFile(File file, String postfix, String wsqConId) {
        // If the file is missing, nothing is sent and no status is reported.
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The size is read from available() on a freshly opened stream, and the stream
                    // is closed at once because the upload reads the file by itself.
                    int size = fis.available();
                    fis.close();

                    HttpManager.getInstance().post()
                            .url(UrlConfig.uploadFileUrl)
                            .addParams("wsq_con_id", wsqConId)
                            .addParams("file_type", postfix)
                            .addParams("file_size", CommonUtils.formatSize(size)).addFile("imgs", file.getName(), file)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    handleUploadResult(response, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.d("setInsertFile", "Exception:" + e.getMessage());
                                    if (value != null) {
                                        value.showStatus(400);
                                    }
                                }

                                // The reply is parsed as a StatusBen whose data is another
                                // StatusBen, and that inner status is passed on as is. A parse
                                // failure or missing data reports 400, the same code a network
                                // error gives.
                                public void handleUploadResult(String response, int id) {
                                    Log.d("setInsertFile", "onResponse:" + response);

                                    Gson gson = new Gson();
                                    StatusBen statusBen;
                                    try {
                                        statusBen = gson.fromJson(response,StatusBen.class);
                                    } catch (JsonParseException e) {
                                        statusBen = null;
                                    }
                                    StatusBen status = statusBen != null ? statusBen.getData() : null;

                                    if (status != null) {
                                        if (value != null) {
                                            value.showStatus(status.status);
                                        }
                                    } else {
                                        if (value != null) {
                                            value.showStatus(400);
                                        }
                                    }
                                }
                            });
                } catch (IOException e) {
                    // An IOException from available() or close() means the request is never sent;
                    // 400 is reported directly.
                    e.printStackTrace();
                    value.showStatus(400);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                value.showStatus(400);
            }
        }
    }

    //文件总览列表
    public void loadFileList(boolean isRefresh, String wsqConId) {
        // A refresh restarts from page 1 before the request is built, so the page sent and the
        // reset list match.
        if (isRefresh) {
            pageNo = 1;
        }
        HttpManager.getInstance().post()
                .url(UrlConfig.listFileUrl)
                .addParams("page", pageNo + "")
                .addParams("wsq_con_id", wsqConId)
                .addParams("counts", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleListResult(response, id);
                    }

                    // Parse failure, null data and an empty list all end in showList(isRefresh,
                    // null), so the view sees one "no more data" signal.
                    public void handleListResult(String response, int id) {
                        Log.d("setFileListData", "onResponse:" + response);

                        List list;
                        Gson gson = new Gson();
                        CircleFileListBean fileListDatas;
                        try {
                            fileListDatas = gson.fromJson(response, CircleFileListBean.class);
                        } catch (JsonParseException e) {
                            fileListDatas = null;
                        }
                        list = fileListDatas != null ? fileListDatas.getData() : null;
                        if (list != null && list.size() > 0) {
                            if (value != null) {
                                value.showList(isRefresh, list);
                            }
                            // Example: after a refresh pageNo is 1, and page 1 returns 15 items,
                            // so pageNo becomes 2 and the next load asks for page 2. If page 2
                            // comes back empty, pageNo stays 2 and that page is asked for again.
                            pageNo++;
                        } else {
                            if (value != null) {
                                value.showList(isRefresh, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is reported like an empty page and leaves pageNo
                        // unchanged.
                        Log.d("setFileListData", "Exception:" + e.getMessage());
                        if (value != null) {
                            value.showList(isRefresh, null);
                        }
                    }
                });
    }
}

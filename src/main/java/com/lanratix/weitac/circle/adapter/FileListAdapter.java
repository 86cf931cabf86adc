/*
 * Shows circle files as rows with name, creation time, creator, size, a type icon (type "1" is an
 * image, anything else a video) and a downloaded marker when file_is_download is "1". A row tap
 * branches on that flag. For "0" it opens CircleFileDetActivity with the whole bean under "key".
 * For "1" it asks FileDownloader for a record by the file's old path; if that record points to a
 * file still on disk, images open in CircleFileDetActivity via "imgPath" and videos play through
 * PlayerActivity. A missing record or missing file falls back to the same "key" page, and any
 * other flag value does nothing.
 */
package com.lanratix.weitac.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.CircleFileListBean;
import com.lanratix.weitac.circle.view.CircleFileDetActivity;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.view.PlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

public class FileListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CircleFileListBean, or this cast throws ClassCastException.
        bindItem(helper, (CircleFileListBean) item);
    }

    public FileListAdapter(List data) {
        super(R.layout.item_circle_file_list, data);
    }

    protected void bindItem(BaseViewHolder helper, final CircleFileListBean bean) {
        //名字
        helper.setText(R.id.file_name, bean.getFile_old_name());

        //时间
        helper.setText(R.id.file_time, bean.getFile_create_time());

        //类型:1:图片
        if (bean.getFile_type().equals("1")) {
            //图片
            helper.setImageResource(R.id.file_type_img, R.mipmap.file_type_img);
        } else {
            //视频
            helper.setImageResource(R.id.file_type_img, R.mipmap.file_type_video);
        }
        //是否有下载过
        if (bean.getFile_is_download().equals("1")) {
            //已经下载过
            helper.setVisible(R.id.file_down_img, true);
        } else {
            //没有下载过
            helper.setVisible(R.id.file_down_img, false);
        }
        //创建人名字
        helper.setText(R.id.file_creat_name, bean.getFile_create_name());
        //大小
        helper.setText(R.id.file_size, bean.getFile_size());

        helper.setOnClickListener(R.id.file_base_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getFile_is_download().equals("0")) {
                    //没下载
                    Intent intent = new Intent(mContext, CircleFileDetActivity.class);
                    intent.putExtra("key", bean);
                    mContext.startActivity(intent);
                } else if (bean.getFile_is_download().equals("1")) {
                    //下载过了,先去查找有没有文件
                    DownloadFileInfo d = FileDownloader.getDownloadFile(bean.getFile_old_path());
                    if (d != null) {
                        //已下载
                        String filePath = d.getFilePath();
                        File f = new File(filePath);
                        //打印文件大小
                        try {
                            // The file is opened only to log its byte count; a missing file just
                            // prints the exception, and flow continues to the exists check below.
                            FileInputStream fis = new FileInputStream(f);
                            Log.d("文件大小", "size:" + fis.available());
                            fis.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A download record can remain after the file is gone from disk, so
                        // existence is checked before the path is handed on.
                        if (f.exists()) {
                            if (bean.getFile_type().equals("1")) {
                                //图片
                                Intent intent = new Intent(mContext, CircleFileDetActivity.class);
                                intent.putExtra("imgPath", f.getAbsolutePath());
                                mContext.startActivity(intent);
                            } else {
                                // PlayerActivity gets a ManuscriptInfo built only for local
                                // playback, with just the absolute path and a duration of "0" set.
                                // The cast requires mContext to be an Activity.
                                ManuscriptInfo i = new ManuscriptInfo();
                                //本地视频
                                i.setVideoPath(f.getAbsolutePath());
                                i.setVideoDurtion("0");
                                //本地播放
                                PlayerActivity.start((Activity) mContext, i);
                            }
                        } else {
                            //文件不存在
                            Intent intent = new Intent(mContext, CircleFileDetActivity.class);
                            // The record exists but the file is gone, so this falls back to the
                            // detail page with the bean, the same as for an undownloaded file.
                            intent.putExtra("key", bean);
                            mContext.startActivity(intent);
                        }
                    } else {
                        //不存在该文件
                        Intent intent = new Intent(mContext, CircleFileDetActivity.class);
                        intent.putExtra("key", bean);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}

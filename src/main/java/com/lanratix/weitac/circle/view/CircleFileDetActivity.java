/*
 * Shows one shared circle file, either a photo or a video, and lets the user download it. initView
 * reads the intent: an "imgPath" extra means a local image to show at once, and otherwise the
 * serialized "key" bean picks the photo or video layout and registers downloadListener. Download
 * clicks pass a network check and, off Wi‑Fi, a confirmation dialog before startDownload. The
 * listener then updates progress; on completion it passes the file id to the presenter's
 * deleteRemoteFile, adds the file to the media store, and opens either this page again with
 * imgPath or the player. The downloading flag, shared by the click handlers, the listener and
 * onBackPressed, decides whether leaving needs confirmation.
 */
package com.lanratix.weitac.circle.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.CircleFileListBean;
import com.lanratix.weitac.circle.callback.CircleListener;
import com.lanratix.weitac.circle.presenter.CircleFilePresenter;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.view.PlayerActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.WifiUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

/**
 * 文件(图片/视频)详情页面
 */

public class CircleFileDetActivity extends BaseMvpAcvicity implements View.OnClickListener, CircleListener {


    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.sub_title)
    TextView sub_title;//标题
    @BindView(R.id.file_img_layout)
    FrameLayout file_img_layout;//图片item
    @BindView(R.id.file_img)
    PhotoView file_img;//图片
    @BindView(R.id.file_down_img)
    TextView file_down_img;//下载文字
    @BindView(R.id.file_down_img_layout)
    LinearLayout file_down_img_layout;//下载布局
    @BindView(R.id.file_down_progress_img_tv)
    TextView file_down_progress_img_tv;//下载进度文字
    @BindView(R.id.file_down_progress_img)
    ProgressBar file_down_progress_img; //下载进度
    @BindView(R.id.file_del_progress_img)
    ImageView file_del_progress_img;//取消下载
    @BindView(R.id.file_video_layout)
    LinearLayout file_video_layout;//视频item
    @BindView(R.id.file_name)
    TextView file_name;//文件名称
    @BindView(R.id.file_net_look)
    LinearLayout file_net_look;//在线观看
    @BindView(R.id.file_down_video)
    TextView file_down_video;//视频下载
    @BindView(R.id.file_down_progress_tv)
    TextView file_down_progress_tv; //下载进度文字
    @BindView(R.id.file_down_progress_video)
    ProgressBar file_down_progress_video; //下载进度
    @BindView(R.id.file_del_progress_video)
    ImageView file_del_progress_video;//取消下载
    @BindView(R.id.file_down_video_layout)
    LinearLayout file_down_video_layout;//下载布局

    private static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CircleFileListBean fileBean;
    String localPath = "";
    private boolean downloading = false;

    /**
     * Built on the first online-view click and reused by later clicks.
     */
    private ManuscriptInfo manuscriptInfo;
    //利用图片加载工具加载的图片地址, 当显示预览图片的时候，不会加载下载画面
    private String imgPath = "";
    //判断文件下载完成之后直接跳转到详情,预防多次通知
    private int finishCount = 0;


    /**
     * The cast handlers below turn the presenter field back into the CircleFilePresenter that
     * newPresenter builds here.
     */
    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }


    /**
     * The page is marked busy right after the request. onBackPressed reads this flag to decide
     * whether to ask before leaving; the completion, failure and cancel handlers clear it.
     */
    private void startDownload(String url) {
        // Callers always pass the bean's old path, and the cancel and back handlers reuse that
        // path for deleteLocalFile and pause.
        FileDownloader.start(url);
        downloading = true;

    }

    /**
     * Only initView's bean branch registers this listener, and onDestroy removes it. The waiting,
     * prepared, retrying and paused callbacks do nothing.
     */
    private OnFileDownloadStatusListener downloadListener = new OnSimpleFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo task) {

        }

        /**
         * 准备下载，显示正在连接
         */
        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo task) {
            // A null bean falls to the else branch, so the photo status text gets "正在连接...".
            if (fileBean != null && !fileBean.getFile_type().equals("1")) {
                file_down_progress_tv.setText("正在连接...");
            } else {
                file_down_progress_img_tv.setText("正在连接...");
            }
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo task) {

        }

        /**
         * 下载中(刷新进度)
         */
        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo task, float sizeCount, long speed) {
            // The sizes are divided as doubles so the ratio keeps its fraction: 512 of 2048 bytes
            // logs 0.25.
            Log.e("loading", "onFileDownloadStatusDownloading: " + task.getDownloadedSizeLong() + "..." + task.getFileSizeLong() + "..." + (double) task.getDownloadedSizeLong() / (double) task.getFileSizeLong());
            // Stops here once the activity context is gone or no bean was passed, before any view
            // or bean access.
            if(getContext() == null || fileBean == null){
                return;
            }
            if (fileBean.getFile_type().equals("1")) {
                file_down_progress_img_tv.setText("下载中...(" + CommonUtils.formatSize(task.getDownloadedSizeLong()) + "/" + CommonUtils.formatSize(task.getFileSizeLong()));
            } else {
                file_down_progress_tv.setText("下载中...(" + CommonUtils.formatSize(task.getDownloadedSizeLong()) + "/" + CommonUtils.formatSize(task.getFileSizeLong()));
            }
            // Percent for the bar, truncated by the int cast: 512/2048 gives 25, and 1023/2048
            // gives 49.95, which becomes 49.
            updateProgress((int) ((double) task.getDownloadedSizeLong() / (double) task.getFileSizeLong() * 100));
        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo task, int newTotalSizeCount) {

        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo task) {

        }

        /**
         * 下载失败(参数包含具体的错误原因)
         *
         * @param failReason 下载失败原因
         */
        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo task, FileDownloadStatusFailReason failReason) {

            // Cleared before any toast, so a back press after a failure leaves without the
            // confirmation dialog.
            downloading = false;
            // The type is matched against the library's constants, and any type that matches none
            // gets the "未知错误" toast. Each toast runs only while a context exists.
            String failType = failReason.getType();
            String failUrl = failReason.getUrl();

            //下载失败的具体原因
            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                // 下载失败的原因：URL不合法
                if (getContext() != null)
                    toast("源地址文件不存在");
            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                // 下载失败的原因：存储空间不足
                if (getContext() != null)
                    toast("本地存储空间不足");
            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                // 下载失败的原因：网络不可用
                if (getContext() != null)
                    toast("网络连接失败");
            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                // 下载失败的原因：链接超时
                if (getContext() != null)
                    toast("链接超时");
            } else {
                // 下载失败的原因：未知错误
                if (getContext() != null)
                    toast("未知错误");
            }

            failReason.getCause();
            failReason.getMessage();

        }


        /**
         * 下载完成，打开下载好的文件
         */
        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo task) {
            // Only the first completion with a live context is handled, because finishCount
            // becomes 1 below and later callbacks skip the whole block.
            if (getContext() != null && finishCount == 0) {
                downloading = false;
                ((CircleFilePresenter) presenter).deleteRemoteFile(fileBean.getFile_id());//删除文件
                finishCount++;
                File downloadFile = new File(task.getFilePath());
                // Runs before navigating, and scanMedia reads fileBean's type to choose the image
                // or video table.
                scanMedia(downloadFile);
                if (fileBean.getFile_type().equals("1")) {
                    // The new instance carries only imgPath, so its initView takes the local-image
                    // branch, and no listener or download button is active there. finish then
                    // closes this download page.
                    Intent intent2 = new Intent(getContext(), CircleFileDetActivity.class);
                    intent2.putExtra("imgPath", downloadFile.getAbsolutePath());
                    startActivity(intent2);
                    finish();
                } else {  //调到视频播放界面
                    ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                    manuscriptInfo.setVideoPath(downloadFile.getAbsolutePath());
                    // Same "0" duration as the online-view branch in onClick.
                    manuscriptInfo.setVideoDurtion("0");
                    PlayerActivity.start(CircleFileDetActivity.this, manuscriptInfo);
                    finish();
                }
            }

        }

    };

    @Override
    protected void onDestroy() {
        // Stops callbacks from reaching this activity's views after it is destroyed.
        FileDownloader.unregisterDownloadStatusListener(downloadListener);
        super.onDestroy();
    }

    @Override
    protected void initView() {

        // Must run first, because every view field below is null until it is bound.
        ButterKnife.bind(this);

        // "key" carries the bean and "imgPath" a local file path. Either one may be absent.
        fileBean = (CircleFileListBean) getIntent().getSerializableExtra("key");
        imgPath = getIntent().getStringExtra("imgPath");
        // fileBean may be null in this branch. initData only reads the bean when imgPath is
        // empty.
        if (!TextUtils.isEmpty(imgPath)) {
            // A local image only needs the photo area, so the video layout and the download text
            // are hidden.
            file_img_layout.setVisibility(View.VISIBLE);
            file_video_layout.setVisibility(View.GONE);

            file_down_img.setVisibility(View.GONE);//下载文字
            file_video_layout.setVisibility(View.GONE);

            //判断是本地文件
            ImageLoader2.getInstance().loadImage(getContext(), imgPath, file_img, ImageOptions.defaultOptions());
            file_img.enable();
        } else if (fileBean != null && !TextUtils.isEmpty(fileBean.getFile_id()) && !TextUtils.isEmpty(fileBean.getFile_path())) {
            if (fileBean.getFile_type().equals("1")) {  //1：照片，否则为视频
                file_img_layout.setVisibility(View.VISIBLE);
                file_video_layout.setVisibility(View.GONE);
            } else {
                file_video_layout.setVisibility(View.VISIBLE);
                file_img_layout.setVisibility(View.GONE);
            }
            //注册下载监听器
            FileDownloader.registerDownloadStatusListener(downloadListener);
        } else {
            toast("文件已被删除");
            finish();
        }

    }

    @Override
    protected void initData() {
        // Every clickable view goes to the single onClick switch below.
        icon_back.setOnClickListener(this);
        file_down_video.setOnClickListener(this);//下载视频
        file_down_img.setOnClickListener(this);//下载图片
        file_del_progress_video.setOnClickListener(this);//取消视频下载
        file_del_progress_img.setOnClickListener(this);//取消图片下载
        file_net_look.setOnClickListener(this);//在线观看

        // Only the bean path sets anything here. The preview loads from the remote file_path,
        // while downloads use file_old_path.
        if (TextUtils.isEmpty(imgPath)) {
            if (fileBean.getFile_type().equals("1")) {  //1：照片，否则为视频
                file_img.enable();
                ImageLoader2.getInstance().loadImage(getContext(), fileBean.getFile_path(), file_img, ImageOptions.defaultOptions());
                // The button label and the page title are both set only when a size is present.
                // Otherwise both keep their current text.
                if (!TextUtils.isEmpty(fileBean.getFile_size())) {
                    file_down_img.setText("下载(" + fileBean.getFile_size() + ")");//下载图片
                    sub_title.setText(fileBean.getFile_old_name());
                }
            } else {
                // There is no size check for videos, so an empty size gives the label "下载()".
                file_down_video.setText("下载(" + fileBean.getFile_size() + ")");//下载视频
                file_name.setText(fileBean.getFile_old_name());
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_file_det;
    }

    protected CircleFilePresenter newPresenter() {
        return new CircleFilePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back://返回
                onBackPressed();
                break;
            case R.id.file_down_video://视频下载
                // Returns without any change on this page when isNetworkUnavailable reports true.
                if (CommonUtils.isNetworkUnavailable(getContext())) {
                    return;
                }
                // On Wi‑Fi the button is swapped for the progress layout and the download starts
                // at once. Otherwise clearValue asks first and makes the same swap on confirm.
                if (WifiUtils.isWifiConnected(getContext())) {
                    file_down_video_layout.setVisibility(View.VISIBLE);
                    file_down_video.setVisibility(View.GONE);
                    startDownload(fileBean.getFile_old_path());
                } else {  //当前网络不是wifi网络
                    clearValue();
                }
                break;
            case R.id.file_down_img://图片下载
                if (CommonUtils.isNetworkUnavailable(getContext())) {
                    return;
                }
                if (WifiUtils.isWifiConnected(getContext())) {
                    file_down_img_layout.setVisibility(View.VISIBLE);
                    file_down_img.setVisibility(View.GONE);
                    startDownload(fileBean.getFile_old_path());
                } else {  //当前网络不是wifi网络
                    clearValue();
                }
                break;
            case R.id.file_del_progress_video://取消视频下载
                // Puts the video controls back to their state before the download and passes the
                // same old path given to startDownload to deleteLocalFile.
                downloading = false;
                file_down_video.setVisibility(View.VISIBLE);
                file_down_video_layout.setVisibility(View.GONE);
                ((CircleFilePresenter) presenter).deleteLocalFile(fileBean.getFile_old_path());//删除文件
                break;
            case R.id.file_del_progress_img://取消图片下载
                // The same reset for the photo controls.
                downloading = false;
                file_down_img_layout.setVisibility(View.GONE);
                file_down_img.setVisibility(View.VISIBLE);
                ((CircleFilePresenter) presenter).deleteLocalFile(fileBean.getFile_old_path());//删除文件
                break;
            case R.id.file_net_look: //在线观看
                // The player streams the remote file_path and gets duration "0". The object is
                // kept for later clicks.
                if (manuscriptInfo == null) {
                    manuscriptInfo = new ManuscriptInfo();
                    manuscriptInfo.setVideoPath(fileBean.getFile_path());
                    manuscriptInfo.setVideoDurtion("0");
                }
                PlayerActivity.start(CircleFileDetActivity.this, manuscriptInfo);
                break;
        }
    }

    /**
     * Sends a 0–100 value to the bar that matches the file type, with "1" meaning photo.
     */
    private void updateProgress(int progress) {
        if (fileBean.getFile_type().equals("1")) {  //1：照片，否则为视频
            file_down_progress_img.setProgress(progress);
        } else {
            file_down_progress_video.setProgress(progress);
        }
    }

    private void scanMedia(File mediaFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mediaFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(fileBean.getFile_type().equals("1")
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
        } else {
            Uri uri = Uri.fromFile(mediaFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }


    @Override
    public void onBackPressed() {
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace the custom dialog_exit layout.
        if (downloading) {//正在下载
            //显示dialog
            final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_exit);
            TextView title = dialog.getWindow().findViewById(R.id.title);
            title.setText("正在下载,确认要退出么?");
            // 取消按钮退出对话框
            dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消下载
                    FileDownloader.pause(fileBean.getFile_old_path());
                    ((CircleFilePresenter) presenter).deleteLocalFile(fileBean.getFile_old_path());//删除文件
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            // No download is active, so back behaves normally.
            super.onBackPressed();
        }
    }

    //非wifi状态下确认是否继续下载
    private void clearValue() {
        // Uses the same show-then-setContentView order as onBackPressed. Cancel leaves the
        // download button visible, and OK makes the type-specific layout swap that the Wi‑Fi
        // branch of onClick makes before starting the download.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        TextView title = dialog.getWindow().findViewById(R.id.title);
        title.setText("当前网络在非WIFI网络下,是否继续下载?");
        // 取消按钮退出对话框
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileBean.getFile_type().equals("1")) {  //1：照片，否则为视频
                    file_down_img_layout.setVisibility(View.VISIBLE);
                    file_down_img.setVisibility(View.GONE);
                    startDownload(fileBean.getFile_old_path());
                } else {
                    file_down_video_layout.setVisibility(View.VISIBLE);
                    file_down_video.setVisibility(View.GONE);
                    startDownload(fileBean.getFile_old_path());
                }
                dialog.dismiss();
            }
        });
    }


}

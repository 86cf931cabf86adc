/*
 * Drives a segmented video capture screen. One button toggles recording, and each resume after a
 * pause adds a new part to the shared mediaObject. A handler loop redraws progress and elapsed
 * time every 30 ms until the limit is reached. Intent extras set the limits and output size, and
 * onResume builds or re-prepares the recorder. The recorder's prepared, encode and error callbacks
 * then drive the preview layout, a progress dialog and the exit path, with finished encodes routed
 * to the editor or the circle publishing screen. A video picked from the album is length-checked,
 * compressed on a worker thread and routed the same way.
 */
package com.lanratix.weitac.publish.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.transcode.MediaProber;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.FileUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase;
import com.mabeijianxi.smallvideorecord2.MediaRecorderNative;
import com.mabeijianxi.smallvideorecord2.ProgressView;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaObject;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频录制页面
 */
public class NewVideoRecorderActivity extends AppCompatActivity implements View.OnClickListener, MediaRecorderBase.OnEncodeListener, MediaRecorderBase.OnErrorListener, MediaRecorderBase.OnPreparedListener {

    /**
     * Single dialog reused by both showProgressDialog overloads; onStop dismisses and nulls it, so
     * the next show builds a fresh one.
     */
    protected ProgressDialog progressDialog;

    /**
     * Default only: when a config extra is present, readIntentData replaces it with 15000 ms if a
     * source is given or 300000 ms otherwise.
     */
    private int maxDuration = 6000; // 拍摄最大时间
    /**
     * Gates the complete button during recording and is the lower bound for imported videos.
     */
    private int minDuration = 3000; // 拍摄最小时间

    private SurfaceView previewSurface; // 预览区域
    private RelativeLayout bottomLayout; // 底部操作栏
    private RelativeLayout titleLayout; // 标题栏
    private TextView controllerButton; // 录制按钮
    private TextView completeButton; // 完成按钮
    private TextView timeText; // 显示时间的控件
    private ProgressView progressView;
    private CheckedTextView deleteButton;
    private CheckBox cameraSwitcher; // 用来switch相机

    private MediaRecorderBase mediaRecorder;
    /**
     * Written by updateRecordingUi and pauseRecording; while true, the handler keeps re-posting
     * its 30 ms tick.
     */
    private volatile boolean isRecording;// 是否在录制
    /**
     * Toggle state of the record button, true between a start press and the next press; while
     * true, the complete button only shows a toast.
     */
    private boolean isPressRecording = false;
    private boolean goHomeOnExit;// 是否退出HomeActivity

    private boolean fullScreen = false;

    private MediaObject mediaObject; // 统计录制了多少视频片段的类

    private TextView importButton;//导入本地视屏

    private String fromSource;//拍摄视频来源

    private FinshRadio finishReceiver;

    private int publicType;//发表类型

    protected int recordState = 0; // 录制的状态

    /**
     * False until the first record press, which calls startRecording; later presses add a part to
     * mediaObject instead.
     */
    private boolean hasStarted = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 录制中刷新进度和时间
                    if (mediaRecorder != null && !isFinishing()) {
                        Log.d("mMediaRecorder", "mMediaObject.getDuration():" + mediaObject.getDuration());
                        // At the limit, isPressRecording is cleared first so the simulated
                        // complete click reaches stopRecording rather than the pause-first toast.
                        if (mediaObject != null && mediaObject.getMedaParts() != null && mediaObject.getDuration() >= maxDuration) { // 大于允许的最大录制时间
                            isPressRecording = false;
                            completeButton.performClick();
                            return;
                        }
                        // Once the total passes minDuration, the complete button is revealed
                        // mid-recording without waiting for a pause.
                        if (mediaObject.getDuration() >= minDuration) { // 大于允许的最小录制时间
                            if (completeButton.getVisibility() != View.VISIBLE) {
                                completeButton.setVisibility(View.VISIBLE);
                            }
                        }
                        if (progressView != null) {
                            progressView.invalidate();
                        }
                        // The tick re-posts only while recording, so pauseRecording setting
                        // isRecording false and removing message 0 ends the loop.
                        if (isRecording) {
                            String formatDuration = TimeFormatUtils.formatMillisClock(mediaObject.getDuration());
                            timeText.setText(formatDuration);
                            sendEmptyMessageDelayed(0, 30);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 录制类型的跳转，调用跳转内置录制
     *
     * @param activity       调起页面
     * @param overActivityCN 结束返回页面
     * @param config         录制配置参数
     * @param source         来源
     */
    public static void launch(Activity activity, String overActivityCN, MediaRecorderConfig config, String source) {
        // Without a publicType extra, readIntentData falls back to 0.
        activity.startActivity(new Intent(activity, NewVideoRecorderActivity.class)
                .putExtra("from", source)
                .putExtra("over_activity_name", overActivityCN)
                .putExtra("media_recorder_config_key", config));
    }


    /**
     * 录制类型的跳转，调用跳转内置录制
     *
     * @param activity       调起页面
     * @param overActivityCN 结束返回页面
     * @param config         录制配置参数
     * @param source         来源
     * @param publicType     发表类型
     */
    public static void launchWithPublicType(Activity activity, String overActivityCN, MediaRecorderConfig config, String source, int publicType) {
        activity.startActivity(new Intent(activity, NewVideoRecorderActivity.class)
                .putExtra("from", source)
                .putExtra("over_activity_name", overActivityCN)
                .putExtra("media_recorder_config_key", config)
                .putExtra("publicType", publicType));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        // Intent data must be read before initViews, because initViews hands maxDuration to the
        // progress view.
        readIntentData();
        initViews();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        publicType = intent.getIntExtra("publicType", 0);
        // Everything below depends on this config; without it the limits keep their defaults and
        // no finish receiver is registered.
        MediaRecorderConfig config = (MediaRecorderConfig) intent.getParcelableExtra("media_recorder_config_key");
        if (config != null) {
            fromSource = getIntent().getStringExtra("from");
            // 全屏录制开关
            fullScreen = config.getFullScreen();
            // This value is replaced just below: any non-empty from extra gives 15000 ms,
            // otherwise 300000 ms, whatever the config says.
            maxDuration = config.getRecordTimeMax();
            if (!TextUtils.isEmpty(fromSource)) {// 有来源时最长录制15秒
                maxDuration = 15 * 1000;
            } else {
                maxDuration = 300 * 1000;
            }
            // These are static fields on MediaRecorderBase, so they fix the output size for the
            // recorder created later in initRecorder.
            MediaRecorderBase.NEED_FULL_SCREEN = false;
            MediaRecorderBase.SMALL_VIDEO_HEIGHT = config.getSmallVideoHeight(); // 视频的高
            MediaRecorderBase.SMALL_VIDEO_WIDTH = config.getSmallVideoWidth(); // 视频的宽
            goHomeOnExit = config.isGO_HOME();
            registerFinishReceiver();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_new_video_recorder);
        previewSurface = (SurfaceView) findViewById(R.id.record_preview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        cameraSwitcher = (CheckBox) findViewById(R.id.record_camera_switcher);
        progressView = (ProgressView) findViewById(R.id.record_progress);
        deleteButton = (CheckedTextView) findViewById(R.id.record_delete);
        controllerButton = (TextView) findViewById(R.id.record_controller);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        importButton = (TextView) findViewById(R.id.record_import);
        timeText = (TextView) findViewById(R.id.record_time);
        completeButton = (TextView) findViewById(R.id.record_complete);
        //导入
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker for videos; the picked item comes back through
                // onActivityResult.
                AlbumListActivity.start(NewVideoRecorderActivity.this, null, 1, "video_type");
            }
        });
        completeButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        controllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until onResume has created mediaRecorder.
                if (mediaRecorder != null) {
                    if (!isPressRecording) {
                        isPressRecording = true;

                        if (!hasStarted) {
                            startRecording();
                            hasStarted = true;
                        } else {
                            // Resuming after a pause starts a new part in the same mediaObject,
                            // tagged with the back-facing camera id. The progress view is then
                            // rebound so it draws the new segment.
                            mediaObject.buildMediaPart(Camera.CameraInfo.CAMERA_FACING_BACK);
                            progressView.setData(mediaObject);
                            updateRecordingUi();
                            mediaRecorder.setRecordState(true);
                        }
                    } else {
                        isPressRecording = false;
                        if (mediaObject != null) {
                            mediaRecorder.setRecordState(false);
                            // At or past the limit only a toast follows; the stop date and
                            // pauseRecording are skipped here.
                            if (mediaObject.getDuration() >= maxDuration) {
                                InteractionUtils.showToast("超出最大录制时间", NewVideoRecorderActivity.this);
                            } else {
                                mediaRecorder.setStopDate();
                                pauseRecording();
                            }
                        }
                    }
                }
            }
        });

        // Without a front camera the switcher is hidden and gets no click listener.
        if (MediaRecorderBase.isSupportFrontCamera()) {// 支持前置摄像头
            cameraSwitcher.setOnClickListener(this);
        } else {
            cameraSwitcher.setVisibility(View.GONE);
        }
        // The progress bar scale uses maxDuration, which readIntentData has already set.
        progressView.setMaxDuration(maxDuration);
        progressView.setMinTime(minDuration);
    }

    /**
     * Runs from onPrepared, once the recorder has chosen its preview size.
     */
    private void adjustPreviewLayout() {
        if (fullScreen) {// 全屏
            bottomLayout.setBackgroundColor(Color.TRANSPARENT);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.full_title_color));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            previewSurface.setLayoutParams(layoutParams);
            progressView.setBackgroundColor(getResources().getColor(R.color.full_progress_color));
            return;
        }
        int width = DeviceUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The bottom bar starts at width divided by the height-to-width ratio. For example, width
        // 1080 with height 480 and width 360 gives 1080 / 1.333 = 810 px.
        bottomParams.topMargin = (int) (width / (MediaRecorderBase.SMALL_VIDEO_HEIGHT / (MediaRecorderBase.SMALL_VIDEO_WIDTH * 1f)));

        // 按预览尺寸的比例计算预览高度
        int height = (int) (width * (MediaRecorderBase.mSupportedPreviewWidth * 1f / MediaRecorderBase.SMALL_VIDEO_HEIGHT));
        // The preview height computed above scales the width by supported preview width over video
        // height. For example, 1080 × (640 / 480) = 1440 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        previewSurface.setLayoutParams(layoutParams);
    }

    //初始化摄像头
    private void initRecorder() {
        // Called from the first onResume; the recorder reports errors, encoding and readiness back
        // to this activity.
        mediaRecorder = new MediaRecorderNative();
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setOnEncodeListener(this);
        mediaRecorder.setOnPreparedListener(this);

        // 视频存放临时目录
        File f = new File(JianXiCamera.getVideoCachePath());
        // The cache directory is created when missing, before the recorder writes into it.
        if (!FileUtils.checkFile(f)) {
            f.mkdirs();
        }
        // A millisecond timestamp names both the output key and its subfolder under the cache
        // path, so each session writes to a new place.
        String key = String.valueOf(System.currentTimeMillis());// 以系统时间为文件名

        // The returned mediaObject is the part list read by the progress view, the handler and the
        // complete logic.
        mediaObject = mediaRecorder.setOutputDirectory(key, JianXiCamera.getVideoCachePath() + key);
        mediaRecorder.setSurfaceHolder(previewSurface.getHolder());// 设置预览画面
        mediaRecorder.setOnErrorListener(this);
        // prepare opens the camera; onPrepared then fixes the preview layout.
        mediaRecorder.prepare();//底层开启相机
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the recorder. Later resumes prepare it again after onStop's
        // activityStop and rebind the progress view to the existing parts.
        if (mediaRecorder == null) {
            initRecorder();
        } else {
            mediaRecorder.prepare();
            progressView.setData(mediaObject);
        }
    }

    //开始录制
    private void startRecording() {
        if (mediaRecorder != null) {
            // A null part means recording did not start, so the UI is left idle.
            MediaObject.MediaPart part = mediaRecorder.startRecord();
            if (part == null) {
                return;
            }
            progressView.setData(mediaObject);
        }
        updateRecordingUi();
    }

    //更新录制页面的UI
    private void updateRecordingUi() {
        // The flag is set before posting message 0, since the tick only re-posts while isRecording
        // is true.
        isRecording = true;
        controllerButton.setBackground(getResources().getDrawable(R.mipmap.ic_recording_press));
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            handler.removeMessages(1);
            // With a 15000 ms limit and 4000 ms already recorded, message 1 is queued 11000 ms
            // ahead.
            handler.sendEmptyMessageDelayed(1, maxDuration - mediaObject.getDuration());
        }
        // The camera cannot be switched while recording; pauseRecording re-enables it.
        cameraSwitcher.setEnabled(false);
    }

    //返回
    @Override
    public void onBackPressed() {

        // Any recorded time asks for confirmation. Confirming deletes the parts and finishes,
        // while the other button only closes the dialog.
        if (mediaObject != null && mediaObject.getDuration() > 1) {
            new AlertDialog.Builder(this).setTitle(R.string.hint).setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            mediaObject.delete();
                            finish();
                        }
                    }).setPositiveButton(R.string.record_camera_cancel_dialog_no, null).setCancelable(false).show();
        } else {
            // With nothing recorded, any leftover parts are deleted and the screen closes without
            // asking.
            if (mediaObject != null) {
                mediaObject.delete();
            }
            finish();
        }
    }

    /**
     * Reached from the complete button and title_next; after telling the recorder to stop, it
     * resets the UI to the paused state.
     */
    private void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stopRecord();
        }
        pauseRecording();
    }

    /**
     * Removing both messages ends the 30 ms loop and drops the queued time-limit message.
     */
    private void pauseRecording() {
        isRecording = false;
        controllerButton.setBackground(getResources().getDrawable(R.mipmap.ic_recording_unpress));
        cameraSwitcher.setEnabled(true);
        handler.removeMessages(0);
        handler.removeMessages(1);
        updateCompleteButton();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click handled here drops the pending time-limit message first.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        // 点击除删除按钮之外的按钮，取消删除
        if (id != R.id.record_delete && mediaObject != null) {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            if (part != null) {
                if (part.remove) {
                    part.remove = false;
                    if (progressView != null) {
                        progressView.invalidate();
                    }
                }
            }
        }

        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.record_camera_switcher) {
            if (mediaRecorder != null) {
                mediaRecorder.switchCamera();
            }
        } else if (id == R.id.record_camera_led) { // 闪光灯按钮
            // The flash toggle is ignored on the front camera.
            if (mediaRecorder != null && mediaRecorder.isFrontCamera()) {
                return;
            }
            if (mediaRecorder != null) {
                mediaRecorder.toggleFlashMode();
            }
        } else if (id == R.id.title_next) { // 点击停止
            stopRecording();
        } else if (id == R.id.record_delete) { // 点击删除按钮
            if (mediaObject != null) {
                MediaObject.MediaPart part = mediaObject.getCurrentPart();
                if (part != null) {
                    // A marked part is removed on this press, while an unmarked one is only
                    // marked, so the progress view can show it before removal.
                    if (part.remove) {
                        part.remove = false;
                        mediaObject.removePart(part, true);
                    } else {
                        part.remove = true;
                    }
                }
                if (progressView != null) {
                    progressView.invalidate();
                }
                // Removing a part can drop the total below minDuration, which hides the complete
                // button again.
                updateCompleteButton();
            }
        } else if (id == R.id.record_complete) {
            // Completing while the toggle is on only shows a toast; the user must pause first.
            if (isPressRecording) {
                InteractionUtils.showToast("请先暂停录制", NewVideoRecorderActivity.this);
            } else {
                stopRecording();
            }
        }
    }

    /**
     * The result is always 0, and the callers shown do not use it.
     */
    private int updateCompleteButton() {
        if (isFinishing()) {
            return 0;
        }
        if (mediaObject == null) {
            return 0;
        }
        int duration = mediaObject.getDuration();
        // For example, 0 ms shows the camera switcher and hides complete, 1500 ms hides both, and
        // 3000 ms or more shows complete.
        if (duration < minDuration) {
            if (duration == 0) {
                cameraSwitcher.setVisibility(View.VISIBLE);
            } else {
                cameraSwitcher.setVisibility(View.GONE);
            }
            if (completeButton.getVisibility() != View.INVISIBLE) {
                completeButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (completeButton.getVisibility() != View.VISIBLE) {
                completeButton.setVisibility(View.VISIBLE);
            }
        }
        return 0;
    }

    @Override
    public void onEncodeStart() {
        // Shows the shared, non-cancelable spinner with no title while the recorder encodes.
        showProgressDialog("", getString(R.string.record_camera_progress_message));
    }

    @Override
    public void onEncodeProgress(int progress) {
    }

    @Override
    public void onEncodeComplete() {
        dismissProgressDialog();
        // Duration is read back from the transcoded file rather than summed from the recorded
        // parts.
        String duration = MediaProber.retrieveMetadata(mediaObject.getOutputTempTranscodingVideoPath()).getDuration();
        ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
        manuscriptInfo.setVideoDurtion(duration);
        manuscriptInfo.setVideoPath(mediaObject.getOutputTempTranscodingVideoPath());
        manuscriptInfo.setThumb(mediaObject.getOutputVideoThumbPath());
        // Without a source the result goes to the editor; with one it goes to circle publishing
        // along with publicType.
        if (TextUtils.isEmpty(fromSource)) {
            EditorActivity.launchWithVideo(this, manuscriptInfo);
        } else {
            CirclePublicTVImgActivity.start(NewVideoRecorderActivity.this, manuscriptInfo, publicType);
        }
        finish();
    }

    @Override
    public void onEncodeError() {
        dismissProgressDialog();
        InteractionUtils.showToast("视频转码失败", this);
        finish();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // A video error closes the screen after a toast.
        InteractionUtils.showToast("录制视频权限被禁止", this);
        finish();
    }

    @Override
    public void onAudioError(int what, String message) {
        // An audio error also closes the screen after a toast.
        InteractionUtils.showToast("录制音频权限被禁止", this);
        finish();
    }

    @Override
    public void onPrepared() {
        // The preview layout can only be sized once the recorder reports readiness.
        adjustPreviewLayout();
    }

    /**
     * 显示滚动进度条
     *
     * @param strTitle  标题
     * @param strPrompt 文本显示
     * @return 进度对话框
     */
    public ProgressDialog showProgressDialog(String strTitle, String strPrompt) {
        // Passing -1 means the default dialog theme is used.
        return showProgressDialog(strTitle, strPrompt, -1);
    }

    /**
     * 显示滚动进度条
     *
     * @param strTitle  标题
     * @param strPrompt 文本显示
     * @param style     对话框主题，大于0时生效
     * @return 进度对话框
     */
    public ProgressDialog showProgressDialog(String strTitle, String strPrompt, int style) {
        // The dialog is built once and reused; setup runs only on creation.
        if (progressDialog == null) {
            if (style > 0) {
                progressDialog = new ProgressDialog(this, style);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        // An empty title leaves the current title unchanged, while the message is always replaced.
        if (!StringUtils.isEmpty(strTitle)) {
            progressDialog.setTitle(strTitle);
        }
        progressDialog.setMessage(strPrompt);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 取消滚动进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in readIntentData before teardown, then releases the
        // recorder.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
        mediaRecorder.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onResume calls prepare again after this stop hook.
        if (mediaRecorder instanceof MediaRecorderNative) {
            ((MediaRecorderNative) mediaRecorder).activityStop();
        }
        dismissProgressDialog();
        // Nulling forces showProgressDialog to build a new dialog next time.
        progressDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1746 with data is handled, and only the first selected item is used.
        if (resultCode == 1746 && data != null) {
            ArrayList<BeanImg> ls = data.getParcelableArrayListExtra("album_selected");
            if (ls.size() >= 1) {
                BeanImg beanImg = ls.get(0);
                if(MediaFileUtils.isFileExists(beanImg.getUrl())){
                    String duration = MediaProber.retrieveMetadata(beanImg.getUrl()).getDuration();
                    // An empty duration becomes "0", which is below minDuration, so it is rejected
                    // with a toast.
                    if (TextUtils.isEmpty(duration)) {
                        duration = "0";
                    }
                    // Limits match recording: 3000 to 300000 ms without a source, 3000 to 15000 ms
                    // with one. For example, 20000 with a source is rejected and 8000 is
                    // compressed.
                    if(TextUtils.isEmpty(fromSource)){
                        if(Integer.parseInt(duration)>maxDuration){
                            InteractionUtils.showToast("请上传3秒至5分钟的视频文件",NewVideoRecorderActivity.this);
                        }else if(Integer.parseInt(duration)<minDuration){
                            InteractionUtils.showToast("请上传3秒至5分钟的视频文件",NewVideoRecorderActivity.this);
                        }else {
                            compressAndSubmit(beanImg.getUrl());
                        }
                    }else {
                        if(Integer.parseInt(duration)>maxDuration){
                            InteractionUtils.showToast("请上传3秒至15秒的视频文件",NewVideoRecorderActivity.this);
                        }else if(Integer.parseInt(duration)<minDuration){
                            InteractionUtils.showToast("请上传3秒至15秒的视频文件",NewVideoRecorderActivity.this);
                        }else {
                            compressAndSubmit(beanImg.getUrl());
                        }
                    }
                }
            }
        }
    }


    /**
     * Recompresses a picked album video, then routes it like a finished recording.
     */
    private void compressAndSubmit(final String sourceVidePath) {
        // H.264 with automatic bitrate at 15 fps and unchanged scale, with a thumbnail captured at
        // time 1.
        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(sourceVidePath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
        // Compression runs on a worker thread; dialog changes are posted to the UI thread around
        // the blocking startCompress call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("", "压缩中...", -1);
                    }
                });
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                // Duration is read from the compressed output, and routing matches
                // onEncodeComplete.
                String duration = MediaProber.retrieveMetadata(onlyCompressOverBean.getVideoPath()).getDuration();
                ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                manuscriptInfo.setVideoDurtion(duration);
                manuscriptInfo.setVideoPath(onlyCompressOverBean.getVideoPath());
                manuscriptInfo.setThumb(onlyCompressOverBean.getPicPath());
                if (TextUtils.isEmpty(fromSource)) {
                    EditorActivity.launchWithVideo(NewVideoRecorderActivity.this, manuscriptInfo);
                } else {
                    CirclePublicTVImgActivity.start(NewVideoRecorderActivity.this, manuscriptInfo, publicType);
                }
                finish();
            }
        }).start();
    }

    /**
     * Listens for the "finsh" action broadcast, with the receiver holding this activity.
     */
    private void registerFinishReceiver() {
        finishReceiver = new FinshRadio(NewVideoRecorderActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finsh");
        registerReceiver(finishReceiver, filter);
    }
}

/*
 * Records a video through MediaUtils or imports one from the album, checks its length, transcodes
 * it and hands the result to an editing or publishing screen. The "from" extra picks the length
 * limit, 15 seconds when present and 300 seconds otherwise, and that choice also picks the screen
 * opened at the end. The record button toggles isOpen and starts a one-second Handler ticker that
 * advances mDuration and the progress bar and stops recording on its own at the limit. After each
 * state change checkStatus rearranges the delete, import and complete buttons. Both the recorded
 * and the imported path end in transCode, which gets a saved thumbnail and the probed duration.
 */
package com.lanratix.weitac.publish.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.transcode.MediaInfo;
import com.lanratix.weitac.transcode.MediaProber;
import com.lanratix.weitac.transcode.TranscodeListener;
import com.lanratix.weitac.transcode.Transcoder;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.view.CirclePublicTVImgActivity;
import com.lanratix.weitac.publish.view.EditorActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class VideoRecorderActivity extends AppCompatActivity implements View.OnClickListener, MediaUtils.CameraPrmission {

    private ImageView icBack;
    private ImageView icSwitch;
    private TextView btn;
    private TextView view;
    private TextView btnInfo;
    private TextView recordDelete;
    private TextView recordComplete;
    private TextView recordTime;
    private TextView recordImport;


    /**
     * Both limits are in milliseconds, the same unit as mDuration and the progress bar.
     * RECORD_TIME_MAX is static and rewritten in every onCreate, so all instances share the value
     * set by the latest one.
     */
    public static final int RECORD_TIME_MIN = 3 * 1000;
    public static int RECORD_TIME_MAX = 300 * 1000;
    private ProgressBar mProgressBar;

    private MediaUtils mediaUtils;
    private Timer mTimer;
    private static int progressInter = RECORD_TIME_MAX / 100;
    private String form;
    private String outputPath;
    private String mPath;
    private BeanImg mTranImg;
    private Transcoder transCoder;
    private AlbumOrientationEventListener mListener;
    /**
     * Elapsed milliseconds of the current take: raised by the ticker, reset by delete, and
     * replaced by the probed file duration when complete is pressed.
     */
    private boolean isCancel;
    private static final String TAG = "VideoRecorderActivity";

    public static void open(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VideoRecorderActivity.class);
        context.startActivity(intent);
    }

    Handler handler = new Handler();

    private int mDuration = 0;
    /**
     * True while the record button has recording toggled on; it guards delete and complete and
     * decides what the back key does.
     */
    private boolean isOpen = false;
    /**
     * Rotation in degrees, snapped to 0, 90, 180 or 270 by the orientation listener and passed to
     * record; starts at 90 for portrait.
     */
    private int mOrientation = 90;


    /**
     * Any non-empty "from" value switches the activity to the 15 second limit and to the circle
     * publishing screen.
     */
    public static void open(Context context, String from) {
        Intent intent = new Intent();
        intent.setClass(context, VideoRecorderActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_video);
        form = getIntent().getStringExtra("from");
        // The limit must be set before initView, because initView copies RECORD_TIME_MAX into the
        // progress bar's maximum.
        if (!TextUtils.isEmpty(form)) {
            RECORD_TIME_MAX = 15 * 1000;
            progressInter = RECORD_TIME_MAX / 100;
        } else {
            RECORD_TIME_MAX = 300 * 1000;
            progressInter = RECORD_TIME_MAX / 100;
        }
        mListener = new AlbumOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        if (mListener.canDetectOrientation()) {
            mListener.enable();
        } else {
            Log.d("recorder1", "Can't Detect Orientation");
        }
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Removing the ticker keeps a pending tick from touching views or stopping the recorder
        // after the activity is gone.
        mListener.disable();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void setListener() {
        icBack.setOnClickListener(this);
        icSwitch.setOnClickListener(this);
        btn.setOnClickListener(this);
        recordImport.setOnClickListener(this);
        recordDelete.setOnClickListener(this);
        recordComplete.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // A running take is stopped and saved before leaving, so the camera recording is not left
        // open.
        if (isOpen) {
            btn.setBackground(getResources().getDrawable(R.mipmap.ic_recording_unpress));
            mediaUtils.stopRecordSave();
            stopView(true);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:/** 返回 **/
                onBackPressed();
                break;
            case R.id.ic_switch:/** 切换摄像头 **/
                mediaUtils.switchCamera();
                break;
            case R.id.main_press_control:/** 录制 **/
                // A press while stopped starts a take, unless the limit was already reached; in
                // that case the take is saved again and isOpen returns to false.
                if (!isOpen) {
                    isOpen = true;
                    if (mDuration >= RECORD_TIME_MAX) {
                        mediaUtils.stopRecordSave();
                        stopView(true);
                        isOpen = false;
                    } else {
                        mediaUtils.record(mOrientation);
                        startView();
                        checkStatus();
                    }
                } else {
                    // Stopping is refused until mDuration reaches 3000. Because the ticker adds
                    // whole seconds only after each full second, a take stopped at about 2.9 s
                    // still reads 2000 and is refused.
                    if (mDuration < RECORD_TIME_MIN) {
                        InteractionUtils.showToast("最低录制3秒", this);
                    } else {
                        isOpen = false;
                        btn.setBackground(getResources().getDrawable(R.mipmap.ic_recording_unpress));
                        mediaUtils.stopRecordSave();
                        stopView(true);
                    }
                }
                break;
            case R.id.record_delete_my:/** 删除 **/
                // Delete only works while stopped. It zeroes the counter and the file, then
                // checkStatus falls back to the import-only layout.
                if (!isOpen) {
                    resetProgress();
                    mediaUtils.deleteTargetFile();
                    checkStatus();
                }
                break;
            case R.id.record_import:/** 导入视频 **/
                AlbumListActivity.start(this, null, 1, "video_type");
                break;
            case R.id.record_complete:/** 录制完后 发布 **/

                // Delete and record are disabled while processing runs; transCode re-enables them
                // only on failure, because success finishes the activity.
                if (!isOpen && mDuration >= RECORD_TIME_MIN) {
                    recordDelete.setEnabled(false);
                    btn.setEnabled(false);
                    final Dialog exportDialog = InteractionUtils.createLoadingDialog(this, "处理中");
                    exportDialog.show();
                    if (!TextUtils.isEmpty(mediaUtils.getTargetFilePath())) {
                        MediaInfo retrieveMetadata = MediaProber.retrieveMetadata(mediaUtils.getTargetFilePath());
                        final Bitmap videoBitmap = MediaUtils.getVideoBitmap(mediaUtils.getTargetFilePath());
                        String duration = retrieveMetadata.getDuration();

                        // The ticker's count is replaced by the real length read from the file; an
                        // empty duration becomes "0", and a non-numeric one would make parseInt
                        // throw.
                        mDuration = Integer.parseInt(TextUtils.isEmpty(duration) ? "0" : duration);
                        Log.d("flag--", "VideoRecorderActivity.java(onClick:189)-->>录制完成时间：mDuration" + mDuration);

                        String saveBitmapFile = MediaUtils.saveBitmapFile(videoBitmap);
                        transCode(mediaUtils.getTargetFilePath(), outputPath, saveBitmapFile, mDuration + "", exportDialog);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album result with result code 1746 and a non-null Intent is handled; of the
        // selected items only the first one is used.
        if (resultCode == 1746 && data != null) {
            final ArrayList<BeanImg> imager = data.getParcelableArrayListExtra("album_selected");
            if (imager.size() >= 1) {
                BeanImg video = imager.get(0);
                Log.d(TAG, "onActivityResult: video:" + video);
                final Dialog dialog = InteractionUtils.createLoadingDialog(this, "处理中");
                if (MediaFileUtils.isFileExists(video.getUrl())) {
                    dialog.show();
                    String path = MediaUtils.saveBitmapFile(MediaUtils.getVideoBitmap(video.getUrl()));
                    MediaInfo retrieveMetadata = MediaProber.retrieveMetadata(video.getUrl());
                    Log.d(TAG, "onActivityResult: rotaion=" + retrieveMetadata.toString());
                    String duration = retrieveMetadata.getDuration();
                    if (TextUtils.isEmpty(duration)) {
                        duration = "0";
                    }
                    // Imported videos must fall within RECORD_TIME_MIN to RECORD_TIME_MAX
                    // inclusive. For example, with a "from" value set, 16000 ms exceeds 15000 and
                    // is rejected with a toast, while 3000 ms passes.
                    if (TextUtils.isEmpty(form)) {
                        if (Integer.parseInt(duration) > RECORD_TIME_MAX) {
                            dialog.dismiss();
                            InteractionUtils.showToast("请上传3秒至5分钟的视频文件", this);
                        } else if (Integer.parseInt(duration) < RECORD_TIME_MIN) {
                            dialog.dismiss();
                            InteractionUtils.showToast("请上传3秒至5分钟的视频文件", this);
                        } else {
                            transCode(video.getUrl(), outputPath, path, duration, dialog);
                        }
                    } else {
                        if (Integer.parseInt(duration) > RECORD_TIME_MAX) {
                            dialog.dismiss();
                            InteractionUtils.showToast("请上传3秒至15秒的视频文件", this);
                        } else if (Integer.parseInt(duration) < RECORD_TIME_MIN) {
                            dialog.dismiss();
                            InteractionUtils.showToast("请上传3秒至15秒的视频文件", this);
                        } else {
                            transCode(video.getUrl(), outputPath, path, duration, dialog);
                        }
                    }
                }
            }
        }
    }

    private void initView() {
        SurfaceView mSurfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        // The transcoded output goes under "outputVideo", while raw recordings go to the separate
        // "Video" directory configured below.
        String parentFilesDir = Environment.getExternalStorageDirectory() + File.separator + "/Android/data/" + getPackageName() + File.separator + "outputVideo";
        outputPath = parentFilesDir;
        MediaUtils.checkCreatDirectory(parentFilesDir);
        // The directory is created first, then outputPath is replaced by a file path inside it. It
        // is fixed once per activity, so every transcode in this instance writes to the same path.
        outputPath = MediaFileUtils.getOrCreateFilePath(parentFilesDir, MediaUtils.getVideoName());
        mProgressBar = (ProgressBar) findViewById(R.id.record_progress);
        // Progress is counted in milliseconds, so a 15 second limit gives a maximum of 15000.
        mProgressBar.setMax(RECORD_TIME_MAX);

        mediaUtils = new MediaUtils(this);
        mediaUtils.setCameraPrmission(this);
        mediaUtils.setRecorderType(1);
        mediaUtils.setTargetDir(new File(Environment.getExternalStorageDirectory() + File.separator + "/Android/data/" + getPackageName() + File.separator + "Video"));
        mediaUtils.setTargetName(MediaUtils.getVideoName());
        mediaUtils.setSurfaceView(mSurfaceView);

        icBack = (ImageView) findViewById(R.id.title_back);
        btnInfo = (TextView) findViewById(R.id.tv_info);
        btn = (TextView) findViewById(R.id.main_press_control);
        icSwitch = (ImageView) findViewById(R.id.ic_switch);
        recordTime = (TextView) findViewById(R.id.record_time);
        recordImport = (TextView) findViewById(R.id.record_import);
        recordDelete = (TextView) findViewById(R.id.record_delete_my);
        recordComplete = (TextView) findViewById(R.id.record_complete);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Ticks once a second while recording. With a 15000 ms limit, the tick that reaches 15000
     * posts another one, and that next tick takes the else branch, which saves the take and resets
     * isOpen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mDuration < RECORD_TIME_MAX) {
                mDuration += 1000;
                String s1 = TimeFormatUtils.formatMillisClock(mDuration);
                recordTime.setText(s1);
                mProgressBar.setProgress(mDuration);
                handler.postDelayed(this, 1000);
            } else {
                mProgressBar.setProgress(mDuration);
                mediaUtils.stopRecordSave();
                stopView(true);
                isOpen = false;
            }
        }
    };

    /**
     * Clears only the counter, the clock text and the bar; the recorded file is deleted separately
     * by the caller.
     */
    public void resetProgress() {
        mDuration = 0;
        String s1 = TimeFormatUtils.formatMillisClock(mDuration);
        recordTime.setText(s1);
        mProgressBar.setProgress(mDuration);
    }

    /**
     * The first tick is delayed a full second, so the clock reads 0 during the first second of
     * recording.
     */
    private void startView() {
        handler.postDelayed(runnable, 1000);
        startAnim();
    }

    /**
     * Layout by state: recording greys both delete and complete; stopped at zero shows only
     * import; stopped under the minimum shows delete with a greyed complete; stopped at or above
     * the minimum shows both active. The returned value is always 0.
     */
    private int checkStatus() {
        if (!mediaUtils.isRecording()) {
            icSwitch.setVisibility(View.VISIBLE);
            btn.setBackground(getResources().getDrawable(R.mipmap.ic_recording_unpress));
            if (mDuration < RECORD_TIME_MIN) {
                if (mDuration == 0) {
                    recordDelete.setVisibility(View.GONE);
                    recordImport.setVisibility(View.VISIBLE);
                    recordComplete.setVisibility(View.GONE);
                } else {
                    recordDelete.setVisibility(View.VISIBLE);
                    recordDelete.setTextColor(getResources().getColor(R.color.black_user));
                    recordImport.setVisibility(View.GONE);
                    recordComplete.setVisibility(View.VISIBLE);
                    recordComplete.setTextColor(getResources().getColor(R.color.grey_f2));
                }
            } else {
                recordDelete.setVisibility(View.VISIBLE);
                recordDelete.setTextColor(getResources().getColor(R.color.black_user));
                recordImport.setVisibility(View.GONE);
                recordComplete.setVisibility(View.VISIBLE);
                recordComplete.setTextColor(getResources().getColor(R.color.black_user));
            }
        } else {
            recordDelete.setVisibility(View.VISIBLE);
            recordDelete.setTextColor(getResources().getColor(R.color.grey_f2));
            recordImport.setVisibility(View.GONE);
            recordComplete.setVisibility(View.VISIBLE);
            recordComplete.setTextColor(getResources().getColor(R.color.grey_f2));
            btn.setBackground(getResources().getDrawable(R.mipmap.ic_recording_press));
        }
        return 0;
    }

    /**
     * Cancelling the ticker first keeps a queued tick from raising mDuration after the take has
     * stopped; the result argument is not read.
     */
    private void stopView(boolean result) {
        handler.removeCallbacks(runnable);
        stopAnim();
        checkStatus();
    }

    /**
     * Shrinks the record button to 80% over 250 ms; stopAnim plays the reverse, so the two calls
     * must stay paired.
     */
    private void startAnim() {
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(btn, "scaleX", 1.0f, 0.8f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(btn, "scaleY", 1.0f, 0.8f);
        animator.playTogether(animatorX, animatorY);
        animator.setDuration(250).start();
    }

    private void stopAnim() {
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(btn, "scaleX", 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(btn, "scaleY", 0.8f, 1.0f);
        animator.playTogether(animatorX, animatorY);
        animator.setDuration(250).start();
    }


    Dialog dialog;

    /**
     * The progress dialog is created lazily and reused for later shows.
     */
    public void showProgress() {
        if (dialog == null) {
            dialog = CommonUtils.createProgressDialog(this);
        }
        dialog.show();
    }

    public void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setPermission(boolean hasPermission) {
        if (!hasPermission) {
            Toast.makeText(this, "请开启相机权限", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * One Transcoder is created lazily and reused for later calls. The listener's failure branch
     * updates the UI through runOnUiThread. If starting the transcode throws, the catch re-enables
     * the buttons and dismisses the dialog the caller showed.
     */
    public void transCode(final String url, final String outputPath, final String path, final String duration, final Dialog mDialog) {
        if (transCoder == null) {
            transCoder = new Transcoder();
        }
        try {
            transCoder.transcode(VideoRecorderActivity.this, url, outputPath, new TranscodeListener() {
                @Override
                public void fininishedNotify(Exception lastException) {
                    if (lastException != null) {
                        lastException.printStackTrace();
                        VideoRecorderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                                recordDelete.setEnabled(true);
                                btn.setEnabled(true);
                                InteractionUtils.showToast("处理失败", VideoRecorderActivity.this);
                            }
                        });
                        return;
                    }
                    mTranImg = new BeanImg(outputPath);
                    if (mTranImg != null) {
                        String path1 = mTranImg.getUrl();
                        // If the transcoded item has no URL, the source video path is published
                        // instead.
                        mPath = TextUtils.isEmpty(path1) ? url : path1;
                        Log.d(TAG, "onClick:  转码完成：" + mPath);
                        ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                        manuscriptInfo.setVideoDurtion(duration);
                        manuscriptInfo.setVideoPath(mPath);
                        manuscriptInfo.setThumb(path);
                        mDialog.dismiss();
                        // The empty or non-empty "from" value that chose the length limit also
                        // chooses the destination screen; the activity then finishes, so it does
                        // not stay on the back stack.
                        if (TextUtils.isEmpty(form)) {
                            EditorActivity.launchWithVideo(VideoRecorderActivity.this, manuscriptInfo);
                        } else {
                            CirclePublicTVImgActivity.start(VideoRecorderActivity.this, manuscriptInfo);
                        }
                        finish();
                    }
                }


                @Override
                public boolean isNeedStop() {
                    // Always returning false means the transcoder is never asked to stop early.
                    return false;
                }
            });
            transCoder.runInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            mDialog.dismiss();
            recordDelete.setEnabled(true);
            btn.setEnabled(true);
        }
    }

    private class AlbumOrientationEventListener extends OrientationEventListener {
        public AlbumOrientationEventListener(Context context) {
            super(context);
        }

        public AlbumOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            } else {
                // Rounds to the nearest multiple of 90 and wraps 360 to 0: 44 gives 89/90*90 = 0,
                // 46 gives 90, and 350 gives 395/90*90 = 360, which becomes 0.
                int mOrientationNew = ((orientation + 45) / 90 * 90) % 360;
                if (mOrientationNew != mOrientation) {
                    mOrientation = mOrientationNew;
                    Log.d(TAG, "onOrientationChanged: mOrientation" + mOrientation);
                }
            }
        }
    }
}

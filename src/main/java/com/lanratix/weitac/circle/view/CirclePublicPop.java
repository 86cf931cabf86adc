/*
 * Full-screen chooser for publishing to a circle: tapping the background closes it, the image item
 * opens the image-and-text publisher and closes, and the video item starts a short video
 * recording. Recording needs camera, microphone and storage permissions. When any is missing, all
 * of them are requested through PermissionHelper; its success callback onPsRequestSuc starts the
 * recorder and its failure callback shows a toast. onPause turns off the transition animation so
 * the chooser closes without one.
 */
package com.lanratix.weitac.circle.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.view.CirclePublicTVImgActivity;
import com.lanratix.weitac.publish.view.NewVideoRecorderActivity;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class CirclePublicPop extends BaseActivity implements View.OnClickListener {
    private LinearLayout itemImgLayout;
    private LinearLayout itemVideoLayout;
    private RelativeLayout baseAllLayout;
    /**
     * All four must be granted before recording; checkPermissionAndRecord stops at the first
     * missing one and requests the whole set.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onPause() {
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_circlepublic);
        itemImgLayout= (LinearLayout) findViewById(R.id.item_img_layout);
        itemVideoLayout=(LinearLayout)findViewById(R.id.item_video_layout);
        baseAllLayout=(RelativeLayout)findViewById(R.id.base_all_layout);

        itemVideoLayout.setOnClickListener(this);
        baseAllLayout.setOnClickListener(this);
        itemImgLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.base_all_layout:
                finish();
                break;
            case R.id.item_img_layout:
                CirclePublicTVImgActivity.start(getContext());
                finish();
                break;
            case R.id.item_video_layout:
                checkPermissionAndRecord();
                break;
        }
    }


    public void startRecord(Activity activity) {
        // Records at 360x480 without full screen, allowing 3 to 15 seconds per segment at up to 20
        // frames per second and 600000 bits per second.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false) //全屏录制
                .smallVideoWidth(360) //小视频录制宽度
                .smallVideoHeight(480) //小视频录制高度
                .recordTimeMax(15 * 1000) //单段视频录制最大时长(毫秒)
                .recordTimeMin(3 * 1000) //单段视频录制时长最小值(毫秒)
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)   //获取视频缩略图时间点
                .build();
        // Passes this class's name and "from" to the recorder, then finishes so the chooser is
        // removed once recording starts.
        NewVideoRecorderActivity.launch(this, CirclePublicPop.class.getName(), config, "from");
        finish();
    }

    private void checkPermissionAndRecord() {
        boolean hascameraP = true;
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                hascameraP = false;
                break;
            }
        }
        if (!hascameraP) {
            PermissionHelper.getInstance().requestPermissions(this, this, PERMISSIONS);
        } else {
            startRecord(this);
        }
    }


    @Override
    public void onPsRequestSuc() {
        startRecord(this);
    }

    @Override
    public void onPsRequestFai() {
        super.onPsRequestFai();
        toast("请开启视音频权限");
    }
}

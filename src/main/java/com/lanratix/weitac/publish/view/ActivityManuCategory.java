/*
 * Serves as a screen for choosing what kind of post to publish: text opens EditorActivity, images
 * open ArrayImgActivity, and video first checks runtime permissions before opening the recorder.
 * While the screen is alive it listens for broadcasts with the action "finsh" through a FinshRadio
 * receiver, registered in onCreate and unregistered in onDestroy. Video recording starts either
 * right away, when every permission is already granted, or later from the onPsRequestSuc callback
 * after a permission request.
 */
package com.lanratix.weitac.publish.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class ActivityManuCategory extends BaseActivity {
    /**
     * Created and registered in onCreate, so it stays null if onCreate never ran; onDestroy checks
     * for that.
     */
    private FinshRadio receiver;
    /**
     * All four must be granted before recording can start; a request always asks for the whole
     * set, not only the missing ones.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript_category);
        receiver = new FinshRadio((Activity) getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("finsh");
        // Must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(receiver, filter);
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.public_tv_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorActivity.launch(getContext());
            }
        });
        findViewById(R.id.public_tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionsAndRecord();
            }
        });
        findViewById(R.id.public_tv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayImgActivity.start(getContext());
            }
        });
    }

    /**
     * Static entry point, so callers need only a Context and not this class's intent details.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ActivityManuCategory.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    // Requests the missing permissions, or starts recording when all are granted
    private void checkPermissionsAndRecord() {
        boolean permissionManifest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every permission is checked with no early exit, and one denial is enough: with
            // camera granted and audio denied, the flag ends false.
            for (String requiredPermission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(getContext(), requiredPermission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionManifest = false;
                }
            }
            // PermissionHelper gets this activity twice; the outcome comes back through
            // onPsRequestSuc or onPsRequestFai below.
            if (!permissionManifest) {
                PermissionHelper.getInstance().requestPermissions(ActivityManuCategory.this, ActivityManuCategory.this, requiredPermissions);
            } else {
                startVideoRecord(ActivityManuCategory.this);
            }
        } else {
            // Same check and outcome as the branch above, with debug logging added.
            for (String requiredPermission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(getContext(), requiredPermission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionManifest = false;
                }
            }
            if (!permissionManifest) {
                Log.d("permissionManifest", "permissionManifest==false");
                PermissionHelper.getInstance().requestPermissions(ActivityManuCategory.this, ActivityManuCategory.this, requiredPermissions);
            } else {
                Log.d("permissionManifest", "permissionManifest==true");
                startVideoRecord(ActivityManuCategory.this);
            }
        }
    }

    public void startVideoRecord(Activity activity) {
        // Records 360x480 clips of 3 to 15 seconds, given in milliseconds (15 * 1000 = 15000), at
        // up to 20 frames per second and 600000 bits per second.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(15 * 1000)
                .recordTimeMin(3 * 1000)
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        // Passes this class's name and an empty string along with the config.
        NewVideoRecorderActivity.launch(this, ActivityManuCategory.class.getName(), config, "");
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        startVideoRecord(ActivityManuCategory.this);
    }

    @Override
    public void onPsRequestFai() {
        // A refusal closes this screen and then shows a toast asking the user to grant the
        // permissions.
        super.onPsRequestFai();
        finish();
        toast("请开启权限");
    }
}

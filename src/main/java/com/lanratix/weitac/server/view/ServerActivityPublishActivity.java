/*
 * Collects an activity's name, image, start and end time, description, address and contact, and
 * publishes it in two network steps through ActivityPublishPresenter. Tapping the image asks for
 * camera permission; on a grant the presenter's picker dialog starts a camera or gallery result,
 * which onActivityResult hands to Luban for compression before imagePath is stored and a preview
 * shown. Publishing checks every field, uploads the single image, and onCodeMessage takes the
 * returned image URL and calls submitActivity; onCode then finishes the screen on code 200. The
 * two date pickers keep the start no later than the end, and the publish check applies the same
 * rule again.
 */
package com.lanratix.weitac.server.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.callback.CodeMessageCallback;
import com.lanratix.weitac.server.callback.MessageCallback;
import com.lanratix.weitac.server.presenter.ActivityPublishPresenter;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 活动发布
 */

public class ServerActivityPublishActivity extends BaseActivity implements View.OnClickListener, CodeMessageCallback {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_server_publish)
    TextView tv_server_publish;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.iv_activity_img)
    ImageView iv_activity_img;
    @BindView(R.id.tv_activity_start_time)
    TextView tv_activity_start_time;
    @BindView(R.id.tv_activity_end_time)
    TextView tv_activity_end_time;
    @BindView(R.id.et_activity_info)
    EditText et_activity_info;
    @BindView(R.id.et_activity_address)
    EditText et_activity_address;
    @BindView(R.id.et_activity_phone)
    EditText et_activity_phone;

    /**
     * Built with this activity as its callback; the flow below relies on uploadImages answering
     * through onCodeMessage and submitActivity answering through onCode.
     */
    private ActivityPublishPresenter presenter;

    /**
     * Starts the screen with no extras, so every field begins empty.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ServerActivityPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_p_activity);
        // Binding has to come before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);

        presenter = new ActivityPublishPresenter(this);

        mBack.setOnClickListener(this);
        iv_activity_img.setOnClickListener(this);
        tv_server_publish.setOnClickListener(this);
        // The time rows are not bound fields, so they are looked up here; tapping anywhere on a
        // row opens its picker.
        findViewById(R.id.ll_activity_start_time).setOnClickListener(this);
        findViewById(R.id.ll_activity_end_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_activity_img:
                // Both values are set before the request because the permission callbacks read
                // them. pendingAction tells onPsRequestSuc to open the picker, and imageSource
                // makes compressImage keep the result.
                pendingAction = REQUEST_PERMISSION_THEN_PICTURE;
                imageSource = SOURCE_LABLE_CAMERA;
                PermissionHelper.getInstance().requestPermissions(getContext(),
                        this, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ll_activity_start_time:
                //活动开始时间
                showStartTimePicker();
                break;
            case R.id.ll_activity_end_time:
                //活动结束时间
                showEndTimePicker();
                break;
            case R.id.tv_server_publish:
                // Checks run in form order and stop at the first failure, so each tap reports only
                // one missing field.
                String title, startTime, endTime, info, address, phone;
                title = et_activity_name.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    toast("请输入活动名称");
                    return;
                }
                // imagePath stays empty until a compressed image is ready, so an image that is
                // still compressing or failed to compress blocks publishing.
                if (TextUtils.isEmpty(imagePath)) {
                    toast("请活动上传照片");
                    return;
                }
                startTime = tv_activity_start_time.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    toast("请选择开始时间");
                    return;
                }
                endTime = tv_activity_end_time.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    toast("请选择结束时间");
                    return;
                }

                // A negative compareDates(end, start) is treated as the end falling before the
                // start, and the tv_29 message is shown. Equal values pass.
                if (DateUtils.compareDates(endTime, startTime) < 0) {
                    DateUtils.showToast(ServerActivityPublishActivity.this, getString(R.string.tv_29));
                    return;
                }

                info = et_activity_info.getText().toString();
                if (TextUtils.isEmpty(info)) {
                    toast("请输入活动介绍");
                    return;
                }
                address = et_activity_address.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    toast("请输入活动地址");
                    return;
                }

                phone = et_activity_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入活动联系方式");
                    return;
                }
                List<String> imagePaths = new ArrayList<>();
                imagePaths.add(imagePath);
                // The form is not sent here; onCodeMessage reads the fields again once the upload
                // answers.
                presenter.uploadImages(0, imagePaths);
                // Dismissed in onCodeMessage when the upload fails, or in onCode after the
                // submission.
                showProgress();
                break;
        }
    }

    @Override
    public void onError(String path) {
        // Stores the camera output path handed back by the presenter. Request code 0 in
        // onActivityResult later compresses the path held here.
        cameraPath = path;
    }

    @Override
    public void onCode(int code) {
        dismissProgress();
        // Only 200 counts as success: an event tagged e_message_home_refresh_activity with a null
        // intent is posted before finishing. Any other code keeps the form open with the progress
        // already dismissed.
        if (code == 200) {
            EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_activity"));
            finish();
        } else {
            toast("发布失败");
        }
    }

    /**
     * Holds the URL from the latest successful upload reply and is passed on to submitActivity.
     */
    private String uploadedImageUrl = "";

    @Override
    public void onCodeMessage(int code, String message) {
        // A null message and code -1 both end the flow with the same toast. Any other code treats
        // message as the uploaded image URL.
        if (message == null) {
            dismissProgress();
            toast("图片上传失败");
            return;
        }
        if (code == -1) {
            dismissProgress();
            toast("图片上传失败");
        } else {
            uploadedImageUrl = message;
            // The fields are read again instead of reusing the values checked in onClick, so edits
            // made while the upload ran are what get submitted.
            String name, time_begin, time_end, desc, address, contact;
            name = et_activity_name.getText().toString();
            time_begin = tv_activity_start_time.getText().toString();
            time_end = tv_activity_end_time.getText().toString();
            desc = et_activity_info.getText().toString();
            address = et_activity_address.getText().toString();
            contact = et_activity_phone.getText().toString();
            presenter.submitActivity(name, uploadedImageUrl, desc, time_begin, time_end, address, contact);
        }
    }

    /**
     * imageSource starts at -1, so compressImage ignores finished images until the image view has
     * been tapped and has set SOURCE_LABLE_CAMERA.
     */
    private static final int REQUEST_PERMISSION_THEN_PICTURE = 2;
    private static final int SOURCE_LABLE_CAMERA = 0;
    private int pendingAction = 0;
    private int imageSource = -1;
    /**
     * imagePath is the compressed file that publishing needs. cameraPath is the raw camera output,
     * compressed when request code 0 returns.
     */
    private String imagePath = "";
    private String cameraPath = "";

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        // Any other pendingAction does nothing beyond what the base class already did.
        switch (pendingAction) {
            case REQUEST_PERMISSION_THEN_PICTURE:
                presenter.showPickerDialog(this);
                break;
        }
    }

    @Override
    public void onPsRequestFai() {
        super.onPsRequestFai();
        switch (pendingAction) {
            case 1:
                toast("请开启发送短信权限");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the previous image stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For code 0, data is not read; the path stored earlier in cameraPath is
                // compressed.
                case 0:
                    compressImage(cameraPath);
                    break;
                // For code 1, the content URI is resolved to a file path through the MediaStore
                // DATA column. An empty cursor leaves filePath null and nothing is compressed. A
                // null cursor falls back to UriUtils.getPath.
                case 1:
                    String filePath;
                    Uri uri = data.getData();
                    String[] filePathColumns = new String[]{MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                    if (c != null) {
                        try {
                            int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
                            filePath = c.moveToFirst() ? c.getString(columnIndex) : null;
                        } finally {
                            c.close();
                        }
                        if (filePath != null) {
                            compressImage(filePath);
                        }
                    } else {
                        filePath = UriUtils.getPath(getContext(), uri);
                        compressImage(filePath);
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing when the path does not name an existing file. Luban reports through the
     * listener, whose start and error handlers are empty, so a failed compression leaves imagePath
     * unchanged.
     */
    private void compressImage(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Luban.compress(getContext(), file)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            switch (imageSource) {
                                case SOURCE_LABLE_CAMERA:
                                    imagePath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), imagePath,
                                            iv_activity_img, ImageOptions.defaultOptions());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }


    /**
     * Created on first use and reused afterwards, so its initial value is the start text from the
     * first opening.
     */
    private BirthdayPickerDialog startTimePicker;

    private void showStartTimePicker() {
        if (startTimePicker == null) {
            // On a pick, the start is set first; if the existing end now compares as earlier, the
            // end is cleared and must be picked again. Example: with an end on day 1 and a new
            // start on day 3, the comparison is negative, so the end text becomes empty.
            startTimePicker = new BirthdayPickerDialog(getContext(), false, new MessageCallback() {
                @Override
                public void onMessage(String message) {
                    tv_activity_start_time.setText(message);
                    if (DateUtils.compareDates(tv_activity_end_time.getText().toString(), message) < 0) {
                        DateUtils.showToast(ServerActivityPublishActivity.this, getString(R.string.tv_29));

                        tv_activity_end_time.setText("");
                    }
                }
            }, tv_activity_start_time.getText().toString());
        }
        startTimePicker.show();
    }

    private BirthdayPickerDialog endTimePicker;

    private void showEndTimePicker() {
        if (endTimePicker == null) {
            // A pick earlier than a set start is rejected with a toast and the old end is kept.
            // With no start set, any end is accepted, and the start picker clears it later if it
            // falls before the start.
            endTimePicker = new BirthdayPickerDialog(getContext(), true, new MessageCallback() {
                @Override
                public void onMessage(String message) {
                    String startTime = tv_activity_start_time.getText().toString();
                    if (!TextUtils.isEmpty(startTime)) {
                        if (DateUtils.compareDates(message, startTime) < 0) {
                            DateUtils.showToast(ServerActivityPublishActivity.this, getString(R.string.tv_29));
                            return;
                        }
                        tv_activity_end_time.setText(message);
                    } else {
                        tv_activity_end_time.setText(message);
                    }
                }
            }, tv_activity_end_time.getText().toString());
        }
        endTimePicker.show();
    }
}

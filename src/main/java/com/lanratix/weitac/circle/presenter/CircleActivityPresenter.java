/*
 * Runs the screen that creates a circle activity: it shows a photo-source popup, starts the camera
 * (request code 0) or gallery (request code 1) for a picture, uploads a chosen image and submits
 * the finished form. Results go back to the held CircleStatusView `value`: the capture path
 * through showError, the uploaded image address through showMessage, and the submit outcome
 * through showStatus. setWsqConId must be called before submitActivity, because that id is sent
 * with the form and stays null until it is set.
 */
package com.lanratix.weitac.circle.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BaseCirclePublicBean;
import com.lanratix.weitac.circle.callback.CircleStatusView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Presenter whose callbacks run after network replies, so most of them check `value` for null
 * before reporting.
 */
public class CircleActivityPresenter extends ValueHolder<CircleStatusView> {

    /**
     * Sent as wsq_con_id by submitActivity; null until setWsqConId is called.
     */
    private String wsqConId;

    public void setWsqConId(String wsqConId) {
        this.wsqConId = wsqConId;
    }

    public CircleActivityPresenter(CircleStatusView value) {
        super(value);
    }

    /**
     * The popup is anchored to R.id.linear_authen at the bottom centre, so the calling activity's
     * layout must contain that view.
     */
    public void showPickDialog(final Activity activity) {
        final PhotoSourcePopup popup = new PhotoSourcePopup(activity, 2);
        popup.showAtLocation((View) activity.findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // A null view is ignored; each choice dismisses the popup, and camera or gallery
                // is started first.
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.tv_camera://拍照
                            takePhoto(activity);
                            popup.dismiss();
                            break;
                        case R.id.tv_photos://从图库中选取
                            pickFromGallery(activity);
                            popup.dismiss();
                            break;
                        case R.id.tv_cancel:
                            popup.dismiss();
                            break;
                    }
                }
            }
        });
    }

    /**
     * The picked image comes back to the activity's result handler with request code 1, which
     * keeps it apart from the camera's code 0.
     */
    protected void pickFromGallery(Activity activity) {
        Intent intent;//启动相册
        intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Does nothing when external storage is not mounted: no intent is started and no path is
     * reported.
     */
    private void takePhoto(Activity activity) {
        Intent intent;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = null;
        String imageFilePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "LanraTixApp");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name is the current time in milliseconds plus .jpg, so each capture writes a new
            // file in the LanraTixApp folder.
            File file = new File(appDir, System.currentTimeMillis() + ".jpg");
            imageFilePath = file.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= 24) {//7.0及以上通过MediaStore获取Uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                fileUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                fileUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            activity.startActivityForResult(intent, 0);
            // The path is handed to the view after the camera starts, so the caller can read the
            // captured file once the result arrives.
            if (value != null) {
                value.showError(imageFilePath);
            }
        }
    }

    //上传图片
    public void uploadThumb(String path) {
        // Posts the image as a multipart part named "imges" together with type=picture.
        final File file = new File(path);
        HttpManager.getInstance().post()
                .url(UrlConfig.uploadUrl)
                .addParams("type", "picture")
                .addFile("imges", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleUploadResponse(response, id);
                    }

                    // A reply that fails to parse, or has no data or url list, leads to the same
                    // result as an empty list: showMessage(null). Otherwise only the first entry's
                    // address is reported.
                    public void handleUploadResponse(String response, int id) {
                        List<BeanUploadPic> list;
                        Gson gson = new Gson();
                        BaseCirclePublicBean publicBean;
                        try {
                            publicBean = gson.fromJson(response, BaseCirclePublicBean.class);
                        } catch (JsonParseException e) {
                            publicBean = null;
                        }
                        list = publicBean != null && publicBean.getData() != null ? publicBean.getData().getUrl() : null;
                        if (list != null && list.size() > 0) {
                            if (value != null) {
                                value.showMessage(list.get(0).getAddress());
                            }
                        } else {
                            if (value != null) {
                                value.showMessage(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setUpDataThumb", "response:" + e.getMessage());
                        if (value != null) {
                            value.showMessage(null);
                        }
                    }
                });
    }

    /**
     * Each argument is sent unchanged under its activ_* key, along with the circle id set earlier.
     */
    public void submitActivity(String title, String thumb, String address, String startTime,
                               String stopTime, String description, String phone, String phoneStatus) {
        HttpManager.getInstance().post().url(UrlConfig.insertActivityUrl)
                .addParams("wsq_con_id", wsqConId)
                .addParams("activ_title", title)
                .addParams("activ_thumb", thumb)
                .addParams("activ_address", address)
                .addParams("activ_start_time", startTime)
                .addParams("activ_stop_time", stopTime)
                .addParams("activ_descrption", description)
                .addParams("activ_iphone", phone)
                .addParams("activ_iphone_status", phoneStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSubmitResponse(response, id);
                    }

                    public void handleSubmitResponse(String response, int id) {
                        Log.d("setSignUpUser", "onResponse:" + response);
                        // Success is a reply whose data.status is 200; anything else reports
                        // 404.
                        int status = LoadResultUtils.replyStatus(response);
                        if (status == 200) {
                            value.showStatus(200);
                        } else {
                            value.showStatus(404);
                        }
                    }

                    // A network failure produces the same 404 as a rejected reply, so the view
                    // cannot tell the two apart.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        value.showStatus(404);
                    }
                });
    }
}

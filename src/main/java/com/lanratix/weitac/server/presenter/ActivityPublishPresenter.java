/*
 * Drives the activity application screen: a popup picks between camera and gallery, the chosen
 * intent is started for a result, picked images are uploaded as a multipart form, and the
 * filled-in activity is posted to the server. Results go back to the CodeMessageCallback given at
 * construction: onError carries the camera file path, onCodeMessage carries upload results, and
 * onCode carries the submit status. The Gson instance is shared by the upload and its response
 * handler.
 */
package com.lanratix.weitac.server.presenter;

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
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.circle.bean.BaseCirclePublicBean;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.server.callback.CodeMessageCallback;
import com.lanratix.weitac.utils.DateUtils2;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.App;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Describe:活动申请业务逻辑
 */
public class ActivityPublishPresenter {
    private Gson gson = new Gson();
    /**
     * Receives every result of this presenter and is never null-checked, so it must be non-null
     * before any request runs.
     */
    private CodeMessageCallback view;

    public ActivityPublishPresenter(CodeMessageCallback view) {
        this.view = view;
    }

    /***
     * 弹出选择框:拍照或从相册选取图片
     */
    public void showPickerDialog(final Activity activity) {
        // The popup is anchored to R.id.linear_authen, so the hosting layout must contain that
        // view. Each item other than cancel starts its intent before dismissing the popup.
        final PhotoSourcePopup popup = new PhotoSourcePopup(activity, 2);
        popup.showAtLocation((View) activity.findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.tv_camera:
                            takePhoto(activity);
                            popup.dismiss();
                            break;
                        case R.id.tv_cancel:
                            popup.dismiss();
                            break;
                        case R.id.tv_photos:
                            pickFromGallery(activity);
                            popup.dismiss();
                            break;
                    }
                }
            }
        });

    }

    protected void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 marks a gallery result and the camera uses 0, so onActivityResult tells
        // the two apart by this code.
        activity.startActivityForResult(intent, 1);
    }

    private void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage nothing is started and the view gets no callback.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "LanraTixApp");
            if (!file.exists()) {
                file.mkdirs();// 创建照片的存储目录
            }

            // Named by the current time in milliseconds plus .jpg, inside LanraTixApp under the
            // external storage root.
            File tempFile = new File(file, System.currentTimeMillis() + ".jpg");
            String uploadPath = tempFile.getAbsolutePath();
            Uri mUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                mUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                mUri = Uri.fromFile(tempFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            activity.startActivityForResult(intent, 0);
            // The target path reaches the view through onError right after the camera starts,
            // before any photo has been written. This is the only place the path is handed out.
            view.onError(uploadPath);
        }
    }


    /**
     * Sends one request whatever the list size. Each path becomes a file part named imges plus its
     * index, so two paths give imges0 and imges1. code is echoed back on success so the caller can
     * match the result to the upload.
     */
    public void uploadImages(final int code, List<String> mlist) {
        // 创建一个表单类
        PostFormBuilder post = OkHttpUtils.post().url(UrlConfig.uploadUrl).addParams("type", "idcared_thumb")
                .addParams("system_data", DeviceUtils2.getSystemData());
        int position = 0;

        while (position < mlist.size()) {
            String path = mlist.get(position);
            // 创建一个File对象
            File file = new File(path.toString());
            post.addFile("imges" + position, file.getName(), file);
            position++;
        }
        // 执行上传
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("upImg", "Exception" + e.getMessage());
                // A network failure reports -1 with a null message.
                view.onCodeMessage(-1, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("upImg", "response:" + response);
                BaseCirclePublicBean bean = gson.fromJson(response, BaseCirclePublicBean.class);
                List<BeanUploadPic> dataBean = bean.getData().getUrl();
                // A null or empty list reports -1 with the JSON form of the list. Otherwise the
                // first entry is read.
                if (dataBean != null && !dataBean.isEmpty()) {
                    view.onCodeMessage(code, dataBean.get(0).getAddress());
                } else {
                    view.onCodeMessage(-1, gson.toJson(dataBean));
                }
            }
        });

    }

    public void submitActivity(String title, String content,
                               String description, String startTime, String endTime,
                               String activityAddr, String phone) {
        // Start and end dates are parsed with the pattern yyyy-MM-dd by DateUtils2 and sent as the
        // string form of what parseDate returns. The author id comes from App.getUid.
        HttpManager.getInstance().post().url(UrlConfig.activityInsertUrl)
                .addParams("sec_activ_auth", App.getUid())
                .addParams("sec_activ_title", title)
                .addParams("sec_activ_content", content)
                .addParams("sec_activ_descrption", description)
                .addParams("sec_activ_start_time", String.valueOf(DateUtils2.parseDate(startTime, "yyyy-MM-dd")))
                .addParams("sec_activ_stop_time", String.valueOf(DateUtils2.parseDate(endTime, "yyyy-MM-dd")))
                .addParams("asec_activ_address", activityAddr)
                .addParams("sec_activ_iphone", phone)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onCode(-1);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    org.json.JSONObject dataJson = jsonObject.optJSONObject("data");
                    // A missing data object counts as status -1. Only 200 and 404 reach the view
                    // unchanged; any other status becomes -1.
                    int status = dataJson != null ? dataJson.optInt("status") : -1;
                    if (status == 200) {
                        view.onCode(status);
                    } else if (status == 404) {
                        view.onCode(status);
                    } else {
                        view.onCode(-1);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only printed. No onCode call happens, so the view hears
                    // nothing back for that submit.
                    e.printStackTrace();
                }
            }
        });
    }

}

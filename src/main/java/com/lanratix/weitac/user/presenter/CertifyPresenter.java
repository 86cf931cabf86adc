/*
 * Drives a certification form: it requests a verification code for a phone number, lets the user
 * pick an ID photo from the camera or gallery, uploads chosen images and submits the filled-in
 * application. Each network call posts form fields and answers only through CertifyView callbacks
 * with numeric codes: 200 or 101 for the code request, a position or -1 for uploads, and 200, 404
 * or -1 for the submission. Photo capture is handed to the activity with startActivityForResult,
 * request code 0 for the camera and 1 for the gallery, so the picture arrives in the activity's
 * onActivityResult rather than here. One Gson instance is shared by all parsers.
 */
package com.lanratix.weitac.user.presenter;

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
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.login.bean.BeanVerifyCode;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CertifyPresenter {

    /**
     * Shared by every parse callback; a single Gson instance can be reused across calls.
     */
    private Gson gson = new Gson();

    /**
     * Receives every result and is used without null checks, so it must stay non-null for the
     * presenter's lifetime.
     */
    private CertifyView view;

    public CertifyPresenter(CertifyView view) {
        this.view = view;
    }


    /**
     * 发送验证码
     *
     * @param phoneNum 手机号
     */
    public void sendVerifyCode(String phoneNum) {

        HttpManager.getInstance().post().url(UrlConfig.verCodeUrl)
                .addParams("phone", phoneNum)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure reports 101 with an empty code, the same as a rejected
                // request.
                view.onStatusWithValue(101, "");
            }

            @Override
            public void onResponse(Object response, int id) {
                parseVerifyCode((String) response, id);
            }

            public void parseVerifyCode(String response, int id) {
                Log.d("setCode", "response received");
                BeanVerifyCode beanVerifyCode = gson.fromJson(response, BeanVerifyCode.class);
                // An empty body makes Gson return null, and a reply without data leaves getData
                // null; both count as failure.
                if (beanVerifyCode == null || beanVerifyCode.getData() == null) {
                    view.onStatusWithValue(101, "");
                    return;
                }
                BeanVerifyCode.DataBean data = beanVerifyCode.getData();
                // String concatenation turns the code into text whatever type getVercode returns.
                String vercode = data.getVercode() + "";
                int status = data.getStatus();
                // Only status 1 counts as success; the view then gets 200 and the code, otherwise
                // 101 and an empty string.
                if (status == 1) {
                    view.onStatusWithValue(200, vercode);
                } else {
                    view.onStatusWithValue(101, "");
                }
            }
        });
    }

    /**
     * 选择证件照片
     */
    public void showPhotoSourcePopup(final Activity activity){
        final PhotoSourcePopup photoSourcePopup = new PhotoSourcePopup(activity, 2);
        // The popup is anchored to linear_authen, so that id must exist in the activity's current
        // layout or findViewById returns null.
        photoSourcePopup.showAtLocation((View) activity.findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoSourcePopup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // Camera and gallery start their intent and then dismiss; cancel only dismisses; a
                // click on any other id leaves the popup open.
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.tv_camera:
                            openCamera(activity);
                            photoSourcePopup.dismiss();
                            break;
                        case R.id.tv_photos:
                            openGallery(activity);
                            photoSourcePopup.dismiss();
                            break;
                        case R.id.tv_cancel:
                            photoSourcePopup.dismiss();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 开启摄像头拍照获取证件照片
     */
    private void openCamera(Activity activity) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When external storage is not mounted nothing happens: no intent starts and onResultCode
        // is not called.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fileFloder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "SamplePhotos");
            if (!fileFloder.exists())
                fileFloder.mkdirs();
            // A timestamped name gives each capture its own file, such as
            // SamplePhotos/<millis>.jpg under external storage.
            File file = new File(fileFloder, System.currentTimeMillis() + ".jpg");
            String path = file.getAbsolutePath();
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = Uri.fromFile(file);
            }
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(i, 0);
            // The path is reported right after the camera launches, before any photo exists, so
            // the caller can read that file when the result for request code 0 arrives.
            view.onResultCode(path);
        }

    }

    /**
     * 选择证件照片
     */
    protected void openGallery(Activity activity) {
        //打开相册
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Accepts any image MIME type; the chosen picture comes back as request code 1 in the
        // activity's onActivityResult.
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }


    /**
     * 批量上传图片
     */
    public void uploadImages(final int position, List<String> filesPath){

        // position is echoed to onUrlResult and also picks the payload: 0 sends the whole uploaded
        // list as JSON, any other value only the first address.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(UrlConfig.uploadUrl);
        postFormBuilder.addParams("type", "idcared_thumb");
        postFormBuilder.addParams("system_data", DeviceUtils2.getSystemData());
        // Each file becomes a multipart part named imges0, imges1 and so on, with its own file
        // name; an empty list sends only the two text fields.
        for (int i = 0; i < filesPath.size(); i++) {
            File file = new File(filesPath.get(i).toString());
            postFormBuilder.addFile("imges" + i, file.getName(), file);
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("upImg", "Exception" + e.getMessage());
                // Failure reports index -1 with a null result.
                view.onUrlResult(-1, null);

            }

            @Override
            public void onResponse(Object response, int id) {
                parseUploadResponse((String) response, id);
            }

            public void parseUploadResponse(String response, int id) {
                Log.d("upImg", "response:" + response);

                BaseCirclePublicBean fromJson = gson.fromJson(response, BaseCirclePublicBean.class);
                WarpUpload data = fromJson.getData();
                List<BeanUploadPic> url = data.getUrl();

                // A null url list reports -1; gson.toJson(null) yields the JSON text null.
                if(url == null){
                    view.onUrlResult(-1, gson.toJson(url));
                    return;
                }
                String uploadResult = null;
                // Example: position 0 with two uploaded images sends both as a JSON array;
                // position 2 sends only url.get(0).getAddress().
                if (position == 0) {
                    uploadResult = gson.toJson(url);
                }else {
                    uploadResult = url.get(0).getAddress();
                }
                view.onUrlResult(position,uploadResult);
            }

        });
    }

    /**
     * 提交认证申请
     */
    public void submitAuth(String name, String iphone, String idcardThumb, String businessLicense, String brandName, String marketingArea,
                          String location, String authLogo, String promoteId, String idcardNumber, String brandMobile){

        // Every argument is posted as given; auth_type and auth_source are fixed values.
        HttpManager.getInstance().post().url(UrlConfig.authenticationUrl)
                .addParams("auth_name", name)
                .addParams("auth_logo", authLogo)
                .addParams("auth_promote_id", promoteId)
                .addParams("auth_idcared_number", idcardNumber)
                .addParams("auth_brand_mobile", brandMobile)
                .addParams("auth_iphone", iphone)
                .addParams("auth_idcared_thumb", idcardThumb)
                .addParams("auth_type", "2")
                .addParams("auth_source", "1")
                .addParams("auth_business_licenes", businessLicense)
                .addParams("auth_brand_name", brandName)
                .addParams("auth_marketing_area", marketingArea)
                .addParams("auth_location", location)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setFication", "setFication:" + e.getMessage());
                view.onStatus(-1);
            }

            @Override
            public void onResponse(Object response, int id) {
                parseAuthResponse((String) response, id);

            }

            public void parseAuthResponse(String response, int id) {
                Log.d("setFication", "setFication:" + response);

                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    int status = data.optInt("status");
                    // Only 200 and 404 pass through unchanged; a missing status reads as 0 through
                    // optInt and, like any other value, becomes -1.
                    if (status == 200) {
                        view.onStatus(status);
                    } else if (status == 404) {
                        view.onStatus(status);
                    } else { // 其他状态
                        view.onStatus(-1);
                    }

                } catch (JSONException e) {
                    // Unparsable text reports -1, as a network failure does.
                    e.printStackTrace();
                    view.onStatus(-1);
                }
            }
        });
    }



}

/*
 * Handles a publish screen's image picking, image upload, verification code request and form
 * submission, and reports each outcome to the PublishView given to the constructor. Image picking
 * starts from a bottom popup that launches either the camera (request code 0) or the gallery
 * (request code 1), and the hosting activity receives the result. uploadImages reports a JSON
 * array string of uploaded addresses, while sendVerifyCode and submitPublish report numeric status
 * codes. Every request is asynchronous, so results arrive later in StringCallback methods that
 * call back into the view.
 */
package com.lanratix.weitac.publish.presenter;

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
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.login.bean.BeanVerifyCode;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;

public class PublishPresenter {

    /**
     * Every callback below reports through this view, so it must still be usable when a response
     * arrives.
     */
    private PublishView view;
    /**
     * One Gson instance is reused by each verify-code response parse.
     */
    private Gson gson = new Gson();

    public PublishPresenter(PublishView view) {
        this.view = view;
    }

    /**
     * The popup is dismissed by any of its three buttons; a null view or any other id is ignored
     * and leaves it open.
     */
    public void showImageSourceDialog(final Activity activity) {
        final PhotoSourcePopup popup = new PhotoSourcePopup(activity, 2);
        // The popup is placed at the bottom center of the window that holds R.id.linear_authen, so
        // the activity's layout must contain that view.
        popup.showAtLocation((View) activity.findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                if(view != null) {
                    switch (view.getId()) {
                        case R.id.tv_camera:
                            openCamera(activity);
                            popup.dismiss();
                            break;
                        case R.id.tv_photos:
                            openGallery(activity);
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
     * 调用系统相册
     */
    protected void openGallery(final Activity activity) {
        // Request code 1 lets the activity tell gallery results from camera results, which use 0;
        // the picked image arrives in the activity, not here.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }

    /**
     * When external storage is not mounted, no camera starts and the view receives no path.
     * Otherwise the photo goes into a LanraTixApp folder under the storage root, named by the
     * current time in milliseconds plus ".jpg".
     */
    private void openCamera(final Activity activity) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "LanraTixApp");
            if(!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis()+".jpg");
            final String picPath = file.getAbsolutePath();
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                imageUri = Uri.fromFile(file);
            }
            // EXTRA_OUTPUT makes the camera write the full-size picture to this Uri instead of
            // returning only a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            activity.startActivityForResult(intent, 0);
            // The path is reported as soon as the camera starts, before any picture exists, so the
            // view has to keep it until the request code 0 result comes back.
            view.onResultCode(picPath);
        }
    }

    /**
     * Reports 200 with the code only when the reply parses, has data and its status is 1; a
     * network error, unparseable JSON, missing data or any other status gives 101 with an empty
     * string.
     */
    public void sendVerifyCode(String phone) {
        HttpManager.getInstance().post().url(UrlConfig.verCodeUrl)
                .addParams("phone", phone)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onStatusWithValue(101, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseVerifyCode(response, id);
                    }
                    private void parseVerifyCode(String response, int id) {
                        Log.d("setCode", "response received");
                        BeanVerifyCode bean;
                        try {
                            bean = gson.fromJson(response, BeanVerifyCode.class);
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        if (bean == null || bean.getData() == null) {
                            view.onStatusWithValue(101, "");
                            return;
                        }
                        BeanVerifyCode.DataBean authData = bean.getData();
                        // The string concatenation turns the vercode value into the String passed
                        // to the view.
                        String code = "" + authData.getVercode();
                        if (authData.getStatus() == 1){
                            view.onStatusWithValue(200, code);
                        } else {
                            view.onStatusWithValue(101, "");
                        }
                    }

                });
    }

    /**
     * Each path becomes a file part named "imges" plus its index, so two paths give parts imges0
     * and imges1; an empty list sends only the two text params.
     */
    public void uploadImages(ArrayList<String> imagesList) {
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.uploadUrl)
                .addParams("type", "idcared_thumb")
                .addParams("system_data", DeviceUtils2.getSystemData());
        for(int i = 0; i < imagesList.size(); i ++) {
            final File iconFile = new File(imagesList.get(i));
            builder.addFile("imges"+i, iconFile.getName(), iconFile);
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                parseUploadResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure gives the same -1 and null as an unusable reply.
                view.onUrlResult(-1, null);
            }
            // Expects data.url to be an array of objects that each hold an address; for example
            // [{"address":"a.jpg"},{"address":"b.jpg"}] gives onUrlResult(200,
            // "[\"a.jpg\",\"b.jpg\"]"). A missing data object, a missing url array or an empty
            // array gives -1 and null.
            public void parseUploadResult(String response, int id) {
                Log.d("response", "upImg:"+response);
                org.json.JSONObject obj = null;
                try {
                    obj = new org.json.JSONObject(response);
                    org.json.JSONObject result = obj.optJSONObject("data");
                    org.json.JSONArray list = result == null ? null : result.optJSONArray("url");
                    if (list != null && list.length() > 0) {
                        org.json.JSONArray resultList = new org.json.JSONArray();
                        for (int i = 0; i < list.length(); i++) {
                            // optString yields an empty string when address is absent, so that
                            // entry becomes "" in the result; an element that is not an object
                            // throws JSONException, which the catch below turns into -1.
                            String url = list.getJSONObject(i).optString("address");
                            resultList.put(url);
                        }
                        view.onUrlResult(200, resultList.toString());
                    } else {
                        view.onUrlResult(-1, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onUrlResult(-1, null);
                }
            }
        });
    }

    /**
     * Each argument is sent as one form field; the outcome reaches the view only as a status code
     * through onStatus.
     */
    public void submitPublish(String mTitle,
                              String proFeatureId,
                              String imagesArray,
                              String mPrice,
                              String mArea,
                              String mServiceContent,
                              String mServerAddress,
                              String mDecriptoin,
                              String mContactName,
                              String mContactTime) {
        HttpManager.getInstance().post().url(UrlConfig.serviceContentUrl)
                .addParams("title", mTitle)                       //标题
                .addParams("sec_class_id", proFeatureId)               //类型ID
                .addParams("thumb", imagesArray)                     //图片
                .addParams("price", mPrice)                         //价格
                .addParams("area", mArea)                          //地区
                .addParams("label", mServiceContent)               //服务内容
                .addParams("address", mServerAddress)                   //服务地址
                .addParams("content", mDecriptoin)               //内容介绍
                .addParams("open_time", mContactTime)    //开放时间
                .addParams("telephone", mContactName)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseSubmitResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setFication", "Exception"+e.getMessage());
                        // Network failures are reported with the same 300 used for a rejected
                        // submission.
                        view.onStatus(300);
                    }

                    public void parseSubmitResult(String response, int id) {
                        Log.d("setFication", "setFication"+response);
                        // 200 and 301 are passed through unchanged, while 300 and any other value,
                        // such as 500, are reported as 300.
                        int status = LoadResultUtils.replyStatus(response);
                        if (status == 200) {
                            view.onStatus(200);
                        } else if(status == 300) {
                            view.onStatus(300);
                        } else if(status == 301) {
                            view.onStatus(301);
                        } else {
                            view.onStatus(300);
                        }
                    }

                });
    }

}

/*
 * Lets the signed-in user edit nickname, description and avatar and save them to the server.
 * onCreate copies the current values from App's user info into fields and edit texts. The portrait
 * and its label request the camera permission, and onPsRequestSuc then offers gallery or camera.
 * Picked or captured images go through the system crop, and onActivityResult records the resulting
 * local file in picPath. The finish button validates input, then uploads picPath and submits the
 * returned address, resubmits the existing icon path, or just closes when nothing changed; a
 * successful submit updates stored user info, sends broadcasts and refreshes RongIM's cache.
 */
package com.lanratix.weitac.login.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.login.bean.BeanUploadFile;
import com.lanratix.weitac.login.bean.PersonalInfo;
import com.lanratix.weitac.login.bean.UpLoadinfo;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes 0 (camera), 1 (gallery) and 2 (crop) tie openCamera, openGallery and cropImage to
 * the matching branches of onActivityResult.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_feed_back)
    ImageView mIconFeedBack;
    @BindView(R.id.tv_settings_finish)
    TextView mTvSettingsFinish;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.tv_my_changeportrait)
    TextView mTvMyChangeportrait;
    @BindView(R.id.icon_my_portrait)
    ImageView mIconMyPortrait;
    @BindView(R.id.tv_my_nickname)
    TextView mTvMyNickname;
    @BindView(R.id.et_my_nickname)
    EditText mEtMyNickname;
    @BindView(R.id.tv_my_desc)
    TextView mTvMyDesc;
    @BindView(R.id.et_my_desc)
    EditText mEtMyDesc;
    @BindView(R.id.linear_personal)
    LinearLayout mLinearPersonal;

    /**
     * Set by openCamera to the file the camera writes, and by the gallery branch to the picked
     * image's path; the camera branch decodes from it.
     */
    private String tempPhotoPath;   //图片缓存地址
    /**
     * A non-empty value means a new avatar file is waiting, and the finish button uploads it
     * before submitting the profile; it stays null until an image result arrives.
     */
    private String picPath;
    /**
     * Last file written by saveBitmapToFile.
     */
    private File photoFile;

    /**
     * May hold a full URL; before a profile-only submit the apiHost part is removed from it.
     */
    private String userIcon;
    private String userName;
    private String userId;
    private String userDesc;
    /**
     * Trimmed edit-text values, compared with userName and userDesc to decide whether anything
     * changed.
     */
    private String editedNickname;
    private String editedDesc;
    /**
     * Login type read at start and handed back to App.saveUserInfo when the new profile is stored.
     */
    private String userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_my_personal);
        ButterKnife.bind(this);
        // initData must run before bindData, because bindData reads the fields initData fills.
        initData("0");
        bindData("0");
        bindListeners();
    }

    public void initData(String type) {
        super.initData(type);
        // Icon and id are replaced only when the stored value is non-empty, so a blank value
        // leaves the field null; name and description are copied as they are.
        if (!TextUtils.isEmpty(App.getUserInfo().getUicon())) {
            userIcon = App.getUserInfo().getUicon();
        }
        userName = App.getUserInfo().getUname();
        if (!TextUtils.isEmpty(App.getUserInfo().getUid())) {
            userId = App.getUserInfo().getUid();
        }
        userDesc = App.getUserInfo().getDescrip();
        userSession = App.getLoginType();

    }

    public void bindData(String type) {
        super.bindData(type);
        if (!TextUtils.isEmpty(userIcon)) {
            ImageLoader2.getInstance().loadImage(this, userIcon, mIconMyPortrait, ImageOptions.defaultOptions());
        }
        mEtMyNickname.setText(userName);
        mEtMyDesc.setText(userDesc);
        // Puts each cursor after the prefilled text.
        mEtMyNickname.setSelection(mEtMyNickname.getText().length());
        mEtMyDesc.setSelection(mEtMyDesc.getText().length());
    }

    private void bindListeners() {
        mIconFeedBack.setOnClickListener(this);
        mIconMyPortrait.setOnClickListener(this);
        mTvMyChangeportrait.setOnClickListener(this);
        mTvSettingsFinish.setOnClickListener(this);
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        showPhotoDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_feed_back:
                finish();
                break;
            case R.id.icon_my_portrait:
                // Both the portrait and its label go through the camera permission request; the
                // picker popup opens from onPsRequestSuc.
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.tv_my_changeportrait:
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.tv_settings_finish:
                // Checks run in order: empty, then more than 10 characters, then the pattern. The
                // length check counts the untrimmed text while the pattern sees trimmed text, so
                // "abcdefghij " (11 characters) is refused for length even though it trims to 10.
                final Pattern pattern = Pattern.compile(RegexConstants.NICKNAME_PATTERN);
                Matcher matcher = pattern.matcher(mEtMyNickname.getText().toString().trim());
                if (TextUtils.isEmpty(mEtMyNickname.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }
                if (mEtMyNickname.getText().length() > 10) {
                    toast("昵称在10个字符以内");
                    return;
                }
                if (!matcher.matches()) {
                    toast("昵称只能使用中英文和数字");
                    return;
                }
                // The trimmed nickname is written back, so submitProfile, which reads the edit
                // text, sends the same value.
                editedNickname = mEtMyNickname.getText().toString().trim();
                mEtMyNickname.setText(editedNickname);
                // A description of 51 characters or more is refused. The emoji check runs on the
                // untrimmed text, and only a passing description is trimmed into editedDesc.
                if (mEtMyDesc.getText().length() > 50) {
                    toast("请确认您的简介在50个字符以内");
                    return;
                }
                if (RegexConstants.containsEmoji(mEtMyDesc.getText().toString())) {
                    toast("请不要使用Emoji表情");
                    return;
                } else {
                    editedDesc = mEtMyDesc.getText().toString().trim();
                }
                Log.d("flag--", "PersonalInfoActivity.java(onClick:199)-->>picPath=" + picPath);
                // A pending picture takes priority: uploadAvatar sends it and then chains into
                // submitProfile with the returned address.
                if (!TextUtils.isEmpty(picPath)) {
                    showProgress();
                    uploadAvatar(picPath);
                } else {
                    // Nothing changed: send the broadcast and close without any request.
                    if (userName.equals(editedNickname) && userDesc.equals(editedDesc)) {
                        Intent intent = new Intent("com.ydkj.weita.loginSuc");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        // Only an icon ending in .jpg or .png is resubmitted; otherwise the click
                        // ends here with no request. For example, an icon of apiHost + "/a/b.jpg"
                        // is sent as "/a/b.jpg".
                        if (userIcon != null && (userIcon.endsWith(".jpg") || userIcon.endsWith(".png"))) {
                            if (userIcon.contains(UrlConfig.apiHost)) {
                                userIcon = userIcon.replace(UrlConfig.apiHost, "");
                            }
                            showProgress();
                            submitProfile(userIcon);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 上传头像
     **/
    public void uploadAvatar(final String icon) {
        // The progress shown by the caller stays up across both requests. Every failure path here
        // dismisses it, and on success submitProfile's callbacks dismiss it.
        final File iconFile = new File(icon);

        // Multipart POST: the file goes in the "images" part under a fixed file name, together
        // with the type and system data fields.
        OkHttpUtils.post().
                addFile("images", "YDKJ_UserIcon.png", iconFile).
                addParams("type", "header_pic").
                url(UrlConfig.uploadAltUrl).
                addParams("system_data", DeviceUtils2.getSystemData()).
                build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PersonalInfoActivity", "onError: " + e.toString().trim());
                        dismissProgress();
                        toast("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("PersonalInfoActivity", "本地头像上传数据结果: " + response.toString().trim());
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            jsonData = jsonData.getJSONObject("data");
                            int result = jsonData.getInt("status");
                            // Upload success is data.status == 1, whereas the profile call checks
                            // data.result == 200. The address of the first url entry becomes the
                            // new head picture.
                            if (result == 1) {
                                Gson gson = new Gson();
                                BeanUploadFile beanUpLoadFile = gson.fromJson(response, BeanUploadFile.class);
                                BeanUploadFile.DataBean uploadFileImgUrl = beanUpLoadFile.getData();
                                List<BeanUploadFile.DataBean.UrlBean> imgUrl = uploadFileImgUrl.getUrl();
                                String headPic = imgUrl.get(0).getAddress();
                                submitProfile(headPic);
                            } else {
                                dismissProgress();
                                toast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgress();
                            toast("修改失败");
                        }

                    }
                });
    }

    /**
     * 提交个人信息
     **/

    public void submitProfile(final String headerPic) {

        // Name and description are read from the edit texts at call time, so they are the values
        // onClick just validated and trimmed.
        OkHttpUtils.post().
                addParams("head_picture", headerPic).
                addParams("name", mEtMyNickname.getText().toString().trim()).
                addParams("descrip", mEtMyDesc.getText().toString().trim()).
                url(UrlConfig.updateDetailsUrl).
                addParams("system_data", DeviceUtils2.getSystemData()).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        toast("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("PersonalInfoActivity", "上传个人信息Json返回: " + response.toString().trim());
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            jsonData = jsonData.getJSONObject("data");
                            int result = jsonData.getInt("result");
                            // Any result other than 200, or a reply without the expected JSON
                            // fields, ends in the failure toast.
                            if (result == 200) {
                                Gson gson = new Gson();
                                UpLoadinfo loginInfo = gson.fromJson(response, UpLoadinfo.class);
                                UpLoadinfo.DataBean dataBean = loginInfo.getData();
                                // The stored info mixes sources: name, id and head picture from
                                // the response, user_mark from the current App info, and the
                                // description from the edit text.
                                PersonalInfo info = new PersonalInfo();
                                info.setUname(dataBean.getUname());
                                info.setUid(dataBean.getUid());
                                info.setUicon(dataBean.getHead_pic());
                                info.setUser_mark(App.getUserInfo().getUser_mark());
                                info.setDescrip(mEtMyDesc.getText().toString().trim());
                                App.saveUserInfo(info, userSession);
                                toast("修改成功");
                                // After saving it sends the same broadcast as the no-change path,
                                // sends a user-info update broadcast, and refreshes RongIM's
                                // cached user, so chat views pick up the new name and avatar.
                                Intent intent = new Intent("com.ydkj.weita.loginSuc");
                                sendBroadcast(intent);
                                CommonUtils.sendUserInfoUpdateBroadcast(getContext(), dataBean.getUname(), dataBean.getHead_pic());
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getUid(), dataBean.getUname(), Uri.parse(dataBean.getHead_pic())));
                                finish();
                                dismissProgress();
                            } else {
                                dismissProgress();
                                toast("修改失败");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgress();
                            toast("修改失败");
                        }

                    }
                });
    }

    /**
     * 显示选择拍照弹出框
     **/
    private void showPhotoDialog() {
        // The popup is anchored at the bottom of the root layout. Each choice dismisses it, and a
        // null view is ignored.
        PhotoSourcePopup popup = new PhotoSourcePopup(this, 2);
        popup.showAtLocation((View) findViewById(R.id.linear_personal), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.tv_photos:
                            openGallery();
                            popup.dismiss();
                            break;
                        case R.id.tv_camera:
                            openCamera();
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
     * 拍照，相册选取裁剪图片结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through, leaving picPath as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 头像压缩
                    Bitmap photoBmp = decodeSampledBitmap(tempPhotoPath, 0, 0);
                    // 保存图片到SD卡
                    picPath = saveBitmapToFile(photoBmp);
                    // The camera wrote a full-size photo to tempPhotoPath. It is decoded at 1/8,
                    // saved as a new file, and that file is cropped. Because picPath is set before
                    // cropping, a cancelled crop still leaves the uncropped copy to upload on
                    // save.
                    File photoFile = new File(picPath);
                    Uri outputUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // the media store takes no file path (_data) since Android 10: the app's FileProvider
                        outputUri = FileProvider.getUriForFile(this, "com.lanratix.weitac.provider", photoFile);
                    } else {
                        outputUri = Uri.fromFile(photoFile);
                    }
                    cropImage(outputUri); // 对图片进行裁剪
                    break;
                case 1:
                    // The gallery URI is cropped directly, and a 1/8 sampled copy is saved into
                    // picPath meanwhile, so a cancelled crop still leaves an avatar to upload.
                    Uri photoUri = data.getData();
                    cropImage(photoUri);
                    tempPhotoPath = UriUtils.getPath(getContext(), photoUri);
                    picPath = saveBitmapToFile(decodeSampledBitmap(tempPhotoPath, 0, 0));
                    break;
                case 2:
                    // Because return-data is true, the cropped 150x150 bitmap comes back in the
                    // "data" extra. It is shown and saved, and picPath, the file uploaded on save,
                    // points at that copy.
                    Bitmap bmp = data.getParcelableExtra("data");
                    // 这里的bmp就是我们需要的图片
                    mIconMyPortrait.setImageBitmap(bmp);
                    picPath = saveBitmapToFile(bmp);
                    break;
            }
        }
    }

    /**
     * 开启拍照功能
     **/
    public void openCamera() {
        // Works only with mounted external storage. The target is
        // <storage>/<package>/thumb/<millis>.jpg, and its path is kept in tempPhotoPath because,
        // with EXTRA_OUTPUT, the result intent carries no image. From Android N a FileProvider
        // content URI is passed, since file URIs cannot be shared with other apps there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory() + File.separator + this.getPackageName(), "thumb");
            if (!path.exists()) {
                path.mkdirs();
            }
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            tempPhotoPath = file.getAbsolutePath();
            Uri outputFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outputFileUri = FileProvider.getUriForFile(this, "com.lanratix.weitac.provider", file);
            } else {
                outputFileUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, 0);
        } else {
            toast("请确认已插入SD卡");
        }
    }

    public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取图片的宽和高
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns null and only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int aHeight = options.outHeight;
        int aWidth = options.outWidth;
        // 按 1/8 采样缩小图片
        options.inSampleSize = 8;
        // 当 inJustDecodeBounds 设为 false 的时候获取图片
        options.inJustDecodeBounds = false;
        // inSampleSize 8 keeps one pixel in eight along each side, so a 4000x3000 photo decodes to
        // 500x375, about 1/64 of the memory.
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * 保存图片到本地
     **/
    public String saveBitmapToFile(Bitmap bitmap) {
        // Each call writes a new JPEG named by the current milliseconds, at quality 50, in the
        // same thumb folder openCamera uses, and updates photoFile. The local picPath shadows the
        // field.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + this.getPackageName(), "thumb");
        if (!path.exists()) {
            path.mkdirs();
        }
        photoFile = new File(path, System.currentTimeMillis() + ".jpg");
        String picPath = photoFile.getAbsolutePath();
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(photoFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On IOException the stack trace is printed and the path is still returned.
        return picPath;
    }

    /**
     * 系统裁剪照片的功能
     **/
    protected void cropImage(Uri uri) {
        // Asks for a square 1:1 crop scaled to 150x150, answered under request code 2. From
        // Android N the read grant lets the crop app open a FileProvider URI.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    protected void openGallery() {
        // Picks any image type; the result arrives as request code 1 with the URI in the intent
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }
}

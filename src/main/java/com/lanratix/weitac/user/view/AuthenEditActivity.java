/*
 * Runs a real-name verification form where the user enters a name and mobile number, requests an
 * SMS code, attaches photos of both sides of an ID card, and submits. onClick validates input, and
 * for a code request or a photo tap it records pendingAction (and pickSide for photos) before
 * asking PermissionHelper for a permission. onPsRequestSuc reads those fields to request the code,
 * open the photo source popup, or show an attached photo. Camera and gallery results reach
 * onActivityResult, which downsamples each image, re-saves it in the cache directory and records
 * its path. Submit checks the typed code against serverVerifyCode, compresses and uploads both
 * photos, then posts the form with the returned picture list.
 */
package com.lanratix.weitac.user.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.login.bean.BeanVerifyCode;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.Md5Utils;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.et_authen_name)
    EditText mEtAuthenName;
    @BindView(R.id.et_authen_tel)
    EditText mEtAuthenTel;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.et_authen_verification)
    EditText mEtAuthenVerification;
    @BindView(R.id.bt_abtain_num)
    TextView mBtAbtainNum;
    @BindView(R.id.ic_id_positive)
    PhotoView mIcIdPositive;
    @BindView(R.id.ic_authen_delete_neg)
    ImageView mIcAuthenDeleteNeg;
    @BindView(R.id.ic_id_negative)
    PhotoView mIcIdNegative;
    @BindView(R.id.ic_authen_delete_pos)
    ImageView mIcAuthenDeletePos;
    @BindView(R.id.btn_authen_submit)
    Button mBtnAuthenSubmit;
    @BindView(R.id.linear_authen)
    LinearLayout mLinearAuthen;
    /**
     * Side being picked: 1 is the front, 2 is the back, -1 is none; set on a photo tap, read in
     * onPsRequestSuc and onActivityResult, and reset to -1 once a photo is stored.
     */
    private int pickSide = -1;
    /**
     * 1 means the camera permission was asked for a photo tap, 2 means the SMS permission was
     * asked for a code request; onPsRequestSuc treats any value other than 1 as a code request.
     */
    private int pendingAction = -1;

    private int countdownSeconds = 60;
    private String authenName;
    private String authenTel;
    /**
     * Set from each code response whatever its status; submit compares the typed code with it by
     * equals, so before any response it is null and every typed code is rejected.
     */
    private String serverVerifyCode;
    private String verifyCodeInput;
    private String verifyCodeDigest;
    private String savedImagePath;
    /**
     * takePhoto sets this to the camera output file before launching the camera, and case 0 of
     * onActivityResult decodes from it, so it must not change while the camera is open.
     */
    private String imagePath;
    private File tempFile;
    /**
     * Cached paths of the attached ID photos in the order they were attached; submit needs at
     * least two, and each delete button removes the entry equal to its side's path.
     */
    private List<String> idImagePaths = new ArrayList<>();
    private String idNegativePath;
    private String idPositivePath;
    //定义一个倒计时的内部类
    private CountDownTimer verifyCodeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtAbtainNum.setText(millisUntilFinished / 1000 + "s重新获取");
            mBtAbtainNum.setEnabled(false);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtAbtainNum.setText("重新获取");
            mBtAbtainNum.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_edit);
        ButterKnife.bind(this);
        mSubTitle.setText("实名认证");
        mShare.setVisibility(View.GONE);
        readInputs();
        initData();
        setClickListener();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the button after the activity is gone.
        verifyCodeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Opens this screen with no extras; all form state starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthenEditActivity.class);
        context.startActivity(intent);

    }


    private void initData() {

    }

    /**
     * Runs once from onCreate; onClick reads and trims both fields again before each use, so these
     * first values are replaced.
     */
    public void readInputs() {
        authenName = mEtAuthenName.getText().toString();
        authenTel = mEtAuthenTel.getText().toString();
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mBack.setOnClickListener(this);
        mBtAbtainNum.setOnClickListener(this);
        mIcIdPositive.setOnClickListener(this);
        mIcIdNegative.setOnClickListener(this);
        mIcAuthenDeletePos.setOnClickListener(this);
        mIcAuthenDeleteNeg.setOnClickListener(this);
        mBtnAuthenSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == null) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_abtain_num:
                if (countdownSeconds == 0) {
                    countdownSeconds = 60;
                }
                // Kept in fields because requestVerifyCode, run later from onPsRequestSuc, reads
                // authenTel instead of taking it as an argument.
                authenTel = mEtAuthenTel.getText().toString().trim();
                authenName = mEtAuthenName.getText().toString().trim();
                mEtAuthenVerification.getText().toString().trim();
                Pattern pattern = Pattern.compile(RegexConstants.REGEX_MOBILE);
                Matcher matcher = pattern.matcher(authenTel);

                // Checks run in order: empty name, empty number, then the mobile pattern; the
                // first failure shows a toast and returns before any permission is asked.
                if (TextUtils.isEmpty(authenName)) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(authenTel)) {
                    toast("请输入手机号码");
                    return;
                }

                if (!matcher.matches()) {
                    toast("您的手机号输入有误");
                    return;
                }
                // The code is not requested here; it is sent from onPsRequestSuc once SEND_SMS is
                // granted, and pendingAction 2 routes it there.
                pendingAction = 2;
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.SEND_SMS});

                break;
            case R.id.btn_authen_submit:
                authenName = mEtAuthenName.getText().toString().trim();
                authenTel = mEtAuthenTel.getText().toString().trim();
                verifyCodeInput = mEtAuthenVerification.getText().toString().trim();
                verifyCodeDigest = Md5Utils.md5(verifyCodeInput);
                Pattern pattern1 = Pattern.compile(RegexConstants.REGEX_MOBILE);
                Matcher matcher1 = pattern1.matcher(authenTel);

                if (TextUtils.isEmpty(authenName)) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(authenTel)) {
                    toast("请输入手机号码");
                    return;
                }
                if (!matcher1.matches()) {
                    toast("您的手机号输入有误");
                    return;
                }
                // Empty code is reported first; after that the typed code must match the last
                // server code exactly, with case and every character counted.
                if (TextUtils.isEmpty(verifyCodeInput)) {
                    toast("请输入验证码");
                    return;
                }
                if (!verifyCodeInput.equals(serverVerifyCode)) {
                    toast("验证码输入错误");
                    return;
                }
                // With fewer than two paths the missing side is reported, front first; if both
                // side paths are set but the list is still short, it returns with no message.
                if (idImagePaths.size() < 2) {
                    if (TextUtils.isEmpty(idPositivePath)) {
                        toast("请上传身份证正面");
                        return;
                    } else if (TextUtils.isEmpty(idNegativePath)) {
                        toast("请上传身份证反面");
                        return;
                    }

                    return;
                } else {
                    // Upload shows the progress dialog, which stays up through compression, image
                    // upload and the form post.
                    uploadIdImages(authenName,authenTel,idImagePaths);
                }


                break;
            case R.id.ic_authen_delete_neg:
                // Restoring the placeholder and hiding the delete button marks this side as empty,
                // which onPsRequestSuc checks to choose between picking a new photo and viewing
                // the current one.
                mIcIdNegative.setImageResource(R.mipmap.ic_id_negative);
                mIcAuthenDeleteNeg.setVisibility(View.INVISIBLE);
                // The matching path is removed from the list and the side's path is set to "", so
                // the submit check reports this side as missing.
                for (int i = 0; i < idImagePaths.size(); i++) {
                    if (idImagePaths.get(i).equals(idNegativePath)) {
                        idImagePaths.remove(i);
                        idNegativePath = "";
                    }
                }

                break;
            case R.id.ic_authen_delete_pos:
                mIcIdPositive.setImageResource(R.mipmap.ic_id_positive);
                mIcAuthenDeletePos.setVisibility(View.INVISIBLE);
                for (int i = 0; i < idImagePaths.size(); i++) {
                    if (idImagePaths.get(i).equals(idPositivePath)) {
                        idImagePaths.remove(i);
                        idPositivePath = "";
                    }
                }


                break;
            case R.id.ic_id_negative:
                // A photo tap records action 1 and the side, then asks for the camera;
                // onPsRequestSuc decides whether to pick or view.
                pendingAction = 1;
                pickSide = 2;
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ic_id_positive:
                pendingAction = 1;
                pickSide = 1;
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.CAMERA});
                break;
        }
    }

    /**
     * 上传身份证
     */
    public  void uploadIdImages(final String name, final  String tel, List<String> list) {

        // Each file that exists is compressed by Luban asynchronously; finished files gather in
        // images, and the upload starts when the second one arrives. A file that does not exist
        // shows a toast and returns, though compressions already launched still run.
        showProgress();
        final List<BeanImg> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final File srcFile = new File(list.get(i));
            if (srcFile.exists()) {
                //压缩图片
                Luban.compress(getContext(), srcFile)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                BeanImg bean = new BeanImg();
                                bean.setUrl(file.getAbsolutePath());
                                images.add(bean);
                                // Fires only when the count is exactly 2, so the upload is sent
                                // once, with the first two compressed files to finish.
                                if (images.size() == 2) {
                                    new CircleApi().uploadImages(getContext(), "picture", images, new RequestCallback() {
                                        @Override
                                        public void suc(Object object) {

                                            handleUpload((WarpUpload) object);
                                        }

                                        // The server's picture list is passed on to submitAuthen,
                                        // which dismisses the progress dialog when it finishes.
                                        public void handleUpload(WarpUpload warp) {
                                            Log.d("AuthenEditActivity", "suc: 上传图片张数=" + warp.getUrl().size());
                                            submitAuthen(name,tel,warp.getUrl());
                                        }

                                        @Override
                                        public void fai(int err, String errInfo) {
                                            dismissProgress();
                                            toast("图片上传失败");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                dismissProgress();
                                toast("图片上传失败");
                            }
                        });
            } else {
                dismissProgress();
                toast("图片上传失败");
                return;
            }
        }
    }

    /**
     * 提交信息
     */
    public void submitAuthen(String name,String tel,List<BeanUploadPic> array) {
        Log.d("AuthenEditActivity", "submitInfo:array " + new Gson().toJson(array));
        // The picture list is sent as one JSON string in auth_idcared_thumb, beside the name,
        // number and two fixed "1" fields.
        OkHttpUtils
                .post()
                .url(UrlConfig.authenticationUrl)
                .addParams("auth_name", name)
                .addParams("auth_iphone", tel)
                .addParams("auth_idcared_thumb", new Gson().toJson(array))
                .addParams("auth_type", "1")
                .addParams("auth_source", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("AuthenEditActivity", "onError: " + e.getMessage());
                        dismissProgress();
                        toast("提交信息失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("AuthenEditActivity", "onResponse: " + response.toString().trim());
                        try {
                            // The result is read from data.status: 200 stores "2" under
                            // AUTHEN_TYPE_KEY, opens the review screen and closes this one; 404
                            // means the number is already verified. A missing data object counts
                            // as status 0 and fails like any other status; each branch dismisses
                            // the progress dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            int statu = jsonObject1 == null ? 0 : jsonObject1.optInt("status");
                            if (statu == 200) {
                                CommonUtils.saveSetting(AuthenEditActivity.this, CommonUtils.SETTINGS_FILE, CommonUtils.AUTHEN_TYPE_KEY, "2");
                                dismissProgress();
                                AuthenExamineActivity.start(getContext());
                                finish();

                            } else if (statu == 404) {

                                dismissProgress();
                                toast("该号码已被认证过");

                            } else {
                                dismissProgress();
                                toast("提交信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgress();
                            toast("提交信息失败");
                        }

                    }
                });

    }

    /**
     * Disables the button and shows progress, then posts authenTel, set earlier in onClick, to the
     * code URL.
     */
    public void requestVerifyCode() {
        mBtAbtainNum.setEnabled(false);
        showProgress();
        OkHttpUtils
                .post()
                .url(UrlConfig.verCodeUrl)
                .addParams("phone", authenTel)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mBtAbtainNum.setEnabled(true);
                        dismissProgress();
                        toast("短信验证码发送失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The code is stored before the status is checked, so a failed status
                        // still replaces serverVerifyCode with whatever the response holds.
                        BeanVerifyCode bean = new Gson().fromJson(response, BeanVerifyCode.class);
                        BeanVerifyCode.DataBean data = bean.getData();
                        serverVerifyCode = data.getVercode();
                        int statu = data.getStatus();
                        dismissProgress();
                        if (statu == 1) {
                            // The button is enabled here, but the timer's ticks disable it again
                            // until onFinish after 60 seconds.
                            mBtAbtainNum.setEnabled(true);
                            verifyCodeTimer.start();
                        } else {

                            toast("短信验证码发送失败");
                            mBtAbtainNum.setEnabled(true);
                        }

                    }
                });
    }


    /**
     * Called once the requested permissions are granted; the branch depends on what onClick stored
     * beforehand.
     */
    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        if (pendingAction == 1) {//拍照相关的权限

            // A hidden delete button means that side has no photo yet, so the source popup opens;
            // otherwise the existing photo is shown.
            if (View.INVISIBLE == mIcAuthenDeletePos.getVisibility() && pickSide == 1) {//身份证正面

                showPickerDialog();//调起 拍照 还是 图库 的那个Popup
            } else if (View.INVISIBLE == mIcAuthenDeleteNeg.getVisibility() && pickSide == 2) {//身份证反面

                showPickerDialog();//调起 拍照 还是 图库 的那个Popup
            } else {//当上传过的时候、用户点击图片的时候
                // The viewer gets every attached photo and starts at the tapped side's index; for
                // example, if the front was attached second, pickSide 1 opens it at index 1.
                for (int i = 0; i < idImagePaths.size(); i++) {
                    if (idImagePaths.get(i).equals(idPositivePath) && pickSide == 1) {//身份证正面

                        PicDetailActivity.startWithType(getContext(), (ArrayList) InteractionUtils.toBeanImgList(idImagePaths), i, "img");
                    }
                    if (idImagePaths.get(i).equals(idNegativePath) && pickSide == 2) {//身份证反面

                        PicDetailActivity.startWithType(getContext(), (ArrayList) InteractionUtils.toBeanImgList(idImagePaths), i, "img");
                    }
                }
            }
        } else {//发送短信的权限
            requestVerifyCode();//发请求拿验证码
        }
    }

    private void showPickerDialog() {
        // The popup is anchored at the bottom centre of the form layout; each choice dismisses it,
        // and camera and gallery start their own activities whose results come to
        // onActivityResult.
        final PhotoSourcePopup popup = new PhotoSourcePopup(getContext(), 2);
        popup.showAtLocation((View) findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                if (v == null)
                    return;
                switch (v.getId()) {
                    case R.id.tv_camera: {
                        takePhoto();
                        popup.dismiss();
                    }
                    break;

                    case R.id.tv_photos: {
                        pickFromGallery();
                        popup.dismiss();
                    }
                    break;

                    case R.id.tv_cancel:
                        popup.dismiss();
                        break;
                }
            }
        });
    }

    //当选择图片和拍完照进行回调onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera or gallery leaves pickSide and
        // the photo slots unchanged. Request code 0 comes from takePhoto and 1 from
        // pickFromGallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: //当选择相机拍照的时候
                    //imagePath 这个路径是在 上面的takePhoto 方法中被调用过的 这里主要 转换一下
                    Bitmap bitmap = decodeSampledBitmap(imagePath, 0, 0);
                    savedImagePath = saveBitmap(bitmap);  //转换成本地地址 savedImagePath 是 在 saveBitmap 中拿到的
                    // If saving fails, the slot stays empty and pickSide keeps its value, so the
                    // side stays selected.
                    if (savedImagePath == null) {
                        toast("图片保存失败");
                        break;
                    }
                    // Any pickSide other than 1 is treated as the back side.
                    if (pickSide == 1) {//当用户点击身份证正面时
                        mIcIdPositive.setImageBitmap(bitmap);
                        mIcAuthenDeletePos.setVisibility(View.VISIBLE);
                        idPositivePath = savedImagePath;
                        idImagePaths.add(idPositivePath);
                        pickSide = -1;
                    } else {//当用户点击身份证反面时
                        mIcIdNegative.setImageBitmap(bitmap);
                        mIcAuthenDeleteNeg.setVisibility(View.VISIBLE);
                        idNegativePath = savedImagePath;
                        idImagePaths.add(idNegativePath);
                        pickSide = -1;
                    }

                    break;
                case 1://当选择相册的时候
                    Uri inputUri = data.getData(); //获取图片的uri
                    // The gallery returns a content Uri, which is turned into a file path before
                    // the same decode-and-save steps as the camera branch.
                    imagePath = UriUtils.getPath(getContext(), inputUri);//Android各种版本获取图片的路径
                    bitmap = decodeSampledBitmap(imagePath, 0, 0);
                    savedImagePath = saveBitmap(bitmap);  //转换成本地地址 savedImagePath 是 在 saveBitmap 中拿到的
                    if (savedImagePath == null) {
                        toast("图片保存失败");
                        break;
                    }
                    if (pickSide == 1) {//当用户点击身份证正面时
                        mIcIdPositive.setImageBitmap(bitmap);
                        mIcAuthenDeletePos.setVisibility(View.VISIBLE);
                        idPositivePath = savedImagePath;
                        idImagePaths.add(idPositivePath);
                        pickSide = -1;
                    } else {//当用户点击身份证反面时
                        mIcIdNegative.setImageBitmap(bitmap);
                        mIcAuthenDeleteNeg.setVisibility(View.VISIBLE);
                        idNegativePath = savedImagePath;
                        idImagePaths.add(idNegativePath);
                        pickSide = -1;
                    }
                    break;

            }

        }
    }

    /**
     * Launches the camera with request code 0, writing to a timestamp-named jpg in a LanraTixApp
     * folder on external storage; its path is kept in imagePath for onActivityResult. When storage
     * is not mounted it only shows a toast.
     */
    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "LanraTixApp");
            if (!externalDirectory.exists()) {
                externalDirectory.mkdirs();
            }
            File imageFile = new File(externalDirectory, System.currentTimeMillis() + ".jpg");
            imagePath = imageFile.getAbsolutePath();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.lanratix.weitac.provider", imageFile));
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            }
            startActivityForResult(takePictureIntent, 0);
        } else {
            toast("请确认已插入SD卡");
        }

    }

    /**
     * Opens an image picker with request code 1, which onActivityResult handles as the gallery
     * branch.
     */
    protected void pickFromGallery() {
        // Create an intent to "pick" images, using the internal content provider API
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 1);

    }

    /**
     * The first pass with inJustDecodeBounds reads only the size; the second decodes with
     * inSampleSize 2, so a 4000×3000 photo comes back about 2000×1500. decodeFile returns null if
     * the file cannot be decoded.
     */
    public Bitmap decodeSampledBitmap(String pathName, int maxWidth, int maxHeight) { //按比例缩小图片
        BitmapFactory.Options origOpts = new BitmapFactory.Options();
        origOpts.inJustDecodeBounds = true;  // To create "mock" Bitmap
        BitmapFactory.decodeFile(pathName, origOpts);
        int origHeight = origOpts.outHeight;
        int origWidth = origOpts.outWidth;
        int inSampleSize = 2;
        origOpts.inSampleSize = inSampleSize;
        origOpts.inJustDecodeBounds = false; // Create a real Bitmap now; but scaled
        Bitmap scaledBitmap = BitmapFactory.decodeFile(pathName, origOpts);
        return scaledBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the app cache under a millisecond timestamp
     * name and returns its path; on IOException it deletes the partial file and returns null,
     * which onActivityResult reports as a save failure.
     */
    public String saveBitmap(Bitmap bitmap) {
        tempFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        String path = tempFile.getAbsolutePath();

        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream); //压缩图片、把保存的图片 作为中间(临时) 的文件
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            tempFile.delete();
            return null;
        } finally {
            // Closed in finally so the stream is released on both the success and the failure
            // path.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path; //本地路径
    }
}

/*
 * Collects a merchant's certification details, checks the contact number with an SMS code, gathers
 * five photos and submits them through CertifyPresenter. Each tap either validates and submits, or
 * asks for a permission and records in requestAction what onPsRequestSuc should do once it is
 * granted. Photos come back through onActivityResult, are compressed by Luban and kept as local
 * paths chosen by photoType. Submission is a chain: each uploadImages batch reports to
 * onUrlResult, which starts the next upload and finally calls submitAuth, whose result arrives in
 * onStatus.
 */
package com.lanratix.weitac.user.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.presenter.PublishView;
import com.lanratix.weitac.publish.view.SearchPopupWindow;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.user.presenter.CertifyPresenter;
import com.lanratix.weitac.user.presenter.CertifyView;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import static java.util.concurrent.TimeUnit.MINUTES;

/**
 * 商户认证
 */
public class MerchantsCertificationActivity extends BaseActivity implements View.OnClickListener, PublishView, CertifyView {

    @BindView(R.id.et_authen_name)
    EditText et_authen_name;
    @BindView(R.id.et_authen_tel)
    EditText et_authen_tel;
    @BindView(R.id.et_authen_brands)
    EditText et_authen_brands;
    @BindView(R.id.et_authen_area)
    EditText et_authen_area;
    @BindView(R.id.et_authen_phone)
    EditText et_authen_phone;
    @BindView(R.id.tv_authen_type)
    TextView tv_authen_type;
    @BindView(R.id.et_authen_address)
    EditText et_authen_address;
    @BindView(R.id.et_authen_verification)
    EditText et_authen_verification;
    @BindView(R.id.bt_abtain_num)
    TextView bt_abtain_num;
    @BindView(R.id.ic_authen_delete_pos)
    ImageView ic_authen_delete_pos;
    @BindView(R.id.ic_id_positive)
    PhotoView ic_id_positive;
    @BindView(R.id.ic_authen_delete_neg)
    ImageView ic_authen_delete_neg;
    @BindView(R.id.ic_id_negative)
    PhotoView ic_id_negative;//身份证反面
    @BindView(R.id.ic_id_negative2)
    PhotoView ic_id_negative2;//手持身份证
    @BindView(R.id.ic_authen_delete_license)
    ImageView ic_authen_delete_license;
    @BindView(R.id.ic_id_license)
    PhotoView ic_id_license;//营业执照
    @BindView(R.id.btn_authen_submit)
    Button btn_authen_submit;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.focus_img)
    ImageView focus_img;
    @BindView(R.id.et_authen_identity)
    EditText et_authen_identity;
    /**
     * Pending action for the next permission grant: 0 none, 1 send the SMS code, 2 open the photo
     * source chooser. It is read in onPsRequestSuc and onPsRequestFai.
     */
    private int requestAction = 0;
    /**
     * Image slot that the next compressed photo fills, as mapped in compressAndShow: 0 ID front, 1
     * ID back, 2 license, 3 handheld ID, 4 store logo. It is -1 until a slot is tapped.
     */
    private int photoType = -1;
    /**
     * Path reported through onResultCode; onActivityResult compresses it when request code 0
     * returns.
     */
    private String cameraPath = "";
    private CertifyPresenter certifyPresenter;
    /**
     * Code the server returned for the last SMS request, and the number it was sent to. Submit
     * requires both to match the typed code and the contact number.
     */
    private String smsCode;
    private String smsPhone;
    /**
     * Local paths of compressed photos. An empty string means the slot is unfilled, which the
     * submit checks rely on.
     */
    private String idFrontPath = "";
    private String idBackPath = "";
    private String idHandheldPath="";
    private String licensePath = "";
    private String logoPath = "";
    /**
     * Remote URLs collected from successive onUrlResult callbacks and passed to submitAuth.
     */
    private String logoUrl = "";
    private String licenseUrl = "";
    private String idHandheldUrl="";
    /**
     * Created on the first category tap and reused afterwards; onServerSearch dismisses it.
     */
    private SearchPopupWindow categoryPopup;
    /**
     * Selected business category; its sec_class_id is sent as the type id on submission.
     */
    private ServerSearchBean category = new ServerSearchBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_certification);
        // Binding has to come before the listeners are attached, because the view fields stay null
        // until it runs.
        ButterKnife.bind(this);
        btn_authen_submit.setOnClickListener(this);
        bt_abtain_num.setOnClickListener(this);
        // The presenter is given this activity, which implements the view callbacks handled below.
        certifyPresenter = new CertifyPresenter(this);
        ic_id_positive.setOnClickListener(this);
        ic_id_negative.setOnClickListener(this);
        ic_id_negative2.setOnClickListener(this);
        ic_id_license.setOnClickListener(this);
        mBack.setOnClickListener(this);
        focus_img.setOnClickListener(this);
        findViewById(R.id.ll_authen_type).setOnClickListener(this);
    }

    /**
     * 启动当前页面
     *
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MerchantsCertificationActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Each tap either acts at once, validates and submits, or requests a permission and
        // records in requestAction and photoType what onPsRequestSuc should do after the grant.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_authen_type:
                if (categoryPopup == null) {
                    categoryPopup = new SearchPopupWindow(this, "", 0, this);
                }
                // The popup's y offset is the top of the window's visible frame, taken from
                // getVisibleTop.
                categoryPopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.NO_GRAVITY, 0, getVisibleTop(this));
                break;
            case R.id.bt_abtain_num:
                // Sending the code waits for the SMS permission; action 1 makes onPsRequestSuc
                // call sendSms.
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.SEND_SMS});
                requestAction = 1;
                break;
            // Checks run in form order and stop at the first failure with a toast. The upload
            // chain starts only when every check passes.
            case R.id.btn_authen_submit:
                if (TextUtils.isEmpty(et_authen_name.getText().toString())){
                    toast("请输入姓名");
                    break;
                }
                if (TextUtils.isEmpty(et_authen_tel.getText().toString())){
                    toast("请输入联系方式");
                    break;
                }
                String ver = et_authen_verification.getText().toString();
                if (TextUtils.isEmpty(ver)) {
                    toast("请输入验证码");
                    break;
                }
                // The typed code must equal the one the server returned, and the contact field
                // must still hold the number it was sent to, so changing the number after
                // requesting a code fails here. smsCode is null before any successful request, so
                // this check fails then too.
                if (!ver.equals(smsCode) || !et_authen_tel.getText().toString().equals(smsPhone)) {
                    toast("验证码输入有误");
                    break;
                }
                if (TextUtils.isEmpty(et_authen_brands.getText().toString())){
                    toast("请输入门店名称");
                    break;
                }
                if (TextUtils.isEmpty(logoPath)) {
                    toast("请上传门店LOGO");
                    break;
                }
                if (TextUtils.isEmpty(et_authen_area.getText().toString())) {
                    toast("请输入营销区域");
                    break;
                }
                if (TextUtils.isEmpty(et_authen_phone.getText().toString())) {
                    toast("请输入门店电话");
                    break;
                }
                if (TextUtils.isEmpty(et_authen_address.getText().toString())) {
                    toast("请输入营销地址");
                    break;
                }
                if (TextUtils.isEmpty(tv_authen_type.getText().toString()) || category == null) {
                    toast("请选择经营品类");
                    break;
                }
                if (TextUtils.isEmpty(idFrontPath)) {
                    toast("请选择身份证正面图片");
                    break;
                }
                if (TextUtils.isEmpty(idBackPath)) {
                    toast("请选择身份证反面图片");
                    break;
                }
                if (TextUtils.isEmpty(idHandheldPath)) {
                    toast("请选择手持身份证正面图片");
                    break;
                }
                if (TextUtils.isEmpty(licensePath)) {
                    toast("请选择营业执照图片");
                    break;
                }
                // The first batch holds the three ID photos. onUrlResult with type 0 receives its
                // result and queues the next upload.
                List<String> list=new ArrayList<>();
                list.add(idFrontPath);
                list.add(idBackPath);
                list.add(idHandheldPath);
                certifyPresenter.uploadImages(0,list);
                // Progress stays up until onUrlResult reports a failure or onStatus receives the
                // final result.
                showProgress();
                break;
            case R.id.ic_id_positive:
                // Every photo slot asks for camera permission first; photoType records the slot so
                // compressAndShow knows where the result goes.
                requestAction = 2;
                photoType = 0;
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ic_id_negative:
                requestAction = 2;
                photoType = 1;
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ic_id_negative2:
                requestAction = 2;
                photoType = 3;
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ic_id_license:
                requestAction = 2;
                photoType = 2;
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.focus_img://上传logo
                requestAction = 2;
                photoType = 4;
                PermissionHelper.getInstance().requestPermissions(getContext(), this,
                        new String[]{Manifest.permission.CAMERA});
                break;
        }
    }

    /**
     * Returns the top edge, in pixels, of the window's visible display frame.
     */
    public int getVisibleTop(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * Result of the code request. It re-enables the button and stores the returned code only on
     * status 200, so any earlier code is kept otherwise.
     */
    @Override
    public void onStatusWithValue(int status, String s) {
        bt_abtain_num.setEnabled(true);
        if (status == 200) {
            smsCode = s;
        }
    }

    /**
     * Stores the reported path for onActivityResult to compress when request code 0 succeeds.
     */
    @Override
    public void onResultCode(String result) {
        cameraPath = result;
    }

    /**
     * Advances the upload chain: type 0 uploads licensePath as type 1, type 1 uploads logoPath as
     * type 2, and type 2 calls submitAuth. A null url or type -1 hides progress, shows a toast and
     * stops the chain.
     */
    @Override
    public void onUrlResult(int type, String url) {
        if (url == null) {
            dismissProgress();
            toast("图片上传失败");
            return;
        }
        if (type == -1) {
            dismissProgress();
            toast("图片上传失败");
            return;
        }
        if (type == 0) {//上传身份证
            // The URL from the three-photo batch is stored in licenseUrl before the single license
            // photo is queued as type 1.
            licenseUrl = url;
            List<String> list=new ArrayList<>();
            list.add(licensePath);
            certifyPresenter.uploadImages(1,list);
        }
        if (type == 1) {//上传营业执照
            logoUrl=url;
            List<String> list=new ArrayList<>();
            list.add(logoPath);
            certifyPresenter.uploadImages(2,list);
        }else if (type == 2){//上传门店logo
            idHandheldUrl=url;
            // The form is read again at this point, so edits made while uploads ran are what gets
            // submitted. The contact number fills the second argument, and "0" is passed as a
            // fixed argument.
            String name=et_authen_name.getText().toString();
            String identity=et_authen_tel.getText().toString();
            String logo = et_authen_brands.getText().toString();
            String area = et_authen_area.getText().toString();
            String phone = et_authen_phone.getText().toString();
            String address = et_authen_address.getText().toString();
            String typeId = category.getSec_class_id();
            certifyPresenter.submitAuth(name,identity, licenseUrl, logoUrl, logo, area, address, idHandheldUrl, typeId,"0",phone);
        }
    }

    /**
     * Called when a category is picked in the popup. It stores the category, shows its title and
     * closes the popup.
     */
    @Override
    public void onServerSearch(int type, ServerSearchBean bean) {
        category = bean;
        tv_authen_type.setText(category.getTitle());
        categoryPopup.dismiss();
    }

    /**
     * Final submission result. 200 opens the review page, saves "2" under AUTHEN_TYPE_KEY and
     * closes this screen. 404 means the number was already certified, and any other code gives a
     * generic failure toast.
     */
    @Override
    public void onStatus(int code) {
        dismissProgress();
        if (code == 200) {
            AuthenExamineActivity.start(getContext());
            //修改认证状态
            CommonUtils.saveSetting(this, CommonUtils.SETTINGS_FILE, CommonUtils.AUTHEN_TYPE_KEY, "2");
            finish();
        } else if (code == 404) {
            toast("该号码已被认证过");
        } else {
            toast("认证失败");
        }
    }

    /**
     * Runs the action recorded before the permission request: 1 sends the SMS code, 2 shows the
     * photo source chooser.
     */
    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        switch (requestAction) {
            case 1:
                sendSms();
                break;
            case 2:
                certifyPresenter.showPhotoSourcePopup(this);
                break;
        }
    }

    @Override
    public void onPsRequestFai() {
        // Only the SMS case shows a message on refusal; a refused camera request does nothing
        // here.
        super.onPsRequestFai();
        switch (requestAction) {
            case 1:
                toast("请开启发送短信权限");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri originalUri;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    compressAndShow(cameraPath);
                    break;
                case 1:
                    originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        cursor.close();
                        compressAndShow(path);
                    } else {
                        String path = UriUtils.getPath(getContext(), originalUri);
                        compressAndShow(path);
                    }
                    break;
            }
        }
    }

    /**
     * Counts down one minute, ticking every second. For example, 42000 ms left shows "42s重新获取".
     * The button stays disabled while the timer runs, and on finish it is re-enabled with the
     * retry label.
     */
    private CountDownTimer smsCountDown = new CountDownTimer(MINUTES.toMillis(1), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            bt_abtain_num.setText(millisUntilFinished / 1000 + "s重新获取");
            bt_abtain_num.setEnabled(false);
        }

        @Override
        public void onFinish() {
            bt_abtain_num.setText("重新获取");
            bt_abtain_num.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        smsCountDown.cancel();
        super.onDestroy();
    }

    /**
     * Checks the contact number against REGEX_MOBILE, keeps it in smsPhone for the submit check,
     * requests the code and starts the countdown. An empty or malformed number only shows a toast.
     */
    private void sendSms() {
        String tel = et_authen_tel.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            toast("请输入手机号");
        } else if (!Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(tel).matches()) {
            toast("手机号码不合法");
        } else {
            smsPhone = tel;
            certifyPresenter.sendVerifyCode(tel);
            smsCountDown.start();
        }
    }

    /**
     * Compresses the image with Luban. On success it stores the compressed file's absolute path in
     * the slot chosen by photoType and shows it in that slot's view. A null path shows a toast,
     * and a path to a missing file does nothing.
     */
    private void compressAndShow(String path) {
        if (path == null) {
            toast("图片获取失败");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            Luban.compress(getContext(), file)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // photoType is read when compression finishes, so it reflects
                            // whichever slot was tapped last by then.
                            switch (photoType) {
                                case 0: //身份证正面
                                    idFrontPath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), idFrontPath,
                                            ic_id_positive, ImageOptions.defaultOptions());
                                    break;
                                case 1: //身份证反面
                                    idBackPath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), idBackPath,
                                            ic_id_negative, ImageOptions.defaultOptions());
                                    break;
                                case 2:
                                    licensePath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), licensePath,
                                            ic_id_license, ImageOptions.defaultOptions());
                                    break;
                                case 3:
                                    idHandheldPath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), idHandheldPath,
                                            ic_id_negative2, ImageOptions.defaultOptions());
                                    break;
                                case 4:
                                    logoPath = file.getAbsolutePath();
                                    ImageLoader2.getInstance().loadImage(getContext(), logoPath,
                                            focus_img, ImageOptions.defaultOptions());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            toast("图片压缩失败");
                        }
                    });
        }
    }
}

/*
 * Collects a service listing from a form, verifies the contact phone with an SMS code, uploads the
 * chosen images and then submits the listing through PublishPresenter. Taps all go through
 * onClick: three popups fill the category and service-mode beans, a time popup fills the hours
 * field, and the image area opens a picker whose result comes back in onActivityResult. The
 * presenter reports back through the PublishView callbacks: onStatusWithValue stores the code,
 * onUrlResult gets the upload result and sends the final submit, and onStatus handles that
 * outcome. A publish needs these steps in order: request a code for a phone, enter the same phone
 * and code, choose images, upload, then submit.
 */
package com.lanratix.weitac.publish.view;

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
import android.util.Log;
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
import com.lanratix.weitac.publish.presenter.PublishPresenter;
import com.lanratix.weitac.publish.presenter.PublishView;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * Serves as the click listener for every bound control and as the PublishView that
 * PublishPresenter reports back to.
 */
public class ServerPublicActivity extends BaseActivity implements View.OnClickListener,PublishView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_authen_name)
    EditText et_authen_name;
    @BindView(R.id.et_authen_content)
    EditText et_authen_content;
    @BindView(R.id.et_authen_money)
    EditText et_authen_money;
    @BindView(R.id.et_authen_address)
    EditText et_authen_address;
    @BindView(R.id.et_authen_time)
    TextView et_authen_time;
    @BindView(R.id.et_one_type)
    TextView et_one_type;
    @BindView(R.id.et_two_type)
    TextView et_two_type;
    @BindView(R.id.et_server_type)
    TextView et_server_type;
    @BindView(R.id.et_service_scope)
    EditText et_service_scope;
    @BindView(R.id.et_service_phone)
    EditText et_service_phone;
    @BindView(R.id.et_service_phone_2)
    EditText et_service_phone_2;
    @BindView(R.id.et_service_phone_3)
    EditText et_service_phone_3;
    @BindView(R.id.et_authen_verification)
    EditText et_authen_verification;
    @BindView(R.id.bt_abtain_num)
    TextView bt_abtain_num;
    @BindView(R.id.ic_id_positive)
    PhotoView ic_id_positive;
    @BindView(R.id.ic_authen_delete_pos)
    ImageView ic_authen_delete_pos;
    @BindView(R.id.ic_authen_next)
    ImageView ic_authen_next;
    @BindView(R.id.btn_authen_submit)
    Button btn_authen_submit;

    /**
     * Decides what onPsRequestSuc does once permission is granted: 1 checks the phone and sends
     * the code, 2 shows the image source dialog, and -1 does nothing.
     */
    private int pendingAction = -1;
    private PublishPresenter presenter;
    // 一级分类
    private ServerSearchBean oneType = new ServerSearchBean();
    // 二级分类
    private ServerSearchBean twoType = new ServerSearchBean();
    // 服务方式
    private ServerSearchBean serverType = new ServerSearchBean();
    /**
     * The first-level and service-mode popups are built once and reused; the second-level popup is
     * rebuilt on every open because its list depends on the chosen first-level id.
     */
    private SearchPopupWindow oneTypePopup;
    private SearchPopupWindow twoTypePopup;
    private SearchPopupWindow serverTypePopup;
    private TimePickerPopupWindow timePopup;
    /**
     * Holds a single path from onResultCode or from compression; onUrlResult overwrites it with
     * the uploaded URL before sending it as the cover.
     */
    private String imagePath;
    /**
     * The current selection, used both for cycling the preview and as the upload list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    //图片循环切换
    private int imageIndex = 0;

    /**
     * Starts the form with no extras, so all of its state begins empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ServerPublicActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_public);
        // Binding has to come before the listener calls below, because the view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        presenter = new PublishPresenter(this);

        back.setOnClickListener(this);
        ic_authen_delete_pos.setOnClickListener(this);
        ic_id_positive.setOnClickListener(this);
        btn_authen_submit.setOnClickListener(this);
        et_one_type.setOnClickListener(this);
        et_two_type.setOnClickListener(this);
        et_server_type.setOnClickListener(this);
        et_authen_time.setOnClickListener(this);
        bt_abtain_num.setOnClickListener(this);
        ic_authen_next.setOnClickListener(this);
    }

    @Override
    public void initData(String data) {
        super.initData(data);
    }


    /**
     * Returns the top edge of the window's visible frame, so a popup shown at this y offset starts
     * just below that edge; for example, a frame top of 63 px places the popup at y 63.
     */
    public int getVisibleTop(Activity context){
        Rect rect=  new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        return top;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_one_type:

                if (oneTypePopup == null) {
                    // The 0, 1 and 2 passed to these popups match the type cases handled in
                    // onServerSearch.
                    oneTypePopup = new SearchPopupWindow(this, "", 0, this);
                }
                oneTypePopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.NO_GRAVITY, 0, getVisibleTop(this));

                break;
            case R.id.et_two_type:
                // The second-level list needs the chosen first-level id, and the empty bean set at
                // start or after a first-level change blocks this.
                if (TextUtils.isEmpty(oneType.getSec_class_id())) {
                    toast("请先选择一级分类");
                    return;
                }
                if (twoTypePopup != null) {
                    twoTypePopup = null;
                }
                twoTypePopup = new SearchPopupWindow(this, oneType.getSec_class_id(), 1, this);
                twoTypePopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.NO_GRAVITY, 0, getVisibleTop(this));
                break;
            case R.id.et_server_type:
                if (serverTypePopup == null) {
                    serverTypePopup = new SearchPopupWindow(this, "", 2, this);
                }
                serverTypePopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.NO_GRAVITY, 0, getVisibleTop(this));

                break;
            case R.id.et_authen_time:
                if (timePopup == null) {
                    timePopup = new TimePickerPopupWindow(this, this);
                }
                // The time picker is anchored to the bottom of the screen, unlike the category
                // popups.
                timePopup.showAtLocation((View) findViewById(R.id.title_bar), Gravity.BOTTOM, 0, 0);
                break;
            // Passes the current list; onActivityResult case 100 replaces it with the "img" extra.
            case R.id.ic_id_positive:
                //选择图片
                ServerSelectImgActivity.start(this, imagePaths);
                break;
            case R.id.ic_authen_next:
                //图片切换
                if (imagePaths.size() > 0){
                    // With three images the index goes 0, 1, 2 and then wraps back to 0 instead of
                    // reading past the end; with no images the tap does nothing.
                    imageIndex++;
                    if (imageIndex < imagePaths.size()) {
                        ImageLoader2.getInstance().loadImage(getContext(), imagePaths.get(imageIndex), ic_id_positive,ImageOptions.defaultOptions());
                    } else {
                        imageIndex = 0;
                        ImageLoader2.getInstance().loadImage(getContext(), imagePaths.get(imageIndex), ic_id_positive,ImageOptions.defaultOptions());
                    }
                }
                break;

            case R.id.bt_abtain_num:

                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.SEND_SMS});
                // Records the action so that onPsRequestSuc sends the code once the SMS permission
                // is granted.
                pendingAction = 1;
                break;
            case R.id.btn_authen_submit:
                // Checks run in form order and stop at the first failure with a toast, so each tap
                // reports only one problem.
                String authenName = et_authen_name.getText().toString();
                if (TextUtils.isEmpty(authenName)) {
                    toast("请输入标题");
                    return;
                }
                // hasNoEmoji returns false when emoji are present, so a title with emoji is
                // rejected.
                if (!CommonUtils.hasNoEmoji(authenName)) {
                    toast("标题含有特殊字符");
                    return;
                }

                String authenMsg = et_authen_content.getText().toString();
                if (TextUtils.isEmpty(authenMsg)) {
                    toast("请输入内容");
                    return;
                }
                if (!CommonUtils.hasNoEmoji(authenMsg)) {
                    toast("正文含有特殊字符");
                    return;
                }

                // Content up to 500 characters passes, and 501 is rejected.
                if (authenMsg.length() > 500) {
                    toast("正文长度超出限制");
                    return;
                }

                // Price is only checked for being non-empty and is not parsed as a number here.
                String authenMoney = et_authen_money.getText().toString();
                if (TextUtils.isEmpty(authenMoney)) {
                    toast("请输入价格");
                    return;
                }

                String serviceTime = et_authen_time.getText().toString();
                if (TextUtils.isEmpty(serviceTime)) {
                    toast("请输入营业时间");
                    return;
                }

                // The empty beans set at start keep these ids empty until a popup choice arrives
                // in onServerSearch.
                if (TextUtils.isEmpty(oneType.getSec_class_id())) {
                    toast("请选择一级分类");
                    return;
                }

                if (TextUtils.isEmpty(twoType.getSec_class_id())) {
                    toast("请选择二级分类");
                    return;
                }

                if (TextUtils.isEmpty(serverType.getSec_class_id())) {
                    toast("请选择服务方式");
                    return;
                }

                String serverScope = et_service_scope.getText().toString();
                if (TextUtils.isEmpty(serverScope)) {
                    toast("请输入服务范围");
                    return;
                }

                String servicePhone = et_service_phone.getText().toString();
                if (TextUtils.isEmpty(servicePhone)) {
                    toast("请输入联系方式");
                    return;
                }

                String veri = et_authen_verification.getText().toString();
                if (TextUtils.isEmpty(veri)) {
                    toast("请输入验证码");
                    return;
                }
                // verifyCode is set only when the send reports status 200, and verifyPhone is the
                // number the code was sent to, so changing the phone after requesting a code fails
                // this check even when the code is right.
                if (!veri.equals(verifyCode) || !servicePhone.equals(verifyPhone)) {
                    toast("验证码输入有误");
                    return;
                }

                if (imagePaths.size() <= 0) {
                    toast("请选择封面图");
                    return;
                }
                // This only uploads; the listing itself is submitted from onUrlResult once the
                // upload reports back. The address and the extra phones are optional and are not
                // checked.
                presenter.uploadImages(imagePaths);
                break;

            default:
                break;
        }
    }


    // 当前验证码
    private String verifyCode;
    /**
     * The phone the last code was requested for, paired with verifyCode in the submit check.
     */
    private String verifyPhone;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hidden after every result, whatever the request code.
        ic_authen_delete_pos.setVisibility(View.GONE);

        Log.d("imgSelected", "requestCode" + requestCode);

        switch (requestCode) {
            case 0:
                // Request 0 compresses imagePath, the path last delivered through onResultCode.
                compressImage(imagePath);
                break;
            case 1:
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // For a gallery pick, the file path is read from the DATA column of the content
                // URI; when the resolver returns no cursor, UriUtils works out the path instead.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    compressImage(picturePath);
                } else {
                    compressImage(UriUtils.getPath(getContext(), uri));
                }
                break;
            case 100:
                if (data != null) {
                    ArrayList<String> imgs = data.getStringArrayListExtra("img");
                    // An empty or missing selection only restores the placeholder image;
                    // imagePaths and imageIndex keep their old values.
                    if (imgs == null || imgs.size() <= 0) {

                        ImageLoader2.getInstance().loadImage(getContext(), R.mipmap.server_public, ic_id_positive, ImageOptions.defaultOptions());
                        return;

                    }
                    imagePaths.clear();
                    imagePaths.addAll(imgs);
                    // Reset so that the next-image button starts from the first entry of the new
                    // list.
                    imageIndex = 0;
                    ImageLoader2.getInstance().loadImage(getContext(), imagePaths.get(0).toString(), ic_id_positive, ImageOptions.defaultOptions());
                }
            // Case 100 has no break and falls through to here, which only exits the switch.
            default:
                break;
        }
    }

    /**
     * 检查手机并发送验证码
     *
     */
    private void checkPhoneAndSendCode() {
        String phone = et_service_phone.getText().toString();
        // An empty number and a number that does not match REGEX_MOBILE are each rejected with a
        // toast, and no code is sent.
        if (TextUtils.isEmpty(phone))
            toast("请输入手机号");
        else if (!Pattern.compile(RegexConstants.REGEX_MOBILE).matcher(phone).matches())
            toast("手机号码不合法");
        else {
            // Stored before the request so that the submit check compares the entered phone with
            // the one this code belongs to.
            verifyPhone = phone;
            presenter.sendVerifyCode(phone);
            // Starts the 60-second lock on the resend button.
            countDownTimer.start();
        }
    }

    /**
     * Runs for 60 000 ms and ticks every 1 000 ms; the label shows whole seconds left, so 59 800
     * ms remaining shows 59s. The button stays disabled until onFinish turns it back on.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            bt_abtain_num.setText((l / 1000 + "s" + "重新获取"));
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
        // Cancelled here so that no tick touches the views after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        // Runs the action recorded before the permission request.
        switch (pendingAction) {
            case 1:
                checkPhoneAndSendCode();
                break;
            case 2:
                presenter.showImageSourceDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusWithValue(int status, String value) {
        // 重新获取标志设置可点击
        bt_abtain_num.setEnabled(true);
        // Only a status of 200 stores the code that the submit check compares against; any other
        // reply leaves the previous value in place.
        if (status == 200)
            verifyCode = value;
    }

    @Override
    public void onResultCode(String code) {
        // Records the path handed back by the presenter, which request code 0 in onActivityResult
        // then compresses.
        imagePath = code;
    }

    @Override
    public void onUrlResult(int status, String url) {
        if (status == 200) {
            // The uploaded URL replaces the local path and is sent as the image field.
            imagePath = url;
            String title = et_authen_name.getText().toString();
            String price = et_authen_money.getText().toString();
            String serviceRange = et_service_scope.getText().toString();
            String address = et_authen_address.getText().toString();
            String content = et_authen_content.getText().toString();
            String cphone = et_service_phone.getText().toString();
            String ptime = et_authen_time.getText().toString();

            // Contact numbers are sent as a JSON array string with the main phone always first,
            // followed by the second and third only when filled; for example, filling the main and
            // third phones gives two entries.
            org.json.JSONArray phones = new org.json.JSONArray();

            String telPhone2 = et_service_phone_2.getText().toString();
            String telPhone3 = et_service_phone_3.getText().toString();

            phones.put(cphone);
            if (!TextUtils.isEmpty(telPhone2) )
                phones.put(telPhone2);
            if (!TextUtils.isEmpty(telPhone3) )
                phones.put(telPhone3);

            // The second-level id is sent as the category, and the first-level id is not sent.
            presenter.submitPublish(title, twoType.getSec_class_id(), imagePath, price, serviceRange, serverType.getSec_class_id(), address, content, phones.toString(), ptime);
        } else {
            toast("图片上传失败");
            // Closes the progress indicator, since no submit will follow to close it.
            dismissProgress();
        }
    }

    @Override
    public void onServerSearch(int type, ServerSearchBean bean) {
        switch (type) {
            case 0:
                oneType = bean;
                et_one_type.setText(oneType.getTitle());
                // Choosing a first-level category clears the second-level choice and its text, so
                // a second-level id from another category cannot be submitted with it.
                twoType = null;
                twoType = new ServerSearchBean();
                et_two_type.setHint("请输入二级分类");
                et_two_type.setText("");
                oneTypePopup.dismiss();
                break;
            case 1:
                twoType = bean;
                et_two_type.setText(twoType.getTitle());
                twoTypePopup.dismiss();
                break;
            case 2:
                serverType = bean;
                et_server_type.setText(serverType.getTitle());
                serverTypePopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(String mes) {
        // Text reported through onMessage fills the hours field that submit checks.
        et_authen_time.setText(mes);
    }

    @Override
    public void onStatus(int value) {
        // Every branch closes the progress indicator. A status of 200 opens the success screen and
        // closes this form, 301 reports a duplicate listing, and 300 or any other code reports a
        // failure.
        if (value == 200) {
            dismissProgress();
            ActivityPublishSuc.start(getContext());
            finish();
        } else if (value == 300) {
            dismissProgress();
            toast("发布失败");
        } else if (value == 301) {
            dismissProgress();
            toast("同种数据只能发布一种");
        } else {
            dismissProgress();
            toast("发布失败");
        }
    }

    /**
     * Compresses an existing file with Luban and, on success, stores the compressed file's path in
     * imagePath and shows it as the preview. A missing file or a compression error leaves the
     * preview unchanged, and the compressed path is not added to imagePaths.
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
                            imagePath = file.getAbsolutePath();
                            ImageLoader2.getInstance().loadImage(getContext(), imagePath, ic_id_positive, ImageOptions.defaultOptions());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }
}

/*
 * Lets a user fill in and publish a circle activity with a title, start and end times, an address,
 * a description, a cover image and a phone-visibility toggle. Taps are routed through onClick. The
 * cover comes from the camera or gallery via onActivityResult, is compressed by Luban, shown as a
 * preview, and its path is kept in coverPath. Publishing validates the form, then asks
 * CircleActivityPresenter to upload the cover; the presenter hands the uploaded URL to
 * showMessage, which submits the form, and the final status code to showStatus. Back navigation
 * asks for confirmation whenever any field or the cover holds data.
 */
package com.lanratix.weitac.circle.view;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.callback.CircleStatusView;
import com.lanratix.weitac.circle.presenter.CircleActivityPresenter;
import com.lanratix.weitac.utils.DateUtils2;
import com.lanratix.weitac.utils.UriUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.lanratix.weitac.weitac.ValueHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * Acts as the presenter's CircleStatusView: showMessage, showStatus and showError are the
 * callbacks through which the presenter returns results.
 */
public class CircleActivityPublicActivity extends BaseMvpAcvicity implements View.OnClickListener, CircleStatusView {
    @BindView(R.id.iv_activity_img)
    ImageView iv_activity_img; //封面图
    @BindView(R.id.tv_activity_start_time)
    TextView tv_activity_start_time;
    @BindView(R.id.tv_activity_end_time)
    TextView tv_activity_end_time;
    /**
     * Not a text field: tapping it toggles phoneVisible and swaps its image between the n_ and y_
     * phone icons.
     */
    @BindView(R.id.et_activity_phone)
    ImageView et_activity_phone;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Preview container shown in place of iv_activity_img once a cover has been compressed, and
     * hidden again when the image is deleted.
     */
    @BindView(R.id.iv_activity_big_layout)
    FrameLayout iv_activity_big_layout;
    @BindView(R.id.iv_activity_big_img)
    ImageView iv_activity_big_img;
    @BindView(R.id.iv_activity_del_big_img)
    ImageView iv_activity_del_big_img;
    @BindView(R.id.tv_server_publish)
    TextView tv_server_publish;
    private AlertDialog deleteDialog;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.et_activity_address)
    EditText et_activity_address;
    @BindView(R.id.et_activity_info)
    TextView et_activity_info;


    /**
     * Each picker is built on first use and then reused, so its selectable range is fixed at that
     * moment.
     */
    private TimePickerView startTimePicker, endTimePicker;


    /**
     * Empty means no cover has been chosen, and publishing is refused until it holds a path. It is
     * set to the compressed file on success and cleared by deletion.
     */
    private String coverPath = ""; //封面图片地址
    /**
     * Starts true. showMessage sends it as "1" when true and "2" when false.
     */
    private boolean phoneVisible = true;
    /**
     * Created on the first tap of the description field and reused afterwards; onBackPressed
     * checks whether it is showing.
     */
    private PublishPopup infoPopup;

    private String circleId;

    @Override
    protected ValueHolder createPresenter() {
        return buildPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * CircleActivityPresenter. Every cast of presenter in this class relies on that type.
     */
    protected CircleActivityPresenter buildPresenter() {
        return new CircleActivityPresenter(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Circle id from the launching intent under "str_key". It is passed to the presenter
        // unchanged in initData and may be null if the extra is absent.
        circleId = getIntent().getStringExtra("str_key");
        findViewById(R.id.ll_activity_start_time).setOnClickListener(this);
        findViewById(R.id.ll_activity_end_time).setOnClickListener(this);
        iv_activity_img.setOnClickListener(this);
        et_activity_phone.setOnClickListener(this);
        back.setOnClickListener(this);
        iv_activity_del_big_img.setOnClickListener(this);
        tv_server_publish.setOnClickListener(this);
        et_activity_info.setOnClickListener(this);
        tv_activity_end_time.setOnClickListener(this);
        tv_activity_start_time.setOnClickListener(this);
    }

    /**
     * submitActivity is later called without the circle id, so this is the only point where this
     * class passes the id to the presenter.
     */
    @Override
    protected void initData() {
        ((CircleActivityPresenter) presenter).setWsqConId(circleId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_public;
    }

    @Override
    public void onClick(View v) {
        // For each time field, both the row container and the text view open the same picker, so
        // either one can be tapped.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.et_activity_info:
                clearValue();
                break;
            case R.id.et_activity_phone:
                if (phoneVisible) {
                    phoneVisible = false;
                    et_activity_phone.setImageResource(R.mipmap.n_activity_phone_img);
                } else {
                    phoneVisible = true;
                    et_activity_phone.setImageResource(R.mipmap.y_activity_phone_img);
                }
                break;
            case R.id.iv_activity_del_big_img: //删除图片
                showDeleteImageDialog();
                break;
            case R.id.iv_activity_img:
                // The pick dialog does not open here; it opens only after the helper reports a
                // granted permission through onPsRequestSuc.
                PermissionHelper.getInstance().requestPermissions(getContext(), this, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ll_activity_end_time:
            case R.id.tv_activity_end_time:
                showEndTimePicker();
                break;
            case R.id.ll_activity_start_time:
            case R.id.tv_activity_start_time:
                showStartTimePicker();
                break;
            // Publishing takes two presenter round trips. uploadThumb sends the cover, showMessage
            // receives its URL and submits the form, and showStatus receives the result. The
            // progress shown here stays up until a failure or until the activity finishes.
            case R.id.tv_server_publish:
                // Checks run in order and stop at the first failure, showing one toast. A
                // 3-character title fails the minimum and a 21-character title fails the maximum.
                // Lengths 4 to 20 go on to the time, address, description and cover checks.
                String title = et_activity_name.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    toast("请输入活动名称");
                } else if (title.length() < 4) {
                    toast("活动标题少于4个字");
                } else if (title.length() > 20) {
                    toast("活动标题多于20个字");
                } else if (TextUtils.isEmpty(tv_activity_start_time.getText().toString())) {
                    toast("请选择开始时间");
                } else if (TextUtils.isEmpty(tv_activity_end_time.getText().toString())) {
                    toast("请选择结束时间");
                } else if (TextUtils.isEmpty(et_activity_address.getText().toString())) {
                    toast("请输入活动地址");
                } else if (TextUtils.isEmpty(et_activity_info.getText().toString())) {
                    toast("请输入活动介绍");
                } else if (TextUtils.isEmpty(coverPath)) {
                    toast("请选择封面图");
                } else {
                    //发布圈子活动
                    showProgress();
                    ((CircleActivityPresenter) presenter).uploadThumb(coverPath);
                }
                break;
        }
    }

    /**
     * 活动信息
     */
    private void clearValue() {
        // The popup is reused, but its listener and text are reset on every open, so it always
        // starts from the field's current description.
        if (infoPopup == null) {
            infoPopup = new PublishPopup(getContext());
        }
        infoPopup.setListener(new PublishPopup.OnPublishListener() {
            @Override
            public void onPublish(String text) {
                et_activity_info.setText(text);
            }
        });
        infoPopup.setText(et_activity_info.getText().toString());
        // Anchored at the bottom centre of the linear_authen view.
        infoPopup.showAtLocation((View) findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // While the description popup is open, back only acts on the popup. If it holds text, the
        // popup asks for confirmation; if it is empty, the popup just closes.
        if (infoPopup != null && infoPopup.isShowing()) {
            if (!TextUtils.isEmpty(infoPopup.getText())) {
                infoPopup.showExitDialog();
            } else {
                infoPopup.dismiss();
            }
        } else {
            String b1 = et_activity_name.getText().toString();
            String b2 = tv_activity_start_time.getText().toString();
            String b3 = tv_activity_end_time.getText().toString();
            String b4 = et_activity_address.getText().toString();
            String b5 = et_activity_info.getText().toString();
            // Leaves at once only when the cover and all five fields are empty. Any single filled
            // field brings up the exit confirmation.
            if (TextUtils.isEmpty(coverPath) && TextUtils.isEmpty(b1) && TextUtils.isEmpty(b2) && TextUtils.isEmpty(b3) && TextUtils.isEmpty(b4) && TextUtils.isEmpty(b5)) {
                super.onBackPressed();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * 删除图片对话框
     */
    private void showDeleteImageDialog() {
        // Created once and reused; the click listeners are installed again on each call.
        if (null == deleteDialog) {
            deleteDialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        }
        deleteDialog.show();
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would replace a layout set earlier.
        deleteDialog.getWindow().setContentView(R.layout.dialog_exit);
        ((TextView) deleteDialog.getWindow().findViewById(R.id.title)).setText("确定要删除图片么?");
        deleteDialog.getWindow().findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
        deleteDialog.getWindow().findViewById(R.id.ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting swaps the preview back for the placeholder and clears
                        // coverPath, so publishing will ask for a cover again.
                        iv_activity_big_layout.setVisibility(View.GONE);
                        iv_activity_img.setVisibility(View.VISIBLE);
                        coverPath = "";
                        deleteDialog.dismiss();
                    }
                });
    }

    /**
     * 退出当前页对话框
     */
    private void showExitDialog() {
        // Unlike the delete dialog, a new exit dialog is built on every call.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        ((TextView) dialog.getWindow().findViewById(R.id.title)).setText("确认退出?");
        dialog.getWindow().findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().findViewById(R.id.ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirming finishes the activity directly and skips onBackPressed's
                        // checks.
                        finish();
                    }
                });
    }

    /**
     * 检查权限通过
     */
    @Override
    public void onPsRequestSuc() {
        // Runs once the camera permission requested in onClick is granted; the presenter then
        // shows its pick dialog.
        super.onPsRequestSuc();
        ((CircleActivityPresenter) presenter).showPickDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the current cover stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: //拍照
                    // The camera branch compresses whatever file coverPath names when the result
                    // arrives. In this class, coverPath is written only by showError, the
                    // compression callback and image deletion.
                    compressCover(coverPath);
                    break;
                case 1: //从相册选择
                    // Resolves the picked content URI to a file path by reading the MediaStore
                    // DATA column of the first row. If the query returns no cursor,
                    // UriUtils.getPath converts the URI instead.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (null != cursor) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String url = cursor.getString(column_index);
                        cursor.close();
                        compressCover(url);
                    } else {
                        String filePath = UriUtils.getPath(getContext(), uri);
                        compressCover(filePath);
                    }
                    break;
            }
        }
    }

    /**
     * 格式化时间
     */
    private String formatDate(Date d) {
        // Produces zero-padded year-month-day hour:minute:second text in 24-hour time, the same
        // pattern that showMessage parses back.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fm.format(d);
    }

    /**
     * 开始时间选择器
     */
    private void showStartTimePicker() {
        if (null == startTimePicker) {
            // The range runs from the moment the picker is first built to the last day of the year
            // set below, so earlier times cannot be picked. All six fields, from year to second,
            // are shown.
            Calendar selected = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31);
            startTimePicker = new TimePickerBuilder(CircleActivityPublicActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The chosen time is kept only as text; showMessage parses it back with the
                    // matching pattern.
                    tv_activity_start_time.setText(formatDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setDate(selected)
                    .setRangDate(selected, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
        }
        startTimePicker.show();
    }

    /**
     * 结束时间选择器
     */
    private void showEndTimePicker() {
        if (null == endTimePicker) {
            // Same setup as the start picker: the range runs from first build to the end of the
            // year set below, and all six fields are shown.
            Calendar selectedDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31);
            endTimePicker = new TimePickerBuilder(CircleActivityPublicActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_activity_end_time.setText(formatDate(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, true})
                    .setDate(selectedDate)
                    .setRangDate(selectedDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
        }
        endTimePicker.show();
    }


    /**
     * 压缩封面图并显示
     */
    private void compressCover(String pat) {
        // If the path does not name an existing file, nothing happens and any previous cover
        // stays.
        File f = new File(pat);
        if (f.exists()) {
            Luban.compress(getContext(), f)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Only a successful compression updates coverPath here, so publishing
                            // uploads the compressed copy rather than the picked file. The preview
                            // then replaces the placeholder.
                            coverPath = file.getAbsolutePath();
                            iv_activity_big_layout.setVisibility(View.VISIBLE);
                            iv_activity_img.setVisibility(View.GONE);
                            ImageLoader2.getInstance().loadImage(getContext(),coverPath
                                    ,iv_activity_big_img, ImageOptions.defaultOptions());

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }


    @Override
    public void showError(String error) {
        // Stores the presenter's string in coverPath, the value that the camera branch of
        // onActivityResult reads.
        coverPath = error;
    }

    @Override
    public void showMessage(String url) {
        // Results that arrive after the activity has started finishing are dropped.
        if (!isFinishing()) {
            // An empty URL means the upload failed. Progress is dismissed and the form is kept for
            // another try.
            if (TextUtils.isEmpty(url)) {
                dismissProgress();
                toast("图片上传失败");
            } else {
                String title = et_activity_name.getText().toString();
                String b2 = tv_activity_start_time.getText().toString();
                String b3 = tv_activity_end_time.getText().toString();
                String b4 = et_activity_address.getText().toString();
                String b5 = et_activity_info.getText().toString();
                // Times are read back from the field text using the pattern formatDate writes,
                // then turned into strings with String.valueOf before submission.
                String startTime = String.valueOf(DateUtils2.parseDate(b2, "yyyy-MM-dd HH:mm:ss"));
                String endTime = String.valueOf(DateUtils2.parseDate(b3, "yyyy-MM-dd HH:mm:ss"));
                // phoneVisible becomes "1" for visible and "2" for hidden. The empty string passed
                // beside it fills an argument that this form does not collect.
                String isVisible = phoneVisible ? "1" : "2";
                ((CircleActivityPresenter) presenter).submitActivity(title, url, b4, startTime, endTime, b5, "", isVisible);

            }
        }
    }

    @Override
    public void showStatus(int key) {
        if (!isFinishing()) {
            // Only code 200 counts as success; it finishes the activity without calling
            // dismissProgress. Any other code dismisses progress and keeps the form open.
            if (key == 200) {
                toast("活动创建成功");
                finish();
            } else {
                dismissProgress();
                toast("活动创建失败");
            }
        }
    }
}

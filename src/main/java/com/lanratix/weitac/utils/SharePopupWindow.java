/*
 * A full-screen share sheet that shares content through OnekeyShare to QQ, QZone, Sina Weibo,
 * WeChat and WeChat Moments, and that also offers report and block actions. The constructor stores
 * the content, configures the window and wires the buttons through initViews; showAtBottom shows
 * it over the activity's content view. A share button goes through shareToPlatform, whose
 * customize callback posts a share log and then dismisses the sheet. Blocking runs in this order:
 * a confirmation dialog, then a server request, then the IM blacklist and removal of the
 * conversation. Static helpers write a drawable resource into the public Pictures directory to
 * serve as a fallback share image.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;

    private TextView shareMomentsText;
    private TextView wechatText;
    private TextView qqText;
    private TextView qzoneText;
    private TextView weiboText;
    private TextView reportText;
    private TextView blockText;

    private String imageUrl;
    private String title;
    private String titleUrl;
    private String text;
    private String contentId;
    private Activity activity;
    private String userId;
    private CustomToast toast;
    /**
     * This is read when a share button is tapped and is passed as both type arguments of the share
     * log request.
     */
    private String shareType = "1";
    private FrameLayout dismissLayer;
    private String reportReason;
    private String extraData;
    private StringCallback reportCallback;
    /**
     * Notified with contentId once the share log request gets a response; if it is null, the
     * notification is skipped.
     */
    private ShareCompleteListener shareListener;


    /**
     * It fires on any response from the share log request, whatever the result code says, and not
     * on a network error.
     */
    public interface ShareCompleteListener {
        void onShareComplete(String id);
    }

    /**
     * This must be called before the user taps a share button, because shareToPlatform captures
     * the value at click time.
     */
    public void setShareType(String type) {
        this.shareType = type;
    }

    /**
     * The context is cast to Activity, so passing a context that is not an Activity throws
     * ClassCastException. initViews runs last, after all fields and window settings are in place.
     */
    public SharePopupWindow(Context context, String title, String text, String titleUrl, String imageUrl, String contentId,
                            String userId, String reportReason, String extraData, StringCallback reportCallback) {
        activity = (Activity) context;
        this.title = title;
        this.text = text;
        this.titleUrl = titleUrl;
        this.imageUrl = imageUrl;
        this.contentId = contentId;
        this.userId = userId;
        this.reportReason = reportReason;
        this.extraData = extraData;
        this.reportCallback = reportCallback;
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setClippingEnabled(false);
        // The 0xffffff colour has zero alpha, so this background is transparent; it still gives
        // the window a non-null background alongside the outside-touch setting above.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        initViews();
    }

    public void showAtBottom() {
        // The offsets are zero and the size is MATCH_PARENT in both directions, so the sheet
        // covers the whole content area and the layout places the buttons at the bottom.
        this.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_shareutil, null);
        setContentView(contentView);
        shareMomentsText = (TextView) contentView.findViewById(R.id.share_friend_circle);
        qqText = (TextView) contentView.findViewById(R.id.share_QQ);
        qzoneText = (TextView) contentView.findViewById(R.id.share_QZone);
        weiboText = (TextView) contentView.findViewById(R.id.share_SinaWeibo);
        reportText = (TextView) contentView.findViewById(R.id.share_report);
        blockText = (TextView) contentView.findViewById(R.id.share_shielding);
        wechatText = (TextView) contentView.findViewById(R.id.share_friend);
        dismissLayer = (FrameLayout) contentView.findViewById(R.id.share_disslayout);

        shareMomentsText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        weiboText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        blockText.setOnClickListener(this);
        wechatText.setOnClickListener(this);
        dismissLayer.setOnClickListener(this);

        // The toast's parent is looked up in the activity's layout, not in the popup, so messages
        // appear in the activity even after the popup is dismissed.
        toast = new CustomToast(activity, (ViewGroup) activity.findViewById(R.id.toast_custom_parent));
        toast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
        toast.getMessageView().setTextColor(Color.parseColor("#999999"));
    }

    public void hideReportAndBlockButtons() {
        if (reportText != null) {
            // INVISIBLE keeps the buttons' space, so the share buttons stay in the same place.
            reportText.setVisibility(View.INVISIBLE);
        }
        if (blockText != null) {
            blockText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Share buttons do not dismiss here, because shareToPlatform dismisses from its callback.
        // Report dismisses at once. Block dismisses only after the user confirms.
        switch (view.getId()) {
            case R.id.share_QQ:
                shareToPlatform(title, text, titleUrl, imageUrl, QQ.NAME, shareType);
                break;
            case R.id.share_QZone:
                shareToPlatform(title, text, titleUrl, imageUrl, QZone.NAME, shareType);
                break;
            case R.id.share_SinaWeibo:
                shareToPlatform(title, text, titleUrl, imageUrl, SinaWeibo.NAME, shareType);
                break;
            case R.id.share_report:
                CommonUtils.showReportMenu(activity.findViewById(android.R.id.content), activity, contentId, userId, reportReason, reportCallback);
                dismiss();
                break;
            case R.id.share_shielding:
                blockUser();
                break;
            case R.id.share_friend:
                shareToPlatform(title, text, titleUrl, imageUrl, Wechat.NAME, shareType);
                break;
            case R.id.share_friend_circle:
                shareToPlatform(title, text, titleUrl, imageUrl, WechatMoments.NAME, shareType);
                break;
            case R.id.share_disslayout:
                dismiss();
                break;
        }
    }
    private void blockUser() {

        // Blocking yourself is refused with a 3-second toast; any other user id goes to the
        // confirmation dialog.
        if (App.getUid().equals(userId)) {
            toast.showMessages(InteractionUtils.singletonStringList("自己不能拉黑自己哦"), 3000);
        } else {
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(activity, R.style.dialog).create();
            // The dialog is shown first and its content is then replaced with dialog_exit, so the
            // findViewById calls below must come after setContentView or they will not find these
            // views.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_exit);
            TextView titleBig = (TextView) dialog.findViewById(R.id.titleBig);
            titleBig.setVisibility(View.VISIBLE);
            titleBig.setText("确定拉黑该用户?");

            TextView msg = (TextView) dialog.findViewById(R.id.title);
            msg.setText("拉黑后此用户不能关注你,也无法给你发送任何消息,同时删除对话");
            msg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("setShielding", "cancel");
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("setShielding", "ok");
                    // When the check returns true, nothing else happens and both dialogs stay
                    // open. When it returns false, the request is sent and both the dialog and the
                    // share sheet close without waiting for the server.
                    if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                        requestBlacklist(userId);
                        dialog.dismiss();
                        SharePopupWindow.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The result is read from data.status. A status of 200 shows a success toast, broadcasts a
     * "del" follow change, adds the user to the IM blacklist and removes the private conversation.
     * A status of 403 reports that the user was already blocked. Any other status, including 0
     * when the status is missing, shows nothing. A missing "data" object or a body that is not
     * JSON throws JSONException, which shows the failure toast, as does a network error.
     */
    private void requestBlacklist(final String userId) {
        Log.d("setShielding", "setShielding:" + userId);
        HttpManager.getInstance().post().url(UrlConfig.blacklistUserUrl)
                .addParams("black_user_type", "1")
                .addParams("blacklist_user_id", userId)
                .addParams("system", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setShielding", "setBacklistuser:" + response);
                        try {
                            int status = new JSONObject(response).getJSONObject("data").optInt("status");
                            if (status == 200) {
                                toast.showMessages(InteractionUtils.singletonStringList("拉黑成功"), 3000);
                                CommonUtils.sendUserAttentionBroadcast(activity, userId, "del");
                                addToImBlacklist(userId);
                                // The conversation is removed whether or not the IM blacklist call
                                // succeeds, since the two calls run independently and only log
                                // their outcomes.
                                RongIM.getInstance().removeConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        Log.e("setShielding", "删除会话成功");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        Log.e("setShielding", "删除失败" + errorCode);
                                    }
                                });
                            } else if (status == 403) {
                                toast.showMessages(InteractionUtils.singletonStringList("已经拉黑过了"), 3000);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            toast.showMessages(InteractionUtils.singletonStringList("拉黑失败"), 3000);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.d("setShielding", "Exception:" + e.getMessage());
                        toast.showMessages(InteractionUtils.singletonStringList("拉黑失败"), 3000);

                    }
                });

    }

    private void addToImBlacklist(String userId) {
        // This only logs the outcome, so a failure here does not reach the user or undo the
        // server-side block.
        RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("setShielding", "加入到黑名单成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("setShielding", "加入到黑名单失败");
            }
        });
    }


    /**
     * Builds a OnekeyShare aimed at the single platform given, so no platform chooser is shown.
     * titleUrl is used as both the title link and the content URL.
     */
    private void shareToPlatform(final String title, String text, final String titleUrl, final String imageUrl, final String platForm,
                                 final String shareType) {
        OnekeyShare share = new OnekeyShare();
        // Without an image URL, the app logo is written once to the public Pictures directory as
        // p4.jpg and reused on later shares. The path is set only if that file exists.
        if (TextUtils.isEmpty(imageUrl)) {
            File appDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath(), "p4.jpg");
            if (!appDir.exists()) {
                saveDrawableAsImage(activity, R.drawable.logo, "p4.jpg", Bitmap.CompressFormat.JPEG);
            }
            if (appDir.exists()) {
                share.setImagePath(appDir.getAbsolutePath().toString());
            }
        } else {
            share.setImageUrl(imageUrl);
        }
        //分享链接
        share.setTitleUrl(titleUrl);

        // Normalises the share text. Empty text, "新闻详情" and "详情" all become "资讯详情"; any other text
        // is shared unchanged. For example, "详情" becomes "资讯详情".
        String titleText;
        if (TextUtils.isEmpty(text)) {
            titleText = "资讯详情";
        } else {
            if (text.equals("新闻详情") || text.equals("详情")) {
                titleText = "资讯详情";
            } else {
                titleText = text;
            }
        }
        share.setText(titleText);
        share.setUrl(titleUrl);
        share.setTitle(title);
        share.setPlatform(platForm);
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The "+ \"\"" turns a null contentId into the string "null". The platform name
                // comes from the platform actually used, not from the platForm argument.
                InteractionUtils.postShareLogWithCallback(shareType, contentId + "", shareType, platform.getName(), new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("shareLog", "分享日志记录:" + response);
                        // The listener is called before the response is parsed, so it fires even
                        // when the body is not JSON or the result is not 200.
                        if (shareListener != null) {
                            shareListener.onShareComplete(contentId);
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            Object resultCode = json.get("result");
                            // json.get returns a boxed value, so equals(200) is true only when
                            // "result" was parsed as the number 200; a string "200" does not
                            // match. Either way, the outcome is only logged.
                            if (resultCode.equals(200)) {
                                Log.e("xx", "分享日志记录");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
                // The sheet closes as soon as the log request is sent, without waiting for its
                // response.
                SharePopupWindow.this.dismiss();
            }
        });
        share.show(activity);
    }

    /**
     * Chains loadDrawable, drawableToBitmap and saveBitmap. The resource must decode to a
     * BitmapDrawable, because drawableToBitmap casts to that type and any other drawable type
     * throws ClassCastException.
     */
    public static void saveDrawableAsImage(Context context, int icon, String fileName, Bitmap.CompressFormat format) {
        saveBitmap(drawableToBitmap(loadDrawable(context, icon)), fileName, format);
    }

    public static Drawable loadDrawable(Context c, int i) {
        return c.getResources().getDrawable(i);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Writes to the public Pictures directory under fileName, replacing any existing file, at
     * quality 100 (PNG ignores quality). An IOException is printed and swallowed, so callers check
     * that the file exists afterwards, as shareToPlatform does.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(format, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Static helpers for UI feedback and for the network calls behind comments, likes, image saving
 * and share logging. Most methods send a form POST through OkHttpUtils and then update views or
 * model objects in the callback, so any change there appears only after the reply. Toasts are
 * drawn into a toast_custom_parent view inside the Activity, which is why many paths cast the
 * given Context to Activity. The only shared state is the static isLiked flag, which
 * bindLikeButton rewrites on each click and reads both before and after it sends the request.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.presenter.MyEnjoyGridlikeAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Holds no per-instance state, and every member is static; isLiked is shared by every like button
 * bound through bindLikeButton.
 */
public class InteractionUtils {

    //是否已经点赞
    private static boolean isLiked;

    /**
     * Builds the dialog but does not show it, so the caller decides when to show it and when to
     * dismiss it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.cus_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // Neither the back key nor an outside touch closes this dialog, so the caller must dismiss
        // it on every path or it stays on screen.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        return loadingDialog;

    }

    /**
     * Draws the message into the Activity's toast_custom_parent view with the custom background
     * and grey #999999 text, and passes 2000 to showMessages as the display time; the given
     * Activity must have that view in its layout.
     */
    public static void showToast(String mstring, Activity mActivity) {
        CustomToast myToast = null;
        myToast = new CustomToast((Context) mActivity,
                ((ViewGroup) mActivity.findViewById(R.id.toast_custom_parent)));
        myToast.getCustomParent().setBackgroundResource(
                R.drawable.new_toast_customer_style);
        myToast.getMessageView().setTextColor(Color.parseColor("#999999"));
        myToast.showMessages(singletonStringList(mstring), 2000);
    }

    /**
     * Has the same body as showToast, line for line, so a change made to one does not reach the
     * other.
     */
    public static void showStyledToast(String mstring, Activity mActivity) {
        CustomToast myToast = null;
        myToast = new CustomToast((Context) mActivity,
                ((ViewGroup) mActivity.findViewById(R.id.toast_custom_parent)));
        myToast.getCustomParent().setBackgroundResource(
                R.drawable.new_toast_customer_style);
        myToast.getMessageView().setTextColor(Color.parseColor("#999999"));
        myToast.showMessages(singletonStringList(mstring), 2000);
    }

    /**
     * Uses the comm_s image as the whole background and sends a single empty message, so the image
     * alone tells the user the action worked.
     */
    public static void showSuccessToast(Activity mActivity) {
        CustomToast myToast = null;
        myToast = new CustomToast((Context) mActivity,
                ((ViewGroup) mActivity.findViewById(R.id.toast_custom_parent)));
        myToast.getCustomParent().setBackgroundResource(
                R.mipmap.comm_s);
        myToast.showMessages(singletonStringList(""), 2000);
    }

    /**
     * Returns a mutable ArrayList that holds just the given string, which may be null or empty,
     * because showMessages takes a list.
     */
    public static List<String> singletonStringList(String s) {
        List<String> l = new ArrayList<>();
        l.add(s);
        return l;
    }

    /**
     * 获取图片列表
     */

    public static List<BeanImg> toBeanImgList(List<String> list) {
        // Wraps each URL in a new BeanImg and keeps the input order. An empty list gives an empty
        // list, and a null list throws NullPointerException at the for-each loop.
        List<BeanImg> imgList = new ArrayList<>();
        for (String s : list) {
            BeanImg img = new BeanImg();
            img.setUrl(s);
            imgList.add(img);

        }
        return imgList;
    }

    /**
     * 下载图片保存至本地相册
     */
    public static void saveImageToGallery(final Context context, String path) {
        final File imageFile;
        // The name comes from the current time in milliseconds, such as 1234567890123.jpg, so two
        // saves in the same millisecond would write the same file name.
        String mFileName = System.currentTimeMillis() + ".jpg";
        final String AlbumName = "LanraTixApp";
        // The album folder sits directly under the external storage root, not under the app's own
        // directory.
        final String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AlbumName;

        // Builds the same directory and file name that FileCallBack writes to, so onResponse can
        // point the media scanner at the saved file.
        imageFile = new File(mFilePath, mFileName);
        // Downloads the image at the given URL straight into mFilePath/mFileName through
        // FileCallBack.
        OkHttpUtils.get()
                .url(path)
                .build()
                .execute(new FileCallBack(mFilePath, mFileName) {
                    // A failed download ends here, with no toast and no log entry.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // 通知图库更新
                        if (Build.VERSION.SDK_INT >= 24) {
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            context.sendBroadcast(intent);
                        } else {
                            //通知图片数据库更新
                            Uri uri = Uri.fromFile(imageFile);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            context.sendBroadcast(intent);
                        }
                        // The toast casts context to Activity, so callers must pass an Activity or
                        // this line throws ClassCastException after the file is saved.
                        InteractionUtils.showToast("图片已保存至" + response.getAbsolutePath() + "文件夹", (Activity) context);
                    }
                });
    }

    /**
     * 弹出评论输入框，确认后发表评论
     * hint 评论框提示内容
     */
    public static void showCommentDialog(final Context context, final String title, final String tzid, final String comment_id,
                                         final String comment_target_id, final String target_id, final String hint, final String newsType, final String cType) {
        // Restricted accounts get a toast and never see the dialog.
        if (App.getInstance().isRestrictedAccount()) {
            InteractionUtils.showToast("该账户不允许评论", (Activity) context);
        } else {
            // Relies on createPublishDialog returning a CommentDialog; findView then looks up the
            // input, cancel and OK views inside it.
            final CommentDialog commentDialog = (CommentDialog) CommonUtils.createPublishDialog(context);
            commentDialog.show();
            final EditText etInput = (EditText) commentDialog.findView(R.id.view_input);
            etInput.setHint(hint);
            View view_cancle = commentDialog.findView(R.id.view_cancle);
            View view_ok = commentDialog.findView(R.id.view_ok);
            view_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.dismiss();
                }
            });

            view_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to the login flow when they press OK, and the dialog stays
                    // open behind it.
                    if (CommonUtils.redirectToLoginIfNeeded(context))//游客
                        return;

                    String comment_content = etInput.getEditableText().toString();
                    // Empty input does nothing: no request is sent and the dialog stays open, so
                    // the user can keep typing.
                    if (!TextUtils.isEmpty(comment_content)) {
                        // Sends the request before closing the dialog; the reply is handled later
                        // in postComment's callback, whether or not the dialog still exists.
                        postComment(context, title, tzid, comment_id, comment_target_id, target_id, comment_content, newsType, cType);
                        commentDialog.dismiss();
                    }
                }
            });
            // 打开软键盘
            Handler inputHandler = new Handler();
            // Waits 300 ms after show() so the dialog's window is up before the keyboard is
            // requested for the input.
            inputHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showKeyboard(etInput);
                }
            }, 300);
        }
    }

    /**
     * 发表评论
     * cType 为 1 时显示成功图标，为 3 时提示等待审核
     */
    public static void postComment(final Context context, final String title, final String tzid, final String comment_id, final String comment_target_id,
                                   final String target_id, final String comment_content, final String newsType, final String cType) {
        // The progress dialog is dismissed only in the onError path below.
        final Dialog loadingDialog = CommonUtils.createProgressDialog(context);
        //评论我的动态
        PostFormBuilder p = OkHttpUtils
                .post()
                .addParams("tzid", tzid)
                .addParams("comment_id", comment_id)
                .addParams("comment_target_id", comment_target_id)
                .addParams("comment_content", comment_content)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("notice_content", "评论了我：" + comment_content)
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_lexiang_pinglun")
                .addParams("url", tzid)
                .addParams("target_id", target_id)
                .addParams("news_type", newsType);

        // The form sends tzid twice, as tzid and as url, and the notice text is the comment with a
        // fixed prefix. The post goes to commentsPublishUrl.
        p.url(UrlConfig.commentsPublishUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("publishComm", "Exception:" + e.getMessage());
                        // On a network failure the progress dialog is dismissed before the failure
                        // toast is shown.
                        loadingDialog.dismiss();
                        showToast("评论失败", (Activity) context);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("publishComm", "publishComm:" + response);
                        try {
                            // Success means data.status equals the string "200". Any other value
                            // shows the failure toast, and so does a JSONException.
                            if ("200".equals(new org.json.JSONObject(response).getJSONObject("data").optString("status"))) {

                                // cType must not be null, or equals throws. "1" shows the success
                                // image and "3" shows the awaiting-review toast. Any other value
                                // shows no toast, but the broadcast below is still sent.
                                if (cType.equals("1")){
                                    InteractionUtils.showSuccessToast((Activity) context);
                                }else if(cType.equals("3")){
                                    InteractionUtils.showToast("评论发表成功 等待审核", (Activity) context);
                                }
                                // Sent only after a 200 status, so receivers of
                                // ENJOY_VIDEO_DETAIL_ACTION refresh only for a comment the server
                                // accepted.
                                CommonUtils.sendBroadcastAction(context, CommonUtils.ENJOY_VIDEO_DETAIL_ACTION);

                            } else {
                                showToast("评论失败", (Activity) context);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("评论失败", (Activity) context);
                        }
                    }
                });
    }

    /**
     * Takes back the avatar that a type 2 click put at the head of zan_list before the reply.
     */
    private static void dropPendingZan(int type, EnjoyDetModel itemModel) {
        // Reverses the optimistic insertion that bindLikeButton makes at index 0 just after it
        // sends the request. It runs from the error, non-200 and parse-failure paths. The isEmpty
        // check keeps remove(0) from throwing when the list is empty, and it removes the entry at
        // index 0 whoever that is.
        if (type == 2 && App.isLogin() && !itemModel.getHeads().getZan_list().isEmpty())
            itemModel.getHeads().getZan_list().remove(0);
    }

    /**
     * 动态点赞按钮的处理
     *
     * @param likeBtn
     * @param id
     * @param targetId
     * @param linkUrl             分享连接
     * @param itemModel
     * @param dynamicFrom         通知内容
     * @param type
     * @param context
     * @param gv                  点赞头像
     * @param num                 文本控件
     * @param itemType            动态类别
     * @param rlLikelistContainer
     */


    public static void bindLikeButton(final ImageView likeBtn, final int id, final String targetId, final String linkUrl, final EnjoyDetModel itemModel,
                                      final String dynamicFrom, final int type, final Context context, final GridView gv, final TextView num, final String itemType,
                                      final RelativeLayout rlLikelistContainer) {
        // Each click reads the stored like state again, because the model may have changed since
        // the button was bound.
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断该动态是否已经点赞
                if (type == 2)//动态头部
                    isLiked = itemModel.getHeads().iszan();
                if (type == 4)//偶遇
                    isLiked = itemModel.getBodys().isIszan();

                // Guests leave here before the button is disabled, so the button stays usable for
                // them.
                if (CommonUtils.redirectToLoginIfNeeded(context)) return;//游客
                // Disabling blocks double clicks while a request is in flight; the already-liked,
                // restricted-account, error and success paths enable the button again.
                likeBtn.setEnabled(false);
                if (isLiked) {

                    InteractionUtils.showToast("您已经赞过", (Activity) context);

                    likeBtn.setEnabled(true);
                } else {
                    if (App.getInstance().isRestrictedAccount()) {
                        InteractionUtils.showToast("该账户不允许点赞", (Activity) context);
                        likeBtn.setEnabled(true);
                        return;
                    }

                    // The request carries the item id and type with fixed c_type 1 and notice_type
                    // 2, the notice text from dynamicFrom, and the share link as url. ""+linkUrl
                    // turns a null link into the text "null".
                    OkHttpUtils
                            .post()
                            .addParams("id", String.valueOf(id))
                            .addParams("type", String.valueOf(type))
                            .addParams("c_type", String.valueOf(1))
                            .addParams("notice_content", dynamicFrom)
                            .addParams("notice_type", String.valueOf(2))
                            .addParams("sources_from", "apply_lexiang_dianzan")
                            .addParams("url", "" + linkUrl)
                            .addParams("target_id", targetId)
                            .addParams("news_type", itemType)
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .url(UrlConfig.zanUrl)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On a network failure the button is enabled again and the
                                    // avatar added below is taken back out of zan_list.
                                    likeBtn.setEnabled(true);
                                    dropPendingZan(type, itemModel);
                                }

                                @Override
                                public void onResponse(String response, int requestId) {
                                    try {
                                        // getInt accepts the number 200 and also the string "200".
                                        // A missing data object or status key throws
                                        // JSONException, which takes the catch path and drops the
                                        // pending avatar.
                                        if (new org.json.JSONObject(response).getJSONObject("data").getInt("status") == 200) {
                                            InteractionUtils.showToast("点赞成功", (Activity) context);

                                            likeBtn.setImageResource(R.mipmap.ic_like_act);
                                            likeBtn.setEnabled(true);
                                            if (type == 2) {
                                                itemModel.getHeads().setIszan(true);
                                                // The count is raised by one both on screen and in
                                                // the model. For example, zan_number 5 shows "6个人赞过"
                                                // and stores 6. A praise broadcast with the item id
                                                // and "add" then tells other views to update.
                                                num.setText((itemModel.getHeads().getZan_number() + 1) + "个人赞过");
                                                itemModel.getHeads().setZan_number(itemModel.getHeads().getZan_number() + 1);
                                                CommonUtils.sendPraiseBroadcast(context, CommonUtils.REFRESH_ITEM_KEY, id + "", "add", "");
                                            }
                                            // Type 4 items only record the liked flag; no count or
                                            // avatar list is kept for them here.
                                            if (type == 4)
                                                itemModel.getBodys().setIszan(true);
                                        } else {
                                            dropPendingZan(type, itemModel);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        dropPendingZan(type, itemModel);
                                    }
                                }
                            });
                }

                // This runs synchronously right after the request is sent, before any reply, so
                // the grid shows the new avatar at once. It also runs when the item is already
                // liked, and then it only redraws the list.
                if (type == 2) {
                    List<EnjoyDetModel.BeanHead.ZanListBean> zan_list = itemModel.getHeads().getZan_list();
                    EnjoyDetModel.BeanHead.ZanListBean bean = new EnjoyDetModel.BeanHead.ZanListBean();

                    if (App.isLogin()) {//登录用户
                        bean.setZanhead_thumb(App.getUserInfo().getUicon());
                        bean.setUser_id(App.getUid());
                        // The avatar goes in only when the item was not already liked, so clicking
                        // again on a liked item does not add a duplicate.
                        if (!isLiked)
                            zan_list.add(0, bean);

                        List<EnjoyDetModel.BeanHead.ZanListBean> zanlist = new ArrayList<>();
                        // The grid shows at most the first six avatars. For example, 9 entries
                        // show 6 and 4 entries show 4.
                        int n = zan_list.size() > 6 ? 6 : zan_list.size();

                        for (int i = 0; i < n; i++) {
                            zanlist.add(zan_list.get(i));
                        }

                        // rlLikelistContainer may be null; when it is present it is made visible,
                        // since the list now has at least the current user.
                        if (rlLikelistContainer != null) rlLikelistContainer.setVisibility(View.VISIBLE);

                        // A new adapter is created and attached on every click, replacing the
                        // grid's previous adapter.
                        MyEnjoyGridlikeAdapter myGridAdapter = new MyEnjoyGridlikeAdapter(context);
                        gv.setAdapter(myGridAdapter);
                        myGridAdapter.clearItems();
                        myGridAdapter.addItems(zanlist);
                    } else {//游客
                        // Reached only when App.isLogin() is false.
                        if (CommonUtils.redirectToLoginIfNeeded(context)) return;//游客
                    }
                }

            }
        });
    }

    /**
     * 分享成功后发起分享参数
     * type  分享类别
     * share_id   分享ID  整形
     * share_source_type   分享来源标识在对应的activit 中赋值
     * share_type   5新浪微博 3QQ 4QQ空间 1微信 2微信朋友圈
     */
    public static void postShareLog(String type, String share_id, String share_source_type, String platName) {
        Log.d("setInitShart", "shareLog:" + share_source_type);
        final String share_type;
        // Maps the platform name to the server's share_type code. Unknown names send an empty
        // share_type, and a null platName throws NullPointerException at the switch.
        switch (platName) {
            case "QQ":
                share_type = "3";
                break;
            case "Wechat":
                share_type = "1";
                break;
            case "SinaWeibo":
                share_type = "5";
                break;
            case "QZone":
                share_type = "4";
                break;
            case "WechatMoments":
                share_type = "2";
                break;
            default:
                share_type = "";
                break;
        }

        // The log request is fire-and-forget: the result is only logged and the caller is never
        // told.
        OkHttpUtils
                .post()
                .addParams("share_source_type", share_source_type)
                .addParams("share_type", share_type)//平台类别
                .addParams("type", type)//分享类别
                .addParams("share_id", share_id)//分享数据的ID
                .addParams("system_data", DeviceUtils2.getSystemData())
                .url(UrlConfig.shareMsgUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("shareLog", "Exception:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("shareLog", "分享日志记录:" + response);
                        try {
                            // equals(200) compares against an Integer, so it matches only when the
                            // JSON value parses as the integer 200, not the string "200". A
                            // missing result key throws JSONException, which is caught and
                            // printed.
                            if (new org.json.JSONObject(response).get("result").equals(200)) {
                                Log.e("xx", "分享日志记录");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 分享成功后发起分享参数
     * type  分享类别
     * share_id   分享ID  整形
     * share_source_type   分享来源标识在对应的activit 中赋值
     * share_type   5新浪微博 3QQ 4QQ空间 1微信 2微信朋友圈
     */
    public static void postShareLogWithCallback(String type, String share_id, String share_source_type, String platName, StringCallback stringCallback) {
        Log.d("setInitShart", "shareLog:" + share_source_type);
        final String share_type;
        // Uses the same platform-to-code mapping as postShareLog, so the two switches have to be
        // changed together.
        switch (platName) {
            case "QQ":
                share_type = "3";
                break;
            case "Wechat":
                share_type = "1";
                break;
            case "SinaWeibo":
                share_type = "5";
                break;
            case "QZone":
                share_type = "4";
                break;
            case "WechatMoments":
                share_type = "2";
                break;
            default:
                share_type = "";
                break;
        }
        // Sends the same form as postShareLog, but the caller's callback handles both the reply
        // and any error.
        OkHttpUtils
                .post()
                .addParams("share_source_type", share_source_type)
                .addParams("share_type", share_type)//平台类别
                .addParams("type", type)//分享类别
                .addParams("share_id", share_id)//分享数据的ID
                .addParams("system_data", DeviceUtils2.getSystemData())
                .url(UrlConfig.shareMsgUrl)
                .build()
                .execute(stringCallback);
    }

    /**
     * 视频点赞
     */

    public static void bindVideoLikeButton(final ImageView likeBtn, final int id, final String targetId, final String linkUrl, final BeanLsModel itemModel,
                                           final String dynamicFrom, final int type, final Context context, final TextView num,
                                           final String itemType, final String contentType, final String contentId) {
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断该动态是否已经点赞
                String iszan = "";
                // Only type 3 reads the stored flag. For other types iszan stays empty and the
                // click falls through to the final branch, which just enables the button again.
                if (type == 3)
                    iszan = itemModel.getItemComm().getIszan();

                if (CommonUtils.redirectToLoginIfNeeded(context)) return;//游客

                App.getUid();
                likeBtn.setEnabled(false);
                // "1" means already liked, "0" sends the request, and any other value, including
                // null from the model, sends nothing.
                if ("1".equals(iszan)) { //已经赞过
                    InteractionUtils.showToast("您已赞过", (Activity) context);
                    likeBtn.setEnabled(true);
                } else if ("0".equals(iszan)) {
                    // The notice text adds a fixed prefix to dynamicFrom, and content_type and
                    // content_id are sent together with the news fields.
                    OkHttpUtils
                            .post()
                            .addParams("id", String.valueOf(id))
                            .addParams("type", String.valueOf(type))
                            .addParams("c_type", String.valueOf(1))
                            .addParams("notice_content", "赞了我的评论:" + dynamicFrom)
                            .addParams("notice_type", String.valueOf(2))
                            .addParams("sources_from", "apply_xinwen_zanneirong")
                            .addParams("url", "" + linkUrl)
                            .addParams("target_id", targetId)
                            .addParams("system_data", DeviceUtils2.getSystemData())
                            .addParams("news_type", itemType)
                            .addParams("content_type", contentType)
                            .addParams("content_id", contentId)
                            .url(UrlConfig.zanUrl)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure enables the button again and leaves the
                                    // model and icon as they were.
                                    likeBtn.setEnabled(true);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("flag--", "OpenView.java(onResponse:567)-->>" + "content_type" + contentType + " content_id=" + contentId);
                                    try {
                                        // Only a 200 status changes the icon and the count; any
                                        // other status leaves the button disabled.
                                        if (new org.json.JSONObject(response).getJSONObject("data").getInt("status") == 200) {
                                            likeBtn.setImageResource(R.mipmap.ic_like_act);
                                            likeBtn.setEnabled(true);
                                            if (type == 3) {
                                                itemModel.getItemComm().setIszan("1");
                                                // Both lines compute the old count plus one, so the
                                                // label and the model agree. For example, "12"
                                                // becomes "13" in both. Only JSONException is
                                                // caught, so parseInt on a non-numeric count throws.
                                                num.setText((String.valueOf(Integer.parseInt(itemModel.getItemComm().getPraise_nums()) + 1)));
                                                itemModel.getItemComm().setPraise_nums(String.valueOf(Integer.parseInt(itemModel.getItemComm().getPraise_nums()) + 1));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    likeBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * 点赞资讯--调用接口
     * itemNews        资讯内容
     * likeRv          图片本点赞的父控件
     * ivLike          点赞图标
     * like_num        点赞的总数
     */

    public static void likeNews(final Context context, final ImageView ivLike, final LinearLayout likeRv, final TextView like_num, final BeanLsModel.BeanItemNews itemNews) {
        // A new CircleApi is created for each call; no request state carries over between calls.
        CircleApi mApi = new CircleApi();
        // The container stays disabled until suc, fai or the already-liked branch re-enables it.
        likeRv.setEnabled(false);
        // "0" sends the like. Anything else, including "1" or null, shows the already-liked toast.
        if ("0".equals(itemNews.getIszan())) {
            // The news id is passed twice as a string, along with the creator id and the notice
            // text built from the title.
            mApi.likeNewsContent(itemNews.getNews_id() + "",
                    "1", itemNews.getNews_id() + "",
                    itemNews.getCreate_id(),
                    "赞了我的视频新闻：" + itemNews.getTitle(),
                    "2", itemNews.getContent_id() + "",
                    itemNews.getContent_type(), new RequestCallback() {
                        @Override
                        public void suc(Object result) {
                            // On success the model flag, icon, background, text colour and count
                            // all switch to the liked state. For example, zan "7" becomes "8", is
                            // stored back and shown.
                            InteractionUtils.showToast("点赞成功", (Activity) context);
                            likeRv.setEnabled(true);
                            itemNews.setIszan("1");
                            ivLike.setImageResource(R.mipmap.ic_nd_good_act);
                            likeRv.setBackgroundResource(R.mipmap.ic_zan_bg_act);
                            like_num.setTextColor(context.getResources().getColor(R.color.cl_sev_category));
                            itemNews.setZan(String.valueOf(Integer.parseInt(itemNews.getZan()) + 1));
                            like_num.setText(itemNews.getZan());
                        }

                        @Override
                        public void fai(int errorCode, String msg) {
                            // On failure only the container is enabled again: the icon and count
                            // stay unchanged and no toast is shown.
                            likeRv.setEnabled(true);
                        }
                    });
        } else {
            showToast("您已经赞过", (Activity) context);
            likeRv.setEnabled(true);
        }


    }
}

/*
 * Static helpers shared across screens: app-wide broadcasts, dialog builders, content reporting,
 * event logging to the server, login and network gates, picker and camera launches, and reading
 * local image albums. Four broadcast senders reuse the action "isPraise" and tell their messages
 * apart by a "type" extra, so receivers must branch on that extra. Network calls go through
 * HttpManager or OkHttpUtils with a StringCallback and return at once. Report results reach the
 * caller's callback, while log and blacklist results are only logged or forwarded on EventBus.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.bean.BeanAlbum;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.config.VideoAlbumLoader;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.login.view.LoginActivity;
import com.lanratix.weitac.publish.view.ReportPopup;
import com.lanratix.weitac.weitac.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 常用的公共方法
 */

public class CommonUtils {

    /**
     * Intent action names and extra keys shared by senders and receivers. A receiver matches only
     * when its filter uses the same string, so changing a value here changes it for both sides.
     */
    public static String REFRESH_DYNAMIC_ACTION = "Refreshdynamic";
    public static String DEL_ITEM_ACTION = "delItem";
    public static String PERSONAL_ACTION = "com.ydkj.weita.personal";
    public static String NOTIFY_ACTION = "com.ydkj.weita.notify";
    public static String REFRESH_FOLLOW_ACTION = "com.ydkj.weita.refreshFollow";
    public static String REFRESH_FANS_ACTION = "com.ydkj.weita.refreshFans";
    public static String AUTH_TYPE_ACTION = "com.ydkj.weita.AuthType";
    public static String ENJOY_VIDEO_DETAIL_ACTION = "com.ydkj.weita.EnjoyVedioDet";
    public static String AUTHEN_TYPE_KEY = "mAuthenType";
    public static String FOLLOW_STATUS_KEY = "FollowStatus";
    public static String REFRESH_ITEM_KEY = "refresh_item";
    public static String DEL_NEWS_ID_KEY = "delnews_id";
    public static String OUT_LOGIN_ACTION = "out_login";
    public static String UNREAD_NUMBER_KEY = "UnReadNumber";
    public static int REQUEST_CODE = 111;
    public static String ADD_NUMBER_ACTION = "ADD_NUMBER";
    public static String DEL_COLLECTION_ACTION = "DEL_Collection";
    /** SharedPreferences file of saveSetting; the same file PrefsUtils uses. */
    public static String SETTINGS_FILE = "weitac";
    /** sendAppLog type and module of a "not interested" tap on a video */
    public static String EVENT_CATEGORY = "click";
    public static String EVENT_ACTION = "dislike";
    /** EventBus event name: start listening for unread chat messages */
    public static String e_message_register_unread_observer = "e_message_register_unread_observer";

    /**
     * Loads video albums through VideoAlbumLoader and returns that list unchanged; the Gson dump
     * goes only to the info log. The anonymous TypeToken subclass keeps the List<BeanAlbum>
     * element type that erasure would otherwise lose.
     */
    public static List<BeanAlbum> fetchAlbums(Context context) {
        VideoAlbumLoader loader = new VideoAlbumLoader();
        List<BeanAlbum> albums = loader.loadVideoAlbums(context);
        Gson gson = new Gson();
        Log.i(CommonUtils.class.getName(), "!!" + gson.toJson(albums, new TypeToken<List<BeanAlbum>>() {
        }.getType()));
        return albums;
    }


    public static void sendDelCollectionBroadcast(Context context, String sec_id, String news_id, String delType) {
        // Guests send nothing. Receivers read the section id from "id", the caller's delType from
        // "type" and news_id from "content_id".
        if (App.isLogin()) {
            Intent intent = new Intent();
            intent.setAction(CommonUtils.DEL_COLLECTION_ACTION);
            intent.putExtra("id", sec_id);
            intent.putExtra("type", delType);
            intent.putExtra("content_id", news_id);
            context.sendBroadcast(intent);
        }
    }

    public static void addNoDataView(Context context, FrameLayout fl) {
        // Inflating with a null parent ignores the layout's root layout_* attributes, so the view
        // takes the FrameLayout's defaults when added. Each call adds another copy, and nothing
        // here removes an earlier one.
        fl.addView(LayoutInflater.from(context).inflate(R.layout.item_nodata, null));
    }

    /**
     * 弹出举报对话框
     */
    public static void showReportMenu(View targetView, final Context context, final String secId, final String autherId, final String type, final StringCallback stringCallback) {
        // The entry whose title equals the literal below opens a free-text dialog, and the typed
        // text becomes the report content. Any other entry's title is itself submitted as the
        // content. The popup appears at the bottom of the window that holds targetView.
        ReportPopup reportPopup = new ReportPopup(context);
        reportPopup.setListener(new ReportPopup.OnReportListener() {
            @Override
            public void onReport(String title) {
                if (title.equals("我有话说")) {
                    showTipOffInputDialog(context, secId, autherId, type, stringCallback);
                } else {
                    submitTipOff(title, secId, autherId, type, stringCallback);
                }
            }
        });
        reportPopup.showAtLocation(targetView, Gravity.BOTTOM, 0, 0);
    }

    public static void submitTipOff(String contentText, String secId, String autherId, String type, StringCallback stringCallback) {
        Log.d("setTipOff", "sec_id:" + secId);
        Log.d("setTipOff", "auther_id:" + autherId);
        Log.d("setTipOff", "content:" + contentText);
        Log.d("setTipOff", "type:" + type);
        // Posts the four fields to the report endpoint and returns at once; success or failure
        // reaches only stringCallback.
        HttpManager.getInstance().post().url(UrlConfig.serviceReportUrl)
                .addParams("sec_id", secId)
                .addParams("auther_id", autherId)
                .addParams("content", contentText)
                .addParams("type", type)
                .build()
                .execute(stringCallback);
    }

    public static void showTipOffInputDialog(Context context, final String secId, final String autherId, final String note, final StringCallback stringCallback) {
        // Does nothing for a null context. The note argument is sent as the report type, so
        // showReportMenu passes its type through here.
        if (context != null) {
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
            // show must come before setContentView: AlertDialog installs its own layout on first
            // show, which would replace a layout set earlier.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_exit);
            TextView msgTv = (TextView) dialog.getWindow().findViewById(R.id.title);
            msgTv.setVisibility(View.GONE);
            final EditText et = (EditText) dialog.getWindow().findViewById(R.id.et_title);
            et.setVisibility(View.VISIBLE);
            // AlertDialog sets this flag when its own content has no text field, which keeps the
            // soft keyboard hidden. Clearing it lets the EditText from the custom layout open the
            // keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            showKeyboard(et);
            dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String contentText = et.getText().toString();
                    if (TextUtils.isEmpty(contentText)) {
                        contentText = "";
                    }
                    // The dialog closes right after the request is sent, whatever the outcome; the
                    // result goes to stringCallback.
                    submitTipOff(contentText, secId, autherId, note, stringCallback);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 发送广播，不带参
     *
     * @param context 上下文
     * @param action  广播要执行的动作
     */
    public static void sendBroadcastAction(Context context, String action) {
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastWithExtra(Context context, String action, String extraName, String extraValue) {
        Intent intent = new Intent(action);
        intent.putExtra(extraName, extraValue);
        context.sendBroadcast(intent);
    }

    /**
     * This sender and the three below all use the action "isPraise". The "type" extra tells them
     * apart: the caller's type here, "upUserInfo" for profile changes, "upUser" for follow state,
     * and the cursor argument in sendPraiseBroadcast.
     */
    public static void sendPraiseTypeBroadcast(Context context, String type) {
        Intent intent = new Intent();
        intent.setAction("isPraise");
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    public static void sendUserInfoUpdateBroadcast(Context context, String userName, String userIcon) {
        Intent intent = new Intent();
        intent.setAction("isPraise");
        intent.putExtra("type", "upUserInfo");
        intent.putExtra("name", userName);
        // The icon goes under the key "ice", and receivers must read it under that same name.
        intent.putExtra("ice", userIcon);
        context.sendBroadcast(intent);
    }

    public static void sendUserAttentionBroadcast(Context context, String userId, String state) {
        Intent intent = new Intent();
        intent.setAction("isPraise");
        intent.putExtra("type", "upUser");
        intent.putExtra("id", userId);
        intent.putExtra("isAttention", state);
        context.sendBroadcast(intent);
    }

    public static void sendPraiseBroadcast(Context context, String cursor, String id, String isThum, String commentaries) {
        Intent intent = new Intent();
        intent.setAction("isPraise");
        // The cursor argument becomes the "type" extra, so it must hold one of the values
        // receivers branch on.
        intent.putExtra("type", cursor);
        intent.putExtra("id", id);
        intent.putExtra("isThumb", isThum);
        intent.putExtra("commentaries", commentaries);
        context.sendBroadcast(intent);
    }

    /**
     * Each call builds a new cancelable dialog, which the caller shows and dismisses. It differs
     * from createEmptyProgressDialog only in style: DimBg here, Empty there.
     */
    public static Dialog createProgressDialog(Context context) {
        return new CommentDialog.Builder()
                .setCancelable(true)
                .setLayout(R.layout.dialog_simple_progress)
                .setStyle(R.style.DialogSimpleStyle_DimBg)
                .build(context);
    }

    public static Dialog createEmptyProgressDialog(Context context) {
        return new CommentDialog.Builder()
                .setCancelable(true)
                .setLayout(R.layout.dialog_simple_progress)
                .setStyle(R.style.DialogSimpleStyle_Empty)
                .build(context);
    }

    public static void sendAppLog(Context context, String type, String module, String newstype) {
        // Short form for events with no target or referrer; both go out as empty strings.
        sendAppLog(context, type, module, newstype, "", "");
    }

    /**
     * Tracks that a news item (video or picture set) no longer exists, for the given content
     * type ("1" news).
     */
    public static void reportNonExistent(Context context, String newsId, String contentId, String type) {
        // The event name "nonexistent" sits between newsId and type in the call, and contentId
        // comes last.
        DeviceUtils2.sendBuriedPoint(context, newsId, "nonexistent", type, contentId);
    }

    public static void sendAppLog(Context context, String type, String module, String newstype, String targetuser, String refer) {
        Log.d("setAppLog", "module:" + module);
        // Fire-and-forget GET: the response body is ignored and errors are only logged. t is whole
        // seconds, so 1700000000123 ms gives "1700000000". A uid of "0" goes out as an empty u_id.
        // gps is "longitude,latitude" in that order. targetuser is sent as url and refer as
        // ctn_id.
        OkHttpUtils.get().url(UrlConfig.logUrl)
                .addParams("type", type)
                .addParams("module", module)
                .addParams("plt", "android")
                .addParams("phone_mode", Build.MODEL)
                .addParams("s_ver", DeviceUtils2.getOsVersion())
                .addParams("t", System.currentTimeMillis() / 1000 + "")
                .addParams("n_id", newstype)
                .addParams("u_id", App.getUid().equals("0") ? "" : App.getUid())
                .addParams("gps", App.getInstance().getLongitude() + "," + App.getInstance().getLatitude())
                .addParams("ip", DeviceUtils2.getIpAddress(context))
                .addParams("url", targetuser)
                .addParams("ctn_id", refer)
                .addParams("dev", DeviceUtils2.getDeviceUniqueId(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setAppLog", "Exception:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {

                    }
                });
    }

    public static boolean redirectToLoginIfNeeded(Context context) {
        // For a guest, opens the login screen and returns true, so the caller should stop its
        // action. For a logged-in user, returns false with no side effects.
        if (!App.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Returns true when the current user may not act: a guest is sent to the login screen, and
     * an account the server restricts (App.isRestrictedAccount) is told so.
     */
    public static boolean isRestricted(Context context) {
        // Login is checked first, so a guest sees only the login screen and never the restriction
        // toast.
        if (redirectToLoginIfNeeded(context)) {
            return true;
        }
        if (App.getInstance().isRestrictedAccount()) {
            Toast.makeText(context, "该账户不允许此操作", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Returns true, after a toast, when there is no network connection.
     */
    public static boolean isNetworkUnavailable(Context context) {
        if (NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(context, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Opens this app's page in an installed app store and returns true; returns false when no
     * store is installed, so the caller can fall back to a web page.
     */
    public static boolean isAppInstalled(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the store. resolveActivity is
        // checked first because startActivity throws ActivityNotFoundException when nothing
        // handles the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Stores one string under key in the SharedPreferences file name.
     */
    public static void saveSetting(Context context, String name, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so there
        // is no success result.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Static, so the ids last for the life of the process and are shared by every caller. A null
     * or empty id is skipped, and a repeated id is stored once.
     */
    private static final Set<String> followedUserIds = new HashSet<>();

    /**
     * Remembers, for this session, that the current user has just followed userId.
     */
    public static void recordFollowedUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            followedUserIds.add(userId);
        }
    }

    //选择图片和视频
    public static void pickImageOrVideo(Activity context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        context.startActivityForResult(intent, requestCode);
    }

    public static void takePhoto(Activity context, int requestCode, String filePath) {
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked first because with no camera app startActivityForResult would throw; in that
        // case the user gets a toast instead. EXTRA_OUTPUT makes the camera write the picture to
        // filePath, where the caller reads it once the result arrives.
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            Uri uri = Uri.fromFile(new File(filePath));
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mIntent.putExtra("return-data", true);
            context.startActivityForResult(mIntent, requestCode);
        } else {
            Toast.makeText(context, "没有摄像头", Toast.LENGTH_SHORT).show();
        }
    }

    public static Dialog createPublishDialog(Context context) {
        // Builds a new bottom-anchored, cancelable dialog with a dimmed background on each call;
        // the caller shows it.
        return new CommentDialog.Builder()
                .setCancelable(true)
                .setLayout(R.layout.dialog_web_publish)
                .setStyle(R.style.DialogSimpleStyle_DimBg)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .build(context);
    }

    public static void showKeyboard(View v) {
        // Focusable in touch mode is needed for requestFocus to succeed on touch devices. The
        // keyboard is requested only after the view holds focus.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    /**
     * 要获取本地所有图片集
     */
    public static List<BeanAlbum> queryLocalAlbums(Context context) {
        // Groups every external image by bucket id. Rows arrive newest-modified first, so the
        // first image seen in a bucket becomes its thumb and each album lists its images newest
        // first. Example: rows A1, B1, A2 give album A with A1 and A2 and thumb A1, plus album B
        // with B1. Albums come out in HashMap order, not by date. A null cursor yields an empty
        // list.
        List<BeanAlbum> albums = new ArrayList<>();
        Map<String, BeanAlbum> beanAlbumMap = new HashMap<>();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor mCursor = mContentResolver.query(mImageUri, projection, null,
                null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String id = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                BeanImg img = new BeanImg();
                img.setUrl(path);
                img.setBucketId(id);
                img.setBucketName(name);
                img.setFrom("from_file");
                img.setType("image_type");
                if (!beanAlbumMap.containsKey(img.getBucketId())) {
                    BeanAlbum album = new BeanAlbum();
                    album.setImages(new ArrayList<BeanImg>());
                    album.setBucketName(img.getBucketName());
                    album.setBucketId(img.getBucketId());
                    album.setThumb(img.getUrl());
                    beanAlbumMap.put(img.getBucketId(), album);
                }
                beanAlbumMap.get(img.getBucketId()).getImages().add(img);
            }
            mCursor.close();
            Set<Map.Entry<String, BeanAlbum>> entrys = beanAlbumMap.entrySet();
            for (Map.Entry<String, BeanAlbum> entry : entrys) {
                albums.add(entry.getValue());
            }
        }
        return albums;
    }

    /**
     * 用正则判断是否有emoji表情
     */
    public static boolean hasNoEmoji(String message) {
        // Any single match anywhere in message makes the result false, and a message with no match
        // returns true. The pattern is compiled on every call, and a null message throws.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        Matcher emojiMatcher = emoji.matcher(message);
        if (emojiMatcher.find()) {
            return false;
        }
        return true;
    }

    /**
     * 移除黑名单
     */
    public static void removeFromBlacklist(final String targetUserId){
        // Sends the fixed black_user_type value with the target id. Any response, whatever its
        // body, posts an EventMessage named "e_message_attention_success" whose intent carries
        // targetUserId, so subscribers to that name can refresh. A failure is only logged and
        // posts nothing.
        HttpManager.getInstance().post().url(UrlConfig.blacklistUserUrl)
                .addParams("black_user_type", "2")
                .addParams("blacklist_user_id",targetUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("BlackListPresenter", "移除拉黑失败 Exception:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }
            public void handleResponse(String response, int id) {
                Log.e("BlackListPresenter","移除拉黑成功");
                //通知移除拉黑
                EventBus.getDefault().post(new EventMessage(new Intent().putExtra("targetUserId", targetUserId), "e_message_attention_success"));
            }
        });
    }
    /**
     * 格式化存储空间
     * @param size 文件的大小单位为b
     */
    public static String formatSize(long size) {
        // Thresholds are powers of 1024: 1048576 is 1024*1024 and 1073741824 is 1024*1024*1024.
        // "#.00" always prints two decimals but drops a zero integer part, which is why 0 returns
        // "0B" early instead of ".00B". Examples: 512 gives "512.00B", 1536 gives "1.50KB", and
        // 1073741824 gives "1.00GB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        //没有大小 直接返回
        if (size==0){
            return  "0B";
        }else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }
}

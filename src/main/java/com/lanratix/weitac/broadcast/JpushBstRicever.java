/*
 * Handles JPush broadcasts in three ways: custom messages only have their id logged and recorded,
 * tapped notifications open the matching screen, and notifications that arrive while the app's
 * process is in the foreground pop up a floating news dialog. The extras JSON is parsed with Gson
 * into BeanNoticeActive. Its type picks between news ("1") and a web page ("2"). For news, the
 * news_type string is remapped to a case number that chooses the target screen or dialog.
 * onReceive stores its context in appContext before any dialog helper runs, because showNewsDialog
 * builds its dialog from that field.
 */
package com.lanratix.weitac.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lanratix.weitac.R;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.BeanNoticeActive;
import com.lanratix.weitac.home.view.PushDialog;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.web.WebActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义接收器
 */
public class JpushBstRicever extends BroadcastReceiver {

    private List<String> receivedMsgIds = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Context from the most recent onReceive call; showNewsDialog reads it, so it is only set once
     * a broadcast has arrived.
     */
    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        // Title and extras come from the broadcast's extras bundle, and extras is the JSON payload
        // that drives every branch below.
        Bundle bundle = intent.getExtras();
        //通知标题
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Log.e("消息通知", "extras:" + extras);
        // Custom in-app message: nothing is shown, and the message id is only logged and appended
        // to receivedMsgIds.
        if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            Log.e("消息通知", "zi ding yi");
            final String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            Log.e("消息通知", "接收：" + msgId);
            receivedMsgIds.add(msgId);

        } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            // User tapped a notification: the payload decides which screen to start.
            final String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            Log.e("消息通知", "点击：" + msgId);

            if (!TextUtils.isEmpty(extras)) {
                // Gson maps the extras JSON onto BeanNoticeActive. Type "0" does nothing, "1"
                // opens news content, and "2" opens aUrl in WebActivity.
                BeanNoticeActive act = new Gson().fromJson(extras,BeanNoticeActive.class);
                  Log.e("消息通知","msg_type:"+act.getType());
                if (act != null){
                    switch (act.getType()){
                        case "0":
                            break;
                        case "1":
                            String news_type=act.getNews_type();

                            if (!TextUtils.isEmpty(news_type)) {
                                int i = -1;
                                BeanHomeNew bhn = new BeanHomeNew();

                                // news_type is remapped to a case number: "2" becomes 3 and "3"
                                // becomes 2, and "0", "1" and "4" to "7" keep their digit. Any
                                // other string leaves i at -1, so no case below matches and
                                // nothing opens. Example: news_type "2" gives i = 3, which opens
                                // LsActivity.
                                switch (news_type){
                                    case "0":
                                        i = 0;
                                        break;
                                    case "1":
                                        i = 1;
                                        break;
                                    case "2":
                                        i = 3;
                                        break;
                                    case "3":
                                        i = 2;
                                        break;
                                    case "4":
                                        i = 4;
                                        break;
                                    case "5":
                                        i = 5;
                                        break;
                                    case "6":
                                        i = 6;
                                        break;
                                    case "7":
                                        i =7;
                                        break;
                                }
                                // Cases 1 and 2 open TvImgActivity, 3 and 4 open LsActivity, and 7
                                // opens GraphicActivity; 0, 5 and 6 do nothing. Each opening case
                                // first copies content id, content type, news type, description
                                // (as title) and news id into bhn.
                                switch (i){
                                    case 0:
                                        break;
                                    case 1:
                                        bhn.setContent_id(act.getContent_id());
                                        bhn.setContent_type(act.getContent_type());
                                        bhn.setType(act.getNews_type());
                                        bhn.setTitle(act.getDescript());
                                        // Integer.valueOf needs the news id to be a decimal
                                        // integer string; a null or non-numeric id throws
                                        // NumberFormatException and ends onReceive before any
                                        // screen opens.
                                        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
                                        TvImgActivity.startNewTask(context,bhn);
                                        break;
                                    case 2:
                                        bhn.setContent_id(act.getContent_id());
                                        bhn.setContent_type(act.getContent_type());
                                        bhn.setType(act.getNews_type());
                                        bhn.setTitle(act.getDescript());
                                        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
                                        TvImgActivity.startNewTask(context,bhn);
                                        break;
                                    case 3:
                                        bhn.setContent_id(act.getContent_id());
                                        bhn.setContent_type(act.getContent_type());
                                        bhn.setType(act.getNews_type());
                                        bhn.setTitle(act.getDescript());
                                        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
                                        LsActivity.startClearTop(context,bhn);
                                        break;
                                        case 4:
                                        bhn.setContent_id(act.getContent_id());
                                        bhn.setContent_type(act.getContent_type());
                                        bhn.setType(act.getNews_type());
                                        bhn.setTitle(act.getDescript());
                                        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
                                        LsActivity.startClearTop(context,bhn);
                                        break;
                                    case 5:
                                        break;
                                    case 6:
                                        break;
                                    case 7:
                                        bhn.setContent_id(act.getContent_id());
                                        bhn.setContent_type(act.getContent_type());
                                        bhn.setType(act.getNews_type());
                                        bhn.setTitle(act.getDescript());
                                        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
                                        GraphicActivity.openPush(context,bhn);
                                        break;
                                }
                            }
                            break;
                        case "2":
                            // createIntent adds FLAG_ACTIVITY_NEW_TASK, which is required because
                            // the context passed to a receiver is not an Activity.
                            Intent intent1 = createIntent(context, WebActivity.class);
                            intent1.putExtra("web_url", act.getaUrl());
                            context.startActivity(intent1);
                            break;
                    }
                }
            }

        } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            // Notification has just been posted: while the app is in the foreground, the same
            // payload is shown as an in-app dialog.
            if (!TextUtils.isEmpty(extras)) {
                BeanNoticeActive act = new Gson().fromJson(extras,BeanNoticeActive.class);
                //判断是否在后台
                if (!isAppInBackground(context)) {
                    Log.e("消息通知","新闻ID"+act.getNewsId());
                        Log.e("消息通知","act.getType()"+act.getType());
                        if (act != null){
                            switch (act.getType()){
                                case "0":
                                    break;
                                case "1":
                                    String news_type=act.getNews_type();
                                    if (!TextUtils.isEmpty(news_type)) {
                                        int i = -1;

                                        // Same remapping as in the tapped branch, so each
                                        // news_type reaches the matching dialog helper; for
                                        // example "3" gives i = 2 and so showTypeOneNotice.
                                        switch (news_type){
                                            case "0":
                                                i = 0;
                                                break;
                                            case "1":
                                                i = 1;
                                                break;
                                            case "2":
                                                i = 3;
                                                break;
                                            case "3":
                                                i = 2;
                                                break;
                                            case "4":
                                                i = 4;
                                                break;
                                            case "5":
                                                i = 5;
                                                break;
                                            case "6":
                                                i = 6;
                                                break;
                                            case "7":
                                                i = 7;
                                                break;
                                        }
                                        // Instead of starting an activity, cases 1 to 4 and 7 show
                                        // PushDialog built from the notice; 0, 5, 6 and an
                                        // unmatched -1 show nothing.
                                        switch (i){
                                            case 0:
                                                break;
                                            case 1:
                                                showTypeOneNotice(act);
                                                break;
                                            case 2:
                                                showTypeOneNotice(act);
                                                break;
                                            case 3:
                                                showTypeTwoNotice(act);
                                                break;
                                            case 4:
                                                showTypeTwoNotice(act);
                                                break;
                                            case 5:
                                                break;
                                            case 6:
                                                break;
                                            case 7:
                                                showTypeSevenNotice(act);
                                                break;
                                        }
                                    }
                                    break;
                                // Web-type notices start WebActivity at once even in the
                                // foreground, with no dialog in between.
                                case "2":
                                    Intent intent1 = createIntent(context, WebActivity.class);
                                    intent1.putExtra("web_url", act.getaUrl());
                                    context.startActivity(intent1);
                                    break;
                            }
                        }
                } else {
                    Log.e("消息通知","???新闻ID"+act.getNewsId());
                }
            }

        }
    }

    /**
     * Scans the running processes for the one named after the package, and reports background when
     * its importance is anything but IMPORTANCE_FOREGROUND. If no entry matches, it returns false,
     * so the caller treats the app as being in the foreground.
     */
    public boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.e("消息通知", "后台");
                    return true;
                } else {
                    Log.e("消息通知", "前台");
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Builds an explicit intent for clz with FLAG_ACTIVITY_NEW_TASK set, as starting an activity
     * from a non-Activity context needs.
     */
    public Intent createIntent(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Copies content id, content type, news type, description (as title) and the parsed news id
     * into a BeanHomeNew and shows it in the news dialog. The news id must be numeric, as with the
     * tapped branch.
     */
    private void showTypeOneNotice(BeanNoticeActive act) {
        BeanHomeNew bhn = new BeanHomeNew();
        bhn.setContent_id(act.getContent_id());
        bhn.setContent_type(act.getContent_type());
        bhn.setType(act.getNews_type());
        bhn.setTitle(act.getDescript());
        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
        showNewsDialog(bhn);
    }

    /**
     * Same copy and dialog as showTypeOneNotice; it is reached for news_type "2" and "4".
     */
    private void showTypeTwoNotice(BeanNoticeActive act) {
        BeanHomeNew bhn = new BeanHomeNew();
        bhn.setContent_id(act.getContent_id());
        bhn.setContent_type(act.getContent_type());
        bhn.setType(act.getNews_type());
        bhn.setTitle(act.getDescript());
        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
        showNewsDialog(bhn);
    }
    /**
     * Same copy and dialog again, reached for news_type "7".
     */
    private void showTypeSevenNotice(BeanNoticeActive act) {
        BeanHomeNew bhn = new BeanHomeNew();
        bhn.setContent_id(act.getContent_id());
        bhn.setContent_type(act.getContent_type());
        bhn.setType(act.getNews_type());
        bhn.setTitle(act.getDescript());
        bhn.setNews_id(Integer.valueOf(act.getNewsId()));
        showNewsDialog(bhn);
    }

    /**
     * Shows PushDialog as a system alert window so it can appear without an Activity. On API 23
     * and later this needs the overlay permission; without it, only a long toast asking the user
     * to enable it appears. Below API 23 the dialog is shown without any check.
     */
    public void showNewsDialog(BeanHomeNew bhn) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(appContext)) {

                Toast.makeText(appContext, "请开启悬浮窗权限", Toast.LENGTH_LONG).show();
                Log.e("消息通知","!Settings.canDrawOverlays(context)");
            } else {
                PushDialog dialog = new PushDialog(appContext, R.style.dialog, bhn);
                // TYPE_SYSTEM_ALERT lets the dialog get a window from appContext, which, being a
                // receiver context, carries no Activity window token.
                dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
                dialog.show();
                Log.e("消息通知","Settings.canDrawOverlays(context)");

            }
        } else {

            PushDialog dialog = new PushDialog(appContext, R.style.dialog, bhn);
            dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
            dialog.show();
            Log.e("消息通知","Build.VERSION.SDK_INT>=23");
        }
    }

}

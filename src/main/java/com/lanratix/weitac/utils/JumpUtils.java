/*
 * Static helpers that start other screens: a private chat through RongIM, the in-app web page, the
 * user-info page, image-and-text publishing and the video recorder. Each one builds the intent
 * extras or recorder config that the target screen reads, then starts that screen from the given
 * context.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanratix.weitac.circle.view.CirclePublicPop;
import com.lanratix.weitac.publish.view.CirclePublicTVImgActivity;
import com.lanratix.weitac.publish.view.NewVideoRecorderActivity;
import com.lanratix.weitac.user.view.UserInfoJumpActivity;
import com.lanratix.weitac.web.WebActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import io.rong.imkit.RongIM;

public class JumpUtils {

    /**
     * 聊天界面
     */
    public static void startPrivateChat(Context context, String uid, String name) {
        // Opens the chat with the user whose id is uid, showing name as the title.
        RongIM.getInstance().startPrivateChat(context, uid, name);
    }

    /**
     * 打开网页
     */
    public static void openWebPage(final Context context, String url,String title){
        // Sharing, the bottom bar and received titles are fixed off here; only the url and title
        // change from call to call.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("show_share", false);
        intent.putExtra("bottomBar", false);
        intent.putExtra("advertising", "advertising");
        intent.putExtra("isReceivedTitle", false);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 打开用户信息
     */
    public static void openUserInfo(final Context context,String title,int content){
        // The two extras carry the caller's title text and an int content value, and the target
        // screen reads them under these keys.
        Intent intent = new Intent(context,
                UserInfoJumpActivity.class);
        intent.putExtra("PARAM_TYPE_TITLE", title);
        intent.putExtra("PARAM_TYPE_CONTENT", content);
        context.startActivity(intent);
    }

    /**
     * 打开图文发布
     */
    public static void openImagePublish(final Context context){
        CirclePublicTVImgActivity.start(context, 1);
    }

    /**
     * 视频录制
     */
    public static void openVideoRecorder(Activity context){
        // 参数设置
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)                  // 是否全屏录制
                .smallVideoWidth(360)               // 设置分辨率-宽
                .smallVideoHeight(480)              // 设置分辨率-高
                .recordTimeMax(15 * 1000)           // 最大录制时间
                .recordTimeMin(3 * 1000)    // 最小录制时间
                .maxFrameRate(20)                   // 视频录制帧率
                .videoBitrate(600 * 1000)           // 视频录制码率
                .captureThumbnailsTime(1)           // 缩略图截取位置
                .build();

        // Passes the name of CirclePublicPop, the config built above and a "from" key with value 1
        // to the recorder screen. The config asks for 360x480 clips of 3 to 15 seconds at up to 20
        // fps and 600 kbps.
        NewVideoRecorderActivity.launchWithPublicType(context,CirclePublicPop.class.getName(), config,"from",1);
    }
}

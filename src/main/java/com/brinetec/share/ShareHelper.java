package com.brinetec.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Describe：第三方分享
 */

public class ShareHelper {

    /**
     * Opens the OnekeyShare dialog with the given title, text, image and url.
     */
    public static void share(Context context, String title, String content, String imgUrl,
                             String url, final Handler handler, PlatformCallback ShareCallback) {

        // Null is turned into an empty string, so a missing or empty image url both take the
        // default-image branch below.
        if (TextUtils.isEmpty(imgUrl)) {//分享有默认图标
            imgUrl = "";
        }
        Log.e("share_url","url:"+url);
        Log.e("share_title","title:"+title);
        Log.e("share_content","content:"+content);
        Log.e("share_img","img:"+imgUrl);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // An empty title or text is left unset rather than being set to an empty string.
        if (!TextUtils.isEmpty(title)) {
            oks.setTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            oks.setText(content);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        }else {
            // 默认图标文件
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "p4.jpg");
            // The logo is written only when p4.jpg is absent, so an existing file in the public
            // Pictures folder is reused unchanged, even if R.drawable.logo changes.
            if(!f.exists()){
                saveResourceImage(context,R.drawable.logo,"p4.jpg", Bitmap.CompressFormat.JPEG);
            }
            if (f.exists()) {
                oks.setImagePath(f.getAbsolutePath().toString());
            }
        }
        // url用于朋友圈分享
        if (!TextUtils.isEmpty(url)) {
            oks.setUrl(url);
        }
        // Unlike setUrl, the title url is set even when url is null or empty.
        oks.setTitleUrl(url);
        /** 举报回调 */
        if (null != handler) {
            //向分享窗口中添加一个自定义图标和文字
            oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_error),
                    "举报", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Message 1 tells the handler that the report entry was tapped; the
                            // share dialog only forwards the click.
                            handler.sendEmptyMessage(1);
                        }
                    });
        }

        if (null != ShareCallback) {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                    Log.d("PlatformActionListener", "setShareContentCustomizeCallback:" + platform.getName());
                    // Only the chosen platform's name is passed on; the share params are left as
                    // they are.
                    ShareCallback.onPlatformSelected(platform.getName());
                }
            });
        }
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * @param pContext  context used to load the resource
     * @param pResId (drawable resource id)
     * @param pPicName        (file name to save the picture as, e.g. p4.jpg)
     * @param compressFormat  (e.g. Bitmap.CompressFormat.JPEG)
     */
    public static void saveResourceImage(Context pContext, int pResId, String pPicName, Bitmap.CompressFormat compressFormat) {
        Bitmap bitmap = drawableToBitmap(loadDrawable(pContext, pResId));
        saveBitmap(bitmap, pPicName, compressFormat);
    }

    /**
     * @param pContext context used to load the resource
     * @param pResId        (drawable resource id)
     * @return        Drawable for the resource id
     */
    public static Drawable loadDrawable(Context pContext, int pResId) {
        Resources resource = pContext.getResources();
        Drawable drawable = resource.getDrawable(pResId);
        return drawable;
    }

    /**
     * @param drawable Drawable
     * @return  Bitmap of the drawable, or null if drawable is null
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            bitmap = null;
        } else {
            // The drawable must be a BitmapDrawable; this returns its existing bitmap rather than
            // drawing into a new one.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * @param bm       Bitmap
     * @param picName        (file name to save as, e.g. p4.jpg)
     * @param compressFormat (the compressFormat for bitmap, e.g. Bitmap.CompressFormat.JPEG)
     */
    public static void saveBitmap(Bitmap bm, String picName, Bitmap.CompressFormat compressFormat) {
        //  create  path
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), picName);
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
            bm.compress(compressFormat, 100, out);
            out.close();
            Log.d("saveBitmap", "exists:" + f.exists());
            // This check only logs whether the file was written; callers get no result back.
            if (f.exists()) {
                Log.d("saveBitmap", "exists:===" + f.getAbsolutePath().toString());
            } else {
                Log.d("saveBitmap", "!=exists");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the platform name each time the share content callback runs for a chosen platform.
     */
    public interface PlatformCallback {
        void onPlatformSelected(String platformName);
    }
}

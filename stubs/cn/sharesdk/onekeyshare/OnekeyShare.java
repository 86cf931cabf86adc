/*
 * Stand-in for ShareSDK's OnekeyShare (not served by a registry). A plain stand-in for the outside
 * share service: show() offers the platforms (and the custom entry, if one was set) in a dialog, or
 * goes straight to the platform set with setPlatform; for the chosen platform the app's
 * ShareContentCustomizeCallback is called with the share content. No share leaves the device.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] PLATFORM_LABELS = {"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"};

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private String customerLabel;
    private View.OnClickListener customerListener;

    public void disableSSOWhenAuthorize() {
        // No client app is ever used for authorizing here.
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    /** Shares straight to this platform instead of offering the list. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Adds a custom entry to the list; the listener gets the click. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        this.customerLabel = label;
        this.customerListener = listener;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (platform != null) {
            final Platform target = ShareSDK.getPlatform(platform);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    share(target);
                }
            });
            return;
        }
        final int count = PLATFORM_NAMES.length + (customerLabel != null ? 1 : 0);
        String[] labels = new String[count];
        System.arraycopy(PLATFORM_LABELS, 0, labels, 0, PLATFORM_LABELS.length);
        if (customerLabel != null) {
            labels[count - 1] = customerLabel;
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which < PLATFORM_NAMES.length) {
                            share(ShareSDK.getPlatform(PLATFORM_NAMES[which]));
                        } else if (customerListener != null) {
                            customerListener.onClick(dialog[0].getListView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog[0].show();
    }

    private void share(Platform target) {
        if (target != null && customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
    }
}

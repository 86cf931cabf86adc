/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, not served by a registry). A plain stand-in for the
 * outside social platforms: there is no social account on this build, so authorizing (and asking
 * for the user, which authorizes first) ends as the user cancelling: onCancel on the listener, on
 * the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** The content of one share, as OnekeyShare hands it to the customize callback. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authorizing;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        // Nothing is stored, so there is no account to remove.
    }

    /** Asking for a user needs an authorized account first; see authorize(). */
    public void showUser(String account) {
        authorize();
    }

    /** No social account: the authorization ends as cancelled by the user (one answer per request). */
    public void authorize() {
        if (authorizing) {
            return;
        }
        authorizing = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                authorizing = false;
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onCancel(Platform.this, ACTION_AUTHORIZING);
                }
            }
        });
    }
}

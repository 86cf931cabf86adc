/*
 * Passes the WebView's file-input requests to a FileChooserCallbacks. On Android 5.0 and up,
 * onShowFileChooser hands its Uri[] callback and accept type to showFileChooser. The older
 * openFileChooser overloads all lead to the two-argument one, which alone calls
 * showLegacyFileChooser.
 */
package com.lanratix.weitac.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的 WebChromeClient: 页面里的 &lt;input type="file"&gt; 交给 FileChooserCallbacks 去选择文件
 * (相册或拍照)，进度和标题由子类处理。
 */
public class CustomWebChromeClient extends WebChromeClient {

    /**
     * 选好文件后把 Uri 交回给对应的 ValueCallback; 取消时要回传 null, 否则页面不会再弹出选择。
     */
    public interface FileChooserCallbacks {
        // Android 5.0 及以上
        void showFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType);

        // Android 4.x
        void showLegacyFileChooser(ValueCallback<Uri> uriValueCallback, String acceptType);
    }

    private final FileChooserCallbacks callbacks;

    public CustomWebChromeClient(FileChooserCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            acceptType = TextUtils.join(",", fileChooserParams.getAcceptTypes());
        }
        callbacks.showFileChooser(filePathCallback, acceptType);
        // Returning true tells the WebView the chooser is handled here, so the callback must later
        // get a result or null.
        return true;
    }

    // Android 3.0 - 4.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        callbacks.showLegacyFileChooser(uploadMsg, acceptType);
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped and only the accept type is passed on.
        openFileChooser(uploadMsg, acceptType);
    }
}

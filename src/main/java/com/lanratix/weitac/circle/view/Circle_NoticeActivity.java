package com.lanratix.weitac.circle.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

/**
 * 圈子紧急通知详情: the notice row of the circle feed opens the notice page in a WebView. The row
 * comes as the "key" extra, a BeanEnjoyList whose tid is the notice id.
 */
public class Circle_NoticeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.item_news_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.item_news_web)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice);
        ButterKnife.bind(this);
        mBack.setOnClickListener(this);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        BeanEnjoyList notice = (BeanEnjoyList) getIntent().getSerializableExtra("key");
        if (notice == null) {
            toast("通知不存在");
            finish();
            return;
        }
        mWebView.loadUrl(UrlConfig.noticeDetailUrl + "?id=" + notice.getTid() + "&userid=" + App.getUid());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened from the notice are left one by one before the screen closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}

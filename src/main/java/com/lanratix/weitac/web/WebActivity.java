/*
 * Hosts a WebView that shows the page named by the launching intent and wraps it with a title bar,
 * a share button, a progress bar and, when a "newsid" extra is present, a bottom bar for comments,
 * likes and collecting. onCreate reads the intent extras into fields, configures the WebView,
 * installs a client that hides the view while a page loads and a chrome client that drives the
 * progress bar, the title and file uploads, then loads the URL and wires the bottom bar. The
 * integer "type" extra selects which share URL is built and which remote calls fill the bottom
 * bar. Page scripts call back through a bridge registered as "js", and the activity calls page
 * functions by loading javascript: URLs. File uploads requested by the page go through a chooser
 * dialog and end in onActivityResult, which must hand either a result or null to the pending
 * upload callback.
 */
package com.lanratix.weitac.web;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanDynaA;
import com.lanratix.weitac.circle.bean.WarpDynaDetail;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.comm.view.ActivityComm;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.ImageSaver;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

import com.brinetec.share.ShareHelper;

import java.io.File;
import java.net.URLDecoder;

/**
 * Implements FileChooserCallbacks so the CustomWebChromeClient created in onCreate can pass the
 * page's upload requests here; the activity stores the callback and answers it after the gallery
 * or camera returns.
 */
public class WebActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallbacks {
    private String webUrl;
    private boolean showBottomBar;
    WebView webView;

    ProgressBar progressBar;
    TextView subTitleView;
    ImageView shareButton;
    ImageView backButton;

    /**
     * Multi-file upload callback, set by showFileChooser; answered in onActivityResult, or with
     * null by CancelListener, which also clears it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Single-URI upload callback, set by showLegacyFileChooser; onActivityResult uses it only when
     * fileChooserCallback is null.
     */
    private ValueCallback<Uri> uploadCallback;

    /**
     * File the camera is asked to write to, set in showChooserDialog; reset to "" after the photo
     * is re-saved, so an empty value makes the camera branch of onActivityResult deliver nothing.
     */
    private String cameraImagePath;

    /**
     * Taken from the "tocomment" extra and consumed by the first onPageFinished, so the page's
     * comment panel opens once and not on later navigations.
     */
    private boolean openCommentOnLoad;

    /**
     * Content kind from the "type" extra, -1 when absent. It picks the share URL (1, 3, 4, 7, 99,
     * 100), the detail request for the bottom bar (1 or 100), whether collecting is offered (1 or
     * 99), and the item type "1" or "2" sent with like and collect requests.
     */
    private int type = -1;

    /**
     * Set only by the type 1 detail load; sending a comment and liking both stop early while it is
     * null.
     */
    private BeanHomeNew newsBean;
    /**
     * Set by the page through JsBridge.jsback; while true, the next back press closes the page's
     * comment layer instead of navigating.
     */
    private boolean jsBackFlag;
    /**
     * Title used for sharing: the intent title if any, replaced by bindBottomBar, and filled from
     * the page title at share time if still empty.
     */
    private String shareTitle = "";
    private HomeModel homeModel = new HomeModel();

    private View bottomBar;
    private View openCommentView;
    private View commentView;
    private View collectView;
    private View goodView;
    private ImageView commentButton;
    private ImageView collectButton;
    private ImageView goodButton;
    private TextView commentCountView;
    private TextView collectCountView;
    private TextView goodCountView;

    /**
     * True by default: the sub title follows the title the page reports. When false, the intent's
     * title is shown and page titles are ignored.
     */
    private boolean receivedTitleFlag;

    private String title = "";
    /**
     * Any non-empty value makes a back press finish the activity at once instead of walking the
     * WebView history.
     */
    private String advertising = "";//广告

    /**
     * Replaced with a fresh instance by refreshCollectState before each collect-state query.
     */
    private CircleApi circleModel = new CircleApi();

    /**
     * Reads the extras before wiring views because the listeners below read those fields. Both
     * clients must be set before loadUrl near the end, and setupCommentBar runs last because it
     * uses the bottom-bar views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        type = getIntent().getIntExtra("type", -1);
        shareButton = (ImageView) findViewById(R.id.share);
        openCommentOnLoad = getIntent().getBooleanExtra("tocomment", false);

        this.title = getIntent().getStringExtra("title");
        receivedTitleFlag = getIntent().getBooleanExtra("isReceivedTitle", true);
        webUrl = getIntent().getStringExtra("web_url");
        advertising = getIntent().getStringExtra("advertising");

        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
        }

        // Builds the share URL when tapped and stores it in webUrl. Type 1 uses the news detail
        // URL with news_id, user id and share=1; type 3 uses the "deturl" extra; 99 and 100 use
        // the detail URL with tid, user id and share=1, 99 adding a token parameter; 4 and 7 share
        // webUrl as is. Any other type, including -1, shares nothing. Example: type 1 with newsid
        // "42" gives newsDetailUrl + "?news_id=42&userid=<uid>&share=1".
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = webView.getTitle();
                }
                String content = getIntent().getStringExtra("content");
                String imgUrl = getIntent().getStringExtra("img");
                // The share SDK is initialised on every tap, just before ShareHelper.share needs
                // it.
                ShareSDK.initSDK(getContext());
                switch (type) {
                    case 1:
                        webUrl = UrlConfig.newsDetailUrl + "?news_id=" + getIntent().getStringExtra("newsid") + "&userid=" + App.getUid() + "&share=1";
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                    case 3:
                        webUrl = getIntent().getStringExtra("deturl");
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                    case 7:
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                    case 99:
                        webUrl = UrlConfig.lexiangDetailUrl + "?tid=" + getIntent().getStringExtra("newsid") + "&userid=" + App.getUid() + "&token=applinzi&share=1";
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                    case 100:
                        webUrl = UrlConfig.lexiangDetailUrl + "?tid=" + getIntent().getStringExtra("newsid") + "&userid=" + App.getUid() + "&share=1";
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                    case 4:
                        ShareHelper.share(getContext(), shareTitle, content, imgUrl, webUrl, null, null);
                        break;
                }

            }
        });
        // Defaults to true, so only callers that pass false, such as startWebUrlNoShare, hide the
        // share area.
        boolean isShowShare = getIntent().getBooleanExtra("show_share", true);

        // the share image goes with its 分享 label
        findViewById(R.id.share_layout).setVisibility(isShowShare ? View.VISIBLE : View.GONE);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottomBar = findViewById(R.id.bottom_bar);
        openCommentView = (TextView) findViewById(R.id.view_open_comm);
        commentView = findViewById(R.id.view_comm);
        collectView = findViewById(R.id.view_coll);
        goodView = findViewById(R.id.view_good);
        collectButton = (ImageView) findViewById(R.id.btn_coll);
        commentButton = (ImageView) findViewById(R.id.btn_comm);
        goodButton = (ImageView) findViewById(R.id.btn_good);
        commentCountView = (TextView) findViewById(R.id.view_comm_count);
        collectCountView = (TextView) findViewById(R.id.view_coll_count);
        goodCountView = (TextView) findViewById(R.id.view_good_count);
        // Count labels start hidden; bindBottomBar shows the comment count once a detail has
        // loaded.
        commentCountView.setVisibility(View.GONE);
        collectCountView.setVisibility(View.GONE);
        goodCountView.setVisibility(View.GONE);
        // Collecting is offered only for types 1 and 99, the same types for which setupCommentBar
        // queries the collect state.
        collectView.setVisibility(type==99||type==1?View.VISIBLE:View.GONE);
        int type=getIntent().getIntExtra("type",-1);

        // Defaults to true; the bar is hidden only when a caller passes false.
        showBottomBar = getIntent().getBooleanExtra("bottomBar", true);
        if (!showBottomBar) {
            bottomBar.setVisibility(View.GONE);
        }
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both for the "js" bridge and for the javascript: URLs this activity
        // loads into the page.
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge as the global object "js"; only methods marked
        // @JavascriptInterface are exposed to them.
        webView.addJavascriptInterface(new JsBridge(), "js");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // These two setters exist only from API 16 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getFilesDir().getAbsolutePath() + "/webcache");
        // The literal is tested for ending with the reported network type, so the exact no-network
        // label matches. Offline, cached pages are used even when stale; otherwise the normal
        // cache rules apply.
        if ("没有网络".endsWith(DeviceUtils2.getInstance(this).getNetworkType())) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // 缩放比例
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // 120 dpi gives CLOSE; 213, 240 and 320 give FAR; 160 and every unlisted density give
        // MEDIUM. Example: a 480 dpi screen falls to the last branch and gets MEDIUM.
        int dens = displayMetrics.densityDpi;
        if (dens == 240) {
            webSettings.setDefaultZoom(ZoomDensity.FAR);
        } else if (dens == 160) {
            webSettings.setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (dens == 120) {
            webSettings.setDefaultZoom(ZoomDensity.CLOSE);
        } else if (dens == 320) {
            webSettings.setDefaultZoom(ZoomDensity.FAR);
        } else if (dens == 213) {
            webSettings.setDefaultZoom(ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every link is loaded in this same WebView and true is returned, so navigation stays in
        // the activity and builds the history that onBackPressed walks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                logI(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view stays hidden until onPageFinished, so the page is not shown before its
                // .slTit elements are removed.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the page's own jQuery to remove elements with class slTit; this only works
                // on pages that define $.
                view.loadUrl("javascript:$('.slTit').remove();");
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
                // The flag is cleared before the call so later page loads in this WebView do not
                // reopen the comment panel.
                if (openCommentOnLoad) {
                    openCommentOnLoad = false;
                    openCommentInPage();
                }
            }
        });

        // With a fixed title requested, the intent title is shown once here and the chrome client
        // below leaves it alone.
        if (!TextUtils.isEmpty(title) && !receivedTitleFlag) {
            subTitleView.setText(title);
        }
        // Passing this lets the chrome client call showFileChooser or showLegacyFileChooser on
        // this activity.
        webView.setWebChromeClient(new CustomWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is reset to 0 and hidden, so the next load starts from an empty
                // bar instead of the previous full one.
                if (newProgress >= 100) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String _title) {
                super.onReceivedTitle(view, _title);
                // An empty page title falls back to defaultTitle, which returns a fixed label
                // whatever the URL.
                if (receivedTitleFlag) {
                    if (TextUtils.isEmpty(_title)) {
                        subTitleView.setText(defaultTitle(getIntent().getStringExtra("web_url")));
                    } else {
                        subTitleView.setText(_title);
                    }
                }
            }
        });
        // Loads the original "web_url" extra, not the webUrl field, which share taps may have
        // overwritten.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
        setupCommentBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The WebView is not paused here but in onStop, so the page keeps running while the activity
     * is only partly covered.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pauses the WebView once the activity is no longer visible; onResume resumes it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        webView.onPause();
    }

    /**
     * Does nothing without a "newsid" extra. Otherwise the comment button opens ActivityComm with
     * comment type 1 for type 1 and 2 for others, type 1 loads the news detail into newsBean and
     * the bar, type 100 loads the post detail, and types 1 and 99 refresh the collect state. Each
     * successful like or unlike calls this again, so counts and the like icon are reloaded from
     * the server.
     */
    private void setupCommentBar() {
        final String newsId = getIntent().getStringExtra("newsid");
        if (!TextUtils.isEmpty(newsId)) {
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int commentType = 2;
                    int type = getIntent().getIntExtra("type", -1);
                    if (type == 1) {
                        commentType = 1;
                    }
                    ActivityComm.start(getContext(), newsId, commentType);
                }
            });
            if (type == 1) {
                homeModel.loadNewsDetail(new RequestCallback() {
                    @Override
                    public void suc(Object data) {
                        // newsBean is stored before binding because the send and like handlers
                        // bound by bindBottomBar read it.
                        BeanHomeNew bhn = (BeanHomeNew) data;
                        newsBean = bhn;
                        bindBottomBar("" + bhn.getNews_id(), bhn.getTitle(), bhn.getZan(), bhn.getPinglun(), bhn.getIszan());
                    }

                    @Override
                    public void fai(int errorCode, String errMsg) {

                    }
                }, newsId, App.getUid());
            } else if (type == 100) {
                circleModel.getDynaDetail(newsId, App.getUid(), new RequestCallback() {
                    @Override
                    public void suc(Object data) {
                        // With no detail the bar stays as it was. newsBean is not set on this
                        // path, so the send and like handlers bound here return without sending.
                        WarpDynaDetail detail = (WarpDynaDetail) data;
                        if (detail.getDetail() != null) {
                            BeanDynaA dyna = detail.getDetail();
                            // Binds a fixed share title instead of the post's own title.
                            bindBottomBar("" + dyna.getId(), "魅力临淄", dyna.getZan_number(), dyna.getPinglun(), "" + dyna.getIszan());
                            dyna.getComment_number();
                        }
                    }

                    @Override
                    public void fai(int errorCode, String errMsg) {

                    }
                });
            }

            if (type == 99||type==1) {
                Log.e("coll_type","gg");
                refreshCollectState();
            } else {
                Log.e("coll_type","gg");

            }
        }
    }

    /**
     * Shows one item's comment count and like state and binds the comment-open and like handlers
     * with these values captured. A count that is empty or "0" is hidden; "12" is shown as "12".
     * zanState "1" shows the active like icon, any other value the inactive one; on tap, "0" sends
     * a like and any other value cancels it. Rebinding after each toggle keeps the captured
     * zanState in step with the server.
     */
    private void bindBottomBar(final String newsId, String shareTitle, final String zanCount, String commentCount, final String zanState) {
        // Assigns the field, not the parameter, so later share taps use the item's title.
        this.shareTitle = shareTitle;
        boolean hideCount = TextUtils.isEmpty(commentCount) || commentCount.equals("0");
        commentCountView.setVisibility(hideCount ? View.GONE : View.VISIBLE);
        commentCountView.setText(hideCount ? "" : commentCount);
        if (!TextUtils.isEmpty(zanCount) && zanCount.equals("0")) {
        }
        openCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new comment dialog; its cancel button only dismisses it.
                final CommentDialog dialog = (CommentDialog) CommonUtils.createPublishDialog(getContext());
                dialog.show();
                final EditText input = (EditText) dialog.findView(R.id.view_input);
                View cancelView = dialog.findView(R.id.view_cancle);
                View okView = dialog.findView(R.id.view_ok);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = input.getEditableText().toString();
                        // Empty text, or no loaded newsBean, keeps the dialog open and sends
                        // nothing.
                        if (!TextUtils.isEmpty(content) && newsBean != null) {
                            sendComment(newsId, content, newsBean.getIspinglun(), newsBean.getCreate_id(), "" + newsBean.getNews_id());
                            dialog.dismiss();
                        }
                    }
                });
                // The keyboard request is posted 300 ms after show(), so it runs after the dialog
                // is on screen rather than in the same pass.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        CommonUtils.showKeyboard(input);

                    }
                }, 300);
            }
        });

        goodButton.setImageResource(zanState.equals("1") ? R.mipmap.ic_nd_good_act : R.mipmap.ic_nd_good_neg);
        goodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (newsBean == null) {
                    return;
                }
                // The button stays disabled until either callback of the request fires, which
                // blocks a second toggle while one is in flight.
                view.setEnabled(false);
                String itemTyp;
                if(type==1){
                    itemTyp="1";
                }else{
                    itemTyp="2";
                }
                if (zanState.equals("0")) {
                    new CircleApi().likeNewsContent("" + newsId, itemTyp, "" + newsBean.getNews_id(), "", "", "1", "" + newsBean.getContent_id(), newsBean.getContent_type(), new RequestCallback() {
                        @Override
                        public void suc(Object data) {
                            view.setEnabled(true);
                            // Reloads the detail so the bar is rebound with the new zanState, and
                            // asks the page to refresh its own like count.
                            setupCommentBar();
                            refreshZanInPage();
                        }

                        @Override
                        public void fai(int errorCode, String errMsg) {
                            view.setEnabled(true);
                        }
                    });
                } else {
                    new CircleApi().cancelContentLike("" + newsId, itemTyp, "" + newsBean.getNews_id(), new RequestCallback() {
                        @Override
                        public void suc(Object data) {
                            view.setEnabled(true);
                            setupCommentBar();
                            refreshZanInPage();
                        }

                        @Override
                        public void fai(int errorCode, String errMsg) {
                            view.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts only when redirectToLoginIfNeeded returns false; a progress dialog covers the request
     * and is dismissed on success and on failure alike. Content type and content id are read from
     * newsBean, so it must be loaded before this is called.
     */
    private void sendComment(String newsId, String content, String ispinglun, String createId, String nid) {
        if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
            final Dialog dialog = CommonUtils.createProgressDialog(getContext());
            dialog.show();
            homeModel.postComment(new RequestCallback() {
                @Override
                public void suc(Object data) {
                    dialog.dismiss();
                    toast("评论发表成功");
                }

                @Override
                public void fai(int errorCode, String errMsg) {
                    dialog.dismiss();
                    toast("评论失败");
                }
            }, newsId, content, ispinglun, "0", "0", "0", "1", "1", newsBean.getContent_type(), newsBean.getContent_id());
        }
    }

    /**
     * Logged out, the collect button only routes to login. Logged in, the server is asked whether
     * "newsid" is collected and the icon and click handler are bound with that result: 1 means
     * collected, so a tap removes it; any other value adds it. Each successful add or remove calls
     * this again, so the handler always acts on the latest state. The newsid is passed as both
     * ids.
     */
    private void refreshCollectState() {
        Log.e("coll_connet",""+App.isLogin());
        if (!App.isLogin()) {
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.redirectToLoginIfNeeded(getContext());
                }
            });
        } else {
            circleModel = new CircleApi();
            final String newsId = getIntent().getStringExtra("newsid");
            circleModel.isCollected(newsId, new RequestCallback() {
                @Override
                public void suc(Object data) {
                    final Integer result = (Integer) data;
                    Log.e("coll_get_suc","gg");
                    collectButton.setImageResource(result == 1 ? R.mipmap.ic_nd_coll_act : R.mipmap.ic_nd_coll_neg);
                    collectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                                String itemType;
                                if(type==1){
                                     itemType = "1";
                                }else{
                                    itemType = "2";
                                }
                                if (result == 1) {
                                    circleModel.removeCollect(itemType, newsId, newsId, new RequestCallback() {
                                        @Override
                                        public void suc(Object data) {
                                            toast("取消收藏成功");
                                            // The icon changes at once, before the re-query in
                                            // refreshCollectState returns.
                                            collectButton.setImageResource(R.mipmap.ic_nd_coll_neg);
                                            refreshCollectState();
                                        }

                                        @Override
                                        public void fai(int errorCode, String errMsg) {
                                            toast("取消收藏失败");
                                        }
                                    });
                                } else {
                                    circleModel.addCollect(itemType, newsId, newsId, new RequestCallback() {
                                        @Override
                                        public void suc(Object data) {
                                            toast("收藏成功");
                                            collectButton.setImageResource(R.mipmap.ic_nd_coll_act);
                                            refreshCollectState();
                                        }

                                        @Override
                                        public void fai(int errorCode, String errMsg) {
                                            toast("收藏失败");
                                        }
                                    });
                                }
                            }
                        }
                    });
                }

                @Override
                public void fai(int errorCode, String errMsg) {
                    toast("获取收藏失败");
                }
            });
        }
    }

    /**
     * Calls a function the page must define; the page closes its comment layer in response.
     */
    private void deleteCommentInPage() {
        webView.loadUrl("javascript:delPl()");
    }

    /**
     * Calls a page-defined function that opens the page's comment panel; used once after the first
     * load when "tocomment" was set.
     */
    private void openCommentInPage() {
        webView.loadUrl("javascript:openPl()");
    }

    /**
     * Calls a page-defined function so the page's like count matches the native bar after a
     * toggle.
     */
    private void refreshZanInPage() {
        webView.loadUrl("javascript:updateZanNumber()");
    }

    /**
     * Request 1 is the gallery pick and 0 the camera, as started by showChooserDialog; 2 is
     * treated like the camera. Any non-OK result answers pending callbacks with null through
     * CancelListener, since the WebView expects each upload request to be answered before it
     * starts another. An OK result with no pending callback is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || (fileChooserCallback == null && uploadCallback == null)) {
            if (resultCode != RESULT_OK) {
                new CancelListener().onCancel(null);
            }
            return;
        }
        switch (requestCode) {
            case 1://选择文件
                try {
                    Uri uri = data.getData();
                    if (fileChooserCallback != null) {
                        // handleChooserResult reads ClipData, which exists from API 16 onward, so
                        // on older versions the array callback receives nothing here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            handleChooserResult(data);
                        }
                    } else {
                        uploadCallback.onReceiveValue(uri);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0://拍照
            case 2://拍照
                // The photo is decoded downsampled, re-saved as a JPEG at a new path, and that
                // file's URI is delivered to whichever callback is pending.
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    String filePath = MediaFileUtils.getCompressedFilePath(getContext(), ".jpg");
                    Bitmap bitmap = ImageSaver.decodeSampledBitmap(cameraImagePath, 150);
                    ImageSaver.saveBitmapAsJpeg(filePath, bitmap);
                    Uri uri = Uri.fromFile(new File(filePath));

                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        uploadCallback.onReceiveValue(uri);
                    }
                    // Only the saved file is passed on, so the bitmap is released and the path
                    // cleared to stop a later result from reusing it.
                    bitmap.recycle();
                    cameraImagePath = "";
                }
                break;
        }
    }

    /**
     * Multi-select results arrive as ClipData and fill the array one URI per item; a non-null data
     * string then replaces that array with its single URI. Example: three images picked with no
     * data string give three URIs; a single pick with a data string gives one. With neither, null
     * is delivered, which the WebView treats as a cancelled upload.
     */
    private void handleChooserResult(Intent intent) {
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        Uri[] results = null;
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        if (dataString != null)
            results = new Uri[]{Uri.parse(dataString)};

        fileChooserCallback.onReceiveValue(results);
    }

    /**
     * Decodes the URL first, so callers may pass it percent-encoded. NEW_TASK lets any Context
     * start it, and the screen is kept out of recents. Only web_url is passed, so sharing is shown
     * and, with no newsid, the bottom bar stays unbound.
     */
    public static void startWebUrl(Context context, String webUrl) {
        webUrl = URLDecoder.decode(webUrl);
        Log.e("WebUrl", "url:" + webUrl);
        Intent intent = new Intent();
        intent.putExtra("web_url", webUrl);
        intent.setClass(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Same as startWebUrl but with the share area hidden.
     */
    public static void startWebUrlNoShare(Context context, String webUrl) {
        webUrl = URLDecoder.decode(webUrl);
        Log.e("WebUrl", "url:" + webUrl);
        Intent intent = new Intent();
        intent.putExtra("web_url", webUrl);
        intent.putExtra("show_share", false);
        intent.setClass(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Sets no NEW_TASK flag, so the context should be an activity; the platform requires that flag
     * when starting from other contexts.
     */
    public static void startWebUrlWithShare(Context context, String webUrl, boolean showShare) {
        webUrl = URLDecoder.decode(webUrl);
        Log.e("WebUrl", "url:" + webUrl);
        Intent intent = new Intent();
        intent.putExtra("web_url", webUrl);
        intent.putExtra("show_share", showShare);
        intent.setClass(context, WebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the content, image, type and newsid that the share button, bottom bar and collect
     * button read, so these features work only for screens opened this way.
     */
    public static void startNewsWeb(Context context, String webUrl, String content, String imgUrl, int type,String newsId) {
        webUrl = URLDecoder.decode(webUrl);
        Log.e("WebUrl", "url:" + webUrl);
        Intent intent = new Intent();
        intent.putExtra("web_url", webUrl);
        intent.putExtra("content", content);
        intent.putExtra("img", imgUrl);
        intent.putExtra("coll",type==99||type==1);
        intent.putExtra("type",type);
        intent.putExtra("newsid",newsId);
        intent.setClass(context, WebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks in order: an advertising screen finishes at once; an open page comment layer is
     * closed, with the flag cleared first so the next press navigates unless the page sets it
     * again; WebView history is walked back; otherwise the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(advertising)) {//广告
            finish();
        } else if (jsBackFlag) {
            jsBackFlag = false;
            deleteCommentInPage();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ignores the URL and returns a fixed label for pages that report an empty title.
     */
    public String defaultTitle(String url) {
        return "网页";
    }

    /**
     * The WebView is destroyed before super.onDestroy so it does not outlive this activity.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Exposed to page scripts as "js"; the WebView calls these methods on its own background
     * thread, not the UI thread.
     */
    final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void jsback(String pl) {
            // "1" means the page has a comment layer open; any other value clears the flag.
            jsBackFlag = pl.equals("1");
        }

        @JavascriptInterface
        public void finishAct() {
            finish();
        }
    }

    /**
     * Answers each pending upload callback with null and clears it, which ends the WebView's
     * request so a later one can start. Used as the chooser dialog's cancel listener and for
     * non-OK activity results, where it is called with a null dialog that it ignores.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    /**
     * Item 0 opens the gallery with request 1; item 1 writes a timestamped file path into
     * cameraImagePath and starts the camera with request 0. Cancelling the dialog answers the
     * callbacks with null; choosing an item leaves them to onActivityResult.
     */
    public void showChooserDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(WebActivity.this);
        alertDialog.setOnCancelListener(new CancelListener());
        alertDialog.setTitle("操作");
        alertDialog.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    CommonUtils.pickImageOrVideo(WebActivity.this, 1);
                } else {
                    cameraImagePath = MediaFileUtils.getPictureFilePath(System.currentTimeMillis() + ".jpg");
                    CommonUtils.takePhoto(WebActivity.this, 0, cameraImagePath);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Stores the array callback for onActivityResult, then offers gallery or camera.
     */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        this.fileChooserCallback = filePathCallback;
        showChooserDialog();
    }

    /**
     * Older single-URI variant; it stores its callback the same way and shows the same dialog.
     */
    @Override
    public void showLegacyFileChooser(ValueCallback<Uri> uriValueCallback, String acceptType) {
        this.uploadCallback = uriValueCallback;
        showChooserDialog();
    }


}

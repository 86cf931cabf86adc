/*
 * Plays one video item that arrives as a serialized ServerDynamicBean extra, and shows that item
 * as the only row of a list below the player. onCreate binds the views, reads the intent extras,
 * and then calls initMediaController, initRefreshList and bindListeners in that order.
 * initMediaController wires the controller callbacks (brightness by horizontal slide, player
 * height toggle, enabling or disabling the sliding gesture) and starts playback through playVideo,
 * which waits for a tap when Wi-Fi is not connected. The lifecycle callbacks start the player on
 * resume and pause it on stop. On destroy the player either enters background play or is stopped
 * and released, depending on backPressed. The share and comment actions read detailData.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyDet;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.presenter.MyEnjoyDetAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.server.adapter.EnjoyDetAdapter;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.WifiUtils;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Serves as the click listener for the back, share and bottom-bar views, and as the adapter's
 * no-comment callback, which opens the comment dialog.
 */
public class ServerVideoActivity extends AppCompatActivity implements View.OnClickListener, MyEnjoyDetAdapter.NoCommClickListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.rev_parent)
    RelativeLayout mRevParent;
    @BindView(R.id.tv_non_existent)
    TextView mTvNonExistent;
    @BindView(R.id.lay_non_existent)
    FrameLayout mLayNonExistent;
    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    @BindView(R.id.wifi_title)
    TextView mWifiTitle;
    @BindView(R.id.wifi_link)
    TextView mWifiLink;
    @BindView(R.id.wifi_left)
    TextView mWifiLeft;
    @BindView(R.id.wifi_right)
    TextView mWifiRight;
    @BindView(R.id.wifi_start)
    TextView mWifiStart;
    @BindView(R.id.no_wifi_layout)
    RelativeLayout mNoWifiLayout;
    @BindView(R.id.layout_bg)
    FrameLayout mLayoutBg;
    @BindView(R.id.view_open_comm)
    TextView mViewOpenComm;
    @BindView(R.id.btn_comm)
    ImageView mBtnComm;
    @BindView(R.id.view_comm_count)
    TextView mViewCommCount;
    @BindView(R.id.view_comm)
    FrameLayout mViewComm;
    @BindView(R.id.view_coll_count)
    TextView mViewCollCount;
    @BindView(R.id.btn_coll)
    ImageView mBtnColl;
    @BindView(R.id.view_coll)
    FrameLayout mViewColl;
    @BindView(R.id.btn_good)
    ImageView mBtnGood;
    @BindView(R.id.view_good_count)
    TextView mViewGoodCount;
    @BindView(R.id.view_good)
    FrameLayout mViewGood;
    @BindView(R.id.bottom_bar)
    LinearLayout mBottomBar;
    @BindView(R.id.layout_completion_layout)
    FrameLayout layout_completion_layout;
    @BindView(R.id.layout_completion_tv)
    TextView layout_completion_tv;
    CusMediaController mediaController;
    private int mode = 2;
    private Context context;
    SlidingLayout slidingLayout;
    FrameLayout bgLayout;
    private FrameLayout itemLayout;
    private BeanEnjoyList enjoyList;
    private EnjoyDetAdapter adapter;
    @BindView(R.id.list_view)
    RefreshView list_view;
    private ServerDynamicBean dynamicBean;
    private String dynamicId;
    private int contentType;
    private String showFlag;
    private boolean backPressed;
    /**
     * -1 means the window brightness has not been captured yet; the first onSlide replaces it with
     * a value in (0, 1].
     */
    private float originalBrightness = -1;
    /**
     * Backs the EnjoyDetAdapter built in initMediaController. initRefreshList adds the single bean
     * here and then notifies the adapter.
     */
    private List<ServerDynamicBean> dynamicList = new ArrayList<>();
    private BeanEnjoyDet.DataBean detailData;//详情数据
    /**
     * True while the player has its 230dp height. onRelationClick flips it each time it switches
     * between that height and MATCH_PARENT.
     */
    private boolean isFullScreen = true;

    /**
     * Sets only the "serverDynamicBean" extra, so onCreate reads 0 for "c_type", and
     * getSerializableExtra and getStringExtra give null for "list" and "isShwo".
     */
    public static void launch(Context context, ServerDynamicBean serverDynamicDetail) {
        Intent intent = new Intent(context, ServerVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serverDynamicBean", serverDynamicDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        ButterKnife.bind(this);
        context = this;
        // The IJK native libraries must be loaded before the video view creates a player.
        // native_profileBegin is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // The sliding layout wraps the activity; the controller callbacks below switch its gesture
        // off in expanded or full-screen mode and back on afterwards.
        slidingLayout = new SlidingLayout(this);
        slidingLayout.attachToActivity(this);
        // Both flags are turned off; the refresh listener set in initRefreshList has empty
        // callbacks.
        list_view.setPDEnable(false);
        list_view.setPUEnable(false);

        itemLayout = (FrameLayout) findViewById(R.id.item_n_layout);

        bgLayout = (FrameLayout) findViewById(R.id.layout_bg);

        enjoyList = (BeanEnjoyList) getIntent().getSerializableExtra("list");
        dynamicBean = (ServerDynamicBean) getIntent().getSerializableExtra("serverDynamicBean");
        // Item type 3 is set on the bean before initRefreshList adds it to dynamicList for the
        // adapter. This line dereferences the bean, so the extra must be present.
        dynamicBean.setItemType(3);
        dynamicId = dynamicBean.getSec_dynamic_id();//获取列表中跳转要传递的动态ID
        // launch() always attaches an extras Bundle, so getExtras() is non-null on that path, and
        // getInt falls back to 0.
        contentType = getIntent().getExtras().getInt("c_type");//获取列表中跳转要传递的内容类型
        showFlag = getIntent().getStringExtra("isShwo");
        // Order matters: initMediaController creates the adapter that initRefreshList hands to the
        // list, and it shows the bottom bar that initRefreshList then hides again.
        initMediaController();
        initRefreshList();
        bindListeners();
        // When NetworkUtils reports type 0, the placeholder layout is shown with its text hidden,
        // and the item layout is made visible.
        if (NetworkUtils.getNetworkType(context) == 0) {
            mLayNonExistent.setVisibility(View.VISIBLE);
            mTvNonExistent.setVisibility(View.GONE);
            itemLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 绑定事件监听
     */
    public void bindListeners() {
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mBottomBar.setOnClickListener(this);
        // Replays from the completion overlay: the completion listener shows
        // layout_completion_layout, and this handler restarts the player and hides that overlay.
        layout_completion_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.start();
                layout_completion_layout.setVisibility(View.GONE);
            }
        });
    }


    private void initRefreshList() {
        list_view.setAdapter(adapter);
        list_view.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int i) {

            }

            @Override
            public void onLoadMore(SuperList superList, int i) {

            }
        });
        // Runs after initMediaController, so the bottom bar it made visible is hidden here, and
        // the bean becomes the list's only row.
        if (dynamicBean != null) {
            mBottomBar.setVisibility(View.GONE);
            dynamicList.add(dynamicBean);
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * 多布局适配   初始化播放
     */
    public void initMediaController() {
        // Resets the visibility of the views; playVideo may show the no-Wi-Fi layout again right
        // after.
        mNoWifiLayout.setVisibility(View.GONE);
        mViewComm.setVisibility(View.GONE);
        mViewColl.setVisibility(View.GONE);
        mViewGood.setVisibility(View.GONE);

        list_view.setVisibility(View.VISIBLE);
        list_view.setPDEnable(false);
        mBottomBar.setVisibility(View.VISIBLE);

        adapter = new EnjoyDetAdapter(dynamicList);

        mediaController = new CusMediaController(this);

        mVideoView.setMediaController(mediaController);
        mVideoView.setKeepOut(bgLayout);
        mediaController.setShareGone(true);
        mediaController.setShareVisible(false);
        mediaController.setRelation(true);
        // When playback ends, the replay overlay is shown; the handler in bindListeners restarts
        // playback and hides it.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                layout_completion_layout.setVisibility(View.VISIBLE);
            }
        });
        //设置自定播放器左右滑动弹出内容布局
        mediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onSlide(float beginX, int businessType, int slideProgress) {
                // The base brightness is captured once per activity instance. A window value of 0
                // or below, such as the -1 default, becomes 0.5. A positive value under 0.01 is
                // raised to 0.01.
                if (originalBrightness < 0) {
                    originalBrightness = getWindow().getAttributes().screenBrightness;
                    if (originalBrightness <= 0.0f) {
                        originalBrightness = 0.5f;
                    }
                    if (originalBrightness < 0.01f) {
                        originalBrightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // The offset is the float difference divided by slideProgress. For example, a base
                // of 0.5, beginX 300, businessType 100 and slideProgress 1000 give 0.5 + 200/1000
                // = 0.7. The result is clamped to [0.01, 1.0].
                attributes.screenBrightness = originalBrightness + (beginX - businessType) / slideProgress;
                if (attributes.screenBrightness > 1.0f) {
                    attributes.screenBrightness = 1.0f;
                } else if (attributes.screenBrightness < 0.01f) {
                    attributes.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(attributes);
            }

            @Override
            public void onRelationClick() {
                // Expanding sets the height to MATCH_PARENT and blocks the sliding gesture;
                // collapsing restores the 230dp height and re-enables it. setFullplay(false) is
                // applied in both branches.
                if (isFullScreen == true) {
                    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mVideoView.setLayoutParams(linearParams); //更改画面的大小
                    isFullScreen = false;
                    mVideoView.setFullScreen(true);
                    mVideoView.setFullplay(false);
                    slidingLayout.setIsSliding(false);//设置手势滑动事件

                } else {
                    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(230.0F));
                    mVideoView.setLayoutParams(linearParams); //更改画面的大小
                    slidingLayout.setIsSliding(true);//设置手势滑动事件
                    isFullScreen = true;
                    mVideoView.setFullScreen(false);
                    mVideoView.setFullplay(false);
                }

            }

            @Override
            public void onControllerVisibilityChanged(boolean isToShow) {

            }

            @Override
            public void onFullScreenChanged(boolean fullScreenChanged) {
                // Keeps the sliding gesture off while the controller is in full screen, so a swipe
                // is not taken as a slide gesture.
                if (fullScreenChanged) {
                    slidingLayout.setIsSliding(false);//设置手势滑动事件
                } else {
                    slidingLayout.setIsSliding(true);//设置手势滑动事件
                }

            }
        });
        Log.e("EnjoyVideoActivity", "视频路径=" + dynamicBean.getSec_dynamic_video());
        //播放视频
        if (!TextUtils.isEmpty(dynamicBean.getSec_dynamic_video())) {
            playVideo(dynamicBean.getSec_dynamic_video());
        }


        // Builds the share URL from the tid and the current uid. For example, tid 42 and uid 7
        // give communityDetailVideoUrl?tid=42&userid=7&share=1. Unlike onClick, this handler reads
        // detailData without a null check.
        mediaController.setShareLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stringUrl = UrlConfig.communityDetailVideoUrl + "?tid=" + detailData.getDetail().getTid() + "&userid="
                        + App.getUid() + "&share=1";
                String title = detailData.getDetail().getName();
                String description = detailData.getDetail().getContent();
                String imageUrl = "";
                // The size check guards get(0); an empty thumbnail list leaves imageUrl as "".
                if (detailData.getDetail().getThumb().size() > 0) {
                    imageUrl = detailData.getDetail().getThumb().get(0).getUrl();
                }

                if (TextUtils.isEmpty(description)) {
                    description = "详情";
                }
                // The callback only shows toasts, one for a response and one for an error.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(context, title,
                        description, stringUrl, imageUrl, "0",
                        String.valueOf(detailData.getDetail().getUid()), "3", "2", new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        InteractionUtils.showToast("举报成功", ServerVideoActivity.this);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        InteractionUtils.showToast("举报失败", ServerVideoActivity.this);
                    }
                });
                sharePopupWindow.setShareType("2");
                sharePopupWindow.showAtBottom();
            }
        });
    }


    /**
     * 点播设置
     */
    public void playVideo(final String url) {
        // bgLayout is hidden first in both branches. The URL is captured as final so the deferred
        // click handler can start the same video later.
        bgLayout.setVisibility(View.GONE);
        //是否wifi环境
        if (WifiUtils.isWifiConnected(this)) {
            //是wifi环境
            mVideoView.setVisibility(View.VISIBLE);
            mNoWifiLayout.setVisibility(View.GONE);
            startPlayback(url);
        } else {
            //不是wifi环境
            mVideoView.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            // On a non-Wi-Fi connection, nothing plays until the user taps mWifiStart; that tap
            // swaps the prompt for the video view and starts playback.
            mWifiStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoWifiLayout.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    startPlayback(url);
                }
            });
        }
    }

    /**
     * 视频播放
     *
     * @param video_url
     */
    public void startPlayback(String video_url) {
        // The path must be set before start(); both playVideo branches call this one method.
        mVideoView.setVideoPath(video_url);
        mVideoView.start();
    }


    /**
     * 横竖屏切换时调整播放器
     *
     * @param newConfig:
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the video view is told about the orientation; isFullScreen and the sliding gesture
        // are left unchanged.
        boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        mVideoView.setFullScreen(isLandscape);
    }

    /**
     * Activity周期回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and resumes playback that
        // onStop paused.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Records that the system back action closed the screen, so onDestroy releases the player
        // instead of moving it to the background.
        this.backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // backPressed is set only by onBackPressed; finish() from the back icon leaves it false,
        // so that path can still enter background play when the view allows it. Otherwise the
        // player is stopped, released and removed from background play.
        if (!backPressed && mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.enterBackground();
        } else {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        }

        // Closes the profiling session opened by native_profileBegin in onCreate.
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:
                    this.finish();
                    break;
                case R.id.share:
                    //分享
                    if (detailData == null) {
                        break;
                    }
                    String stringUrl = UrlConfig.communityDetailVideoUrl + "?tid=" + detailData.getDetail().getTid() + "&userid=" + App.getUid() + "&share=1";
                    String title = detailData.getDetail().getName();
                    String description = detailData.getDetail().getContent();
                    String imageUrl = "";
                    if (detailData.getDetail().getThumb().size() > 0) {
                        imageUrl = detailData.getDetail().getThumb().get(0).getUrl();
                    }
                    // The fallback description here differs from the one in the controller's share
                    // listener.
                    if (TextUtils.isEmpty(description)) {
                        description = "资讯详情";
                    }
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(context, title, description, stringUrl, imageUrl, "0", detailData.getDetail().getUid() + "", "3", "2",  new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            InteractionUtils.showToast("举报成功", ServerVideoActivity.this);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            InteractionUtils.showToast("举报失败", ServerVideoActivity.this);
                        }
                    });
                    sharePopupWindow.setShareType("2");
                    sharePopupWindow.showAtBottom();

                    break;
                case R.id.bottom_bar:
                    // 输入栏
                    if (!CommonUtils.redirectToLoginIfNeeded(this)) {
                        InteractionUtils.showCommentDialog(this, App.getUid(),
                                String.valueOf(detailData.getDetail().getTid()), "0", "0",
                                detailData.getDetail().getUid() + "", "", "2",detailData.getDetail().getIspinglun());
                    }

                    break;
            }
        }
    }


    /**
     * 输入栏
     *
     * @param et
     */
    public void openInput(View et) {
        // The view must be focusable and hold focus before showSoftInput is called, or the input
        // method has no target.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获得焦点
        et.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * MyEnjoyDetAdapter接口 评论评论
     */
    @Override
    public void onNoCommClick() {
        // Commenting is refused with a toast when getIspinglun() equals "2"; any other value opens
        // the dialog. The string is compared with equals, so the flag must be non-null.
        if (!CommonUtils.redirectToLoginIfNeeded(context)) {
            if (detailData.getDetail().getIspinglun().equals("2")) {
                InteractionUtils.showToast("不允许评论", this);
            } else {
                InteractionUtils.showCommentDialog(context, App.getUid(),
                        detailData.getDetail().getTid() + "", "0", "0",
                        detailData.getDetail().getUid() + "", "", "1",detailData.getDetail().getIspinglun());

            }
        }
    }


}

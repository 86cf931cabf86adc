/*
 * Shows the detail page for one video post: it plays the post's video in an IjkVideoView and lists
 * the post header and its comments through MyEnjoyDetAdapter. onCreate reads the serialized list
 * item and c_type from the intent, sets up views and the adapter, shows a loading dialog and posts
 * a detail request whose response goes to parseDetail, which replaces the adapter's rows.
 * Load-more on the list pages further comments through loadComments and parseComments, sharing the
 * mCommentPage counter with parseDetail. A broadcast receiver re-runs the detail request when
 * another screen signals a change. Share, comment and paging code read mDetail, which exists only
 * after a successful detail parse.
 */
package com.lanratix.weitac.circle.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.presenter.MyEnjoyDetAdapter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.WifiUtils;
import com.lanratix.weitac.weitac.App;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 乐享视频详情页面
 */
public class EnjoyVideoActivity extends AppCompatActivity
        implements View.OnClickListener, MyEnjoyDetAdapter.NoCommClickListener {

    /**
     * List that hosts the adapter; pull-down refresh is disabled in initViews, so only its
     * load-more callback does work.
     */
    @BindView(R.id.list_view)
    RefreshView list_view;

    /**
     * Overlay shown when playback completes; tapping its text restarts the video and hides it
     * again.
     */
    @BindView(R.id.layout_completion_layout)
    FrameLayout layout_completion_layout;
    @BindView(R.id.layout_completion_tv)
    TextView layout_completion_tv;

    /**
     * Item passed under the "list" extra; it supplies the tid and possibly the video URL, and
     * onCreate dereferences it directly, so the activity must be started with this extra set.
     */
    private BeanEnjoyList mEnjoyList;
    /**
     * Null until parseDetail sees a response whose detail has a tid; loadComments and
     * onNoCommClick read it without a null check, so they assume a detail has already loaded.
     */
    private BeanEnjoyDet.DataBean mDetail;
    private Context mContext;
    private String mTid;
    /**
     * Value of the "c_type" extra, sent with every detail request including the ones triggered by
     * the receiver.
     */
    private int mCType;
    private MyEnjoyDetAdapter mAdapter;
    private RefreshListReceiver mRefreshReceiver;
    /**
     * Set once the receiver reloads the detail, so each later parse broadcasts the current comment
     * count back to other screens.
     */
    private boolean mIsRefreshed;
    /**
     * The detail response already carries the first batch of comments, so comment paging resumes
     * at page 2; parseDetail resets it to 2 and loadComments raises it after each successful page.
     */
    private int mCommentPage = 2;
    private TextView mRetryText;
    private FrameLayout mRetryLayout;
    /**
     * Value of the "isShwo" extra; only whether it is empty matters, and when set the comment
     * dialog opens by itself for a post that has no comments.
     */
    private String mShowFlag;
    /**
     * Read in onDestroy to decide whether the player is released or moved to background play.
     */
    private boolean mBackPressed;


    /**
     * Builds the launch intent without the "isShwo" extra, so mShowFlag stays null and the comment
     * dialog never opens automatically.
     */
    public static void start(Context context,BeanEnjoyList mEnjoyList,int cType) {
        Intent intent = new Intent(context, EnjoyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", mEnjoyList);
        bundle.putInt("c_type",cType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as start but also stores the given string as "isShwo", which enables the automatic
     * comment dialog for posts with no comments.
     */
    public static void startWithFlag(Context context,BeanEnjoyList mEnjoyList,int cType,String children) {
        Intent intent = new Intent(context, EnjoyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", mEnjoyList);
        bundle.putInt("c_type",cType);
        bundle.putString("isShwo",children);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        ButterKnife.bind(this);
        mContext = this;

        // Native player libraries must be loaded before the video view creates a player; the
        // profiling begun here is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // Swipe-to-close layout; the controller callbacks switch sliding off while the video is
        // full screen so a horizontal drag does not close the page.
        mSlidingLayout = new SlidingLayout(this);
        mSlidingLayout.attachToActivity(this);

        mRetryText = (TextView)findViewById(R.id.resh_item);

        mRetryLayout  = (FrameLayout)findViewById(R.id.item_n_layout);

        // Same view id as mLayoutBg; it is handed to the video view as its keep-out layer and
        // hidden when the no-Wi-Fi panel shows.
        mKeepOutLayout = (FrameLayout)findViewById(R.id.layout_bg);

        mEnjoyList  = (BeanEnjoyList) getIntent().getSerializableExtra("list");

        // The tid is taken from the list item before any request, since loadDetail sends it as the
        // post key.
        mTid = mEnjoyList.getTid();

        mCType = getIntent().getExtras().getInt("c_type");

        mShowFlag = getIntent().getStringExtra("isShwo");


        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerRefreshReceiver();

        // initViews creates mAdapter, which initListView then attaches, so this order is required.
        initViews();

        initListView();

        // The dialog is shown before the request so that hideLoading in the callbacks has
        // something to dismiss.
        showLoading();

        loadDetail(mCType);

        initClickListeners();


        CommonUtils.sendAppLog(this, "click", "q", "" + mTid, UrlConfig.postDetailUrl,"0");
        // A network type of 0 is treated as offline: the not-found layout is shown with the retry
        // panel and its message hidden, although the detail request above is still sent.
        if(NetworkUtils.getNetworkType(mContext)==0){
            mLayNonExistent.setVisibility(View.VISIBLE);
            mTvNonExistent.setVisibility(View.GONE);
            mRetryLayout.setVisibility(View.VISIBLE);
        }

        mRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network type is non-zero; otherwise the tap does nothing
                // and the panel stays up.
                if(NetworkUtils.getNetworkType(mContext)!=0){
                    mLayNonExistent.setVisibility(View.GONE);
                    loadDetail(mCType);
                }

            }
        });

        // Playback does not loop; reaching the end shows the replay overlay instead.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                layout_completion_layout.setVisibility(View.VISIBLE);
            }
        });

        layout_completion_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.start();
                layout_completion_layout.setVisibility(View.GONE);
            }
        });
    }

    @BindView(R.id.tv_non_existent)
    TextView mTvNonExistent;

    @BindView(R.id.layout_non_existent)
    FrameLayout mLayNonExistent;


    @Override
    public void onBackPressed() {
        // Flag is set before super, which finishes the activity, so onDestroy can tell a back
        // press from other kinds of teardown.
        mBackPressed = true;
        super.onBackPressed();
    }

    /**
     * All three views route to this activity's onClick, which switches on their ids.
     */
    public void initClickListeners() {
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mBottomBar.setOnClickListener(this);
    }


    @BindView(R.id.rev_parent)
    RelativeLayout mRevParent;
    @BindView(R.id.title_bar)
    AspectFrameLayout mTitleBar;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.subtitle)
    TextView mSubTitle;
    @BindView(R.id.share)
    ImageView mShare;

    @BindView(R.id.view_open_comm)
    TextView mViewOpenComm;

    @BindView(R.id.btn_comm)
    ImageView mBtnComm;
    @BindView(R.id.view_comm)
    FrameLayout mViewComm;
    @BindView(R.id.view_comm_count)
    TextView mViewCommCount;

    @BindView(R.id.btn_coll)
    ImageView mBtnColl;
    @BindView(R.id.view_coll)
    FrameLayout mViewColl;
    @BindView(R.id.view_coll_count)
    TextView mViewCollCount;

    @BindView(R.id.btn_good)
    ImageView mBtnGood;
    @BindView(R.id.view_good)
    FrameLayout mViewGood;
    @BindView(R.id.view_good_count)
    TextView mViewGoodCount;

    @BindView(R.id.layout_bg)
    FrameLayout mLayoutBg;

    @BindView(R.id.no_wifi_layout)
    RelativeLayout mNoWifiLayout;
    @BindView(R.id.wifi_title)
    TextView mWifiTitle;
    @BindView(R.id.wifi_start)
    TextView mWifiStart;
    @BindView(R.id.wifi_right)
    TextView mWifiRight;
    @BindView(R.id.wifi_link)
    TextView mWifiLink;
    @BindView(R.id.wifi_left)
    TextView mWifiLeft;
    @BindView(R.id.bottom_bar)
    LinearLayout mBottomBar;

    @BindView(R.id.video_view)
    IjkVideoView mVideoView;

    /**
     * Negative means the window brightness has not been captured yet; the first brightness slide
     * captures it and it is not updated afterwards.
     */
    private float mScreenBrightness = -1.0f;
    /**
     * Tracks which of the two sizes onRelationClick last applied, starting in the 230dp inline
     * size.
     */
    private boolean mIsSmallScreen = true;
    FrameLayout mKeepOutLayout;
    CusMediaController mMediaController;
    SlidingLayout mSlidingLayout;

    /**
     * Hides the counter views and Wi-Fi panel, creates the adapter with the tid parsed as an int
     * (a non-numeric tid throws here), wires the media controller callbacks and starts the list
     * item's video if it has one.
     */
    public void initViews() {

        mNoWifiLayout.setVisibility(View.GONE);
        mViewComm.setVisibility(View.GONE);
        mViewColl.setVisibility(View.GONE);
        mViewGood.setVisibility(View.GONE);
        list_view.setVisibility(View.VISIBLE);
        list_view.setPDEnable(false);
        mBottomBar.setVisibility(View.VISIBLE);
        mAdapter = new MyEnjoyDetAdapter(this, Integer.parseInt(mEnjoyList.getTid()), "2");

        mMediaController = new CusMediaController(this);
        mMediaController.setShareGone(true);
        mMediaController.setShareVisible(false);
        mMediaController.setRelation(true);
        mMediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                // Sliding must be off in full screen, otherwise a horizontal drag over the video
                // could close the page.
                if (isFullScreen) {
                    mSlidingLayout.setIsSliding(false);
                } else {
                    mSlidingLayout.setIsSliding(true);
                }
            }

            @Override
            public void onControllerVisibilityChanged(boolean isShow) {

            }

            @Override
            public void onSlide(float nowPosition, int startPosition, int screen) {
                // On the first slide the base is the window brightness; a value of zero or less
                // (such as the window's default) falls back to 0.5, and tiny positive values are
                // raised to 0.01.
                if (mScreenBrightness < 0) {
                    mScreenBrightness = getWindow().getAttributes().screenBrightness;
                    if (mScreenBrightness <= 0.0F) {
                        mScreenBrightness = 0.5F;
                    }
                    if (mScreenBrightness < 0.01F) {
                        mScreenBrightness = 0.01F;
                    }
                }
                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                // Brightness moves by the drag distance as a fraction of the screen size: base
                // 0.5, drag from 100 to 400 on a 1200 screen gives 0.5 + 300/1200 = 0.75; results
                // are clamped to the range 0.01 to 1.
                lpa.screenBrightness = mScreenBrightness + (nowPosition - startPosition) / screen;
                if (lpa.screenBrightness > 1) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(lpa);
            }

            @Override
            public void onRelationClick() {
                // Toggles between a match-parent player with sliding off and a 230dp tall player
                // with sliding back on, keeping mIsSmallScreen in step.
                if (mIsSmallScreen) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mVideoView.setLayoutParams(params);
                    mIsSmallScreen = false;
                    mVideoView.setFullScreen(true);
                    mVideoView.setFullplay(false);
                    mSlidingLayout.setIsSliding(false);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(230.0F));
                    mVideoView.setLayoutParams(params);
                    mSlidingLayout.setIsSliding(true);
                    mIsSmallScreen = true;
                    mVideoView.setFullScreen(false);
                    mVideoView.setFullplay(false);
                }
            }
        });
        mVideoView.setMediaController(mMediaController);
        mVideoView.setKeepOut(mKeepOutLayout);

        // Plays the first thumb URL of the list item if there is one; otherwise parseDetail plays
        // the first video from the detail response.
        if (mEnjoyList.getThumb() != null && mEnjoyList.getThumb().size() > 0) {
            if (!TextUtils.isEmpty(mEnjoyList.getThumb().get(0).getUrl())) {
                prepareVideo(mEnjoyList.getThumb().get(0).getUrl());
            }

        }

        mMediaController.setShareLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the share link from the loaded detail's tid and the current user id, so
                // this listener reads mDetail without a check and needs a loaded detail.
                String sharUrl = UrlConfig.communityDetailVideoUrl
                        + "?tid="
                        + mDetail.getDetail().getTid()
                        + "&userid=" + App.getUid()+"&share=1";
                String sharetitle = mDetail.getDetail().getName();
                String con = mDetail.getDetail().getContent();
                String imageUrl = "";
                if (mDetail.getDetail().getThumb().size() > 0) {
                    imageUrl = mDetail.getDetail().getThumb().get(0).getThumb();
                }
                // An empty post body is replaced by a fixed fallback text so the share card always
                // has content.
                String content = TextUtils.isEmpty(con) ? "详情" : con;
                SharePopupWindow pw = new SharePopupWindow(mContext, sharetitle,
                        content, sharUrl, imageUrl, "0", mDetail.getDetail().getUid()+"","3","2",
                        new StringCallback() {

                            // The callback handles the report action of the popup, toasting a
                            // failure or success message.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                InteractionUtils.showToast("举报失败",EnjoyVideoActivity.this);
                            }

                            @Override
                            public void onResponse(String response, int id)
                            {
                                InteractionUtils.showToast("举报成功",EnjoyVideoActivity.this);
                            }
                        });
                pw.setShareType("2");
                pw.showAtBottom();
            }
        });
    }


    /**
     * Plays right away only on Wi-Fi; otherwise it hides the player and shows the no-Wi-Fi panel,
     * whose start button plays the same URL on demand.
     */
    public void prepareVideo(final String url) {
        if (WifiUtils.isWifiConnected(this)) {
            mVideoView.setVisibility(View.VISIBLE);
            mNoWifiLayout.setVisibility(View.GONE);
            startPlayback(url);
        } else {
            mVideoView.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            // Keep-out layer is hidden together with the player so the no-Wi-Fi panel is visible.
            mKeepOutLayout.setVisibility(View.GONE);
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
     * Sets the source and starts immediately; the video view handles preparation.
     */
    public void startPlayback(String url) {
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }


    /**
     * 详情
     */
    private void loadDetail(final int ctype) {
        // Posts tid, c_type and device data; errors only hide the loading dialog, while a response
        // is parsed before the dialog is hidden.
        OkHttpUtils.post().url(UrlConfig.postDetailUrl)
                .addParams("tid", mTid)
                .addParams("c_type", String.valueOf(ctype))
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                hideLoading();
                Log.e("flag--乐享视频", "error " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("flag--乐享视频", "onResponse: " + response);
                parseDetail(response, id);
                hideLoading();
            }
        });


    }

    /**
     * 当 Configuration 触发时会调用到该方法
     * 条件由 Activity 的 configChanges 字段决定
     * 这里即横竖屏切换
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Full-screen mode follows the device orientation: landscape turns it on, portrait turns
        // it off.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mVideoView.setFullScreen(isLandscape);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs after onCreate as well, so start is requested both here and in startPlayback.
        mVideoView.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Playback is paused when the page is no longer visible and resumed by onResume.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy()
    {
        // The player is stopped and released when the user backed out or background play is off;
        // otherwise it is handed to background play.
        if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.enterBackground();
        }
        // Ends the profiling begun in onCreate before the activity finishes tearing down.
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();

        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(mRefreshReceiver);
    }

    public void parseDetail(String response, int id) {
        try {

            // A response without data, without a detail object or with an empty tid is treated as
            // a missing post: the not-found layout shows, back simply finishes and share is
            // hidden.
            org.json.JSONObject dataObject = new org.json.JSONObject(response).optJSONObject("data");
            org.json.JSONObject detailObject = dataObject == null ? null : dataObject.optJSONObject("detail");
            String data = detailObject == null ? "" : detailObject.optString("tid");
            if (TextUtils.isEmpty(data)) {
                mLayNonExistent.setVisibility(View.VISIBLE);

                mBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                mShare.setVisibility(View.INVISIBLE);
                hideLoading();
            } else {
                // Captured before mDetail is replaced, so the fallback video starts only on the
                // first parse and reloads from the receiver do not restart playback.
                boolean firstDetail = mDetail == null;
                mDetail = new Gson().fromJson(response, BeanEnjoyDet.class).getData();
                // 如果标题下没有视频,就用详情内的视屏
                if(firstDetail && (mEnjoyList.getThumb()==null||mEnjoyList.getThumb().size()<=0||TextUtils.isEmpty(mEnjoyList.getThumb().get(0).getUrl()))){
                    // Uses the first detail thumb, so the detail must carry at least one thumb
                    // when the list item had no video URL.
                    prepareVideo(mDetail.getDetail().getThumb().get(0).getUrl());
                }


                // Rows are built in order: one header row of type 3, then one type 2 row per
                // comment, or a single type 4 placeholder row when there are none.
                List<EnjoyDetModel> listData = new ArrayList<>();
                EnjoyDetModel object = new EnjoyDetModel();
                EnjoyDetModel.BeanHead header = new EnjoyDetModel.BeanHead();
                BeanEnjoyDet.DataBean.DetailBean detail = mDetail.getDetail();
                header.setTid(detail.getTid());
                header.setUid(detail.getUid());
                header.setTztype_id(detail.getTztype_id());
                header.setContent(detail.getContent());
                header.setZan_number(detail.getZan_number());
                header.setTime(detail.getTime());
                header.setName(detail.getName());
                header.setHead_pic(detail.getHead_pic());
                header.setCount(detail.getCount());
                header.setFollow_status(detail.getFollow_status());
                header.setType(detail.getType());
                header.setCircle_name(detail.getCircle_name());
                header.setVideo_time(detail.getVideo_time());
                header.setPage_view(detail.getPage_view());
                header.setPosition(detail.getPosition());


                //保存图片和视屏
                List<EnjoyDetModel.BeanHead.ThumbBean> aListzhan = new ArrayList<>();
                for (int ss = 0; ss < detail.getThumb().size(); ss++) {
                    String picture = detail.getThumb().get(ss).getUrl();
                    String thumb = detail.getThumb().get(ss).getThumb();
                    EnjoyDetModel.BeanHead.ThumbBean aa = new EnjoyDetModel.BeanHead.ThumbBean();
                    aa.setUrl(picture);
                    // The thumb URL is stored in the label field, beside the full URL.
                    aa.setLabel(thumb);
                    aListzhan.add(aa);
                }


                //保存标题下的点赞
                List<EnjoyDetModel.BeanHead.ZanListBean> zanListBeen = new ArrayList<>();
                for (int zl = 0; zl < detail.getZan_list().size(); zl++) {
                    BeanEnjoyDet.DataBean.DetailBean.ZanListBean zlb = detail.getZan_list().get(zl);
                    EnjoyDetModel.BeanHead.ZanListBean ll = new EnjoyDetModel.BeanHead.ZanListBean();
                    ll.setName(zlb.getName());
                    ll.setZan_time(zlb.getZan_time());
                    ll.setZanhead_thumb(zlb.getZanhead_thumb());
                    ll.setUser_id(zlb.getUser_id());
                    zanListBeen.add(ll);
                }

                header.setThumb(aListzhan);
                header.setZan_list(zanListBeen);
                header.setIspinglun(detail.getIspinglun());
                header.setIszan(detail.isIszan());
                object.setHeads(header);
                object.setEnjoy_type(3);
                listData.add(object);

                // An ispinglun value of "0" hides the bottom comment bar and also prevents the
                // automatic comment dialog below.
                if(detail.getIspinglun().equals("0")){
                    mBottomBar.setVisibility(View.INVISIBLE);
                }

                // A null comment list counts as zero comments; this count is what the refresh
                // broadcast reports.
                int size = mDetail.getDetail().getPinglun() == null ? 0 : mDetail.getDetail().getPinglun().size();
                if (mIsRefreshed) {
                    // After a receiver-triggered reload, broadcasts the tid and the new comment
                    // count under REFRESH_ITEM_KEY.
                    CommonUtils.sendPraiseBroadcast(this, CommonUtils.REFRESH_ITEM_KEY, "" + mTid, "", size + "");
                }


                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        List<BeanEnjoyDet.DataBean.DetailBean.PinglunBean> list =
                                mDetail.getDetail().getPinglun();
                        if (list == null) {
                            break;
                        }
                        EnjoyDetModel objectcy = new EnjoyDetModel();
                        EnjoyDetModel.CommentBody object1cy = new EnjoyDetModel.CommentBody();
                        object1cy.setComId(list.get(i).getCom_id());
                        object1cy.setComment(list.get(i).getComment());
                        object1cy.setTime(list.get(i).getTime());
                        object1cy.setPraiseNums(list.get(i).getParise_nums());
                        object1cy.setUid(list.get(i).getUid());
                        object1cy.setName(list.get(i).getName());
                        object1cy.setHeadPic(list.get(i).getHead_pic());
                        object1cy.setCommentTargetId(list.get(i).getComment_target_id());
                        object1cy.setCommentTargetHeadPic(list.get(i).getComment_target_head_pic());
                        object1cy.setCommentTargetName(list.get(i).getComment_target_name());
                        object1cy.setIszan(list.get(i).iszan());
                        // Each comment row carries the post's ispinglun value in its note field.
                        object1cy.setNote(mDetail.getDetail().getIspinglun());
                        objectcy.setBodys(object1cy);
                        objectcy.setEnjoy_type(2);
                        listData.add(objectcy);
                    }

                } else {
                    // Placeholder row shown when there are no comments; clicking it reaches
                    // onNoCommClick through the adapter.
                    EnjoyDetModel objectcy = new EnjoyDetModel();
                    objectcy.setEnjoy_type(4);
                    listData.add(objectcy);

                    // 点击回复传过来的数据
                    if(!detail.getIspinglun().equals("0")){
                        // With the launch flag set and commenting not "0", the comment dialog
                        // opens as soon as the empty detail loads.
                        if(!TextUtils.isEmpty(mShowFlag)){
                            String userId = App.getUid();
                            InteractionUtils.showCommentDialog(mContext,userId,""+mDetail.getDetail().getTid(), "0","0",mDetail.getDetail().getUid()+"","","1",detail.getIspinglun());

                        }
                    }


                }

                // Rows are replaced rather than appended and paging restarts at 2, so a reload
                // does not duplicate the header or the first comments.
                mCommentPage = 2;
                mAdapter.clearItems();
                mAdapter.addItems(listData);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity registers itself for placeholder clicks; the refresh callback is empty because
     * pull-down is disabled, and load-more fetches the next comment page.
     */
    private void initListView() {
        mAdapter.setNoCommListener(this);
        list_view.setAdapter(mAdapter);
        list_view.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList view, int page) {

            }

            @Override
            public void onLoadMore(SuperList view, int page) {
                loadComments();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Back finishes, share opens the share popup once a detail has loaded, and the bottom bar
        // opens the comment input.
        if(v!=null){
            switch (v.getId()) {
                //返回
                case R.id.back:
                    finish();
                    break;
                //分享
                case R.id.share:
                    // Share is ignored until a detail has loaded, since the link and title come
                    // from mDetail.
                    if (mDetail == null) {
                        break;
                    }
                    String sharUrl = UrlConfig.communityDetailVideoUrl
                            + "?tid="
                            + mDetail.getDetail().getTid()
                            + "&userid=" + App.getUid()+"&share=1";
                    String sharetitle = mDetail.getDetail().getName();
                    String con = mDetail.getDetail().getContent();
                    String imageUrl = "";
                    if (mDetail.getDetail().getThumb().size() > 0) {
                        imageUrl = mDetail.getDetail().getThumb().get(0).getThumb();
                    }
                    // Here an empty post body falls back to a different text than in the
                    // controller's share listener.
                    String content = TextUtils.isEmpty(con) ? "资讯详情" : con;
                    SharePopupWindow pw = new SharePopupWindow(mContext, sharetitle,
                            content, sharUrl, imageUrl, "0", mDetail.getDetail().getUid()+"","3","2",
                            new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    InteractionUtils.showToast("举报失败",EnjoyVideoActivity.this);
                                }

                                @Override
                                public void onResponse(String response, int id)
                                {
                                    InteractionUtils.showToast("举报成功",EnjoyVideoActivity.this);
                                }
                            });
                    pw.setShareType("2");
                    pw.showAtBottom();
                    break;
                 //评论
                case R.id.bottom_bar:
                    if (!CommonUtils.redirectToLoginIfNeeded(this) && mDetail != null) {
                        // The comment input opens only when redirectToLoginIfNeeded returns false. The "2"
                        // passed here differs from the "1" used by the placeholder and the reply
                        // flow.
                        InteractionUtils.showCommentDialog(this,App.getUid(),String.valueOf(mDetail.getDetail().getTid()), "0","0",mDetail.getDetail().getUid()+"","","2",mDetail.getDetail().getIspinglun());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Makes the view focusable, focuses it and asks the input method service to show the soft
     * keyboard for it.
     */
    public void openInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    /**
     * Requests page mCommentPage with 15 comments per page for the loaded post; the page is raised
     * before parsing and only when the response's msg is "success".
     */
    private void loadComments() {
        OkHttpUtils.post().url(UrlConfig.commentsGetUrl)
                .addParams("tzid", "" + mDetail.getDetail().getTid())
                .addParams("page", "" + mCommentPage)
                .addParams("count","15")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the exception message is shown as a toast and the load-more
                // spinner is stopped.
                InteractionUtils.showToast(e.getMessage(),EnjoyVideoActivity.this);
                list_view.stopRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("loadComm", "loadComm==" + response);
                try {
                    String msg = new org.json.JSONObject(response).optString("msg");
                    if (msg.equals("success")) {
                        mCommentPage++;

                        parseComments(response);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A missing "data" object throws and is caught, stopping the refresh; a missing or empty
     * "pinglun" array just stops it; otherwise every entry becomes a type 2 row appended after the
     * existing rows.
     */
    public void parseComments(String response) {
        List<EnjoyDetModel> listData = new ArrayList<>();
        try {
            org.json.JSONObject object = new org.json.JSONObject(response);
            org.json.JSONObject object1 = object.getJSONObject("data");
            org.json.JSONArray list = object1.optJSONArray("pinglun");
            //没值关闭刷新
            if (list == null) {
                list_view.stopRefresh();
                return;
            }

            if (list.length() <= 0) {
                list_view.stopRefresh();
            } else {
                for (int i = 0; i < list.length(); i++) {
                    org.json.JSONObject priceObject = list.getJSONObject(i);
                    // Missing fields fall back to the org.json defaults: 0 for ints, an empty
                    // string for strings and false for iszan.
                    int comId = priceObject.optInt("com_id");
                    String comContent = priceObject.optString("comment");
                    String comTime = priceObject.optString("time");
                    int paraiseNum = priceObject.optInt("parise_nums");
                    int uid = priceObject.optInt("uid");
                    String comTargetId = priceObject.optString("comment_target_id");
                    String comName = priceObject.optString("name");
                    String comHeadPic = priceObject.optString("head_pic");
                    String comCommentTargetHeadPic = priceObject.optString("comment_target_head_pic");
                    String comCommentTargetNamete = priceObject.optString("comment_target_name");
                    boolean zanState = priceObject.optBoolean("iszan");
                    //添加内容
                    EnjoyDetModel objectcy = new EnjoyDetModel();
                    EnjoyDetModel.CommentBody object1cy = new EnjoyDetModel.CommentBody();
                    object1cy.setComId(comId);
                    object1cy.setComment(comContent);
                    object1cy.setTime(comTime);
                    object1cy.setPraiseNums(paraiseNum);
                    object1cy.setUid(uid);
                    object1cy.setName(comName);
                    object1cy.setHeadPic(comHeadPic);
                    object1cy.setCommentTargetId(comTargetId);
                    object1cy.setCommentTargetHeadPic(comCommentTargetHeadPic);
                    object1cy.setCommentTargetName(comCommentTargetNamete);
                    object1cy.setIszan(zanState);
                    // Like the rows from parseDetail, each appended comment carries the post's
                    // current ispinglun value.
                    object1cy.setNote(mDetail.getDetail().getIspinglun());
                    objectcy.setBodys(object1cy);
                    objectcy.setEnjoy_type(2);
                    listData.add(objectcy);

                }
                mAdapter.addItems(listData);
                list_view.stopRefresh();
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            hideLoading();
            list_view.stopRefresh();
        }

    }

    /**
     * Reached from the no-comments placeholder; after the login check, an ispinglun of "2" only
     * shows a toast, any other value opens the comment dialog.
     */
    @Override
    public void onNoCommClick()
    {
        if(!CommonUtils.redirectToLoginIfNeeded(mContext)) {
            if(mDetail.getDetail().getIspinglun().equals("2")){
                InteractionUtils.showToast("不允许评论",EnjoyVideoActivity.this);
            }else{
                InteractionUtils.showCommentDialog(mContext,App.getUid(),""+mDetail.getDetail().getTid(), "0","0",""+mDetail.getDetail().getUid(),"","1",mDetail.getDetail().getIspinglun());
            }
        }
    }

    /**
     * Created on first use and reused, so repeated showLoading calls do not stack dialogs.
     */
    Dialog mLoadingDialog;

    public void showLoading()
    {
        if (mLoadingDialog == null) {
            mLoadingDialog = CommonUtils.createProgressDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Listens for ENJOY_VIDEO_DETAIL_ACTION so that changes made elsewhere cause the detail to
     * reload.
     */
    public void registerRefreshReceiver() {

        IntentFilter filter = new IntentFilter(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION);
        mRefreshReceiver = (new RefreshListReceiver());
        registerReceiver(mRefreshReceiver, filter);
    }

    public class RefreshListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the detail action, reloads with the current c_type and marks the page as
            // refreshed so the resulting parse broadcasts the comment count.
            if (intent.getAction().equals(CommonUtils.ENJOY_VIDEO_DETAIL_ACTION)) {
                loadDetail(mCType);
                mIsRefreshed = true;
            }
        }
    }



}

/*
 * Plays one video article and shows its detail page. The BeanHomeNew passed in the intent drives a
 * POST for the video's details. That reply becomes the header row, fills the bottom bar and starts
 * playback on Wi-Fi, or after the user confirms on another network. After the header,
 * loadRecommend appends a recommendation title and recommendation rows, then hands off to
 * loadComments, which appends one page of comments per call and is also what the list's load-more
 * calls. All rows live in the one LiveStreamAdapter list and are told apart by item type: 2
 * header, 3 recommendation title, 4 recommendation, 5 comment, 9 empty footer; replies to a
 * comment open in a reused popup with its own adapter, type-1 rows and page counter. currentNews
 * is replaced once details arrive and is read by most handlers, while homeNew keeps the ids from
 * the intent.
 */
package com.lanratix.weitac.livestream.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.comm.net.CommentListRequest;
import com.lanratix.weitac.comm.view2.CommentListAdapter;
import com.lanratix.weitac.comm.view2.CommentSender;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.home.view.HomeFragment;
import com.lanratix.weitac.livestream.adapter.LiveStreamAdapter;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.WifiUtils;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Handles the bottom-bar and share clicks itself through onClick; the listeners for list rows,
 * paging, the reply popup and the player are wired in initViews and initListeners.
 */
public class LsActivity extends AppCompatActivity implements View.OnClickListener{

    IjkVideoView videoView;
    TextView nonExistentText;
    RefreshView listView;
    CusMediaController mediaController;

    /**
     * thumb and title feed the share popup opened from onClick; playVideo sets them from the
     * playing item, and the controller's share button later overwrites them from homeNew.
     */
    String thumb;
    String title;
    /**
     * homeNew is read from the intent extra "beanHomeNew" in initViews and supplies the news id,
     * content id and content type for the detail, comment, recommendation and share requests; when
     * the extra is missing it is null and loadVideoDetail stops after a toast.
     */
    BeanHomeNew homeNew;
    private LiveStreamAdapter liveAdapter;
    LinearLayout netLayout;
    private FrameLayout layoutBg;
    SlidingLayout slidingLayout;
    FrameLayout completionLayout;
    TextView completionText;//重新播放
    private TextView goodCountText;
    String description = "";
    // apis
    CommentListRequest commApi = new CommentListRequest();
    /**
     * homeApi is used for posting new comments in sendComment; loadRecommend and the like action
     * each build their own HomeModel instead.
     */
    private HomeModel homeApi = new HomeModel();
    private CircleApi collectApi = new CircleApi();
    private CustomToast toast;
    private ImageView shareButton;
    /**
     * Set only in onBackPressed; onDestroy then stops and releases the player instead of moving it
     * to background play.
     */
    private boolean exitRequested;
    /**
     * Set when the adapter's like callback fires; onDestroy then shows a toast and clears
     * HomeFragment.promptPending.
     */
    private boolean reported;
    // 当前选中的新闻
    private BeanLsModel.BeanItemNews currentNews = new BeanLsModel.BeanItemNews();

    /**
     * page is the recommendation page and is never changed here, so every loadRecommend call asks
     * for page 1; commentPage is the next main-list comment page, starting at 0 and advanced after
     * each successful comment load, empty or not.
     */
    private int page = 1;
    private int commentPage = 0;

    private Context context;
    private String TAG = "LsActivity";

    //亮度调节
    private float brightness = -1;
    //底部操作条
    private boolean bottomBarVisible;
    private LinearLayout bottomBar;
    private ImageView commImage;
    private TextView openCommentText;
    private TextView commentCountText;
    private TextView collCountText;
    private ImageView commButton;
    private ImageView collButton;
    private ImageView goodButton;
    //上报行为用的handler
    Handler reportHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled: it opens the report menu anchored to the root
            // layout, and only once currentNews has both a content id and a creator id. The same
            // handler also serves sendComment as the poster of the delayed commImage hide.
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(currentNews.getContent_id()) && !TextUtils.isEmpty(currentNews.getCreate_id())) {
                    CommonUtils.showReportMenu(findViewById(R.id.layout), context, homeNew.getContent_id(), homeNew.getCreate_id(), "2", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("setReportStyle", "setReportStyle:" + response);
                        }
                    });
                }
            }
        }
    };
    /**
     * Views of the no-Wi-Fi prompt: wifiLeft shows the video duration and wifiStart starts
     * playback on the current network.
     */
    private RelativeLayout revParent;
    private TextView wifiLeft;
    private TextView wifiRight;
    private TextView wifiStart;
    private RelativeLayout noWifiLayout;
    private TextView refreshItem;
    private FrameLayout itemNLayout;

    /**
     * Order matters here: initViews reads homeNew from the intent and creates liveAdapter and
     * mediaController, which loadVideoDetail and initListeners both use. The detail request is
     * sent even when offline; the offline check below shows the same layout its onError would.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        context = this;

        // SlidingLayout lets the page be swiped closed; the controller callback switches this off
        // while the player is full screen.
        slidingLayout = new SlidingLayout(this);
        slidingLayout.attachToActivity(this);
        slidingLayout.setIsSliding(true);

        // The ijk native libraries are loaded before any playback; the profiling started here is
        // ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // The toast draws into toast_custom_parent of this activity's layout, so it has to come
        // after setContentView.
        toast = new CustomToast(this, (ViewGroup) findViewById(R.id.toast_custom_parent));
        toast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
        toast.getMessageView().setTextColor(Color.parseColor("#999999"));

        initViews();
        loadVideoDetail(homeNew);
        initListeners();

        // Network type 0 is treated as offline: the not-found overlay is shown with its text
        // hidden, the offline panel itemNLayout is shown and the video background is hidden.
        if (NetworkUtils.getNetworkType(context)==0){
            nonExistentLayout.setVisibility(View.VISIBLE);
            nonExistentText.setVisibility(View.GONE);
            layoutBg.setVisibility(View.GONE);
            itemNLayout.setVisibility(View.VISIBLE);
        }

        // Retry acts only when a network is now present; it hides the overlay and reruns the whole
        // detail load, which on success appends the header row and everything after it.
        refreshItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.getNetworkType(context)!=0){
                    nonExistentLayout.setVisibility(View.GONE);
                    loadVideoDetail(homeNew);
                }
            }
        });

    }
    /**
     * Every toast on this screen goes through the styled CustomToast and stays up for 3000 ms.
     */
    public void showToast(String message) {
        toast.showMessages(InteractionUtils.singletonStringList(message), 3000);
    }

    /**
     * Fetches recommendations for bhn's content id and page pagen, turns each entry into a type-4
     * row placed under a single type-3 title row, and then always continues with loadComments.
     * Integer.valueOf needs bhn's content id to be a decimal string. A failed request does nothing
     * further, so no comments are loaded through this path in that case.
     */
    private void loadRecommend( final SuperList superList, final BeanHomeNew bhn,final int pagen) {

        HomeModel model = new HomeModel();
        model.loadVideoList(new RequestCallback(){
            @Override
            public void suc(Object whole) {
                List<WarpHomeList> list = (List<WarpHomeList>) whole;
                handleHomeList(list);
            }

            @Override
            public void fai(int code, String msg) {

            }

            public void handleHomeList(List<WarpHomeList> list) {
                // An empty recommendation list skips the title row and goes straight to loading
                // comments.
                if (list.size() > 0) {

                    List<BeanLsModel> homeList = new ArrayList<>();
                    superList.stopRefresh();

                    for (int i = 0; i < list.size(); i++) {
                        WarpHomeList item = list.get(i);
                        BeanHomeNew bn = item.dyna;

                        // Each row's fields are copied from the entry's dyna member by toModel.
                        BeanLsModel model = toModel(bn);

                        // 注意，这里初始化type值为4，表示该item为“新闻推荐”类型
                        model.setItemType(4);
                        homeList.add(model);
                    }

                    // The title row is added just before the recommendation rows so it sits
                    // directly above them, and only when at least one was converted.
                    if (homeList.size() > 0) {
                        // 添加推荐列表的标题项
                        BeanLsModel headerModel = new BeanLsModel();
                        headerModel.setItemType(3);
                        liveAdapter.addItem(headerModel);

                        liveAdapter.addItems(homeList);
                    }

                    // 这里要注意，因为每次到底都会自动加载Comment，所以加载完Home先加载一遍Comment
                    loadComments(superList, commentPage);
                } else {
                    loadComments(superList, commentPage);
                }
            }
        }, Integer.valueOf(bhn.getContent_id()), pagen);
    }

    /**
     * Requests comment page "page" for homeNew's news and content ids with type "1" and appends
     * the result to the main list: one type-5 row per comment, or a single type-9 footer when the
     * page is empty and no footer or comment row is present yet. Load-more is re-enabled on
     * success; on failure the refresh is finished and the message shown, and commentPage is not
     * advanced, so the same page is asked for next time.
     */
    public void loadComments(final SuperList superList, int page) {
        final List<BeanLsModel> commentList = new ArrayList<>();
        commApi.loadComments(new RequestCallback() {
            @Override
            public void suc(Object obj) {
                WarpComm whole = (WarpComm) obj;
                handleComments(whole);
            }

            @Override
            public void fai(int code, String msg) {
                listView.setPUEnable(true);
                if (superList!=null) {
                    superList.finishRefresh();
                }
                showToast(msg);
            }

            public void handleComments(WarpComm whole) {
                // isAddEmpty starts true and is cleared by the scan below.
                boolean isAddEmpty = true;
                if (superList != null) {
                    superList.stopRefresh();
                }
                // The scan stops at the first comment row, while a footer row clears the flag and
                // the scan goes on. Example: with a header, a title and two recommendations, a
                // first empty page adds the footer; a second empty page finds it and adds nothing.
                if (whole.getList() == null || whole.getList().size() <= 0) {
                    // 列表中已有评论（type 5）或Footer（type 9）时，不再添加Footer
                    for (int i = 0; i < liveAdapter.getItems().size(); i++) {
                        if (liveAdapter.getItems().get(i).getItemType() == 9) {
                            isAddEmpty = false;
                        } else if (liveAdapter.getItems().get(i).getItemType() == 5) {
                            isAddEmpty = false;
                            break;
                        }
                    }
                    if (isAddEmpty) {
                        BeanLsModel model = new BeanLsModel();
                        model.setItemType(9);
                        commentList.add(model);
                    }
                    // The footer goes straight into the adapter's list followed by a full redraw,
                    // whereas comment rows go through addItems.
                    liveAdapter.getItems().addAll(commentList);
                    liveAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < whole.getList().size(); i++) {
                        BeanComm bc = whole.getList().get(i);
                        BeanLsModel model = new BeanLsModel();
                        BeanLsModel.BeanItemComm itemComm = new BeanLsModel.BeanItemComm();

                        itemComm.setIszan(bc.getIszan());
                        itemComm.setPraise_nums(bc.getPraise_nums());
                        itemComm.setCom_id(bc.getCom_id());
                        itemComm.setComment(bc.getComment());
                        itemComm.setHead_pic(bc.getHead_pic());
                        itemComm.setName(bc.getName());
                        itemComm.setTime(bc.getTime());
                        itemComm.setComment_target_id(bc.getComment_target_id());
                        itemComm.setComment_target_head_pic(bc.getComment_target_head_pic());
                        itemComm.setComment_target_name(bc.getComment_target_name());
                        itemComm.setComment_count(bc.getComment_count());
                        itemComm.setUid(bc.getUid());
                        // News id, isPinglun and content id come from currentNews, content type
                        // from homeNew.
                        itemComm.setNews_id(currentNews.getNews_id());
                        itemComm.setIspinglun(currentNews.getIspinglun());
                        itemComm.setContent_type(homeNew.getContent_type());
                        itemComm.setContent_id(currentNews.getContent_id());
                        model.setItemComm(itemComm);
                        model.setItemType(5);
                        commentList.add(model);
                    }
                    liveAdapter.addItems(commentList);
                }
                // Advanced for empty pages too, so after an empty page the next load-more asks for
                // the page after it.
                commentPage++;
                listView.setPUEnable(true);
            }
        }, "" + homeNew.getNews_id(), homeNew.getContent_id(), "" + page, "1");
    }

    /**
     * Copies a BeanHomeNew field by field into a new row's news item; the row's item type is left
     * for the caller to set.
     */
    public BeanLsModel toModel(BeanHomeNew bn) {
        BeanLsModel model = new BeanLsModel();
        BeanLsModel.BeanItemNews itemNews = new BeanLsModel.BeanItemNews();
        itemNews.setTitle(bn.getTitle());
        itemNews.setLabel(bn.getLabel());
        itemNews.setTime(bn.getTime());
        itemNews.setThumb(bn.getThumb());
        itemNews.setIszan(bn.getIszan());
        itemNews.setCreate_id(bn.getCreate_id());
        itemNews.setDescrip(bn.getDescrip());
        itemNews.setDuration(bn.getDuration());
        itemNews.setGourl(bn.getGourl());
        itemNews.setIsping(bn.getIsping());
        itemNews.setNews_id(bn.getNews_id());
        itemNews.setPinglun(bn.getPinglun());
        itemNews.setPlay_num(bn.getPlay_num());
        itemNews.setSource(bn.getSource());
        itemNews.setZan(bn.getZan());
        itemNews.setUrl(bn.getUrl());
        itemNews.setType(bn.getType());
        itemNews.setVideo_url(bn.getVideo_url());
        itemNews.setIspinglun(bn.getIspinglun());
        itemNews.setIscollect(bn.getIscollect());
        itemNews.setContent_type(bn.getContent_type());
        itemNews.setContent_id(bn.getContent_id());

        model.setItemNews(itemNews);
        return model;
    }

    /**
     * Overlay for a missing video or no network; its text nonExistentText is hidden in the offline
     * case and left visible when the server replies without data.
     */
    private FrameLayout nonExistentLayout;
    //popupwindow
    private PopupWindow popupWindow;
    private RefreshView popupList;
    private CommentListAdapter commentAdapter;
    /**
     * popupPage is the next reply page for the popup, reset to 0 when a different comment is
     * opened; popupPosition is the main-list position whose replies are loaded, -1 before any, and
     * it is set only after a non-empty page arrives.
     */
    private int popupPage = 0;
    private int popupPosition = -1;
    /**
     * Full-size area around the popup content; tapping it closes the popup and writes the reply
     * count back to the main list.
     */
    private FrameLayout popupDeleteLayout;

    /**
     * Looks up the views, reads the intent extras "beanHomeNew" and "bottomBar" (the bar shows
     * when the latter is absent) and builds the adapter and media controller; loadVideoDetail and
     * initListeners depend on everything set here.
     */
    private void initViews() {
        completionLayout= (FrameLayout) findViewById(R.id.layout_completion_layout);
        completionText= (TextView) findViewById(R.id.layout_completion_tv);
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        homeNew = (BeanHomeNew) getIntent().getSerializableExtra("beanHomeNew");
        bottomBarVisible = getIntent().getBooleanExtra("bottomBar", true);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        commImage= (ImageView) findViewById(R.id.comm_img);
        if (!bottomBarVisible) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        netLayout= (LinearLayout) findViewById(R.id.n_net_layout);
        refreshItem= (TextView) findViewById(R.id.resh_item);
        itemNLayout= (FrameLayout) findViewById(R.id.item_n_layout);
        noWifiLayout= (RelativeLayout) findViewById(R.id.no_wifi_layout);
        revParent = (RelativeLayout) findViewById(R.id.rev_parent);
        wifiLeft = (TextView) findViewById(R.id.wifi_left);
        wifiRight = (TextView) findViewById(R.id.wifi_right);
        wifiStart = (TextView) findViewById(R.id.wifi_start);
        nonExistentText= (TextView) findViewById(R.id.tv_non_existent);
        nonExistentLayout= (FrameLayout) findViewById(R.id.lay_non_existent);
        shareButton= (ImageView) findViewById(R.id.share);

        // When playback ends the replay overlay appears; tapping its text restarts the video and
        // hides the overlay again.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                completionLayout.setVisibility(View.VISIBLE);
            }
        });

        layoutBg = (FrameLayout) findViewById(R.id.layout_bg);
        mediaController = new CusMediaController(this);
        // layoutBg is handed to the video view; the offline, not-found-on-error and no-Wi-Fi paths
        // hide it themselves.
        videoView.setKeepOut(layoutBg);
        mediaController.setShareGone(true);

        // Brightness swipe: the brightness field holds -1 until the first slide, then keeps the
        // starting value for all later slides.
        mediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onSlide(float percent, int width, int max) {
                // The first slide reads the window's brightness; a value of zero or below (a
                // window left at the system default reports a negative value) becomes 0.5, and
                // anything still under 0.01 is raised to 0.01.
                if (brightness < 0) {
                    brightness = getWindow().getAttributes().screenBrightness;
                    if (brightness <= 0f) {
                        brightness = 0.5f;
                    }
                    if (brightness < 0.01f) {
                        brightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Each slide is measured from that fixed start: start + (percent - width) / max,
                // clamped to 0.01..1. Example: start 0.5, percent 300, width 100, max 1000 gives
                // 0.5 + 0.2 = 0.7.
                lp.screenBrightness = brightness + ((percent - width) / max);
                if (lp.screenBrightness > 1.0f) {
                    lp.screenBrightness = 1.0f;
                } else if (lp.screenBrightness < 0.01f) {
                    lp.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(lp);
            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                // Swipe-to-close is turned off while the player is full screen and back on when it
                // leaves full screen.
                if (isFullScreen) {
                    slidingLayout.setIsSliding(false);
                } else {
                    slidingLayout.setIsSliding(true);
                }
            }

            @Override
            public void onControllerVisibilityChanged(boolean visible) {
            }

            @Override
            public void onRelationClick() {
            }

        });

        // The adapter is created with the currentNews object from field initialisation;
        // loadVideoDetail later assigns a new object to the field.
        liveAdapter = new LiveStreamAdapter(this, "2", this, "LsActivity", currentNews);

        listView = (RefreshView) findViewById(R.id.list_view);
        listView.setAdapter(liveAdapter);
        // Pull-down refresh is off and only pull-up load-more is used; sendComment pauses
        // load-more while a new comment is inserted and addComment turns it back on.
        listView.setPDEnable(false);
        listView.setPUEnable(true);

        /* Bottom Bar*/
        openCommentText = (TextView) findViewById(R.id.view_open_comm);
        commentCountText = (TextView) findViewById(R.id.view_comm_count);
        collCountText = (TextView) findViewById(R.id.view_coll_count);
        goodCountText  = (TextView) findViewById(R.id.view_good_count);

        // The collect, like and comment-entry controls are disabled until bindNewsInfo runs with
        // the loaded details.
        commButton = (ImageView) findViewById(R.id.btn_comm);
        collButton = (ImageView) findViewById(R.id.btn_coll);
        goodButton = (ImageView) findViewById(R.id.btn_good);

        // disable buttons as default
        collButton.setEnabled(false);
        goodButton.setEnabled(false);
        openCommentText.setEnabled(false);

        completionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                completionLayout.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Posts news_id, content_type, c_type "0" and device data to the detail endpoint. A network
     * error shows the offline layout; a reply without a "data" object shows the not-found layout,
     * reports the missing video and makes back close the page; a reply with data becomes
     * currentNews, adds the header row, starts the recommendation and comment load, then plays on
     * Wi-Fi or shows the Wi-Fi prompt. Malformed JSON falls back to the offline layout.
     */
    private void loadVideoDetail(BeanHomeNew bn) {
        // Without intent data only a toast is shown and nothing is requested.
        if (bn == null) {
            showToast("数据异常,请退该页面重新进入");
            return;
        }

        OkHttpUtils.post().url(UrlConfig.shareVideoAltUrl).addParams("news_id", "" + bn.getNews_id()).addParams("content_type", bn.getContent_type())
                .addParams("c_type", "0").addParams("system_data", DeviceUtils2.getSystemData()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
                nonExistentLayout.setVisibility(View.VISIBLE);
                nonExistentText.setVisibility(View.GONE);
                layoutBg.setVisibility(View.GONE);
                itemNLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse:loadVideoDet " + response);
                try {
                    // optJSONObject returns null when "data" is absent or not an object, which is
                    // what leads to the not-found branch.
                    org.json.JSONObject obj = new org.json.JSONObject(response).optJSONObject("data");
                    if (obj == null || response == null) {
                        nonExistentLayout.setVisibility(View.VISIBLE);
                        // 视频已不存在时进行统计
                        CommonUtils.reportNonExistent(context, "" + homeNew.getNews_id(), homeNew.getContent_id(), "1");
                        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        shareButton.setVisibility(View.INVISIBLE);
                    } else {
                        BeanLsModel headerModel = new BeanLsModel();
                        BeanLsModel.BeanItemNews itemNews = new BeanLsModel.BeanItemNews();

                        // A missing news id becomes 0; the other fields fall back to empty strings
                        // through optString.
                        itemNews.setNews_id(obj.optInt("news_id", 0));
                        itemNews.setThumb(obj.optString("thumb"));
                        itemNews.setTitle(obj.optString("title"));
                        itemNews.setLabel(obj.optString("label"));
                        itemNews.setSource(obj.optString("source"));
                        itemNews.setFollow_status(obj.optString("follow_status"));
                        itemNews.setType(obj.optString("type"));
                        itemNews.setPlay_num(obj.optString("play_num"));
                        itemNews.setVideo_url(obj.optString("video_url"));
                        // "time" must hold a decimal number for Long.parseLong.
                        itemNews.setTime(Long.parseLong(obj.optString("time")));
                        itemNews.setDescrip(obj.optString("descrip"));
                        itemNews.setPlay_num(obj.optString("play_num"));
                        itemNews.setDuration(obj.optString("duration"));
                        itemNews.setIspinglun(obj.optString("ispinglun"));

                        itemNews.setZan(obj.optString("zan"));
                        itemNews.setCreate_id(obj.optString("create_id"));
                        itemNews.setIscollect(obj.optString("iscollect"));
                        itemNews.setIszan(obj.optString("iszan"));
                        itemNews.setPinglun(obj.optString("pinglun"));
                        itemNews.setUser_head_picture(obj.optString("user_head_picture"));
                        itemNews.setUser_name(obj.optString("user_name"));
                        itemNews.setSource_type(obj.optString("source_type"));

                        // Content id and type are not read from the reply but kept from the
                        // intent's homeNew, so later requests keep using the same pair.
                        itemNews.setContent_id(homeNew.getContent_id());
                        itemNews.setContent_type(homeNew.getContent_type());

                        // From here the bottom bar, comment posting, collecting and reporting all
                        // read this new object.
                        currentNews = itemNews;
                        // 更新底部操作条
                        bindNewsInfo(currentNews);
                        // 发送埋点信息
                        DeviceUtils2.sendBuriedPoint(LsActivity.this, "" + currentNews.getNews_id(), UrlConfig.shareVideoAltUrl, "1", currentNews.getContent_id());
                        // 发送点击消息
                        CommonUtils.sendAppLog(LsActivity.this, "click", "i", "" + currentNews.getNews_id(), UrlConfig.shareVideoAltUrl, "" + currentNews.getContent_id());
                        headerModel.setItemNews(itemNews);
                        Log.d(TAG, "LsActivity.java(onResponse:501)-->>"+ itemNews.toString());
                        headerModel.setItemType(2);//视频基本信息
                        List<BeanLsModel> items = new ArrayList<>();
                        items.add(headerModel);

                        // The header row is appended after whatever the list already holds;
                        // loadRecommend then appends recommendations and a comment page after it.
                        liveAdapter.addItems(items);
                        Log.d(TAG, "LsActivity.java(onResponse:505)-->>type="+ headerModel.getItemType());
                        loadRecommend(listView, homeNew,page);

                        // Playback starts by itself only over Wi-Fi; otherwise the prompt shows
                        // the duration and waits for a tap on wifiStart.
                        if (WifiUtils.isWifiConnected(LsActivity.this)){
                            videoView.setVisibility(View.VISIBLE);
                            noWifiLayout.setVisibility(View.GONE);
                            playVideo(currentNews);
                        }else {
                            videoView.setVisibility(View.GONE);
                            noWifiLayout.setVisibility(View.VISIBLE);
                            layoutBg.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(currentNews.getDuration()) && !TextUtils.isEmpty(currentNews.getDuration())){
                                // The duration string is parsed as an int before formatting, so it
                                // must be a decimal string.
                                wifiLeft.setText("视频时长  "+TimeFormatUtils.formatMillisClock(Integer.parseInt(currentNews.getDuration())));
                            }
                            wifiStart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    noWifiLayout.setVisibility(View.GONE);
                                    videoView.setVisibility(View.VISIBLE);
                                    playVideo(currentNews);
                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    // A JSON parse failure gets the same offline layout as a network error.
                    e.printStackTrace();
                    nonExistentLayout.setVisibility(View.VISIBLE);
                    nonExistentText.setVisibility(View.GONE);
                    layoutBg.setVisibility(View.GONE);
                    itemNLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Enables the three controls that initViews disabled and shows the comment count, hiding it
     * when it is "0"; getPinglun must not be null here. The collect icon is set only for "0" or
     * "1"; any other value leaves the image from the layout.
     */
    private void bindNewsInfo(BeanLsModel.BeanItemNews news) {
        // enable buttons
        collButton.setEnabled(true);
        goodButton.setEnabled(true);
        openCommentText.setEnabled(true);

        if (news.getPinglun().equals("0")) {
            commentCountText.setVisibility(View.INVISIBLE);
        } else {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(news.getPinglun());
        }
        if ("0".equals(news.getIscollect())) {
            collButton.setImageResource(R.mipmap.ic_nd_coll_neg);
        }
        if ("1".equals(news.getIscollect())) {
            collButton.setImageResource(R.mipmap.ic_nd_coll_act);
        }

    }

    /**
     * Wires row actions from the adapter, list paging, the controller's share button and the
     * bottom-bar clicks; it needs liveAdapter, listView and mediaController from initViews.
     */
    public void initListeners() {

        liveAdapter.setListener(new LiveStreamAdapter.OnItemActionListener() {
            @Override
            public void onNewsOpen(BeanLsModel.BeanItemNews news, boolean isHeader) {

                // For the header row this reloads recommendations, and with them another comment
                // page; for a recommendation it builds a BeanHomeNew from that row, opens a new
                // LsActivity for it and finishes this one.
                if (isHeader) {
                    loadRecommend(listView, homeNew, page);
                } else {
                    BeanHomeNew bn = new BeanHomeNew();
                    bn.setVideo_url(news.getVideo_url());
                    bn.setThumb(news.getThumb());
                    bn.setTitle(news.getTitle());
                    bn.setNews_id(news.getNews_id());
                    bn.setUrl(news.getUrl());
                    bn.setDescrip(news.getDescrip());
                    bn.setContent_id(currentNews.getContent_id());
                    bn.setContent_type(news.getContent_type());
                    bn.setContent_id(news.getContent_id());

                    currentNews = news;
                    LsActivity.start(LsActivity.this, bn);
                    finish();
                }
            }

            @Override
            public void onNewsAction(BeanLsModel.BeanItemNews news, String itemNewsId) {
                openCommentDialog();
            }

            @Override
            public void onCommentReply(final BeanLsModel.BeanItemComm comment, final int adapterPosition, String keywords) {
                // Posts a reply to the given comment with keywords as its text. Success is judged
                // by the raw response containing "200"; then the comment's reply count goes up by
                // one, with an empty count treated as 0 (example: "4" becomes "5"), and the row at
                // adapterPosition is replaced and redrawn. A failed request is ignored.
                CommentSender.postComment(LsActivity.this, "" + comment.getCom_id(), comment, keywords, "1", comment.getContent_type(), new RequestCallback() {
                    @Override
                    public void suc(Object obj) {
                        String res = (String) obj;
                        handleReply(res);
                    }

                    @Override
                    public void fai(int code, String msg) {

                    }

                    public void handleReply(String response) {
                        if (!TextUtils.isEmpty(response) && response.contains("200")) {

                            BeanLsModel.BeanItemComm latest = comment;

                            if (TextUtils.isEmpty(latest.getComment_count())) {
                                latest.setComment_count("1");
                            } else {
                                latest.setComment_count("" + (Integer.valueOf(latest.getComment_count()) + 1));
                            }

                            // 更改列表数据，变更评论数量
                            BeanLsModel commItem = liveAdapter.getItems().get(adapterPosition);
                            commItem.setItemComm(latest);
                            liveAdapter.notifyItemChanged(adapterPosition);

                            // 显示Toast
                            InteractionUtils.showSuccessToast(LsActivity.this);
                        }
                        Log.d("setCommCallBack", "setCommCallBack:" + response);
                    }
                });
            }

            @Override
            public void onCommentClick(Context context, int position, String commentId, String isPinglun, int newsId, String tag, AppCompatActivity appCompatActivity, String extra, String contentType) {
                showCommentPopup(tag, commentId, isPinglun, newsId, position, contentType);
            }

            @Override
            public void onLikeClick(BeanLsModel.BeanItemNews itemNews,final LinearLayout trsLayout, ImageView iv, TextView tv) {
                iv.setImageResource(R.mipmap.ic_delete_act);
                tv.setTextColor(getResources().getColor(R.color.cl_sev_category));
                reported = true;
                CommonUtils.sendAppLog(LsActivity.this, CommonUtils.EVENT_CATEGORY, CommonUtils.EVENT_ACTION, "" + itemNews.getNews_id());
                HomeModel api = new HomeModel();
                api.cancelLike("" + itemNews.getNews_id(), itemNews.getContent_id(), "1", new RequestCallback() {
                    @Override
                    public void suc(Object obj) {
                        String res = (String) obj;
                        handleLike(res);
                    }

                    @Override
                    public void fai(int type, String msg) {

                    }

                    public void handleLike(String response) {
                        trsLayout.setBackgroundResource(R.mipmap.ic_zan_bg_act);
                    }
                });

            }
        });

        // onRefresh only stops the indicator; load-more asks for the next comment page through
        // loadComments.
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int mode) {
                listView.stopRefresh();
            }

            @Override
            public void onLoadMore(SuperList superList, int mode) {
                loadComments(superList, commentPage);
            }
        });

        // The controller's share button reads title, description and thumb from homeNew,
        // overwriting the values playVideo set, with a fixed fallback text when homeNew has no
        // description; the bottom-bar share later reuses these fields.
        mediaController.setShareLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = homeNew.getTitle();
                if (!TextUtils.isEmpty(homeNew.getDescrip())) {
                    description = homeNew.getDescrip();
                } else {
                    description = "咨询详情";
                }
                thumb = homeNew.getThumb();
                // The share link is the video detail URL with news id, current uid, content type
                // and share=1 as query parameters.
                String targetUrl = UrlConfig.videoDetailUrl + "?news_id=" + homeNew.getNews_id() + "&userid=" + App.getUid() + "&content_type=" + homeNew.getContent_type() + "&share=1";
                // Besides the share texts, the popup gets the content and creator ids and a
                // callback whose toasts tell the outcome of a report sent from it.
                SharePopupWindow share = new SharePopupWindow(context, title, description, targetUrl, thumb, homeNew.getContent_id(), homeNew.getCreate_id(), "2", "1", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showToast("举报成功");
                    }
                });
                share.showAtBottom();
            }
        });
        // The controller is attached to the video view only after its share listener is set.
        videoView.setMediaController(mediaController);

        shareButton.setOnClickListener(this);
        openCommentText.setOnClickListener(this);
        commButton.setOnClickListener(this);
        collButton.setOnClickListener(this);
        goodButton.setOnClickListener(this);
    }

    /**
     * Shows the reply popup below the video. The window, list and first adapter are built on first
     * use and reused after that; the adapter is rebuilt and page 0 requested only when position
     * differs from popupPosition. Example: opening position 7 first loads page 0 and, once replies
     * arrive, sets popupPosition to 7 and popupPage to 1; opening 7 again just shows the list
     * already loaded.
     */
    private void showCommentPopup(String tag, String commentId, String isPinglun, int newsId, int position, String contentType) {
        LayoutInflater inflater;
        // The popup is built once and reused. The CommentListAdapter is rebuilt with the tag,
        // comment id, content type and news id whenever a different comment is opened.
        if (popupWindow == null) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = LayoutInflater.from(this).inflate(R.layout.activity_popupwindow, null);
            //这个地方是为了给空余空间点击,使点击范围不仅仅是局限于popupwindow的大小
            popupDeleteLayout = (FrameLayout) customView.findViewById(R.id.fram_news_comm_delete);
            popupList = (RefreshView) customView.findViewById(R.id.list_view);
            popupList.setPUEnable(true);
            popupList.setPDEnable(false);
            commentAdapter = new CommentListAdapter(this, tag, commentId, contentType, "" + newsId);
            popupList.setAdapter(commentAdapter);
            popupWindow = new PopupWindow(customView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // PopupWindow needs a background drawable for outside touches and back to dismiss it
            // on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        popupWindow.showAsDropDown(videoView, 0, 0);
        // If the last load for a position came back empty, popupPosition was not updated, so
        // reopening that comment loads again.
        if (popupPosition != position) {
            commentAdapter.clearComments();
            commentAdapter = new CommentListAdapter(this, tag, commentId, contentType, "" + newsId);
            popupList.setAdapter(commentAdapter);
            popupPage = 0;
            loadPopupComments(0, isPinglun, newsId, commentId, position);
            bindPopupListeners(isPinglun, newsId, commentId, position);
        }
    }

    /**
     * Binds the popup's paging and close actions to the comment now open; the arguments are
     * captured, so each call replaces the listeners of the previous comment.
     */
    public void bindPopupListeners(final String isPinglun, final int newsId, final String commentId, final int position) {
        popupList.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int mode) {
                // onRefresh empties the adapter and starts again at page 0; load-more asks for
                // popupPage.
                commentAdapter.clearComments();
                popupPage = 0;
                loadPopupComments(popupPage, isPinglun, newsId, commentId, position);
            }

            @Override
            public void onLoadMore(SuperList superList, int mode) {
                loadPopupComments(popupPage, isPinglun, newsId, commentId, position);
            }
        });
        popupDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing writes the popup adapter's getItemCount back as the reply count of the
                // comment at position in the main list and redraws that row; the row there must be
                // a comment row.
                popupWindow.dismiss();
                // 将popupwindow中所评论数量传到评论列表中
                BeanLsModel model = liveAdapter.getItems().get(position);
                model.getItemComm().setComment_count("" + commentAdapter.getItemCount());
                liveAdapter.notifyItemChanged(position);
            }
        });

    }
    /**
     * Requests reply page "page" for commentId with type "2" and appends the replies as type-1
     * rows to the popup adapter. Only a non-empty page advances popupPage and records position as
     * popupPosition; an empty or failed page leaves both as they were.
     */
    private void loadPopupComments(int page, final String isPinglun, final int newsId, final String commentId, final int position) {
        final List<BeanLsModel> commentList = new ArrayList<>();
        commApi.loadComments(new RequestCallback() {
            @Override
            public void suc(Object obj) {
                WarpComm whole = (WarpComm) obj;
                handleComments(whole);
            }

            @Override
            public void fai(int code, String msg) {
                if (popupList != null) {
                    popupList.finishRefresh();
                }
            }

            public void handleComments(WarpComm whole) {
                if (popupList != null) {
                    popupList.stopRefresh();
                }
                if (whole.getList() != null && whole.getList().size() > 0) {
                    for (int j = 0; j < whole.getList().size(); j++) {
                        BeanComm bc = whole.getList().get(j);
                        BeanLsModel model = new BeanLsModel();
                        BeanLsModel.BeanItemComm itemComm = new BeanLsModel.BeanItemComm();

                        itemComm.setIszan(bc.getIszan());
                        itemComm.setPraise_nums(bc.getPraise_nums());
                        itemComm.setCom_id(bc.getCom_id());
                        itemComm.setComment(bc.getComment());
                        itemComm.setHead_pic(bc.getHead_pic());
                        itemComm.setName(bc.getName());
                        itemComm.setTime(bc.getTime());
                        itemComm.setComment_target_id(bc.getComment_target_id());
                        itemComm.setComment_target_head_pic(bc.getComment_target_head_pic());
                        itemComm.setComment_target_name(bc.getComment_target_name());
                        itemComm.setComment_count(bc.getComment_count());
                        itemComm.setUid(bc.getUid());

                        // The open comment's isPinglun and news id are copied onto every reply
                        // row.
                        itemComm.setIspinglun(isPinglun);
                        itemComm.setNews_id(newsId);
                        itemComm.setContent_type(homeNew.getContent_type());
                        itemComm.setContent_id(currentNews.getContent_id());
                        model.setItemComm(itemComm);
                        model.setItemType(1);
                        commentList.add(model);
                    }
                    commentAdapter.addComments(commentList);
                    popupPage++;
                    popupPosition = position;
                }
            }
        }, commentId, homeNew.getContent_id(),"" + page, "2");
    }

    /**
     * Only request and result code 100 are handled: the "position" and "count" extras, each
     * defaulting to 0, set that row's reply count, and the whole list is redrawn; the row at
     * position must be a comment row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            int pos = data.getIntExtra("position", 0);
            int newCount = data.getIntExtra("count", 0);

            BeanLsModel model = liveAdapter.getItems().get(pos);
            model.getItemComm().setComment_count("" + newCount);

            liveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts header rows (type 2) and recommendation rows (type 4) and scrolls the main list to a
     * position derived from those counts.
     */
    public void scrollToCommentPosition() {

        int headerCount = 0;
        for (int i = 0; i < liveAdapter.getItems().size(); i++) {
            if (liveAdapter.getItems().get(i).getItemType() == 2) {
                headerCount++;
            }
        }

        int recommendCount = 0;
        for (int i = 0; i < liveAdapter.getItems().size(); i++) {
            if (liveAdapter.getItems().get(i).getItemType() == 4) {
                recommendCount++;
            }
        }

        // With exactly one header and some recommendations the target is headerCount +
        // recommendCount + 2, used only when the list has at least that many rows: one header and
        // five recommendations give 1 + 5 + 2 = 8. With no recommendations the target is the
        // header count.
        if (headerCount == 1) {
            if (recommendCount > 0) {
                if (liveAdapter.getItems().size() >= headerCount + recommendCount + 2) {
                    listView.getListView().scrollToPosition(headerCount + recommendCount + 2);
                }
            } else {
                listView.getListView().scrollToPosition(headerCount);
            }
        } else {
            // Without exactly one header the target is recommendCount + 2 under the same size
            // check, or position 0 when there are no recommendations.
            if (recommendCount > 0) {
                if (liveAdapter.getItems().size() >= recommendCount + 2) {
                    listView.getListView().scrollToPosition(recommendCount + 2);
                }
            } else {
                listView.getListView().scrollToPosition(0);
            }
        }
    }

    /**
     * Builds a type-5 row for the signed-in user's new comment with id comId, no likes or replies
     * and the current time, takes footer rows out of the list, and inserts the row directly after
     * all non-comment rows, above older comments.
     */
    public void addComment(String content, String comId) {

        BeanLsModel model = new BeanLsModel();
        BeanLsModel.BeanItemComm itemComm = new BeanLsModel.BeanItemComm();

        itemComm.setUid(App.getUid());
        itemComm.setHead_pic(App.getUserInfo().getUicon());
        itemComm.setName(App.getUserInfo().getUname());
        itemComm.setComment(content);

        itemComm.setTime(TimeFormatUtils.formatCurrentDateTime(System.currentTimeMillis()));
        itemComm.setIszan("0");
        itemComm.setPraise_nums("0");
        itemComm.setCom_id(comId);
        itemComm.setComment_target_id("");
        itemComm.setComment_target_head_pic("");
        itemComm.setComment_target_name("");
        itemComm.setComment_count("0");
        itemComm.setIspinglun(currentNews.getIspinglun());
        itemComm.setNews_id(currentNews.getNews_id());
        itemComm.setContent_type(homeNew.getContent_type());
        itemComm.setContent_id(currentNews.getContent_id());

        model.setItemComm(itemComm);
        model.setItemType(5);

        // Footer rows are taken out before inserting, since the list now holds a comment.
        for (int i = 0; i < liveAdapter.getItems().size(); i++) {
            if (liveAdapter.getItems().get(i).getItemType() == 9) {
                liveAdapter.getItems().remove(i);
            }
        }
        //删除Footer（type 9）
        liveAdapter.notifyDataSetChanged();

        // pos counts every row that is not a comment. Example: header, title, three
        // recommendations and two comments give pos 5, the slot of the first comment.
        int pos = 0;
        for (int i = 0; i < liveAdapter.getItems().size(); i++) {
            if (liveAdapter.getItems().get(i).getItemType() != 5) {
                pos++;
            }
        }

        liveAdapter.insertItem(model, pos);

        // The article's comment count goes up by one; getPinglun must be a decimal string for
        // parseInt.
        currentNews.setPinglun(String.valueOf(Integer.parseInt(currentNews.getPinglun()) + 1));

        //通知列表插入了新评论
        liveAdapter.notifyItemInsertedAt(pos);

        // The count is shown again in case bindNewsInfo had hidden it at "0".
        if (!currentNews.getPinglun().equals("0")) {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(currentNews.getPinglun());
        }

        // Re-enables load-more, which sendComment switched off before calling this.
        listView.setPUEnable(true);
    }

    /**
     * Resets the player before setting the new path and starting; thumb and title are kept for the
     * bottom-bar share.
     */
    private void playVideo(BeanLsModel.BeanItemNews news) {
        videoView.reset();
        videoView.setVideoPath(news.getVideo_url());
        Log.d("video_url", "setHeader: "+news.getVideo_url());
        thumb = news.getThumb();
        title = news.getTitle();
        videoView.start();
    }

    /**
     * Opens a detail page for hn, passed as the Serializable extra "beanHomeNew" that initViews
     * reads; no "bottomBar" extra is set, so the bottom bar is shown.
     */
    public static void start(Context context, BeanHomeNew hn) {
        Intent intent = new Intent();
        intent.setClass(context, LsActivity.class);
        intent.putExtra("beanHomeNew", hn);
        context.startActivity(intent);
    }
    /**
     * Same as start, in a new task that stays out of the recent apps.
     */
    public static void startClearTop(Context context, BeanHomeNew hn) {
        Intent intent = new Intent();
        intent.setClass(context, LsActivity.class);
        intent.putExtra("beanHomeNew", hn);
        // FLAG_ACTIVITY_NEW_TASK also lets a context that is not an Activity start this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    /**
     * Landscape switches the video view to full screen and any other orientation switches it back;
     * the platform calls this only for configuration changes the activity declares it handles
     * itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        videoView.setFullScreen(isLandscape);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("+++++++++++", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume, and onStop pauses, so playback follows the page's
        // visibility.
        videoView.start();
        Log.d("+++++++++++", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("+++++++++++", "onPause");
    }

    @Override
    public void onBackPressed() {
        // Marks a user exit so onDestroy releases the player rather than moving it to background
        // play.
        exitRequested = true;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
        Log.d("+++++++++++", "onStop");
    }

    /**
     * When the user left with back, or background play is off, the player is stopped and released;
     * otherwise enterBackground keeps it going. The profiling begun in onCreate ends here, and if
     * the like action ran, a toast is shown and HomeFragment.promptPending is cleared.
     */
    @Override
    protected void onDestroy() {
        Log.d("+++++++++++", "onDestroy");
        if (exitRequested || !videoView.isBackgroundPlayEnabled()) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        } else {
            videoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();
        if (reported) {
            InteractionUtils.showStyledToast("将减少推荐类似内容",this);
            HomeFragment.promptPending = false;
        }
    }

    @Override
    public void onClick(View v) {
        // targetUrl is built the same way as for the controller's share button.
        String targetUrl = UrlConfig.videoDetailUrl + "?news_id=" + homeNew.getNews_id() + "&userid=" + App.getUid()
                + "&content_type=" + homeNew.getContent_type() + "&share=1";
        if (v != null) {
            switch (v.getId()) {
                case R.id.view_open_comm:
                    openCommentDialog();
                    break;
                // The share icon and btn_good both open the share popup with the current title,
                // description and thumb.
                case R.id.share:
                case R.id.btn_good:
                    SharePopupWindow share = new SharePopupWindow(context, title, description, targetUrl, thumb, homeNew.getContent_id(), homeNew.getCreate_id(), "2", "1", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("举报失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showToast("举报成功");
                        }
                    });
                    share.showAtBottom();
                    break;
                case R.id.btn_comm:
                    scrollToCommentPosition();
                    break;
                case R.id.btn_coll:
                    // Nothing happens when redirectToLoginIfNeeded returns true; a restricted
                    // account gets a toast and stops here.
                    if (!CommonUtils.redirectToLoginIfNeeded(this)){
                        if (App.getInstance().isRestrictedAccount()) {
                            InteractionUtils.showToast("当前账户不允许收藏", this);
                            return;
                        }

                        // 收藏/取消收藏
                        collButton.setEnabled(false);
                        // The button stays disabled during the request so a second tap cannot send
                        // another; success and failure both enable it again. An iscollect of "1"
                        // removes the collection, and any other value adds one.
                        if (currentNews.getIscollect().equals("1")) {
                            // 取消收藏
                            collectApi.removeCollect("1", "" + currentNews.getNews_id(), currentNews.getContent_id(),
                                    new RequestCallback() {
                                        @Override
                                        public void suc(Object newCount) {
                                            handleCollectResult((Integer) newCount);
                                        }

                                        @Override
                                        public void fai(int code, String msg) {
                                            showToast("取消收藏失败");
                                            collButton.setEnabled(true);
                                        }

                                        public void handleCollectResult(Integer newCount) {
                                            showToast("取消收藏");
                                            currentNews.setIscollect("0");
                                            collButton.setImageResource(R.mipmap.ic_nd_coll_neg);
                                            collButton.setEnabled(true);
                                        }
                                    });
                        } else {
                            collectApi.addCollect("1", "" + currentNews.getNews_id(), currentNews.getContent_id(), new RequestCallback() {
                                @Override
                                public void suc(Object newCount) {
                                    handleCollectResult((Integer) newCount);
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    showToast("收藏失败");
                                    collButton.setEnabled(true);
                                }

                                public void handleCollectResult(Integer newCount) {
                                    showToast("收藏成功");
                                    currentNews.setIscollect("1");
                                    collButton.setImageResource(R.mipmap.ic_nd_coll_act);
                                    collButton.setEnabled(true);
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the comment input after the login, account and per-article checks; ispinglun "2"
     * blocks commenting. An empty input keeps the dialog open, and the keyboard is requested 300
     * ms after the dialog is shown.
     */
    private void openCommentDialog() {
        if (!CommonUtils.redirectToLoginIfNeeded(this)) {
            // 如果功能被禁用，则不允许用户操作
            if (App.getInstance().isRestrictedAccount()) {
                InteractionUtils.showToast("当前账户不允许评论", this);
                return;
            }
            if (currentNews != null && currentNews.getIspinglun().equals("2")) {
                showToast("不允许评论");
                return;
            }
            final CommentDialog diaog = (CommentDialog) CommonUtils.createPublishDialog(this);
            diaog.show();
            final EditText text = (EditText) diaog.findView(R.id.view_input);
            View viewCancle = diaog.findView(R.id.view_cancle);
            View viewOK = diaog.findView(R.id.view_ok);

            viewCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diaog.dismiss();
                }
            });

            viewOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String comment = text.getEditableText().toString();

                    if (!TextUtils.isEmpty(comment)) {
                        sendComment(App.getUid(), "" + currentNews.getNews_id(), comment, currentNews);
                        diaog.dismiss();
                    }

                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showKeyboard(text);
                }
            }, 300);

        }
    }

    /**
     * Posts the comment behind a progress dialog and reads "pinglun_id" from the reply's data.
     * Ispinglun "1" shows the comment at once: commImage appears for 2000 ms, load-more is paused,
     * addComment inserts the row and the list scrolls to the comments. "3" only shows a toast and
     * inserts nothing; other values change nothing on screen.
     */
    private void sendComment(String uid, String newsId, final String content, final BeanLsModel.BeanItemNews news) {

        if (!CommonUtils.redirectToLoginIfNeeded(this)) {
            final Dialog loading = CommonUtils.createProgressDialog(this);
            loading.show();

            homeApi.postComment(new RequestCallback() {
                @Override
                public void suc(Object whole) {
                    String response = (String) whole;
                    handleSend(response);
                }

                @Override
                public void fai(int code, String msg) {
                    loading.dismiss();
                    showToast("评论失败");
                }

                public void handleSend(String response) {
                    loading.dismiss();
                    try {
                        org.json.JSONObject data = new org.json.JSONObject(response).optJSONObject("data");
                        if (data == null) {
                            showToast("评论失败");
                            return;
                        }
                        data.optString("status");
                        String commId = data.optString("pinglun_id");
                            if (news.getIspinglun().equals("1")) {
                                commImage.setVisibility(View.VISIBLE);
                                // The hide runs 2000 ms later through reportHandler.
                                reportHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        commImage.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                listView.setPUEnable(false);
                                addComment(content, commId);
                                scrollToCommentPosition();
                            }
                            if (news.getIspinglun().equals("3")) {
                                showToast("评论成功,等待审核");
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            }, newsId, content, news.getIspinglun(), news.getCreate_id(), "0", "0", "2", "1", homeNew.getContent_type(), homeNew.getContent_id());
        }

    }


}

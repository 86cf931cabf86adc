/*
 * Shows one article's detail screen with its related items and a paged comment list, plus
 * bottom-bar actions to collect, share and comment. Loading starts in initData: NewsDetailLoader
 * reports back through onNewsLoaded and onCommentsLoaded, and loadComments then appends pages of
 * comments from CommentListRequest. All rows live in the LiveStreamAdapter's item list and are
 * told apart by item type: 1 (article copy), 3, 8 (related items), 5 (comment) and 9
 * (empty-comments placeholder). The methods share the fields newsItem, homeNews and pageIndex. A
 * login broadcast receiver is registered in initData and unregistered in onDestroy.
 */
package com.lanratix.weitac.comm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.comm.net.CommentListRequest;
import com.lanratix.weitac.comm.view2.CommentSender;
import com.lanratix.weitac.comm.view2.NewsDetailCallback;
import com.lanratix.weitac.comm.view2.NewsDetailLoader;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.adapter.LiveStreamAdapter;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Implements NewsDetailCallback so the loader created in initData can deliver its results to
 * onNewsLoaded and onCommentsLoaded.
 */
public class TvImgActivity extends BaseActivity implements View.OnClickListener, NewsDetailCallback {

    /**
     * Page passed to the next comment request. It starts at 0 and rises only when a page returns
     * at least one comment, so an empty page leaves it unchanged and the next load-more asks for
     * the same page.
     */
    private int pageIndex = 0;
    private LiveStreamAdapter adapter;
    private CommentListRequest commentModel = new CommentListRequest();
    private HomeModel homeModel = new HomeModel();
    private CircleApi circleModel = new CircleApi();

    private String logTag = "TvImgActivity";

    /**
     * Starts as an empty bean so the adapter and click handlers have an object before loading
     * finishes. onNewsLoaded replaces it with the loaded article, and onNewsOpen replaces it with
     * the tapped one.
     */
    private BeanLsModel.BeanItemNews newsItem = new BeanLsModel.BeanItemNews();
    /**
     * Article passed in through the "BeanHomeNew" extra; it is the key for every detail load and
     * the source of content type and id for logs and requests.
     */
    private BeanHomeNew homeNews;
    private AuthTypeReceiver loginReceiver;
    /**
     * Created while the activity is constructed, so delayed runnables run on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Set by onLikeClick; onDestroy checks it to show a closing toast.
     */
    private boolean isLiked;
    private NewsDetailLoader presenter;
    @BindView(R.id.title_bar) AspectFrameLayout mTitleBar;
    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.share) ImageView mShare;
    @BindView(R.id.sub_title) TextView mSubTitle;

    @BindView(R.id.list_view) RefreshView mListView;
    @BindView(R.id.view_open_comm) TextView mViewOpenComm;
    @BindView(R.id.view_good) FrameLayout mViewGood;
    @BindView(R.id.view_comm) FrameLayout mViewComm;
    @BindView(R.id.view_coll) FrameLayout mViewColl;
    @BindView(R.id.view_good_count) TextView mViewGoodCount;
    @BindView(R.id.view_comm_count) TextView mViewCommCount;
    @BindView(R.id.view_coll_count) TextView mViewCollCount;
    @BindView(R.id.btn_coll) ImageView mBtnColl;
    @BindView(R.id.btn_good) ImageView mBtnGood;
    @BindView(R.id.btn_comm) ImageView mBtnComm;
    @BindView(R.id.linear_enjoy_details_comm) LinearLayout mLinearEnjoyDetailsComm;
    @BindView(R.id.tv_non_existent) TextView tvNonExistent;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tvimg);
        // Views must be bound before initData, which touches them. setupList must follow initData
        // because the adapter is created there.
        ButterKnife.bind(this);
        initData("");
        setupList();
        setClickListener();
    }

    @Override public void initData(String data) {
        super.initData(data);

        // Both start and startNewTask put this serializable extra into the intent's bundle.
        homeNews = (BeanHomeNew) getIntent().getExtras().getSerializable("BeanHomeNew");
        // The adapter first receives the empty placeholder article; onNewsLoaded later hands it
        // the loaded one through setNewsItem.
        adapter = new LiveStreamAdapter(getContext(), "1", this, "TvImgActivity", newsItem);

        // Pulling and the action buttons stay off until data arrives. updateActionButtons
        // re-enables the buttons, and loadComments re-enables pull-up.
        mListView.setPDEnable(false);
        mListView.setPUEnable(false);
        mBtnColl.setEnabled(false);
        mBtnGood.setEnabled(false);
        mViewOpenComm.setEnabled(false);

        mLinearEnjoyDetailsComm.setVisibility(View.VISIBLE);
        // Reports the view of this article with its news id and content id, both as a buried point
        // and as an app log entry.
        DeviceUtils2.sendBuriedPoint(getContext(), homeNews.getNews_id() + "", UrlConfig.newsDetailsCopyUrl, "1",
                homeNews.getContent_id());
        CommonUtils.sendAppLog(getContext(), "click", "i", homeNews.getNews_id() + "", UrlConfig.newsDetailsCopyUrl,
                homeNews.getContent_id() + "");

        presenter = new NewsDetailLoader(this);
        // Results arrive asynchronously through the NewsDetailCallback methods below, not as a
        // return value.
        presenter.loadNewsDetail(homeNews);

        // Listens for the login-success action so AuthTypeReceiver can reload the web content with
        // the new user id.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ydkj.weita.loginSuc");
        loginReceiver = new AuthTypeReceiver();
        getContext().registerReceiver(loginReceiver, filter);
    }

    @Override public void refreshNet() {
        // Repeats the same detail request that initData issues.
        presenter.loadNewsDetail(homeNews);
    }

    /**
     * Enables the bar once the article is known. A comment count of "0" hides the badge with
     * INVISIBLE, so its space is kept. For the collect icon, only "0" and "1" change the image;
     * any other value leaves the current icon.
     */
    private void updateActionButtons(BeanLsModel.BeanItemNews newsArticle) {
        mBtnColl.setEnabled(true);
        mBtnGood.setEnabled(true);
        mViewOpenComm.setEnabled(true);
        if (newsArticle.getPinglun().equals("0")) {
            mViewCommCount.setVisibility(View.INVISIBLE);
        } else {
            mViewCommCount.setVisibility(View.VISIBLE);
            mViewCommCount.setText(newsArticle.getPinglun());
        }
        if (newsArticle.getIscollect().equals("0")) {
            mBtnColl.setImageResource(R.mipmap.ic_nd_coll_neg);
        }
        if (newsArticle.getIscollect().equals("1")) {
            mBtnColl.setImageResource(R.mipmap.ic_nd_coll_act);
        }
    }

    /**
     * 加载咨询评论列表
     */
    public void loadComments(final SuperList lv_comments, int p) {
        // Holds only this page's new rows; both result branches append it to the adapter's list.
        final List<BeanLsModel> data = new ArrayList<>();
        commentModel.loadComments(new RequestCallback() {
            @Override public void suc(Object result) {
                handleComments((WarpComm) result);
            }

            @Override public void fai(int i, String message) {
                // Pull-up is turned back on after a failure so the user can retry the same page.
                mListView.setPUEnable(true);
                if (lv_comments != null) {
                    lv_comments.finishRefresh();
                }
                toast(message);
            }

            public void handleComments(WarpComm responseComments) {

                if (lv_comments != null) {
                    lv_comments.stopRefresh();
                }

                if (responseComments.getList() != null && responseComments.getList().size() > 0) {
                    List<BeanComm> comment_d = responseComments.getList();
                    for (int i = 0; i < comment_d.size(); i++) {
                        BeanComm mBeanComm = comment_d.get(i);
                        BeanLsModel mBeanLsModel = new BeanLsModel();
                        BeanLsModel.BeanItemComm mCommItem = new BeanLsModel.BeanItemComm();
                        mCommItem.setIszan(mBeanComm.getIszan());
                        mCommItem.setPraise_nums(mBeanComm.getPraise_nums());
                        mCommItem.setCom_id(mBeanComm.getCom_id());
                        mCommItem.setComment(mBeanComm.getComment());
                        mCommItem.setHead_pic(mBeanComm.getHead_pic());
                        mCommItem.setName(mBeanComm.getName());
                        mCommItem.setTime(mBeanComm.getTime());
                        mCommItem.setComment_target_id(mBeanComm.getComment_target_id());
                        mCommItem.setComment_target_head_pic(mBeanComm.getComment_target_head_pic());
                        mCommItem.setComment_target_name(mBeanComm.getComment_target_name());
                        mCommItem.setComment_count(mBeanComm.getComment_count());
                        mCommItem.setUid(mBeanComm.getUid());

                        // These fields come from the article rather than the comment, so every row
                        // carries the article's moderation flag, news id and content type.
                        mCommItem.setIspinglun(newsItem.getIspinglun());
                        mCommItem.setNews_id(newsItem.getNews_id());

                        mCommItem.setContent_type(homeNews.getContent_type());

                        // A content id of "0" falls back to the news id. For example, content_id
                        // "0" with news_id 123 stores "123".
                        if (newsItem.getContent_id().equals("0")) {
                            mCommItem.setContent_id(newsItem.getNews_id() + "");
                        } else {
                            mCommItem.setContent_id(newsItem.getContent_id());
                        }

                        mBeanLsModel.setItemComm(mCommItem);
                        // Type 5 marks a comment row. addLocalComment uses this type to find where
                        // comments begin.
                        mBeanLsModel.setItemType(5);
                        data.add(mBeanLsModel);
                    }

                    adapter.getItems().addAll(data);
                    // Refreshes every row from position 1 onward, which covers the rows just
                    // appended.
                    adapter.notifyItemRangeChanged(1, adapter.getItems().size());

                    // Advanced only here, so the next onLoadMore asks for the following page.
                    pageIndex += 1;
                    // 延迟显示内容
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first page reveals the list and dismisses the progress
                            // indicator, after a 1000 ms delay. Later pages leave visibility
                            // alone.
                            if (p == 0) {
                                mListView.setVisibility(View.VISIBLE);
                                dismissProgress();
                            }
                        }
                    }, 1000);
                } else {
                    // 原始无评论
                    boolean add_empty = true;
                    // A type-9 row clears the flag and scanning continues. A type-5 row clears it
                    // and stops the scan. A placeholder is added only when neither kind exists.
                    // Example: rows [1,3,8] get a type 9 appended, while [1,9] or [1,5] get
                    // nothing.
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        if (adapter.getItems().get(i).getItemType() == 9) {
                            add_empty = false;
                        } else if (adapter.getItems().get(i).getItemType() == 5) {
                            add_empty = false;
                            break;
                        }
                    }

                    if (add_empty) {
                        BeanLsModel emptyComm = new BeanLsModel();
                        emptyComm.setItemType(9);
                        data.add(emptyComm);
                    }
                    // In this branch data is either empty or holds just the placeholder row.
                    adapter.getItems().addAll(data);
                    adapter.notifyItemRangeChanged(1, adapter.getItems().size());

                    // With no comments, the list is shown at once, without the first-page delay.
                    mListView.setVisibility(View.VISIBLE);
                    dismissProgress();
                }

                // Reached after both branches of a successful response, so load-more works again.
                mListView.setPUEnable(true);
            }
        }, newsItem.getNews_id() + "", newsItem.getContent_id(), p + "", "1");
    }

    private void setupList() {
        mListView.setAdapter(adapter);
    }

    @Override public void setClickListener() {
        super.setClickListener();

        mShare.setOnClickListener(this);

        mBack.setOnClickListener(this);
        mViewOpenComm.setOnClickListener(this);
        mBtnComm.setOnClickListener(this);
        mBtnColl.setOnClickListener(this);
        mBtnGood.setOnClickListener(this);

        mListView.setRefreshListener(new RefreshListener() {

            // Left empty; pull-down is disabled in initData.
            @Override public void onRefresh(SuperList v, int p) {

            }

            @Override public void onLoadMore(SuperList v, int p) {
                // Ignores the list's own page number p and uses pageIndex, which only advances on
                // non-empty pages.
                loadComments(v, pageIndex);
            }
        });

        adapter.setListener(new LiveStreamAdapter.OnItemActionListener() {

            @Override public void onNewsOpen(BeanLsModel.BeanItemNews newsArticle, boolean isPinglun) {
                // With the comment flag set, the loader reloads comments for the current article,
                // and pull-up stays off until loadComments turns it back on. Otherwise the tapped
                // article is copied into a new BeanHomeNew, a fresh instance of this screen opens
                // for it, and this one finishes.
                if (isPinglun) {
                    mListView.setPUEnable(false);
                    if (presenter != null && homeNews != null) {
                        presenter.loadComments(homeNews);
                    }
                } else {
                    BeanHomeNew homeNew = new BeanHomeNew();
                    homeNew.setVideo_url(newsArticle.getVideo_url());
                    homeNew.setThumb(newsArticle.getThumb());
                    homeNew.setTitle(newsArticle.getTitle());
                    homeNew.setNews_id(newsArticle.getNews_id());
                    homeNew.setUrl(newsArticle.getUrl());
                    homeNew.setDescrip(newsArticle.getDescrip());
                    homeNew.setContent_type(newsArticle.getContent_type());
                    homeNew.setContent_id(newsArticle.getContent_id());
                    newsItem = newsArticle;
                    TvImgActivity.start(TvImgActivity.this, homeNew);
                    finish();
                }
            }

            @Override public void onNewsAction(BeanLsModel.BeanItemNews newsArticle, String actionType) {
                showCommentDialog();
            }

            @Override public void onCommentReply(final BeanLsModel.BeanItemComm comment, final int position, String uid) {
                // Posts a reply to the tapped comment using its com_id, with type "1" and the
                // comment's own content type. Failures are ignored.
                CommentSender.postComment((Activity) getContext(), comment.getCom_id() + "", comment, uid, "1",
                        comment.getContent_type(), new RequestCallback() {
                            @Override
                            public void suc(Object object) {
                                handleReplyResult((String) object);
                            }

                            @Override public void fai(int code, String msg) {
                            }

                            /**
                             * 回复评论之后的回调处理
                             * @param result_comm 回复评论的结果
                             */
                            public void handleReplyResult(String result_comm) {
                                // Success is judged only by "200" appearing anywhere in the
                                // response text.
                                if (!TextUtils.isEmpty(result_comm) && result_comm.contains("200")) {
                                    BeanLsModel.BeanItemComm mBeanComment = comment;
                                    // The reply count is stepped up. An empty count becomes "1";
                                    // for example, "4" becomes "5".
                                    if (TextUtils.isEmpty(mBeanComment.getComment_count())) {
                                        mBeanComment.setComment_count("1");
                                    } else {
                                        int count = Integer.valueOf(mBeanComment.getComment_count()) + 1;
                                        mBeanComment.setComment_count(count + "");
                                    }

                                    // Stores the updated comment back at the row the tap came from
                                    // and redraws only that row.
                                    adapter.getItems().get(position).setItemComm(mBeanComment);

                                    adapter.notifyItemChanged(position);
                                    InteractionUtils.showSuccessToast(TvImgActivity.this);
                                }
                                Log.d("setCommCallBack", "setCommCallBack:" + result_comm);
                            }
                        });
            }

            @Override public void onCommentClick(Context context, int position, String newsId, String isPing, int cmtounts,
                    String det_type, AppCompatActivity typeActivity, String go_type, String users_id) {
                // Extras are filled from the parameters as they are named here. newsId goes under
                // "commId", while cmtounts goes under both "newsId" (int) and "news_id" (string).
                // The article's content id and content type come from this activity's fields.
                Intent mIntent = new Intent(context, NewsCommReplyActivity.class);
                mIntent.putExtra("commId", newsId);
                mIntent.putExtra("isPinglun", isPing);
                mIntent.putExtra("news_type", det_type);
                mIntent.putExtra("newsId", cmtounts);
                mIntent.putExtra("det_type", go_type);
                mIntent.putExtra("position", position);
                mIntent.putExtra("uid", users_id);
                mIntent.putExtra("news_id", cmtounts + "");
                mIntent.putExtra("content_id", newsItem.getContent_id());
                mIntent.putExtra("content_type", homeNews.getContent_type());

                // Request code 100 is matched in onActivityResult, which reads back "position" and
                // "count".
                startActivityForResult(mIntent, 100);
                typeActivity.overridePendingTransition(R.anim.act_open, 0);
            }

            @Override
            public void onLikeClick(BeanLsModel.BeanItemNews newsArticle, LinearLayout mVigDelete, ImageView mVigImg, TextView mTvA) {
                // Restyles the tapped row's own views, records the flag read in onDestroy,
                // broadcasts the article id under DEL_ITEM_ACTION, and asks the loader for the
                // article's status.
                mVigDelete.setBackgroundResource(R.mipmap.ic_zan_bg_act);
                mVigImg.setImageResource(R.mipmap.ic_delete_act);
                mTvA.setTextColor(getResources().getColor(R.color.cl_sev_category));
                isLiked = true;
                CommonUtils.sendBroadcastWithExtra(TvImgActivity.this, CommonUtils.DEL_ITEM_ACTION, CommonUtils.DEL_NEWS_ID_KEY,
                        newsArticle.getNews_id() + "");
                presenter.requestNewsStatus(newsArticle);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 100. A missing "position" or "count" defaults to 0,
        // so the row at that position must hold a comment item.
        if (requestCode == 100 && resultCode == 100) {
            int position = data.getIntExtra("position", 0);
            int comm_count = data.getIntExtra("count", 0);
            adapter.getItems().get(position).getItemComm().setComment_count(comm_count + "");

            adapter.notifyItemChanged(position);
        }
    }

    @Override protected void onPause() {
        // Pauses the adapter's WebView before the activity pauses so its content stops along with
        // the screen.
        if (adapter.getWebView() != null) {
            adapter.getWebView().onPause();
        }
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        // Resumes the WebView only after the activity itself has resumed.
        if (adapter.getWebView() != null) {
            adapter.getWebView().onResume();
        }
    }

    @Override public void onClick(View v) {
        // Rapid repeated taps are dropped before any action runs.
        if (DeviceUtils2.isFastDoubleClick())
            return;
        // Built up front for the share case. It appends user id, content type, share=1 and a
        // version number to the article URL.
        String url = newsItem.getUrl() + "&userid=" + App.getUid() + "&content_type=" + homeNews.getContent_type() + "&share=1&version_number=5";
        if (v != null) {
            switch (v.getId()) {
                case R.id.back: // 返回键
                    finish();
                    break;
                case R.id.btn_coll: // 收藏
                    // A true result means a login redirect took place, so the collect action stops
                    // here.
                    if (CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        break;
                    }

                    if (App.getInstance().isRestrictedAccount()) {
                        toast("当前账户不允许收藏");
                        break;
                    }
                    // The button stays disabled while the request is pending and is re-enabled in
                    // both success and failure, so overlapping toggles cannot be sent. Only "1"
                    // leads to removal; any other value adds.
                    mBtnColl.setEnabled(false);
                    if (newsItem.getIscollect().equals("1")) {
                        circleModel.removeCollect("1", newsItem.getNews_id() + "", newsItem.getContent_id(), new RequestCallback() {
                            @Override
                            public void suc(Object object) {
                                handleRemoveResult((Integer) object);
                            }

                            @Override public void fai(int code, String msg) {
                                toast("取消收藏失败");
                                mBtnColl.setEnabled(true);
                            }

                            /**
                             * 取消收藏后的回调结果处理
                             * @param stateCode 取消结果
                             */
                            public void handleRemoveResult(Integer stateCode) {
                                toast("取消收藏");
                                // The local flag and icon change only after the server call
                                // succeeds.
                                newsItem.setIscollect("0");
                                mBtnColl.setImageResource(R.mipmap.ic_nd_coll_neg);
                                mBtnColl.setEnabled(true);
                            }
                        });
                    } else {
                        circleModel.addCollect("1", newsItem.getNews_id() + "", newsItem.getContent_id(), new RequestCallback() {
                            @Override
                            public void suc(Object object) {
                                handleAddResult((Integer) object);
                            }

                            @Override public void fai(int code, String msg) {
                                toast("收藏失败");
                                mBtnColl.setEnabled(true);
                            }

                            /**
                             * 添加收藏结果处理
                             * @param stateCode 添加收藏结果
                             */
                            public void handleAddResult(Integer stateCode) {
                                toast("收藏成功");
                                newsItem.setIscollect("1");
                                mBtnColl.setImageResource(R.mipmap.ic_nd_coll_act);
                                mBtnColl.setEnabled(true);
                            }
                        });
                    }
                    break;
                // The like button has no case of its own and falls into the share handling.
                case R.id.btn_good: // 点赞
                case R.id.share: // 分享
                    // An empty description is replaced by fixed text.
                    String desc = !TextUtils.isEmpty(newsItem.getDescrip()) ? newsItem.getDescrip() : "资讯详情";
                    // Opens the share popup for the article. Its callback only toasts report
                    // success or report failure.
                    SharePopupWindow sharePop = new SharePopupWindow(getContext(), newsItem.getTitle(), desc, url, newsItem.getThumb(),
                            newsItem.getContent_id(), newsItem.getCreate_id(), "2", "1", new StringCallback() {

                        @Override
                        public void onResponse(String o, int i) {
                            handleReport(o, i);
                        }

                        @Override public void onError(Call call, Exception e, int i) {
                            toast("举报失败");
                        }

                        public void handleReport(String response, int i) {
                            toast("举报成功");
                        }

                    });
                    sharePop.showAtBottom();
                    break;
                case R.id.btn_comm: // 评论
                    scrollToComments();
                    break;
                case R.id.view_open_comm: // 立即评论
                    showCommentDialog();
                    break;
            }
        }
    }

    /**
     * Checks run in order: login redirect, restricted account, then the article's comment flag,
     * where "2" forbids commenting. Only when all pass is the input dialog shown.
     */
    private void showCommentDialog() {
        if (CommonUtils.redirectToLoginIfNeeded(getContext())) {
            return;
        }

        if (App.getInstance().isRestrictedAccount()) {
            toast("当前账户不允许评论");
        } else {
            if (newsItem != null && newsItem.getIspinglun().equals("2")) {
                toast("不允许评论");
            } else {
                final CommentDialog dialog = (CommentDialog) CommonUtils.createPublishDialog(getContext());
                dialog.show();

                final EditText text = (EditText) dialog.findView(R.id.view_input);
                View cancel = dialog.findView(R.id.view_cancle);
                View ok = dialog.findView(R.id.view_ok);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        String comm = text.getEditableText().toString();
                        // Empty text leaves the dialog open and sends nothing.
                        if (!TextUtils.isEmpty(comm)) {
                            postComment(newsItem.getNews_id() + "", comm, newsItem);

                            dialog.dismiss();
                        }
                    }
                });

                // The keyboard is raised 300 ms after the dialog is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showKeyboard(text);
                    }
                }, 300);
            }
        }
    }

    public void scrollToComments() {
        // If any row holds a comment item, the list jumps to the fixed position 2. With no such
        // row, it does not scroll.
        boolean goComm = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getItemComm() != null) {
                goComm = true;
            }
        }
        if (goComm) {
            mListView.getListView().scrollToPosition(2);
        }
    }

    /**
     * 将刚发表的评论插入列表
     */
    public void addLocalComment(String comment, String pinglun_id) {
        BeanLsModel item = new BeanLsModel();
        BeanLsModel.BeanItemComm mCommItem = new BeanLsModel.BeanItemComm();
        mCommItem.setUid(App.getUid());
        mCommItem.setHead_pic(App.getUserInfo().getUicon());
        mCommItem.setName(App.getUserInfo().getUname());
        mCommItem.setComment(comment);
        mCommItem.setTime(TimeFormatUtils.formatCurrentDateTime(System.currentTimeMillis()));
        mCommItem.setIszan("0");
        mCommItem.setPraise_nums("0");
        mCommItem.setCom_id(pinglun_id);
        mCommItem.setComment_target_id("");
        mCommItem.setComment_target_head_pic("");
        mCommItem.setComment_target_name("");
        mCommItem.setComment_count("0");

        mCommItem.setIspinglun(newsItem.getIspinglun());
        mCommItem.setNews_id(newsItem.getNews_id());
        mCommItem.setContent_type(homeNews.getContent_type());

        if (newsItem.getContent_id().equals("0")) {
            mCommItem.setContent_id(newsItem.getNews_id() + "");
        } else {
            mCommItem.setContent_id(newsItem.getContent_id());
        }

        item.setItemComm(mCommItem);
        item.setItemType(5);// 设置为评论样式

        // 若原来无评论,清除原来占位
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getItemType() == 9) {
                adapter.getItems().remove(i);
            }
        }
        adapter.notifyItemRangeChanged(1, adapter.getItems().size());

        // 评论相关
        int li = 0;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getItemType() != 5) {
                li++;
            }
        }
        adapter.insertItem(item, li);
        // The article's comment count is parsed and increased; for example, "4" becomes "5", and
        // the badge is shown with that number.
        newsItem.setPinglun(String.valueOf(Integer.parseInt(newsItem.getPinglun()) + 1));
        adapter.notifyItemInsertedAt(li);

        if (!newsItem.getPinglun().equals("0")) {
            mViewCommCount.setVisibility(View.VISIBLE);
            mViewCommCount.setText(String.valueOf(Integer.parseInt(newsItem.getPinglun())));
        }

        // postComment turned pull-up off before calling this; it is restored once the row is in
        // place.
        mListView.setPUEnable(true);
    }

    /**
     * 发表评论
     */
    private void postComment(String id, final String comments, final BeanLsModel.BeanItemNews item) {
        final Dialog dialog = CommonUtils.createProgressDialog(getContext());
        dialog.show();
        homeModel.postComment(new RequestCallback() {
            @Override
            public void suc(Object object) {
                handleResult((String) object);
            }

            @Override public void fai(int code, String msg) {
                dialog.dismiss();
                toast("评论失败");
            }

            /**
             * 评论结果处理
             * @param post_r 评论结果
             */
            public void handleResult(String post_r) {
                dialog.dismiss();

                try {
                    org.json.JSONObject datas = new org.json.JSONObject(post_r);
                    org.json.JSONObject data = datas.optJSONObject("data");
                    // A response with no "data" object ends handling silently.
                    if (data == null) return;
                    String status = data.optString("status");
                    String pinglun_id = data.optString("pinglun_id");

                    // On status "200", a flag of "1" inserts the comment locally and scrolls to
                    // it, and "3" only tells the user it awaits review. Any other flag or status
                    // shows nothing.
                    if (status.equals("200")) {
                        if (item.getIspinglun().equals("1")) { // 直接显示
                            InteractionUtils.showSuccessToast(TvImgActivity.this);
                            mListView.setPUEnable(false);
                            addLocalComment(comments, pinglun_id);
                            scrollToComments();
                        }
                        if (item.getIspinglun().equals("3")) { // 等待审核
                            toast("评论成功,等待审核");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, id, comments, item.getIspinglun(), item.getCreate_id(), "0", "0", "1", "1", homeNews.getContent_type(),
                homeNews.getContent_id());
    }

    /**
     * Launches this screen from an existing context with the article as the serializable extra
     * that initData reads.
     */
    public static void start(Context context, BeanHomeNew newsArticle) {
        Intent starter = new Intent(context, TvImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BeanHomeNew", newsArticle);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public static void startNewTask(Context context, BeanHomeNew newsArticle) {
        Intent starter = new Intent(context, TvImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BeanHomeNew", newsArticle);
        starter.putExtras(bundle);
        // NEW_TASK allows starting from a context that is not an activity, and the task is kept
        // out of the recents list.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(starter);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Shows a notice on exit if the like action was used during this visit.
        if (isLiked) {
            InteractionUtils.showStyledToast("将减少推荐类似内容", this);
        }
        unregisterReceiver(loginReceiver);
        // onNewsOpen checks the presenter for null before use.
        presenter = null;
    }

    @Override
    public void onNewsLoaded(List<BeanLsModel> newsList, BeanLsModel.BeanItemNews newsArticle) {
        // Both values being null is treated as a missing article. It broadcasts removal from
        // collections, shows the not-existent text and hides share. The action buttons then stay
        // disabled.
        if (newsList == null && newsArticle == null) {
            dismissProgress();
            CommonUtils.sendDelCollectionBroadcast(getContext(), homeNews.getNews_id() + "", homeNews.getContent_id(), "1");
            tvNonExistent.setVisibility(View.VISIBLE);
            mShare.setVisibility(View.GONE);
            return;
        }
        // Stores the loaded article, passes it to the adapter, appends the detail rows, and then
        // enables the bottom bar.
        newsItem = newsArticle;
        adapter.setNewsItem(this.newsItem);
        adapter.addItems(newsList);

        updateActionButtons(newsItem);
    }

    @Override
    public void onCommentsLoaded(List<BeanHomeNew> comments) {
        // Appends a type-1 row holding a field-by-field copy of the current article.
        BeanLsModel itemComm = new BeanLsModel();
        BeanLsModel.BeanItemNews mContent = new BeanLsModel.BeanItemNews();
        mContent.setNews_id(newsItem.getNews_id());
        mContent.setContent_id(newsItem.getContent_id());
        mContent.setZan(newsItem.getZan());
        mContent.setIszan(newsItem.getIszan());
        mContent.setType(newsItem.getType());
        mContent.setThumb(newsItem.getThumb());
        mContent.setIspinglun(newsItem.getIspinglun());
        mContent.setIsping(newsItem.getIsping());
        mContent.setTime(newsItem.getTime());
        mContent.setUrl(newsItem.getUrl());
        mContent.setContent_type(newsItem.getContent_type());
        mContent.setCreate_id(newsItem.getCreate_id());
        mContent.setIscollect(newsItem.getIscollect());
        mContent.setPlay_num(newsItem.getPlay_num());
        itemComm.setItemNews(mContent);
        itemComm.setItemType(1);
        adapter.getItems().add(itemComm);

        List<BeanLsModel> mlist = new ArrayList<>();
        // A type-3 row with no data, which the existing comment calls a title, precedes the
        // related items. The related items are converted by the loader and typed 8. Neither is
        // added when the list is empty.
        if (comments != null && comments.size() > 0) {
            // 变相直接加标题
            BeanLsModel item = new BeanLsModel();
            item.setItemType(3);
            adapter.getItems().add(item);

            for (int i = 0; i < comments.size(); i++) {
                BeanHomeNew b = comments.get(i);
                BeanLsModel model = presenter.convertToLiveModel(b);
                model.setItemType(8);
                mlist.add(model);
            }
            adapter.getItems().addAll(mlist);
        }
        // Comment paging starts only after the article and related rows are in place.
        loadComments(mListView, pageIndex);
    }

    /**
     * On the login-success broadcast, reloads the adapter's WebView with the article URL, now
     * carrying the logged-in user id and share=0.
     */
    public class AuthTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.d(logTag, "-->>action" + action);
            if (action.equals("com.ydkj.weita.loginSuc")) {
                // 刷新登录
                BeanLsModel.BeanItemNews newsArticle = adapter.getItems().get(0).getItemNews();
                String url = newsArticle.getUrl() + "&userid=" + App.getUid() + "&content_type=" + newsArticle.getContent_type()
                        + "&share=0&version_number=5";
                adapter.getWebView().loadUrl(url);
            }
        }
    }
}

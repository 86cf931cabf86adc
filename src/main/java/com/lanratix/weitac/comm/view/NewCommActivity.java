/*
 * Lists the comments of a news item passed in as a BeanHomeNew, lets the user reply to a comment
 * and keeps each row's reply count current. loadComments turns every fetched BeanComm into a
 * BeanLsModel row of item type 5, stamps it with the news item's comment setting and ids, and
 * appends it to a LiveStreamAdapter. pageIndex counts the pages that returned rows and is the page
 * requested on the next pull-up. Replies go through HomeModel.postComment. Opening a comment
 * starts NewsCommReplyActivity for a result, and onActivityResult writes the count that comes back
 * into the same row.
 */
package com.lanratix.weitac.comm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.comm.net.CommentListRequest;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.adapter.LiveStreamAdapter;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewCommActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RefreshView mListView;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.no_comm_tv)
    TextView no_comm_tv;
    /**
     * Holds every loaded row; the positions given to the reply and result handlers index into its
     * items.
     */
    private LiveStreamAdapter newsAdapter;
    private CommentListRequest commModel = new CommentListRequest();

    /**
     * Next page to request. It goes up only after a page that returned rows, so an empty or failed
     * page is requested again on the next pull-up.
     */
    int pageIndex = 0;
    /**
     * News item read from the intent. Its ispinglun, news_id, content_id and content_type are read
     * on every load and reply, so it must be present when onCreate runs.
     */
    BeanHomeNew news;

    /**
     * The BeanHomeNew goes into the extra named id, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context cxt, BeanHomeNew id) {
        Intent go = new Intent();
        go.setClass(cxt, NewCommActivity.class);
        go.putExtra("id", id);
        cxt.startActivity(go);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comm);
        ButterKnife.bind(this);
        share.setVisibility(View.GONE);
        news = (BeanHomeNew) getIntent().getSerializableExtra("id");
        Log.d("BeanHomeNew", "BeanHomeNew:===>" + news.getIspinglun());
        newsAdapter = new LiveStreamAdapter(getContext(), "1", NewCommActivity.this, "TvImgActivity", null);
        mListView.setAdapter(newsAdapter);
        // Pull-down stays off, and pull-up stays off until the first load answers, because both
        // loadComments callbacks turn pull-up back on.
        mListView.setPDEnable(false);
        mListView.setPUEnable(false);
        mListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList l, int pageNum) {

            }

            @Override
            public void onLoadMore(SuperList l, int pageNum) {
                // Requests pageIndex rather than the list's pageNum, so paging follows only the
                // pages that actually returned rows.
                loadComments(l, pageIndex);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Either loadComments callback dismisses the progress shown here.
        showBrightProgress();
        loadComments(mListView, pageIndex);

        newsAdapter.setListener(new LiveStreamAdapter.OnItemActionListener() {


            @Override
            public void onNewsOpen(BeanLsModel.BeanItemNews newsItem, boolean open) {
            }

            @Override
            public void onNewsAction(BeanLsModel.BeanItemNews newsItem, String action) {
            }

            @Override
            public void onCommentReply(BeanLsModel.BeanItemComm entity, int position, String type) {
                replyComment(position, entity, type);
            }

            @Override
            public void onLikeClick(BeanLsModel.BeanItemNews bean, LinearLayout likeLayout, ImageView likeImage, TextView likeText) {

            }

            @Override
            public void onCommentClick(Context context, int position, String commId, String isPinglun, int newsId, String newsType, AppCompatActivity activity, String detType, String uid) {
                // Request code 100 pairs with onActivityResult, which expects result code 100 and
                // the same position back so it can update this row's count.
                Intent intent = new Intent(context, NewsCommReplyActivity.class);
                intent.putExtra("commId", commId);
                intent.putExtra("isPinglun", isPinglun);
                intent.putExtra("news_type", newsType);
                intent.putExtra("newsId", newsId);
                intent.putExtra("det_type", detType);
                intent.putExtra("position", position);
                intent.putExtra("uid", uid);
                intent.putExtra("news_id", newsId + "");
                intent.putExtra("content_id", news.getContent_id());
                intent.putExtra("content_type", news.getContent_type());
                startActivityForResult(intent, 100);
                // The open animation is applied through the activity passed in by the adapter.
                activity.overridePendingTransition(R.anim.act_open, 0);
            }
        });

    }

    /**
     * position indexes newsAdapter's items; notice_content receives the type string passed to
     * onCommentReply.
     */
    public void replyComment(final int position, BeanLsModel.BeanItemComm entity, String notice_content) {
        if (!DeviceUtils2.isFastDoubleClick()) {
            // An ispinglun of "2" blocks the reply before any request is sent.
            if (news.getIspinglun().equals("2")) {
                toast("不允许评论");
            } else {
                final Dialog dialog = CommonUtils.createProgressDialog(getContext());
                dialog.show();
                HomeModel homeModel = new HomeModel();
                homeModel.postComment(new RequestCallback() {
                    @Override
                    public void suc(Object o) {
                        handleCommentResult((String) o);
                    }

                    public void handleCommentResult(String commResult) {
                        dialog.dismiss();
                        // A value of "1" counts the reply at once: an empty count becomes "1",
                        // otherwise it goes up by one ("4" becomes "5"), and only that row is
                        // redrawn. A value of "3" only tells the user the reply awaits review, and
                        // other values just close the dialog.
                        if (news.getIspinglun().equals("1")) {
                            toast("评论成功");
                            if (TextUtils.isEmpty(newsAdapter.getItems().get(position).getItemComm().getComment_count())) {
                                newsAdapter.getItems().get(position).getItemComm().setComment_count("1");
                            } else {
                                newsAdapter.getItems().get(position).getItemComm().setComment_count((Integer.parseInt(newsAdapter.getItems().get(position).getItemComm().getComment_count()) + 1) + "");
                            }

                            newsAdapter.notifyItemChanged(position);
                        }
                        if (news.getIspinglun().equals("3")) {
                            toast("评论成功,等待审核");
                        }

                    }

                    @Override
                    public void fai(int code, String message) {
                        // The dialog also closes on failure, and no count changes.
                        dialog.dismiss();
                        toast("评论失败");
                    }
                }, entity.getNews_id() + "", notice_content, entity.getIspinglun(), entity.getUid(), entity.getCom_id(), entity.getCom_id(), "1", "3", entity.getContent_type(), entity.getContent_id());
            }
        }
    }

    //评论列表页点完评论按钮返回的时候，需要传递值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. A missing position or count defaults to 0, so the count is then
        // written into the first row.
        if (resultCode == 100 && requestCode == 100) {
            int position = data.getIntExtra("position", 0);
            int count = data.getIntExtra("count", 0);
            newsAdapter.getItems().get(position).getItemComm().setComment_count(count + "");
            newsAdapter.notifyItemChanged(position);
        }
    }


    public void loadComments(final SuperList l, final int page) {
        // Collects only this page's rows, so addItems appends them after those already shown.
        final List<BeanLsModel> items = new ArrayList<>();
        // The request sends the news id, the content id, the page as a string and the fixed value
        // "1".
        commModel.loadComments(new RequestCallback() {
            @Override
            public void suc(Object o) {
                handleComments((WarpComm) o);
            }

            public void handleComments(WarpComm comm) {
                dismissProgress();
                if (l != null)
                    l.stopRefresh();
                // A null or empty list adds nothing and leaves pageIndex unchanged.
                if (comm.getList() != null && comm.getList().size() > 0) {
                    for (int i = 0; i < comm.getList().size(); i++) {
                        BeanComm beanComm = comm.getList().get(i);
                        BeanLsModel beanLsModel = new BeanLsModel();
                        BeanLsModel.BeanItemComm beanItemComm = new BeanLsModel.BeanItemComm();
                        beanItemComm.setIszan(beanComm.getIszan());
                        beanItemComm.setPraise_nums(beanComm.getPraise_nums());
                        beanItemComm.setCom_id(beanComm.getCom_id());
                        beanItemComm.setComment(beanComm.getComment());
                        beanItemComm.setHead_pic(beanComm.getHead_pic());
                        beanItemComm.setName(beanComm.getName());
                        beanItemComm.setTime(beanComm.getTime());
                        beanItemComm.setComment_target_id(beanComm.getComment_target_id());
                        beanItemComm.setComment_target_head_pic(beanComm.getComment_target_head_pic());
                        beanItemComm.setComment_target_name(beanComm.getComment_target_name());
                        beanItemComm.setComment_count(beanComm.getComment_count());
                        beanItemComm.setUid(beanComm.getUid());
                        beanItemComm.setIspinglun(news.getIspinglun());
                        // Integer.valueOf parses the news item's string id, so that id must hold
                        // only digits.
                        beanItemComm.setNews_id(Integer.valueOf(news.getNews_id()));
                        beanItemComm.setContent_type(news.getContent_type());
                        beanItemComm.setContent_id(news.getContent_id());
                        beanLsModel.setItemComm(beanItemComm);
                        // Every converted row gets item type 5.
                        beanLsModel.setItemType(5);
                        items.add(beanLsModel);
                    }
                    newsAdapter.addItems(items);
                    pageIndex++;
                    // 首页数据延时显示列表
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 0)
                                mListView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                } else if (page == 0) {
                    no_comm_tv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

                // Pull-up is turned back on whether or not rows came back.
                mListView.setPUEnable(true);
            }

            @Override
            public void fai(int code, String message) {
                dismissProgress();
                // A failed first page hides the list behind the no-comment text; a failed later
                // page keeps the rows already shown.
                if (page == 0) {
                    no_comm_tv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

                mListView.setPUEnable(true);
                if (l!=null)l.finishRefresh();
                toast(message);
            }
        }, news.getNews_id() + "", news.getContent_id(), page + "", "1");
    }

}

/*
 * Shows a pageable list of the replies to one comment, set up from the launching Intent's extras.
 * onCreate reads the extras, then calls initData, attachAdapter, loadComments and setClickListener
 * in that order, because the adapter built in initData is used by every later step. Each server
 * page is turned into list rows and appended to the adapter, and pageIndex tracks which page to
 * ask for next. Pull-down clears the list and reloads page 0, while pull-up asks for the next
 * page. Closing the screen hands the adapter's item count and the incoming position back to the
 * caller.
 */
package com.lanratix.weitac.comm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.comm.net.CommentListRequest;
import com.lanratix.weitac.comm.view2.CommentListAdapter;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsCommReplyActivity extends BaseActivity {

    @BindView( R.id.fram_news_comm_delete )
    FrameLayout mFramNewsCommDelete;
    @BindView( R.id.list_view )
    RefreshView mListView;
    @BindView( R.id.title_bar )
    AspectFrameLayout titleBar;
    /**
     * Null until initData runs; attachAdapter, the load callbacks and setCountResult all read it.
     */
    private CommentListAdapter adapter;
    private CommentListRequest commRepository = new CommentListRequest();
    /**
     * Next page to request. It starts at 0, rises only after a page with rows arrives, and
     * pull-down resets it. Example: after pages 0 and 1 both return rows it is 2, so load-more
     * sends "2".
     */
    private int pageIndex = 0;
    private String commId;
    private String isPinglun;
    private int newsId;
    private String newsType;
    private int position;
    private String detType;
    private String uid;
    private String newsIdValue;
    private String contentId;
    private String contentType;
    @BindView( R.id.linear_mar )
    LinearLayout linearMar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comm_reply);
        ButterKnife.bind(this);

        // String extras are null when absent; newsId and position fall back to 0.
        commId = getIntent().getStringExtra("commId");
        isPinglun = getIntent().getStringExtra("isPinglun");
        newsType = getIntent().getStringExtra("news_type");
        newsId = getIntent().getIntExtra("newsId",0);
        detType = getIntent().getStringExtra("det_type");
        position = getIntent().getIntExtra("position",0);
        uid = getIntent().getStringExtra("uid");
        newsIdValue = getIntent().getStringExtra("news_id");
        contentId = getIntent().getStringExtra("content_id");
        contentType = getIntent().getStringExtra("content_type");
        initData("");
        attachAdapter();
        loadComments(0,isPinglun,newsId);
        setClickListener(); //设置监听
    }

    /**
     * Each call builds a fresh rows list, so a response appends only its own rows and earlier
     * pages stay in the adapter.
     */
    private void loadComments(int page,final String isPinglun,final int newsId) {
        final List<BeanLsModel> rows = new ArrayList<>();
        this.commRepository.loadComments(new RequestCallback() {
            @Override
            public void suc(Object result) {
                handleComments((WarpComm) result);

            }

            public void handleComments(final WarpComm warpComm) {
                if (mListView != null) {
                    // Ends the list's refresh state before any rows are added, even when the page
                    // is empty.
                    mListView.stopRefresh();
                }
                // A null or empty list leaves the adapter and pageIndex as they were, so the next
                // load-more asks for the same page again.
                if(warpComm.getList() !=null && warpComm.getList().size()>0){
                    for (int i=0;i<warpComm.getList().size();i++){
                        BeanComm comments = warpComm.getList().get(i);
                        BeanLsModel beanLsModel = new BeanLsModel();
                        BeanLsModel.BeanItemComm beanItemComm = new BeanLsModel.BeanItemComm();
                        beanItemComm.setIszan(comments.getIszan());
                        beanItemComm.setPraise_nums(comments.getPraise_nums());
                        beanItemComm.setCom_id(comments.getCom_id());
                        beanItemComm.setComment(comments.getComment());
                        beanItemComm.setHead_pic(comments.getHead_pic());
                        beanItemComm.setName(comments.getName());
                        beanItemComm.setTime(comments.getTime());
                        beanItemComm.setComment_target_id(comments.getComment_target_id());
                        beanItemComm.setComment_target_head_pic(comments.getComment_target_head_pic());
                        beanItemComm.setComment_target_name(comments.getComment_target_name());
                        beanItemComm.setComment_count(comments.getComment_count());
                        beanItemComm.setUid(comments.getUid());
                        // Display fields come from the response, isPinglun and newsId from this
                        // method's arguments, and contentId and contentType from the Intent
                        // extras.
                        beanItemComm.setIspinglun(isPinglun);
                        beanItemComm.setNews_id(newsId);
                        beanItemComm.setContent_id(contentId);
                        beanItemComm.setContent_type(contentType);
                        beanLsModel.setItemComm(beanItemComm);
                        // Every row built here carries item type 1 for the adapter.
                        beanLsModel.setItemType(1);
                        rows.add(beanLsModel);
                    }
                    adapter.addComments(rows);
                    pageIndex++;
                }
            }

            @Override
            public void fai(int code, String errorMsg) {
                if (mListView != null) {
                    mListView.finishRefresh();
                }
                toast(errorMsg);
                // 加载数据失败
            }
        }, commId, commId, "" + page,"2");
    }

    @Override
    public void initData(String loadResid) {
        super.initData(loadResid);
        // The adapter takes newsType, commId, uid and newsIdValue from the extras, so those must
        // be read before this runs.
        adapter = new CommentListAdapter(NewsCommReplyActivity.this,newsType,commId,uid,newsIdValue);
        // Turns on both pull-down refresh and pull-up load-more on the list.
        mListView.setPDEnable(true);
        mListView.setPUEnable(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 700, 0, 0);
        if(detType.equals("LsActivity")){

        }
    }

    /**
     * 绑定数据
     */
    private void attachAdapter() {
        this.mListView.setAdapter(this.adapter);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int skip) {
                // Clearing before the reload keeps rows from page 0 from appearing twice.
                adapter.clearComments();
                pageIndex = 0;
                loadComments(pageIndex,isPinglun,newsId);
            }

            @Override
            public void onLoadMore(SuperList superList, int skip) {
                loadComments(pageIndex,isPinglun,newsId);
            }
        });
        mFramNewsCommDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that the caller receives it.
                setCountResult();
                finish();
                overridePendingTransition(0, R.anim.act_close);
            }
        });
    }

    /**
     * Returns result code 100. "count" is the adapter's current item count, and "position" echoes
     * the incoming extra so the caller can update the matching entry.
     */
    private void setCountResult() {
        Intent i = new Intent();
        i.putExtra("count",adapter.getItemCount());
        i.putExtra("position", position);
        setResult(100,i);
    }

    @Override
    public void onBackPressed() {
        // The result is stored before the default back handling finishes the activity.
        setCountResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        setCountResult();
        finish();
        overridePendingTransition(0, R.anim.act_close);
        super.onDestroy();

    }


}

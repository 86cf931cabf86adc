/*
 * Lists comments on one service item with pull-to-refresh and load-more, and lets the user write,
 * reply to and like comments through CommentPresenter. The item arrives as a Serializable extra
 * and is passed along on the presenter calls that load, write and reply. Page 0 replaces the list
 * and page 1 appends to it. After a comment is posted, the list reloads from page 0 and
 * commentCount rises. On destroy the count is posted on EventBus under the tag UP_COMMEN.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.bean.ServerCommentBean;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.presenter.CommentActionListener;
import com.lanratix.weitac.server.presenter.CommentAdapter;
import com.lanratix.weitac.server.presenter.CommentPresenter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.weitac.BaseActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServerCommentActivity extends BaseActivity implements View.OnClickListener, RefreshListener
        , CommentActionListener {
    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.view_open_comm)
    TextView view_open_comm;
    @BindView(R.id.back)
    ImageView back;

    private CommentPresenter presenter;
    private CommentAdapter commentAdapter;
    private List<ServerCommentBean> comments = new ArrayList<>();
    private ServerDetailedBean.ServerDetailedItem item;
    private int commentCount = 0;


    /**
     * The whole item is sent under the key id; onCreate casts it back from the Serializable extra.
     */
    public static void launch(Context context, ServerDetailedBean.ServerDetailedItem item) {
        Intent intent = new Intent();
        intent.setClass(context, ServerCommentActivity.class);

        intent.putExtra("id", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_comment);
        ButterKnife.bind(this);

        item = (ServerDetailedBean.ServerDetailedItem) getIntent().getSerializableExtra("id");

        presenter = new CommentPresenter(this);

        view_open_comm.setOnClickListener(this);
        back.setOnClickListener(this);

        // The adapter shares the comments list and reports reply and like taps back to this
        // activity.
        commentAdapter = new CommentAdapter(comments, this);
        list_view.setAdapter(commentAdapter);
        list_view.setRefreshListener(this);

        presenter.loadComments(0, item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_open_comm:
                // The comment dialog opens only when redirectToLoginIfNeeded returns false.
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    presenter.showCommentDialog(this, item, "0"
                            , item.getAuth_user_id(), "0", "0");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    //评论加载
    @Override
    public void onCommentsLoaded(int page, List<ServerCommentBean> comments) {
        dismissProgress();
        // Page 0 clears first so a refresh, or the reload after commenting, does not duplicate
        // rows; other pages append.
        if (page == 0) {
            this.comments.clear();
        }
        this.comments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
        list_view.stopRefresh();
    }

    //评论回复
    @Override
    public void onReply(ServerCommentBean comment) {
        // A reply passes the comment's uid twice, the item's sec_id and the comment's com_id,
        // where the top-level comment in onClick passes "0" in those places.
        presenter.showCommentDialog(this, item, comment.getUid(), comment.getUid(), item.getSec_id(), comment.getCom_id());
    }

    //点赞
    @Override
    public void onPraise(int pos) {
        ServerCommentBean comment = comments.get(pos);
        // Only a comment not yet liked (iszan 0) is sent, so tapping an already liked comment does
        // nothing.
        if (comment.getIszan() == 0) {
            presenter.likeComment(comment, pos);
        }
    }

    //评论完成
    @Override
    public void onComplete() {

        showProgress();
        // Counts comments posted during this visit; onDestroy reports the total.
        commentCount++;
        presenter.loadComments(0, item);
    }

    //点赞失败
    @Override
    public void onRetry() {
        // No toast is shown once the activity is finishing.
        if (!isFinishing()) {
            DateUtils.showToast(this, "点赞失败");
        }
    }

    //点赞成功
    @Override
    public void onError(int pos) {
        if (!isFinishing()) {
            // Marks the row as liked locally instead of reloading the list.
            comments.get(pos).setIszan(1);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, with the count in an Intent extra named num; 0 is sent
        // when nothing was posted.
        EventBus.getDefault().post(new EventMessage(new Intent().putExtra("num", commentCount), "UP_COMMEN"));
        super.onDestroy();
    }


    @Override
    public void onRefresh(SuperList superList, int lastCount) {
        // Refresh always reloads page 0, which replaces the list.
        presenter.loadComments(0, item);
    }

    @Override
    public void onLoadMore(SuperList superList, int lastCount) {
        // Load more asks for page 1, which onCommentsLoaded appends.
        presenter.loadComments(1, item);
    }
}

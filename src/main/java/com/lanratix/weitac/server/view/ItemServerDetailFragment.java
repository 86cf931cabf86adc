/*
 * Shows one service item as a list header above its comments, and keeps the comment list and the
 * comment count label in step with the presenter's callbacks. newInstance stores the item in the
 * arguments, and onViewCreated reads it back, builds the header, attaches a CommentAdapter over
 * the shared comments list and asks for the first page (type 0). CommentPresenter reports back
 * through the CommentActionListener methods: loads arrive in onCommentsLoaded, a finished comment
 * in onComplete, and like results in onRetry and onError. Every path that changes the count
 * rewrites commentCountView and reloads page 0, which replaces the list rather than appending to
 * it.
 */
package com.lanratix.weitac.server.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.bean.ServerCommentBean;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.presenter.CommentAdapter;
import com.lanratix.weitac.server.presenter.CommentActionListener;
import com.lanratix.weitac.server.presenter.CommentPresenter;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.weitac.BaseFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ItemServerDetailFragment extends BaseFragment implements View.OnClickListener, RefreshListener, CommentActionListener {
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    /**
     * Held as a field because onEventMainThread and onComplete rewrite its text after the header
     * is built.
     */
    private TextView commentCountView;
    private ServerDetailedBean.ServerDetailedItem detailItem;
    private CommentPresenter commentPresenter;
    private CommentAdapter commentAdapter;
    /**
     * The same list object is handed to CommentAdapter, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ServerCommentBean> comments = new ArrayList<>();

    @Override
    public View getScrollableView() {
        return refresh_listView.getListView();
    }

    /**
     * The item travels as a Serializable under "key", which onViewCreated reads back, so the
     * fragment must be created here or getArguments() has no item.
     */
    public static ItemServerDetailFragment newInstance(ServerDetailedBean.ServerDetailedItem item) {
        ItemServerDetailFragment fragment = new ItemServerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventMainThread receives events from
        // creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_serverdetail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailItem = (ServerDetailedBean.ServerDetailedItem) getArguments().get("key");
        commentPresenter = new CommentPresenter(this);
        View header_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_itemservere_dtail_top, null);
        TextView service_item_layout = (TextView) header_view.findViewById(R.id.service_item_layout);
        ImageView service_item_img = (ImageView) header_view.findViewById(R.id.service_item_img);
        service_item_img.setOnClickListener(this);
        TextView service_item_name = (TextView) header_view.findViewById(R.id.service_item_name);
        TextView service_item_content = (TextView) header_view.findViewById(R.id.service_item_content);
        commentCountView = (TextView) header_view.findViewById(R.id.service_item_comm_number);
        // The content is HTML and is only parsed when non-empty; the scrolling movement method
        // lets a long body scroll inside its own TextView.
        if (!TextUtils.isEmpty(detailItem.getContent())) {
            service_item_layout.setMovementMethod(ScrollingMovementMethod.getInstance());
            service_item_layout.setText(Html.fromHtml(detailItem.getContent()));
        }

        service_item_name.setText(detailItem.getCrea_name());

        // For example, a comment_number of 5 gives "查看全部5条评论" ("view all 5 comments"); the same
        // format is rebuilt in onEventMainThread and onComplete.
        commentCountView.setText("查看全部" + detailItem.getComment_number() + "条评论");
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerCommentActivity.launch(getContext(), detailItem);
            }
        });
        ((LinearLayout) header_view.findViewById(R.id.ll_server_img)).setVisibility(View.GONE);
        header_view.findViewById(R.id.v_server_img).setVisibility(View.GONE);

        service_item_content.setText(detailItem.getDescri());

        // The header is added as the first row of the adapter, above the comment rows.
        commentAdapter = new CommentAdapter(comments, this);
        commentAdapter.addHeaderView(header_view);
        refresh_listView.setAdapter(commentAdapter);
        // Pull-down is off and onRefresh does nothing. Paging comes only from load-more.
        refresh_listView.setPDEnable(false);
        refresh_listView.setRefreshListener(this);
        // Type 0 makes onCommentsLoaded clear the list before adding, so this first load starts
        // from empty.
        commentPresenter.loadComments(0, detailItem);

    }

    /**
     * Handles "UP_COMMEN" in any letter case. The "num" extra, 0 if absent, is added to the count:
     * 5 comments plus num 2 shows 7. Page 0 is then reloaded so the new comments appear.
     */
    public void onEventMainThread(EventMessage event) {
        if ("UP_COMMEN".equalsIgnoreCase(event.getEventName())) {
            Intent intent = event.getIntent();
            int count = intent.getIntExtra("num", 0);
            detailItem.setComment_number(count + detailItem.getComment_number());
            commentCountView.setText("查看全部" + detailItem.getComment_number() + "条评论");
            commentPresenter.loadComments(0, detailItem);
        }
    }

    @Override
    public void onCommentsLoaded(int type, List<ServerCommentBean> list) {
        // Type 0 replaces the list and any other type appends, so load-more with type 1 extends
        // it: 10 shown plus 10 loaded gives 20.
        if (type == 0) {
            comments.clear();
        }
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        // Ends the list's loading indicator once the rows are in.
        refresh_listView.stopRefresh();
    }

    @Override
    public void onReply(ServerCommentBean comment) {
        commentPresenter.showCommentDialog(getActivity(), detailItem, comment.getUid(), comment.getUid(), detailItem.getSec_id(), comment.getCom_id());
    }

    @Override
    public void onPraise(int position) {
        ServerCommentBean server_comment = comments.get(position);
        // Only comments with iszan 0 send a like, so a comment already marked 1 is never liked
        // twice.
        if (server_comment.getIszan() == 0) {
            commentPresenter.likeComment(server_comment, position);
        }
    }

    @Override
    public void onComplete() {
        // A posted comment adds exactly one to the count before page 0 is reloaded.
        detailItem.setComment_number(detailItem.getComment_number() + 1);
        commentCountView.setText("查看全部" + detailItem.getComment_number() + "条评论");
        commentPresenter.loadComments(0, detailItem);
    }

    @Override
    public void onRetry() {
        // Skipped when the fragment is detached or its activity is closing, since the toast
        // ("点赞失败", "like failed") needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) return;
        DateUtils.showToast(getActivity(), "点赞失败");
    }

    @Override
    public void onError(int position) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Marks the comment at this position with iszan 1 and redraws, so later onPraise calls on
        // it send nothing.
        comments.get(position).setIszan(1);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(SuperList superList, int pos) {

    }

    @Override
    public void onLoadMore(SuperList superList, int pos) {
        // Type 1 makes onCommentsLoaded append instead of clearing.
        commentPresenter.loadComments(1, detailItem);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_item_img:
                // Opens the author's profile only when an item is loaded and CommonUtils.redirectToLoginIfNeeded
                // returns false.
                if (detailItem != null && !CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    MyPersonalActivity.openPage(getContext(), detailItem.getAuth_user_id());
                }
                break;
        }
    }


}

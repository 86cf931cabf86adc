/*
 * Binds ServerCommentBean rows into item_service_comment, showing the avatar, name, text,
 * formatted time, praise state and reply target. Praise and reply taps become calls on the
 * CommentActionListener given at construction, after the same restriction check for both.
 */
package com.lanratix.weitac.server.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerCommentBean;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter {

    private CommentActionListener listener;

    public CommentAdapter(List<ServerCommentBean> data, CommentActionListener l) {
        super(R.layout.item_service_comment, data);
        this.listener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw BaseQuickAdapter hands items as Object, so every entry in data must be a
        // ServerCommentBean.
        convertComment(helper, (ServerCommentBean) item);
    }

    protected void convertComment(final BaseViewHolder holder, final ServerCommentBean comment) {
        ImageLoader2.getInstance().loadImage(mContext, comment.getHead_pic(), (ImageView) holder.getView(R.id.ic_item_news_user), ImageOptions.avatarOptions());
        holder.setText(R.id.tvItem_news_userNm, comment.getName());
        holder.setText(R.id.tvItem_news_userComm, comment.getComment());
        // The time is turned into a string by concatenation before TimeFormatUtils formats it.
        holder.setText(R.id.tvItem_news_time, TimeFormatUtils.formatRelativeTime("" + comment.getTime()));
        ImageView view = (ImageView) holder.getView(R.id.icItem_news_praise);
        // An iszan of 0 means not yet praised and shows the neg icon; any other value shows the
        // act icon. Both branches set the icon because recycled rows keep their previous image.
        if (comment.getIszan() == 0) {
            view.setImageResource(R.mipmap.ic_like_neg_over);
        } else {
            view.setImageResource(R.mipmap.ic_like_act_over);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when CommonUtils.isRestricted returns false.
                if (!CommonUtils.isRestricted(mContext)) {
                    if (comment.getIszan() == 0) {
                        // The position is read when tapped, not captured at bind, so it follows
                        // the row's current adapter position.
                        listener.onPraise(getViewHolderPosition(holder));
                    } else {
                        // The toasts cast mContext to Activity, so the adapter must be attached
                        // within an Activity.
                        InteractionUtils.showToast("您已赞过", (Activity) mContext);
                    }
                }
            }
        });

        // The reply line shows "name: " only when comment_target_id is non-empty. It is hidden
        // otherwise so that a recycled row does not keep an old target.
        if (!TextUtils.isEmpty(comment.getComment_target_id())) {
            holder.setVisible(R.id.linear_enjoy_details_comm_reply, true);
            holder.setText(R.id.tv_enjoy_details_comm_user, comment.getComment_target_name() + ": ");
        } else {
            holder.setVisible(R.id.linear_enjoy_details_comm_reply, false);
        }

        holder.setOnClickListener(R.id.rev_replay_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isRestricted(mContext)) {
                    // Replying to one's own comment is refused with a toast, decided by comparing
                    // App.getUid with the comment's uid.
                    if (App.getUid().equals(comment.getUid())) {
                        InteractionUtils.showToast("不能给自己评论", (Activity) mContext);
                    } else {
                        listener.onReply(comment);
                    }
                }
            }
        });
    }
}

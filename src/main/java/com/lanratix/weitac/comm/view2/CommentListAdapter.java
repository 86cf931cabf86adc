/*
 * Shows a list of BeanLsModel comments and lets the user reply to them. Rows of item type 1 use
 * item_news_comm and are filled by bindCommentHolder: avatar, name, text, time, praise icon and
 * count, and a reply-to prefix. Tapping the reply area checks whether replies are allowed, then
 * opens a CommentDialog. Its OK button passes the text to the shared CommentSender together with
 * this adapter, so a successful reply comes back through insertComment at position 0. The news id,
 * content id, user id and comment type are fixed at construction and go into every like binding
 * and every reply.
 */
package com.lanratix.weitac.comm.view2;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends ClickableAdapter {
    /**
     * Starts empty and is owned by this adapter. Callers fill it only through addComments and
     * insertComment.
     */
    private List<BeanLsModel> comments;
    private Context context6;
    private String newsId, contentId;
    private String userId;
    private String commentType;
    /**
     * One sender is shared by all rows. It is handed this adapter so that a successful reply can
     * be inserted into the list.
     */
    private CommentSender commentSender = new CommentSender();

    public CommentListAdapter(Context context, String newsId, String contentId, String userId, String commentType) {
        super(context);
        context6 = context;
        comments = new ArrayList<>();
        this.newsId = newsId;
        this.contentId = contentId;
        this.userId = userId;
        this.commentType = commentType;
    }

    @Override
    public Object getItem(int position) {
        // Same as getComment, so a position outside 0..size-1 throws IndexOutOfBoundsException
        // from the list.
        return getComment(position);
    }

    public void addComments(List<BeanLsModel> models) {
        // Appends to the end and redraws everything. For example, 20 rows plus a second page of 20
        // gives 40 rows.
        comments.addAll(models);
        notifyDataSetChanged();
    }

    public void insertComment(int pos, BeanLsModel model) {
        // pos must be between 0 and size. Only the insertion is notified, so later rows shift down
        // by one without a full redraw.
        comments.add(pos,model);
        notifyItemInserted(pos);
    }

    public void clearComments() {
        // Used before reloading from the first page. After this the count is 0 and nothing is
        // bound.
        comments.clear();
        notifyDataSetChanged();
    }


    public BeanLsModel getComment(int pos) {
        return comments.get(pos);
    }

    @Override
    public int getItemLayout(int type) {
        // Only item type 1 has a layout; any other type gets 0.
        switch (type) {
            case 1:
                return R.layout.item_news_comm;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 rows are bound. A holder of any other type is left as inflated.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                bindCommentHolder((ItemViewHolder) holder, position);
                break;

        }

    }

    /**
     * 绑定新闻评论的ViewHolder
     */
    private void bindCommentHolder(ItemViewHolder holder, int pos) {

        // The comment and its enclosing model come from the same position. The model is passed on
        // to the like button binding.
        final BeanLsModel.BeanItemComm comment = comments.get(pos).getItemComm();
        BeanLsModel model = comments.get(pos);


        ImageView ic_user = (ImageView) holder.findView(R.id.ic_item_news_user);
        TextView tv_user_username = (TextView) holder.findView(R.id.tvItem_news_userNm);
        TextView tv_user_comm = (TextView) holder.findView(R.id.tvItem_news_userComm);
        TextView tv_user_time = (TextView) holder.findView(R.id.tvItem_news_time);
        TextView tv_user_pinmlun_num = (TextView) holder.findView(R.id.tvItem_news_replyNum);
        TextView tv_user_zan_num = (TextView) holder.findView(R.id.tvItem_news_praiseNum);
        ImageView ic_user_zan = (ImageView) holder.findView(R.id.icItem_news_praise);
        holder.findView(R.id.viewItem_div);
        RelativeLayout rev_replay = (RelativeLayout) holder.findView(R.id.rev_replay_item);
        LinearLayout reLinear_reply = (LinearLayout) holder.findView(R.id.linear_enjoy_details_comm_reply);
        TextView reTvUser = (TextView) holder.findView(R.id.tv_enjoy_details_comm_user);
        // userId must not be null, because equals is called on it. The reply line is hidden when
        // the comment targets this user id. For example, userId "12" with target id "12" hides it,
        // while a target id of "" shows "name : ".
        String uid = userId;
        if (uid.equals(comment.getComment_target_id())) {
            reLinear_reply.setVisibility(View.GONE);
        } else {
            reLinear_reply.setVisibility(View.VISIBLE);
            String coments = comment.getComment_target_name() + " : ";
            reTvUser.setText(coments);
        }
        ImageLoader2.getInstance().loadImage(context, comment.getHead_pic(), ic_user, ImageOptions.avatarOptions());
        tv_user_username.setText(comment.getName());
        tv_user_comm.setText(comment.getComment());
        tv_user_time.setText(comment.getTime());
        String iszan = comment.getIszan();
        // Only "0" and "1" change the icon. Any other value leaves whatever image the recycled
        // view already had.
        if ("0".equals(iszan)) {
            ic_user_zan.setImageResource(R.mipmap.ic_nd_good_neg);
        }
        if ("1".equals(iszan)) {
            ic_user_zan.setImageResource(R.mipmap.ic_nd_good_act);
        }
        // A null or empty praise count is shown as empty text instead of "null".
        tv_user_zan_num.setText(TextUtils.isEmpty(comment.getPraise_nums()) ? "" : comment.getPraise_nums());
        // com_id must be a decimal integer, because Integer.parseInt throws NumberFormatException
        // during binding otherwise. The 3 is the same type value that CommentSender sends with
        // replies.
        InteractionUtils.bindVideoLikeButton(ic_user_zan, Integer.parseInt(comment.getCom_id()), comment.getUid(),commentType, model,
                comment.getComment(), 3, context, tv_user_zan_num, newsId, comment.getContent_type(), comment.getContent_id());
        rev_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast after the previous one are dropped, so the dialog cannot
                // open twice.
                if (DeviceUtils2.isFastDoubleClick()) return;
                // An ispinglun of "2" blocks replies. A comment whose uid equals the logged-in App
                // uid also cannot be replied to.
                if (comment.getIspinglun().equals("2")) {
                    Toast.makeText(context, "不允许评论", Toast.LENGTH_SHORT).show();
                } else {
                    if (comment.getUid().equals(App.getUid())) {
                        Toast.makeText(context, "不能给自己评论", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is shown before its views are looked up and wired.
                        final CommentDialog dialog = (CommentDialog)CommonUtils.createPublishDialog(context);
                        dialog.show();
                        final EditText input = (EditText) dialog.findView(R.id.view_input);
                        input.setHint("回复" + comment.getName() + ":");
                        View viewCancle = dialog.findView(R.id.view_cancle);
                        View viewOk = dialog.findView(R.id.view_ok);

                        viewCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        viewOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String commentStr = input.getEditableText().toString();
                                // Empty input is ignored and the dialog stays open.
                                if (!TextUtils.isEmpty(commentStr)) {
                                    // No web view is passed (null), and this adapter is passed so
                                    // the sender can insert the new reply at the top.
                                    commentSender.sendComment(context, comment, commentStr, commentType, null, CommentListAdapter.this, newsId, contentId, comment.getContent_type());
                                    dialog.dismiss();
                                }


                            }
                        });
                        // The keyboard is requested 300 ms later, after the dialog has appeared,
                        // so the input field can take focus.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showKeyboard(input);
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor always creates one.
        return comments != null ? comments.size() : 0;
    }


    /**
     * Scroll callbacks from ClickableAdapter; this list does nothing on scroll.
     */
    @Override
    public void onScrollStarted(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStopped(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * The model's item type drives both getItemLayout and the switch in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //指示视图类型
        return comments.get(position).getItemType();
    }
}

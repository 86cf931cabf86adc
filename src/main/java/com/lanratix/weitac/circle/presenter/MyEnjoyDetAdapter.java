/*
 * Feeds a RecyclerView showing one post's detail: a picture or video header, its comments, a
 * no-comment row and a footer. Each row is an EnjoyDetModel whose enjoy_type picks the layout.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from the
 * model, wiring taps to profile pages, the like list, comment replies, likes and follow toggles. A
 * successful follow request writes the new status into the row's BeanHead, rebinds every row and
 * broadcasts the change. deleteEnjoy confirms deletion in a popup, then broadcasts it and closes
 * the activity. Only addItems and clearItems change the row list, and both refresh the whole view.
 */
package com.lanratix.weitac.circle.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.view.EnjoyLikeListActivity;
import com.lanratix.weitac.cusviews.MyGridView;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeletePopupWindow;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyEnjoyDetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host screen, used for inflation, image loading, toasts, broadcasts, starting activities and
     * finish(). The constructor casts its Context to this.
     */
    private Activity activity;
    /**
     * Rows in display order. A position indexes straight into this list, both for the view type
     * and for the bound model.
     */
    private List<EnjoyDetModel> items;
    /**
     * Id of the post on screen. It is sent as the deleted id, used as the target in the comment
     * dialog and passed with comment likes.
     */
    private int enjoyId;
    /**
     * Optional. When it is null, a tap on the no-comment text does nothing.
     */
    private NoCommClickListener noCommListener;
    /**
     * Passed unchanged to bindLikeButton for comment likes and video-header likes.
     */
    private String sourceTag;

    /**
     * Can be set or replaced at any time, because the click handler reads the field when tapped,
     * not when bound.
     */
    public void setNoCommListener(NoCommClickListener noCommListener) {
        this.noCommListener = noCommListener;
    }

    /**
     * cxt must be an Activity, or the cast throws ClassCastException. The list starts empty, so
     * nothing shows until addItems.
     */
    public MyEnjoyDetAdapter(Context cxt, int enjoyId, String sourceTag) {
        this.activity = (Activity) cxt;
        this.enjoyId = enjoyId;
        items = new ArrayList<>();
        this.sourceTag = sourceTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                viewHolder = new FootViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_foot, parent, false));
                break;
            //头部
            case 1:
                viewHolder = new OneEnjoyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_enjoy_det_lay1, parent, false));
                break;
            //评论
            case 2:
                viewHolder = new TwoEnjoyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_enjoy_det_lay2, parent, false));
                break;
            //视频
            case 3:
                viewHolder = new ThreeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_enjoy_det_video, parent, false));
                break;
            case 4:
                viewHolder = new NoCommHolder(LayoutInflater.from(activity).inflate(R.layout.item_no_comm, parent, false));
                break;
        }
        return viewHolder;
    }

    //1: 加载完成, 2: 隐藏底部
    private int footState;

    /**
     * Created on the first delete and then reused, so each call's setData replaces the data and
     * listener of the same popup.
     */
    private DeletePopupWindow deletePopup;
    /**
     * Shows a delete confirmation for post tid; the popup receives a BeanEnjoyList with only the
     * tid set. On success the listener broadcasts action "isPraise" with type "del" and an id
     * taken from enjoyId, not from tid. It then toasts and finishes the activity. Both callers
     * here pass enjoyId, so the two ids match.
     */
    public void deleteEnjoy(String tid) {
        BeanEnjoyList listBean = new BeanEnjoyList();
        listBean.setTid(tid);
        if (deletePopup == null) {
            deletePopup = new DeletePopupWindow(activity);
        }
        // 0 is the position handed back to onDelete, and the listener body never reads it.
        deletePopup.setData(listBean, 0, new DeletePopupWindow.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                //删除成功
                //发广播
                Intent intent = new Intent();
                intent.setAction("isPraise");
                intent.putExtra("type", "del");
                intent.putExtra("id", enjoyId + "");
                activity.sendBroadcast(intent);
                InteractionUtils.showToast("删除成功", activity);
                activity.finish();
            }
        });
        // Anchored to the activity's content root, so the popup sits at the bottom centre of the
        // window.
        deletePopup.showAtLocation((View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                OneEnjoyViewHolder holder1 = (OneEnjoyViewHolder) holder;
                // The click listeners below capture head, so a tap acts on the model bound to this
                // row, and status writes land in the shared item list.
                final EnjoyDetModel.BeanHead head = items.get(position).getHeads();
                ImageLoader2.getInstance().loadImage(activity, head.getHead_pic(), holder1.headIcon, ImageOptions.avatarOptions());
                // Opens the author's profile, passing the uid as a string.
                holder1.headIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入他人主页
                        MyPersonalActivity.openPage(activity, head.getUid() + "");
                    }
                });
                holder1.nameText.setText(head.getName());
                final TimeFormatUtils formatUtils1 = new TimeFormatUtils();
                String time1 = formatUtils1.formatTimestamp(head.getTime(), formatUtils1.dateTimeFormat);
                holder1.timeText.setText(time1);
                holder1.contentText.setText(head.getContent());
                // The count shown is the server's zan_number, not the size of the six-entry liker
                // list below.
                holder1.likeNumText.setText(head.getZan_number() + "个人赞过");

                //关注状态
                int follow_status = head.getFollow_status();
                // On the user's own post, a delete button replaces follow. The ids are compared as
                // strings against App.getUid().
                if (App.getUid().equals(head.getUid() + "")) {
                    holder1.followIcon.setImageResource(R.mipmap.enjoydet_del_ice);
                    // Deletes post enjoyId, the page's own post, rather than anything read from
                    // head.
                    holder1.followIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteEnjoy(enjoyId + "");
                        }
                    });
                } else {
                    // 0 shows the not-followed icon, 1 the followed icon and 2 a third icon. Any
                    // other value keeps the image the recycled view already had.
                    if (follow_status == 0) {
                        holder1.followIcon.setImageResource(R.mipmap.n_guanzhu);
                    } else if (follow_status == 1) {
                        holder1.followIcon.setImageResource(R.mipmap.y_guanzhu);
                    } else if (follow_status == 2) {
                        holder1.followIcon.setImageResource(R.mipmap.ic_inter_attention);
                    }
                    holder1.followIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns early when redirectToLoginIfNeeded reports true, so no
                            // request is sent.
                            if (CommonUtils.redirectToLoginIfNeeded(activity)) {
                                return;
                            }
                            if(App.getInstance().isRestrictedAccount()){
                                InteractionUtils.showToast("该账户不允许关注" , activity);
                                return;
                            }
                            //关注
                            if (head.getFollow_status() == 0) {
                                // Follows only when the status read at tap time is 0. Any other
                                // status, 1 or 2, takes the unfollowUser branch below, so after a
                                // successful follow the next tap unfollows.
                                FollowApi.followUser(head.getUid()+"", "", "", new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure head's status is left unchanged and only the
                                        // icon's enabled state is set, so the row keeps showing
                                        // the old state.
                                        holder1.followIcon.setEnabled(true);
                                        Log.d("MyEnjoyDetAdapter", "onError: setOnClickListener:关注" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The response body is only logged, not parsed, so any
                                        // response that reaches onResponse is treated as success.
                                        handleResult(response, id);
                                    }

                                    public void handleResult(String result, int id) {
                                        Log.d("MyEnjoyDetAdapter", "onResponse: setOnClickListener:关注" + result);
                                        // Set before the broadcasts because the status broadcasts read it
                                        // back, sending "1" here. notifyDataSetChanged rebinds
                                        // every row so the icon follows the new status.
                                        head.setFollow_status(1);
                                        holder1.followIcon.setEnabled(true);
                                        notifyDataSetChanged();
                                        //同步关注状态
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FOLLOW_ACTION);
                                        // The follow and fans lists get plain refresh actions, and
                                        // a praise-type "refresh" broadcast follows. The dynamic
                                        // list and the personal page also receive the new status
                                        // under FOLLOW_STATUS_KEY.
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FANS_ACTION);
                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head.getFollow_status() + "");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head.getFollow_status() + "");
                                    }
                                });
                            } else {
                                // Unfollow needs only the uid; followUser above also takes two
                                // further strings, passed empty there.
                                FollowApi.unfollowUser(head.getUid() + "", new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        holder1.followIcon.setEnabled(true);
                                        Log.d("MyEnjoyDetAdapter", "onError: setOnClickListener:取消" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResult(response, id);
                                    }

                                    public void handleResult(String result, int id) {
                                        Log.d("MyEnjoyDetAdapter", "onResponse: setOnClickListener:取消" + result);
                                        // Set before the broadcasts because the status broadcasts read it
                                        // back, sending "0" here.
                                        head.setFollow_status(0);
                                        holder1.followIcon.setEnabled(true);
                                        notifyDataSetChanged();
                                        //同步关注状态
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FOLLOW_ACTION);
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FANS_ACTION);
                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head.getFollow_status() + "");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head.getFollow_status() + "");
                                    }
                                });
                            }
                        }
                    });
                }

                // A new adapter is made on every bind, so no picture list carries over from the
                // row this holder showed before.
                MyEnjoyGridAdapter gridPicAdapter = new MyEnjoyGridAdapter(activity);
                holder1.gridPics.setAdapter(gridPicAdapter);
                gridPicAdapter.clearItems();
                // The column count follows the thumb count: 1 thumb gives 1 column and 2 give 2.
                // 0, 3 or more give 3, so 5 thumbs lay out as a row of 3 and a row of 2.
                if(head.getThumb().size()==1){//按图片数量设置列数
                    holder1.gridPics.setNumColumns(1);
                }else if(head.getThumb().size()==2){
                    holder1.gridPics.setNumColumns(2);
                } else {
                    holder1.gridPics.setNumColumns(3);
                }
                gridPicAdapter.addItems(head.getThumb());
                // An empty thumb list hides the picture grid.
                if (head.getThumb().size() == 0) {
                    holder1.gridPics.setVisibility(View.GONE);
                }


                // Copies at most the first six likers: 9 likers give num 6, 4 give 4, and none
                // give 0, which leaves list1 empty.
                List list1 = new ArrayList<>();
                List zan_list = head.getZan_list();
                int num = 6;
                if (zan_list.size() <= 6) {
                    num = zan_list.size();
                }
                for (int i = 0; i < num; i++) {
                    list1.add(zan_list.get(i));
                }
                // lay2 is shown only when at least one liker was copied.
                if (list1.size() > 0) {
                    holder1.lay2.setVisibility(View.VISIBLE);
                } else {
                    holder1.lay2.setVisibility(View.GONE);
                }
                // Gets the same per-bind new adapter as the picture grid, filled with the capped
                // liker list.
                MyEnjoyGridlikeAdapter gridlikeAdapter = new MyEnjoyGridlikeAdapter(activity);
                holder1.gridLikePics.setAdapter(gridlikeAdapter);
                gridlikeAdapter.clearItems();
                gridlikeAdapter.addItems(list1);

                // Sets the starting like icon from iszan before the same view goes to
                // bindLikeButton.
                if (head.iszan()) {
                    holder1.likeIcon.setImageResource(R.mipmap.ic_like_act);
                } else {
                    holder1.likeIcon.setImageResource(R.mipmap.ic_like_neg);
                }

                // Type 2 for a post like, using the post's tid and author uid. It passes the row
                // model, liker grid, count text and lay2, with the literal "1" where the video
                // header passes sourceTag.
                InteractionUtils.bindLikeButton(holder1.likeIcon, head.getTid(), String.valueOf(head.getUid()),
                        String.valueOf(head.getTid()), items.get(position),"赞了我的社区:" + head.getContent(), 2, activity,
                        holder1.gridLikePics, holder1.likeNumText,"1", holder1.lay2);

                // Tapping the liker area opens the full like list for this post's tid.
                holder1.lay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, EnjoyLikeListActivity.class);
                        intent.putExtra("tid", head.getTid());
                        activity.startActivity(intent);
                    }
                });
                break;
            case 2:
                TwoEnjoyViewHolder holder2 = (TwoEnjoyViewHolder) holder;
                // The listeners capture body, just as head is captured in the header rows.
                final EnjoyDetModel.CommentBody body = items.get(position).getBodys();
                ImageLoader2.getInstance().loadImage(activity, body.getHeadPic(), holder2.iconEnjoyDetailsCommName, ImageOptions.avatarOptions());
                holder2.iconEnjoyDetailsCommName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入他人主页
                        MyPersonalActivity.openPage(activity, body.getUid()+"");
                    }
                });
                holder2.tvEnjoyDetailsCommName.setText(body.getName());
                holder2.tvEnjoyDetailsCommCon.setText(body.getComment());
                TimeFormatUtils formatUtils2 = new TimeFormatUtils();
                String time2 = formatUtils2.formatTimestamp(body.getTime(), formatUtils2.dateTimeFormat);
                holder2.tvEnjoyDetailsCommTime.setText(time2);
                // A non-empty commentTargetId marks a reply: the reply strip then shows the
                // target's name followed by " : ". Otherwise the strip is hidden.
                String replyId = body.getCommentTargetId();
                if (!TextUtils.isEmpty(replyId)) {
                    //有回复人
                    holder2.linearEnjoyDetailsCommReply.setVisibility(View.VISIBLE);
                    holder2.tvEnjoyDetailsCommUser.setText(body.getCommentTargetName() + " : ");
                } else {
                    holder2.linearEnjoyDetailsCommReply.setVisibility(View.GONE);
                }

                //回复评论
                holder2.revEnjoyDettailsHolderItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole row is the reply target. Logged-out users return early through
                        // redirectToLoginIfNeeded.
                        if (CommonUtils.redirectToLoginIfNeeded(activity)) {
                            return;
                        }
                        // Uids are compared as strings, so a commenter with uid 15 matches a
                        // stored id of "15" and gets the self-comment toast.
                        String myId = App.getUid();
                        if (myId.equals(body.getUid()+ "")) {
                            Toast.makeText(activity, "不能给自己评论", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Opens the comment dialog on post enjoyId as a reply to comment comId.
                        // The commenter's uid fills both user arguments, the hint is "回复" plus the
                        // name, and the comment's note goes last.
                        InteractionUtils.showCommentDialog(activity, myId, enjoyId + "", String.valueOf(body.getComId())
                                , String.valueOf(body.getUid()), String.valueOf(body.getUid())
                                , "回复" + body.getName() + ":", "1", body.getNote());
                    }
                });

                //点赞
                if(body.isIszan()){
                    holder2.icEnjoyDetailsIflike.setImageResource(R.mipmap.ic_like_act);
                }else {
                    holder2.icEnjoyDetailsIflike.setImageResource(R.mipmap.ic_like_neg);
                }
                // replyId is reused as the user id passed with the like: the reply target when
                // there is one, otherwise the commenter. With commentTargetId "42" it stays "42";
                // with none and uid 7 it becomes "7".
                String uid=body.getUid()+"";
                if(TextUtils.isEmpty(replyId)){

                    replyId=uid;
                }
                // Type 4 for a comment like. The grid, count and layout views are all null here,
                // and enjoyId goes where the headers pass their tid.
                InteractionUtils.bindLikeButton(holder2.icEnjoyDetailsIflike,body.getComId(),replyId,
                        enjoyId+"",items.get(position),"赞了我的评论:"+ body.getComment(),4,activity,null,null,sourceTag,null);
                break;
            case 3:

                ThreeViewHolder holder3 = (ThreeViewHolder) holder;
                // The video row reads the same BeanHead type as the picture header.
                final EnjoyDetModel.BeanHead head3 = items.get(position).getHeads();
                holder3.mTvEnjoyDetailsLikeNum.setText(head3.getZan_number() + "个人赞过");
                holder3.mTitle.setText(head3.getContent());
                holder3.mPlayQuantity.setText(head3.getPage_view() + "次播放");
                // mLayoutTv is hidden on every bind of this row.
                holder3.mLayoutTv.setVisibility(View.GONE);
                ImageLoader2.getInstance().loadImage(activity, head3.getHead_pic(), holder3.mIcEnjoyHead, ImageOptions.avatarOptions());
                holder3.mIcEnjoyHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入他人主页
                        MyPersonalActivity.openPage(activity, head3.getUid() + "");
                    }
                });
                holder3.mTvEnjoyName.setText(head3.getName());
                final TimeFormatUtils formatUtils3 = new TimeFormatUtils();
                String time3 = formatUtils3.formatTimestamp(head3.getTime(), formatUtils3.dateTimeFormat);
                holder3.mTvEnjoyTime.setText(time3);
                // An empty circle name hides both the source text and its label with INVISIBLE,
                // which keeps their space in the layout.
                if (TextUtils.isEmpty(head3.getCircle_name())) {
                    holder3.mTvEnjoyFrom.setVisibility(View.INVISIBLE);
                    holder3.mTvEnjoyTxt.setVisibility(View.INVISIBLE);
                } else {
                    holder3.mTvEnjoyFrom.setVisibility(View.VISIBLE);
                    holder3.mTvEnjoyTxt.setVisibility(View.VISIBLE);
                    holder3.mTvEnjoyFrom.setText(head3.getCircle_name());
                }

                //关注状态
                int follow_status2 = head3.getFollow_status();
                // Same own-post check as the picture header: the author sees a delete icon that
                // removes post enjoyId.
                if (App.getUid().equals(head3.getUid() + "")) {
                    holder3.mTvEnjoyAttention.setImageResource(R.mipmap.enjoydet_del_ice);
                    holder3.mTvEnjoyAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteEnjoy(enjoyId + "");
                        }
                    });
                } else {
                    // Unlike the picture header, any status other than 1 shows the not-followed
                    // icon, 2 included.
                    if (follow_status2 == 0) {
                        holder3.mTvEnjoyAttention.setImageResource(R.mipmap.n_guanzhu);
                    } else if (follow_status2 == 1) {
                        holder3.mTvEnjoyAttention.setImageResource(R.mipmap.y_guanzhu);
                    } else {
                        holder3.mTvEnjoyAttention.setImageResource(R.mipmap.n_guanzhu);
                    }
                    holder3.mTvEnjoyAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As in the picture header, restricted accounts get a toast and no request.
                            if (CommonUtils.redirectToLoginIfNeeded(activity)) {
                                return;
                            }
                            if(App.getInstance().isRestrictedAccount()){
                                InteractionUtils.showToast("该账户不允许关注" , activity);
                                return;
                            }
                            //关注
                            if (head3.getFollow_status() == 0) {
                                // As in the picture header, only status 0 follows; 1 or 2
                                // unfollows.
                                FollowApi.followUser(head3.getUid()+"", "", "", new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        holder3.mTvEnjoyAttention.setEnabled(true);
                                        Log.d("MyEnjoyDetAdapter", "onError: setOnClickListener:关注" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResult(response, id);
                                    }

                                    public void handleResult(String result, int id) {
                                        Log.d("MyEnjoyDetAdapter", "onResponse: setOnClickListener:关注" + result);
                                        // Set before the status broadcasts read it back, so "1" is
                                        // broadcast.
                                        head3.setFollow_status(1);
                                        holder3.mTvEnjoyAttention.setEnabled(true);
                                        notifyDataSetChanged();
                                        //同步关注状态
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FOLLOW_ACTION);
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FANS_ACTION);
                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head3.getFollow_status() + "");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head3.getFollow_status() + "");
                                    }
                                });
                            } else {
                                FollowApi.unfollowUser(head3.getUid() + "", new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        holder3.mTvEnjoyAttention.setEnabled(true);
                                        Log.d("MyEnjoyDetAdapter", "onError: setOnClickListener:取消" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResult(response, id);
                                    }

                                    public void handleResult(String result, int id) {
                                        Log.d("MyEnjoyDetAdapter", "onResponse: setOnClickListener:取消" + result);
                                        // Set before the status broadcasts read it back, so "0" is
                                        // broadcast.
                                        head3.setFollow_status(0);
                                        holder3.mTvEnjoyAttention.setEnabled(true);
                                        notifyDataSetChanged();
                                        //同步关注状态
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FOLLOW_ACTION);
                                        CommonUtils.sendBroadcastAction(activity, CommonUtils.REFRESH_FANS_ACTION);
                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head3.getFollow_status() + "");
                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, head3.getFollow_status() + "");
                                    }
                                });
                            }
                        }
                    });
                }

                holder3.mTvEnjoyDetailsLikeNum.setText(head3.getZan_number() + "个人赞过");

                // The post's thumbs are loaded into mGridEnjoyDetailsLikePic first, and an empty
                // thumb list hides it.
                MyEnjoyGridAdapter gridPicAdapter3 = new MyEnjoyGridAdapter(activity);
                holder3.mGridEnjoyDetailsLikePic.setAdapter(gridPicAdapter3);
                gridPicAdapter3.clearItems();
                gridPicAdapter3.addItems(head3.getThumb());
                if (head3.getThumb().size() == 0) {
                    holder3.mGridEnjoyDetailsLikePic.setVisibility(View.GONE);
                }

                // Same six-liker cap as the picture header: 9 likers give 6 entries.
                List list3 = new ArrayList<>();
                List zan_list3 = head3.getZan_list();
                int num2 = 6;
                if (zan_list3.size() <= 6) {
                    num2 = zan_list3.size();
                }
                for (int i = 0; i < num2; i++) {
                    list3.add(zan_list3.get(i));
                }
                if (list3.size() > 0) {
                    holder3.mRevEnjoyDetLay2.setVisibility(View.VISIBLE);
                } else {
                    holder3.mRevEnjoyDetLay2.setVisibility(View.GONE);
                }
                // This second adapter on the same grid replaces the picture adapter set above, so
                // the grid ends up listing likers.
                MyEnjoyGridlikeAdapter gridlikeAdapter3 = new MyEnjoyGridlikeAdapter(activity);
                holder3.mGridEnjoyDetailsLikePic.setAdapter(gridlikeAdapter3);
                gridlikeAdapter3.clearItems();
                gridlikeAdapter3.addItems(list3);
                // Runs after the empty-thumb check, so the grid is visible whatever the thumb
                // count.
                holder3.mGridEnjoyDetailsLikePic.setVisibility(View.VISIBLE);

                if (head3.iszan()) {
                    holder3.mIcEnjoyDetailsTziflike.setImageResource(R.mipmap.ic_like_act);
                } else {
                    holder3.mIcEnjoyDetailsTziflike.setImageResource(R.mipmap.ic_like_neg);
                }

                // Passes sourceTag where the picture header passes "1". The grid handed over is
                // the one now holding the liker adapter.
                InteractionUtils.bindLikeButton(holder3.mIcEnjoyDetailsTziflike, head3.getTid(), String.valueOf(head3.getUid()),
                        String.valueOf(head3.getTid()), items.get(position), "赞了我的社区:"+ head3.getContent(),  2, activity,
                        holder3.mGridEnjoyDetailsLikePic, holder3.mTvEnjoyDetailsLikeNum, sourceTag, holder3.mRevEnjoyDetLay2);
                // Opens the full like list for this post's tid.
                holder3.mRevEnjoyDetLay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, EnjoyLikeListActivity.class);
                        intent.putExtra("tid", head3.getTid());
                        activity.startActivity(intent);
                    }
                });
                break;
            case 0:
                // footState is an int field starting at 0 and is read only here. 1 swaps the
                // footer text, 2 hides the whole footer layout, and any other value leaves the
                // inflated layout as it was.
                FootViewHolder fh = (FootViewHolder) holder;
                if (footState == 1) {
                    // 加载完成
                    fh.tvProgress.setText("加载完成");
                }
                if (footState == 2) {
                    // 加载到最后一页
                    fh.mLinearFootView.setVisibility(View.GONE);
                }
                break;
            case 4:
                // The row's no_comm_view is hidden on every bind.
                NoCommHolder noCommHolder = (NoCommHolder) holder;
                noCommHolder.no_comm_view.setVisibility(View.GONE);
                // Reads noCommListener at tap time; with none set the tap is ignored.
                noCommHolder.no_comm_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (noCommListener != null) {
                            noCommListener.onNoCommClick();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int enjoyType = items.get(position).getEnjoy_type();
        return enjoyType;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends after any existing rows, so a caller replacing the list clears first. A null list
     * makes addAll throw. notifyDataSetChanged rebinds every row, not just the new ones.
     */
    public void addItems(List<EnjoyDetModel> model) {
        items.addAll(model);
        notifyDataSetChanged();
    }

    /**
     * Leaves no rows at all, not even a footer, until the next addItems.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Footer row. ButterKnife.bind fills the annotated fields through
     * MyEnjoyDetAdapter$FootViewHolder_ViewBinding, which throws if any id is missing.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_item)
        ProgressBar mProgressBar;
        @BindView(R.id.linear_footView)
        LinearLayout mLinearFootView;
        @BindView(R.id.footer)
        TextView tvProgress;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picture-header row. Its fields are found with findViewById, which returns null for an id the
     * layout lacks instead of throwing as the ButterKnife lookups do.
     */
    static class OneEnjoyViewHolder extends RecyclerView.ViewHolder {
        
        private ImageView headIcon;
        
        private TextView nameText;
        
        private TextView timeText;

        private View divider1;
        
        private RelativeLayout lay1;
        
        private TextView contentText;
        
        private MyGridView gridPics;
        private View divider2;
        
        private TextView likeNumText;
        
        private MyGridView gridLikePics;
        private RelativeLayout lay2;
        private View divider3;
        
        private ImageView likeListIcon;
        
        private ImageView likeIcon;
        
        private ImageView followIcon;

        public OneEnjoyViewHolder(View itemView) {
            super(itemView);
            // findViewById is generic, so each result is cast to the field's type here, and a view
            // of another class throws ClassCastException.
            headIcon = itemView.findViewById(R.id.icon_enjoy_details_use);
            nameText = itemView.findViewById(R.id.tv_enjoy_details_name);
            timeText = itemView.findViewById(R.id.tv_enjoy_details_time);
            divider1 = itemView.findViewById(R.id.view_enjoy_det_div1);
            lay1 = itemView.findViewById(R.id.rev_enjoy_det_lay1);
            contentText = itemView.findViewById(R.id.tv_enjoy_details_content);
            gridPics = itemView.findViewById(R.id.grid_enjoy_details);
            divider2 = itemView.findViewById(R.id.view_enjoy_det_div2);
            likeNumText = itemView.findViewById(R.id.tv_enjoy_details_likeNum);
            gridLikePics = itemView.findViewById(R.id.grid_enjoy_details_likePic);
            lay2 = itemView.findViewById(R.id.rev_enjoy_det_lay2);
            divider3 = itemView.findViewById(R.id.view_enjoy_det_div3);
            likeListIcon = itemView.findViewById(R.id.grid_enjoy_details_likelist);
            likeIcon = itemView.findViewById(R.id.ic_enjoy_details_tziflike);
            followIcon = itemView.findViewById(R.id.ic_follow);
        }
    }

    /**
     * Comment row, filled through MyEnjoyDetAdapter$TwoEnjoyViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    static class TwoEnjoyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_enjoy_details_comm_name)
        ImageView iconEnjoyDetailsCommName;
        @BindView(R.id.tv_enjoy_details_comm_name)
        TextView tvEnjoyDetailsCommName;
        @BindView(R.id.tv_enjoy_details_comm_time)
        TextView tvEnjoyDetailsCommTime;
        @BindView(R.id.tv_enjoy_details_comm_user)
        TextView tvEnjoyDetailsCommUser;
        @BindView(R.id.linear_enjoy_details_comm_reply)
        LinearLayout linearEnjoyDetailsCommReply;
        @BindView(R.id.tv_enjoy_details_comm_con)
        TextView tvEnjoyDetailsCommCon;
        @BindView(R.id.ic_enjoy_details_iflike)
        ImageView icEnjoyDetailsIflike;
        @BindView(R.id.linear_enjoy_details_comm_con)
        LinearLayout linearEnjoyDetailsCommCon;
        @BindView(R.id.rev_enjoy_dettails_holderItem)
        RelativeLayout revEnjoyDettailsHolderItem;
        @BindView(R.id.rev_enjoy_det_lay3)
        RelativeLayout revEnjoyDetLay3;

        public TwoEnjoyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Video-header row, filled through MyEnjoyDetAdapter$ThreeViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    static class ThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.description)
        TextView mDescription;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.play_quantity)
        TextView mPlayQuantity;
        @BindView(R.id.layout_tv)
        LinearLayout mLayoutTv;
        @BindView(R.id.ic_enjoy_head)
        ImageView mIcEnjoyHead;
        @BindView(R.id.tv_enjoy_name)
        TextView mTvEnjoyName;
        @BindView(R.id.tv_enjoy_time)
        TextView mTvEnjoyTime;
        @BindView(R.id.tv_enjoy_txt)
        TextView mTvEnjoyTxt;
        @BindView(R.id.tv_enjoy_from)
        TextView mTvEnjoyFrom;
        @BindView(R.id.tv_enjoy_attention)
        ImageView mTvEnjoyAttention;
        @BindView(R.id.tv_enjoy_details_likeNum)
        TextView mTvEnjoyDetailsLikeNum;
        @BindView(R.id.ic_enjoy_details_tziflike)
        ImageView mIcEnjoyDetailsTziflike;
        @BindView(R.id.grid_enjoy_details_likelist)
        ImageView mGridEnjoyDetailsLikelist;
        @BindView(R.id.grid_enjoy_details_likePic)
        MyGridView mGridEnjoyDetailsLikePic;
        @BindView(R.id.rev_enjoy_det_lay2)
        RelativeLayout mRevEnjoyDetLay2;
        @BindView(R.id.rev_enjoy_det_lay3)
        RelativeLayout mRevEnjoyDetLay3;
        @BindView(R.id.view_enjoy_det_div3)
        View mViewEnjoyDetDiv3;

        public ThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row for view type 4. Its text forwards taps to the adapter's NoCommClickListener.
     */
    static class NoCommHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_comm_view)
        View no_comm_view;
        @BindView(R.id.no_comm_tv)
        TextView no_comm_tv;

        public NoCommHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called on a tap on the view-type 4 row's text, only when a listener has been set.
     */
    public interface NoCommClickListener {
        void onNoCommClick();
    }
}

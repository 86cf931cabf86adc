/*
 * Binds a mixed feed for a RecyclerView through BaseMultiItemQuickAdapter: type 1 rows show a
 * strip of top circles, type 2 rows show a post card with images or a video, and type 3 rows show
 * a notice entry. Each bind reads one BeanEnjoyList and wires click handlers that open detail,
 * profile, circle or image pages, or start share, follow, like and delete actions. The caller's
 * list, kept as enjoyList, is the shared state: the follow, like and delete handlers change it in
 * place by adapter position and then notify the adapter so rows rebind from it. The setters and
 * setKeyword only change fields read during binding, so they affect rows bound after the call.
 */
package com.lanratix.weitac.circle.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.view.CircleCategoryActivity;
import com.lanratix.weitac.circle.view.CircleListActivity;
import com.lanratix.weitac.circle.view.Circle_NoticeActivity;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.EnjoyVideoActivity;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeletePopupWindow;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.TextHighlighter;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleEnjoyAdapter extends BaseMultiItemQuickAdapter {
    private Activity             activity;
    /**
     * The same list object handed to the superclass, so edits made through this field change the
     * rows the adapter shows.
     */
    private List<BeanEnjoyList>  enjoyList;

    /**
     * Created on the first delete request and reused for every later one.
     */
    private DeletePopupWindow   deletePopup;
    private CircleApi           circleZanModel;
    private EnjoyModel          circleDataModel;

    /**
     * When true, post rows hide the circle label pair even if the post names a circle.
     */
    private boolean             hideCircleName = false;
    /**
     * When true, a successful follow or unfollow also sends the dynamic-refresh and praise-type
     * broadcasts.
     */
    private boolean             refreshOnFollow = false;
    /**
     * Set only by the constructor; shows the follow button on post rows unless showDeleteButton is
     * also set, which wins.
     */
    private boolean             showFollowButton = false;
    /**
     * Changes which row is redrawn after a like: the row after the liked one instead of the liked
     * row itself.
     */
    private boolean             refreshOnZan = false;
    /**
     * Turns the attention button on every post row into a delete button, overriding the follow
     * button.
     */
    private boolean             showDeleteButton = false;
    private CircleAdapterListener listener;

    public CircleEnjoyAdapter(Context context, List<BeanEnjoyList> beanEnjoyList, boolean showFollowButton)   {
        super(beanEnjoyList);
        // The context must be an Activity; any other Context throws ClassCastException here, and
        // the activity is used later to start pages, find the toast parent and load images.
        this.activity = (Activity) context;
        this.circleZanModel = new CircleApi();
        this.circleDataModel = new EnjoyModel();

        this.enjoyList = beanEnjoyList;
        this.showFollowButton = showFollowButton;

        // View types 1, 2 and 3 map to the top-circle strip, the post card and the notice row;
        // convertItem switches on the same three numbers.
        addItemType(1, R.layout.item_circle_tag);
        addItemType(2, R.layout.item_enjoy_pic);
        addItemType(3, R.layout.item_enjoy_notice);
    }

    //----------------------------------------------------------------------------------------------
    // Methods to act on the data
    //----------------------------------------------------------------------------------------------
    @Override
    public List<BeanEnjoyList> getData() {
        // Returns the caller's list itself, the same one the follow, like and delete handlers
        // mutate by position.
        return enjoyList;
    }

    //----------------------------------------------------------------------------------------------
    // Methods to setup the view
    //----------------------------------------------------------------------------------------------
    public void setHideCircleName(boolean hide) {
        this.hideCircleName = hide;
    }

    public void setRefreshOnFollow(boolean refresh) {
        this.refreshOnFollow = refresh;
    }

    public void setRefreshOnZan(boolean refresh) {
        this.refreshOnZan = refresh;
    }

    public void setShowDeleteButton(boolean showDelete) {
        this.showDeleteButton = showDelete;
    }

    //----------------------------------------------------------------------------------------------
    // BaseMultiItemQuickAdapter methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object multiItemEntity) {
        // Every item must be a BeanEnjoyList; any other object throws ClassCastException at this
        // cast.
        convertItem(baseViewHolder, (BeanEnjoyList) multiItemEntity);
    }

    //----------------------------------------------------------------------------------------------
    // BaseViewHolder initialization helper
    //----------------------------------------------------------------------------------------------
    protected void convertItem(BaseViewHolder holder, final BeanEnjoyList item) {
        // Holders are recycled across rows, which is why the post branch below sets optional views
        // both visible and hidden instead of only showing them.
        switch (holder.getItemViewType()) {
            case 1:
                bindTopCircles(holder, item);
                break;
            case 2:
                holder.setText(R.id.tv_enjoy_name, item.getName());
                holder.setText(R.id.tv_share_comm, item.getShare_number());

                ImageLoader2.getInstance().loadImage(activity, item.getHead_pic(), (ImageView) holder.getView(R.id.ic_enjoy_head), ImageOptions.avatarOptions());
                holder.setOnClickListener(R.id.ic_enjoy_head, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile opens only when redirectToLoginIfNeeded returns false.
                        if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                            MyPersonalActivity.openPage(mContext, item.getUid());
                        }
                    }
                });

                // Null or empty content hides the text view; otherwise it is shown and run through
                // the keyword highlighting.
                if (TextUtils.isEmpty(item.getContent())) {
                    holder.setVisible(R.id.enjoy_content, false);
                } else {
                    holder.setVisible(R.id.enjoy_content, true);
                    setHighlightedText((TextView)holder.getView(R.id.enjoy_content), item.getContent());
                }

                // The label and the circle name are shown or hidden together; they appear only
                // when hiding is off and the post has a non-empty circle name.
                if (hideCircleName) {
                    holder.setVisible(R.id.tv_enjoy_txt, false);
                    holder.setVisible(R.id.tv_enjoy_from, false);
                } else {
                    if (TextUtils.isEmpty(item.getCircle_name())) {
                        holder.setVisible(R.id.tv_enjoy_txt, false);
                        holder.setVisible(R.id.tv_enjoy_from, false);
                    } else {
                        holder.setVisible(R.id.tv_enjoy_txt, true);
                        holder.setVisible(R.id.tv_enjoy_from, true);
                        holder.setText(R.id.tv_enjoy_from, item.getCircle_name());
                    }
                }

                // Counts are concatenated with an empty string so the CharSequence overload of
                // setText is used, not the overload that treats an int as a string resource id.
                holder.setText(R.id.tv_enjoy_comm, item.getComment_number()+"");
                holder.setText(R.id.tv_enjoy_good, item.getZan_number() +"");
                // The raw time value is turned into a string before TimeFormatUtils formats it as
                // a relative time.
                holder.setText(R.id.tv_enjoy_time, TimeFormatUtils.formatRelativeTime(item.getTime()+""));

                bindPosition(holder, item);
                bindShare(holder, item);

                // Delete takes precedence over follow; with neither flag set the button is hidden
                // and keeps no fresh listener.
                if (showDeleteButton) {
                    holder.setVisible(R.id.tv_enjoy_attention, true);
                    holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.del_ice);
                    holder.setOnClickListener(R.id.tv_enjoy_attention, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeletePopup(holder, item);
                        }
                    });
                }
                else if (showFollowButton) {
                    holder.setVisible(R.id.tv_enjoy_attention, true);
                    // For the viewer's own posts bindFollowButton turns this into a delete button
                    // as well.
                    bindFollowButton(holder, item);
                }
                else {
                    holder.setVisible(R.id.tv_enjoy_attention, false);
                }

                bindZanButton(holder, item);

                // Post type "1" gets the image grid and the detail page, "2" gets the video cover
                // and the video page; only these two values bind the comment and card clicks.
                switch (item.getType()) {
                    case "1":
                        holder.setOnClickListener(R.id.comment_layout, new OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                                    // The comment area requires login and opens the detail page
                                    // with the extra "show" argument; Integer.valueOf parses the
                                    // tid string, so a non-numeric tid throws
                                    // NumberFormatException on tap.
                                    EnjoyDetActivity.startWithShow(activity, Integer.valueOf(item.getTid()).intValue(), 1, "show");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.item_base_layout, new OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                // Tapping elsewhere on the card opens the same detail page without
                                // the login check or the "show" argument.
                                EnjoyDetActivity.start(activity, Integer.valueOf(item.getTid()).intValue(), 1);
                            }
                        });

                        bindImages(holder, item);
                        break;
                    case "2":
                        holder.setOnClickListener(R.id.comment_layout, new OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                                    // Video pages receive the whole item rather than a parsed tid.
                                    EnjoyVideoActivity.startWithFlag(activity, item, 1, "show");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.item_base_layout, new OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                EnjoyVideoActivity.start(activity, item, 1);
                            }
                        });

                        bindVideo(holder, item);
                        break;
                }
                break;
            case 3:
                bindNotice(holder, item);
                break;
        }
    }

    /**
     * Shows the item's circle name as the notice text and passes the whole item to the notice page
     * under the "key" extra, which requires BeanEnjoyList to be Serializable or Parcelable for
     * putExtra to accept it.
     */
    private void bindNotice(BaseViewHolder holder, final BeanEnjoyList item) {
        holder.setText(R.id.item_notice_ty, item.getCircle_name());
        holder.setOnClickListener(R.id.item_notice_layout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Circle_NoticeActivity.class);
                intent.putExtra("key",item);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the horizontal strip from the item's top list, one inflated view per circle, each
     * opening that circle's list page.
     */
    private void bindTopCircles(BaseViewHolder holder, BeanEnjoyList item) {
        List<BeanCircleList.DataBean> circleList = item.getTop_list();

        LinearLayout mGallery = (LinearLayout) holder.getView(R.id.id_gallery);
        // The gallery is cleared first because a recycled holder would otherwise keep the circles
        // from its previous bind and the new ones would be appended after them.
        mGallery.removeAllViews();

        // A null or empty top list leaves the strip empty, but the more button below is still
        // bound.
        if (circleList != null && circleList.size() > 0) {
            for (int i = 0; i < circleList.size(); i++) {
                // Each circle gets its own inflated row view, added to the gallery right after its
                // image and name are set.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_top, null);
                ImageView item_top_img = (ImageView) view.findViewById(R.id.item_top_img);
                TextView  item_top_tv = (TextView) view.findViewById(R.id.item_top_tv);

                ImageLoader2.getInstance().loadImage(activity, circleList.get(i).getThumb(), item_top_img, ImageOptions.defaultOptions());
                item_top_tv.setText(circleList.get(i).getName());

                view.setTag(Integer.valueOf(i));
                mGallery.addView(view);

                // The index stored as the tag is read straight back, so circle is
                // circleList.get(i), captured as final for the click listener.
                final BeanCircleList.DataBean circle = circleList.get((Integer) view.getTag());
                view.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The circle page receives the circle's id, name, thumb, description and
                        // post count.
                        CircleListActivity.start(activity, circle.getCircle_id(), circle.getName(), circle.getThumb(), circle.getDescrip(), circle.getTotal_post());
                    }
                });
            }
        }

        holder.setOnClickListener(R.id.ic_circle_more, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button opens the circle category page regardless of the top list.
                CircleCategoryActivity.start(activity);
            }
        });
    }

    /**
     * Shows the location row only when the post has a non-empty position string, and hides it
     * otherwise so recycled rows drop an old location.
     */
    private void bindPosition(BaseViewHolder holder, final BeanEnjoyList item)
    {
        if (TextUtils.isEmpty(item.getPosition())) {
            holder.setVisible(R.id.layout_position, false);
        } else {
            holder.setVisible(R.id.layout_position, true);
            holder.setText(R.id.enjoy_positioning, item.getPosition());
        }
    }

    /**
     * Binds the share area; the popup and its link are built at tap time from the item's current
     * fields.
     */
    private void bindShare(BaseViewHolder holder, final BeanEnjoyList item)
    {
        holder.setOnClickListener(R.id.share_layout, new OnClickListener() {
            @Override
            public void onClick(View v) {

                String url, img;
                // Image posts use the first thumb's url field and other posts its thumb field;
                // with no thumbs the image is an empty string, and getThumb() must not return
                // null.
                if(item.getType().equals("1")){
                    url = UrlConfig.communityDetailNormalUrl;
                    img = item.getThumb().size() > 0 ? item.getThumb().get(0).getUrl() : "";
                }else{
                    url = UrlConfig.communityDetailVideoUrl;
                    img = item.getThumb().size() > 0 ? item.getThumb().get(0).getThumb() : "";
                }

                // The link appends the post tid, the current user id and share=1; for example tid
                // 42 and uid 7 give url?tid=42&userid=7&share=1. Both callback branches only show
                // a grey-text toast for 2000 ms, one message on error and another on response.
                SharePopupWindow sharePopup = new SharePopupWindow(activity, item.getContent(), item.getContent(), url + "?tid=" + item.getTid() + "&userid=" + App.getUid() + "&share=1", img,"0", item.getUid(),"3","2", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomToast toast = new CustomToast(activity, (ViewGroup) activity.findViewById(R.id.toast_custom_parent));
                        toast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
                        toast.getMessageView().setTextColor(Color.parseColor("#999999"));
                        toast.showMessages(InteractionUtils.singletonStringList("举报失败"), 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showResult(response, id);
                    }

                    public void showResult(String response, int id) {
                        CustomToast toast = new CustomToast(activity, (ViewGroup) activity.findViewById(R.id.toast_custom_parent));
                        toast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
                        toast.getMessageView().setTextColor(Color.parseColor("#999999"));
                        toast.showMessages(InteractionUtils.singletonStringList("举报成功"), 2000);
                    }
                });
                // The share type is set before the popup is shown at the bottom of the screen.
                sharePopup.setShareType("2");
                sharePopup.showAtBottom();
            }
        });
    }

    /**
     * Builds a new mutable list holding only s, the list form CustomToast.showMessages takes.
     */
    public List<String> wrapInList(String s) {
        List<String> sl = new ArrayList<>();
        sl.add(s);

        return sl;
    }

    /**
     * Sets the attention button for another user's post to follow or unfollow, or for the viewer's
     * own post to delete.
     */
    private void bindFollowButton(final BaseViewHolder holder, final BeanEnjoyList item) {
        // Follow status 0 and 1 each pick an icon, and any other value falls back to a third one.
        if (item.getFollow_status() == 0) {
            holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.n_guanzhu);
        } else if (item.getFollow_status() == 1) {
            holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.y_guanzhu);
        } else {
            holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.ic_inter_attention);
        }

        //本人帖子 可删除
        if (item.getUid().equals(App.getUid())) {
            holder.setVisible(R.id.tv_enjoy_attention, true);
            holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.del_ice);
            holder.setOnClickListener(R.id.tv_enjoy_attention, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeletePopup(holder, item);
                }
            });
        }
        //其他用户 可关注和取消
        else {
            holder.setVisible(R.id.tv_enjoy_attention, true);
            holder.setOnClickListener(R.id.tv_enjoy_attention, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                        // Restricted accounts get a toast and no request is sent.
                        if (App.getInstance().isRestrictedAccount()) {
                            InteractionUtils.showToast("该账户不允许关注", activity);
                        } else {
                            if (item.getUid().equals(App.getUid())) {
                                CustomToast toast = new CustomToast(activity, (ViewGroup) activity.findViewById(R.id.toast_custom_parent));
                                toast.showMessages(wrapInList("不能关注自己"), 2000);
                            } else {
                                // Disabling the button blocks repeat taps while the request is in
                                // flight; both callbacks of each request enable it again.
                                holder.getView(R.id.tv_enjoy_attention).setEnabled(false);
                                // The position is read at tap time and captured so the error
                                // callback can undo the local change on that same entry.
                                final int position = getViewHolderPosition(holder);
                                if (item.getFollow_status() == 0) {
                                    // The status flips to followed before the request; onError
                                    // restores 0, and the success path sets 1 on every entry by
                                    // the same author, so three posts by one user all show as
                                    // followed after one tap.
                                    enjoyList.get(position).setFollow_status(1);
                                    FollowApi.followUser(item.getUid(), "8", "", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.d("setInsertFollow", "Exception" + e.getMessage());
                                            enjoyList.get(position).setFollow_status(0);
                                            holder.getView(R.id.tv_enjoy_attention).setEnabled(true);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            showResult(response, id);
                                        }

                                        public void showResult(String response, int id) {
                                            Log.d("setInsertFollow", "response" + response);
                                            // Each matching entry also shows the toast, records
                                            // the user, swaps the icon and sends the add
                                            // broadcast, so these run once per post by that
                                            // author.
                                            for (int i = 0; i < enjoyList.size(); i++) {
                                                if (item.getUid().equals(enjoyList.get(i).getUid())) {
                                                    enjoyList.get(i).setFollow_status(1);
                                                    InteractionUtils.showToast("关注成功", (Activity) mContext);
                                                    CommonUtils.recordFollowedUser(item.getUid());
                                                    holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.y_guanzhu);
                                                    CommonUtils.sendUserAttentionBroadcast(activity, enjoyList.get(i).getUid(), "add");

                                                    if (refreshOnFollow) {
                                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, item.getFollow_status() + "");
                                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                                    }
                                                }
                                            }
                                            holder.getView(R.id.tv_enjoy_attention).setEnabled(true);
                                            // A full refresh rebinds every row so all posts by
                                            // this author pick up the new status and icon.
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                                else {
                                    // Unfollow mirrors the follow path: status 0 locally at once,
                                    // 1 restored on error, and 0 set on every entry by the author
                                    // on success.
                                    enjoyList.get(position).setFollow_status(0);
                                    FollowApi.unfollowUser(item.getUid(), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            enjoyList.get(position).setFollow_status(1);
                                            holder.getView(R.id.tv_enjoy_attention).setEnabled(true);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            showResult(response, id);
                                        }

                                        public void showResult(String response, int id) {
                                            holder.getView(R.id.tv_enjoy_attention).setEnabled(true);

                                            for (int i = 0; i < enjoyList.size(); i++) {
                                                if (item.getUid().equals(enjoyList.get(i).getUid())) {
                                                    enjoyList.get(i).setFollow_status(0);
                                                    InteractionUtils.showToast("取消成功", (Activity) mContext);
                                                    holder.setImageResource(R.id.tv_enjoy_attention, R.mipmap.n_guanzhu);
                                                    // Sends the del broadcast for each matching entry,
                                                    // the counterpart of the add broadcast sent after
                                                    // following.
                                                    CommonUtils.sendUserAttentionBroadcast(activity, enjoyList.get(i).getUid(), "del");

                                                    if (refreshOnFollow) {
                                                        CommonUtils.sendBroadcastWithExtra(activity, CommonUtils.REFRESH_DYNAMIC_ACTION, CommonUtils.FOLLOW_STATUS_KEY, item.getFollow_status() + "");
                                                        CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");
                                                    }
                                                }
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Hands the shared popup the tapped item, the holder's current position and a fresh listener,
     * replacing the previous one. When the popup reports a delete, that position is removed from
     * enjoyList and every row is rebound, so later rows shift down by one. The popup is anchored
     * bottom-centre on the activity's content view.
     */
    public void showDeletePopup(BaseViewHolder holder, BeanEnjoyList item) {
        if (deletePopup == null) {
            deletePopup = new DeletePopupWindow(activity);
        }

        deletePopup.setData(item, getViewHolderPosition(holder), new DeletePopupWindow.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                enjoyList.remove(position);
                notifyDataSetChanged();
            }
        });
        deletePopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void bindZanButton(BaseViewHolder baseViewHolder, final BeanEnjoyList item) {
        // An already-liked post shows the active icon, and a tap only shows a toast after the
        // login check; no request is sent.
        if (item.iszan()) {
            baseViewHolder.setImageResource(R.id.ic_enjoy_good, R.mipmap.ic_nd_good_act);
            baseViewHolder.setOnClickListener(R.id.ic_enjoy_good, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                        InteractionUtils.showToast("您已点过赞", activity);
                    }
                }
            });
        }
        else {
            // Not-liked posts show the inactive icon and send a like request on tap, after the
            // login and restricted-account checks.
            baseViewHolder.setImageResource(R.id.ic_enjoy_good, R.mipmap.ic_nd_good_neg);
            baseViewHolder.setOnClickListener(R.id.ic_enjoy_good, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                        if (App.getInstance().isRestrictedAccount()) {
                            InteractionUtils.showToast("该账户不允许点赞", activity);
                        } else {
                            baseViewHolder.getView(R.id.ic_enjoy_good).setEnabled(false);

                            // The callback shows a toast and re-enables the button. The local
                            // like state is changed right after the request is sent, without
                            // waiting for the result, and is undone if the request fails.
                            circleZanModel.likeDynamic(item.getTid(), item.getTid(), item.getUid(), "1", new RequestCallback() {
                                @Override
                                public void suc(Object data) {
                                    showLikeSuccess((String) data);
                                }

                                public void showLikeSuccess(String s) {
                                    InteractionUtils.showToast("点赞成功", activity);
                                    baseViewHolder.getView(R.id.ic_enjoy_good).setEnabled(true);
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    InteractionUtils.showToast("点赞失败", activity);
                                    item.setIszan(false);
                                    item.setZan_number(item.getZan_number() - 1);
                                    baseViewHolder.getView(R.id.ic_enjoy_good).setEnabled(true);
                                    notifyDataSetChanged();
                                }
                            });

                            // The position is read after the request is sent and used only for the
                            // local update below.
                            final int position = getViewHolderPosition(baseViewHolder);

                            // Example: a post with 5 likes shows as liked with 6 at once; if fai
                            // runs, iszan is reset to false and the count drops back to 5.
                            enjoyList.get(position).setIszan(true);
                            int zan_number = enjoyList.get(position).getZan_number();
                            zan_number = zan_number + 1;
                            enjoyList.get(position).setZan_number(zan_number);

                            // With refreshOnZan set, the row after the liked one is redrawn
                            // instead, and nothing is redrawn when the liked row is last;
                            // otherwise only the liked row is redrawn.
                            if (refreshOnZan) {
                                if ((position + 1) < enjoyList.size()) {
                                    notifyItemChanged(position + 1);
                                }
                            }
                            else {
                                notifyItemChanged(position);
                            }
                        }
                    }
                }
            });
        }
    }

    //----------------------------------------------------------------------------------------------
    // Images
    //----------------------------------------------------------------------------------------------
    private void bindVideo(BaseViewHolder holder, final BeanEnjoyList item)
    {
        // Video posts show the video container and hide the image grid; the cover is the first
        // thumb's thumb field, or a placeholder resource when there are no thumbs, and getThumb()
        // must not return null.
        holder.setVisible(R.id.item_video_layout, true);
        holder.setVisible(R.id.item_img_layout, false);

        if (item.getThumb().size() > 0) {
            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(0).getThumb(), (ImageView) holder.getView(R.id.enjoy_video_item), ImageOptions.defaultOptions());
        } else {
            ImageLoader2.getInstance().loadImage(activity, R.mipmap.icon_empty_placerec, (ImageView) holder.getView(R.id.enjoy_video_item), ImageOptions.defaultOptions());

        }

        // Tapping the cover opens the same video page as tapping the card, without a login check.
        holder.getView(R.id.enjoy_video_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EnjoyVideoActivity.start(activity, item, 1);
            }
        });
    }

    /**
     * Picks one of three image layouts by thumb count and loads each slot from the thumb's url
     * field.
     */
    private void bindImages(BaseViewHolder holder, final BeanEnjoyList item) {
        holder.setVisible(R.id.item_video_layout, false);
        holder.setVisible(R.id.item_img_layout, true);

        int imgSize = item.getThumb().size();
        // Zero thumbs hide all three layouts, one uses the single layout, two the pair layout, and
        // three or more the triple layout.
        if (imgSize == 0) {
            holder.setVisible(R.id.enjoy_one_layout, false);
            holder.setVisible(R.id.enjoy_second_layout, false);
            holder.setVisible(R.id.enjoy_three_layout, false);
        } else if (imgSize == 1) {
            holder.setVisible(R.id.enjoy_one_layout, true);
            holder.setVisible(R.id.enjoy_second_layout, false);
            holder.setVisible(R.id.enjoy_three_layout, false);

            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(0).getUrl(), (ImageView) holder.getView(R.id.enjoy_one_item_1), ImageOptions.defaultOptions());
            holder.setOnClickListener(R.id.enjoy_one_item_1, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each slot opens the picture viewer with the whole thumb list and its own
                    // index, so the viewer can page to the others.
                    PicDetailActivity.start(activity, item.getThumb(), 0);
                }
            });
        } else if (imgSize == 2) {
            holder.setVisible(R.id.enjoy_one_layout, false);
            holder.setVisible(R.id.enjoy_second_layout, true);
            holder.setVisible(R.id.enjoy_three_layout, false);

            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(0).getUrl(), (ImageView) holder.getView(R.id.enjoy_second_item_1), ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(1).getUrl(), (ImageView) holder.getView(R.id.enjoy_second_item_2), ImageOptions.defaultOptions());

            holder.setOnClickListener(R.id.enjoy_second_item_1, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(activity, item.getThumb(), 0);
                }
            });

            holder.setOnClickListener(R.id.enjoy_second_item_2, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(activity, item.getThumb(), 1);
                }
            });
        } else {
            // Three or more thumbs fill only the first three slots; the label shows the full
            // count, so 5 images give "5图", and the slots open the viewer at index 0, 1 and 2.
            holder.setVisible(R.id.enjoy_one_layout, false);
            holder.setVisible(R.id.enjoy_second_layout, false);
            holder.setVisible(R.id.enjoy_three_layout, true);

            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(0).getUrl(), (ImageView) holder.getView(R.id.enjoy_three_item_1), ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(1).getUrl(), (ImageView) holder.getView(R.id.enjoy_three_item_2), ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(activity, item.getThumb().get(2).getUrl(), (ImageView) holder.getView(R.id.enjoy_three_item_3), ImageOptions.defaultOptions());

            holder.setText(R.id.enjoy_three_item_tv, imgSize + "图");

            holder.setOnClickListener(R.id.enjoy_three_item_1, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(activity, item.getThumb(), 0);
                }
            });

            holder.setOnClickListener(R.id.enjoy_three_item_2, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(activity, item.getThumb(),1);
                }
            });

            holder.setOnClickListener(R.id.enjoy_three_item_3, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(activity, item.getThumb(), 2);
                }
            });
        }
    }

    //----------------------------------------------------------------------------------------------
    // Interaction
    //----------------------------------------------------------------------------------------------
    public void setListener(CircleAdapterListener listener) {
        this.listener = listener;
    }

    public interface CircleAdapterListener
    {
    }

    //----------------------------------------------------------------------------------------------
    // Highlight-enabled text
    //----------------------------------------------------------------------------------------------
    private String              keyword;

    /**
     * Shows sourceText in the target, colouring matches of the current keyword when one is set.
     */
    private void setHighlightedText(TextView target, String sourceText)
    {
        if (TextUtils.isEmpty(sourceText)) {
            // Null or empty source text is shown as an empty string rather than passed on to
            // setText or the highlighter.
            sourceText = "";
        }

        if (TextUtils.isEmpty(keyword))
        {
            target.setText(sourceText);
        }
        else
        {
            // TextHighlighter colours the keyword matches with the search_key_tv colour, read
            // through the Resources getColor(int) call that takes no theme.
            target.setText(TextHighlighter.highlight(sourceText, keyword, activity.getResources().getColor(R.color.search_key_tv)));
        }
    }

    /**
     * Read by setHighlightedText at bind time, so a new keyword changes rows only as they are next
     * bound; null or empty turns highlighting off.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}

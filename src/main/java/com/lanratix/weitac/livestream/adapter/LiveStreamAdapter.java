/*
 * Feeds a RecyclerView with a mixed list of BeanLsModel rows for a news or live-stream detail
 * page, picking a layout and a bind method from each row's item type. The rows include a like bar,
 * graphic and video news cards, comments with replies, a load-more footer, an empty-comment prompt
 * and one embedded web page. Opens, replies and 'not interested' taps go out through
 * OnItemActionListener, while follow, like and hide requests are sent straight through FollowApi,
 * InteractionUtils and HomeModel. The web row's MyWebView is kept in a field after its first
 * setup, so the like bar can call its page script and later binds skip reconfiguring it.
 */
package com.lanratix.weitac.livestream.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.MyWebView;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.login.view.LoginActivity;
import com.lanratix.weitac.server.view.NewServerDetailedActivity;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Rows live in one list owned by the adapter. getItems hands out that same list, so a caller that
 * changes it must also notify the adapter.
 */
public class LiveStreamAdapter extends ClickableAdapter{

    /**
     * Rows in display order. The position passed to each bind method indexes this list, and each
     * row's getItemType picks both the layout and the bind branch.
     */
    private List<BeanLsModel> items;
    /**
     * Most click handlers below call this without a null check, so setListener must run before any
     * row can be tapped. Only onPageFinished guards against null.
     */
    private OnItemActionListener listener;
    /**
     * Used only to pass on to onCommentClick.
     */
    private AppCompatActivity activity;
    /**
     * Passed to onCommentClick in the listener's source slot, while sourceTag fills its tag slot.
     */
    private String tag;
    private Context context;
    /**
     * Given to bindVideoLikeButton for comment likes and to onCommentClick.
     */
    private String sourceTag;
    /**
     * Replaced by a new PopupWindow on every showMoreMenu call. The like handler dismisses
     * whichever popup was built last.
     */
    private PopupWindow popupWindow;
    /**
     * Measured content size of the latest popup, used to offset it from its anchor.
     */
    private int popupWidth;
    private int popupHeight;
    /**
     * Used only to send cancelLike after a row is hidden from the popup.
     */
    private HomeModel likeRepository = new HomeModel();
    /**
     * Starts true. When false, the load-more footer shows its no-more text, while the click
     * behaviour stays the same.
     */
    private boolean hasMore=true;

    /**
     * Gives ClickableAdapter the row's BeanLsModel. It throws IndexOutOfBoundsException for a
     * position outside the list.
     */
    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    /**
     * Callbacks the host screen implements for actions the adapter does not handle itself.
     */
    public interface OnItemActionListener{
        /**
         * isWeb is false when a video card is tapped. It is true when the web row finishes
         * loading, and when the load-more footer is tapped with news set to null.
         */
        void onNewsOpen(BeanLsModel.BeanItemNews news,boolean isWeb);
        /**
         * Only the no-comment prompt calls this, with null news and an empty action string.
         */
        void onNewsAction(BeanLsModel.BeanItemNews news, String action);
        /**
         * Receives the comment being answered, its row position and non-empty reply text from the
         * reply dialog.
         */
        void onCommentReply(BeanLsModel.BeanItemComm news, int position, String comment);
        /**
         * Called when a comment's reply count is tapped, carrying the comment id, its ispinglun
         * flag, news id, both tags, the activity and the commenter's uid.
         */
        void onCommentClick(Context context, int position, String newsid, String ispinglun, int videoId, String tag, AppCompatActivity activity, String source, String postId);
        /**
         * Receives the news and the row's 'not interested' views so the host can change them.
         */
        void onLikeClick(BeanLsModel.BeanItemNews model, LinearLayout linearLayout, ImageView delete, TextView uninterested);
    }
    /**
     * Given to the JsBridge when the web row is first set up. setNewsItem later changes only this
     * field, not a bridge that was already registered.
     */
    BeanLsModel.BeanItemNews newsItem;

    /**
     * Starts with an empty list. Rows arrive through addItems, addItem or insertItem.
     */
    public LiveStreamAdapter(Context context,String sourceTag,AppCompatActivity activity,String tag,BeanLsModel.BeanItemNews newsItem){
        super(context);
        this.context = context;
        items = new ArrayList<>();
        this.sourceTag = sourceTag;
        this.activity = activity;
        this.tag = tag;
        this.newsItem = newsItem;
    }
    /**
     * Must be set before rows become clickable (see the listener field).
     */
    public void setListener(OnItemActionListener listener){
        this.listener = listener;
    }
    public List<BeanLsModel> getItems() {
        return items;
    }

    /**
     * Direct list lookup, with no bounds check of its own.
     */
    public BeanLsModel getModel(int position){
        return items.get(position);
    }

    /**
     * Maps a row's item type to its layout resource. Any type not listed returns -1 to
     * ClickableAdapter. Type 3 has a layout here but no branch in onBindViewHolder, so those rows
     * keep their layout defaults.
     */
    @Override
    public int getItemLayout(int viewType) {
        switch (viewType){
            case 1:
                return R.layout.item_news_lay_zan;
            case 5:
                return R.layout.item_news_comm;
            case 6:
                return R.layout.item_news_more;
            case 8:
                return R.layout.item_news_tv;
            case 4:
                return R.layout.item_home_news_video;
            case 7:
                return R.layout.item_news_web;
            case 2:
                return R.layout.item_news_video_desc;
            case 3:
                return R.layout.item_news_det_comm;
            case 9:
                return R.layout.item_no_comm;
                default:
                    return -1;
        }
    }

    /**
     * The view type is the row's own getItemType value, so getItemLayout and onBindViewHolder both
     * switch on the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * Every handled type casts the holder to ItemViewHolder. Types without a case, such as 3, are
     * left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 1:
                bindZanHolder((ItemViewHolder) holder,position);
                break;
            case 5:
                bindCommentHolder((ItemViewHolder) holder, position);
                break;
            case 4:
                bindNewsHolder((ItemViewHolder) holder, position);
                break;
            case 2:
                bindGraphicHolder((ItemViewHolder) holder,position);
                break;
            case 6:
                bindMoreHolder((ItemViewHolder) holder,position);
                break;
            case 7:
                bindWebHolder((ItemViewHolder) holder,position);
                break;
            case 8:
                bindVideoHolder((ItemViewHolder) holder,position);
                break;
            case 9:
                bindNoCommHolder((ItemViewHolder) holder,position);
                break;
        }
    }

    //没有评论
    private void bindNoCommHolder(ItemViewHolder holder, int position) {
        // Tapping the prompt sends onNewsAction with null news and an empty action, so the
        // listener must accept a null news item.
        TextView sendComm = (TextView) holder.findView(R.id.no_comm_tv);
        sendComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsAction(null, "");
            }
        });
    }
    /**
     * 图文新闻
     * @param holder
     * @param position
     */
    private void bindGraphicHolder(ItemViewHolder holder, final int position) {

        // The row's news object is captured by the click handlers below. Follow results are
        // written back into it, and likeNews receives it too.
        final BeanLsModel.BeanItemNews news = items.get(position).getItemNews();
        TextView subTitle= (TextView) holder.findView(R.id.sub_title);
        RoundedImageView graphicIcon= (RoundedImageView) holder.findView(R.id.graphic_icon);
        TextView graphicName= (TextView) holder.findView(R.id.graphic_name);
        TextView graphicSourceType= (TextView) holder.findView(R.id.graphic_source_type);
        TextView playQuantity= (TextView) holder.findView(R.id.play_quantity);
        TextView graphicTime= (TextView) holder.findView(R.id.graphic_time);
        LinearLayout zanBg = (LinearLayout)holder.findView(R.id.linear_bg_zan);
        LinearLayout notLikeBg = (LinearLayout)holder.findView(R.id.linear_bg_notlike);
        TextView likeNum = (TextView) holder.findView(R.id.tv_likeNum);
        final ImageView zanIcon = (ImageView) holder.findView(R.id.ic_zan);
        ImageView authenDelete = (ImageView) holder.findView(R.id.ic_authen_delete_neg);
        TextView uninsterested = (TextView) holder.findView(R.id.tv_uninsterested);
        final ImageView newsFocus = (ImageView) holder.findView(R.id.news_Focus);
//        点击头像
        graphicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile opens only when redirectToLoginIfNeeded returns false. Otherwise
                // that helper has taken over the tap.
                if (!CommonUtils.redirectToLoginIfNeeded(context)){
                    MyPersonalActivity.openPage(context, news.getCreate_id());
                }
            }
        });
        // A follow status of "0" shows the not-followed icon. Any other value shows the followed
        // icon.
        newsFocus.setVisibility(View.VISIBLE);
//        关注状态
        if (news.getFollow_status().equals("0")){
            newsFocus.setImageResource(R.mipmap.n_guanzhu);
        } else {
            newsFocus.setImageResource(R.mipmap.y_guanzhu);
        }

        newsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                    // Tapping your own post shows a toast and sends no request. This cast requires
                    // context to be an Activity.
                    if (news.getCreate_id().equals(App.getUid())) {
                        InteractionUtils.showToast("不能关注自己", (Activity) context);
                    } else if (news.getFollow_status().equals("0")) {
                        // Sends a follow with the author id, type and content type. On success the
                        // icon and the stored status both switch to followed ("1").
                        FollowApi.followUser(news.getCreate_id(), news.getType(), news.getContent_type(),
                                new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        newsFocus.setEnabled(true);
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        newsFocus.setEnabled(true);
                                        newsFocus.setImageResource(R.mipmap.y_guanzhu);
                                        // The follow state is written back to this row's news
                                        // item, so a rebind of that row shows the
                                        // new icon.
                                        news.setFollow_status("1");
                                    }
                                });
                    } else {
                        // Sends an unfollow. On success the icon and the stored status both switch
                        // back to "0".
                        FollowApi.unfollowUser(news.getCreate_id(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                newsFocus.setEnabled(true);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                newsFocus.setEnabled(true);
                                newsFocus.setImageResource(R.mipmap.n_guanzhu);
                                news.setFollow_status("0");
                            }
                        });
                    }
                }
            }
        });



        ImageLoader2.getInstance().loadImage(context,news.getUser_head_picture(),graphicIcon, ImageOptions.avatarOptions());
        subTitle.setText(news.getTitle());
        graphicName.setText(news.getUser_name());
//        图文来源
        if (TextUtils.isEmpty(news.getSource_type())){
            // The source-type label is hidden when the value is empty and shown otherwise, so a
            // recycled row never keeps an old label.
            graphicSourceType.setVisibility(View.GONE);
        }else {
            graphicSourceType.setText(news.getSource_type());
            graphicSourceType.setVisibility(View.VISIBLE);
        }
        // The time line is the chat-style formatted time. When a source is present, three spaces
        // and the source are added after it.
        if (TextUtils.isEmpty(news.getSource())){
            graphicTime.setText(TimeFormatUtils.formatChatTime(news.getTime()));
        } else {
            graphicTime.setText(TimeFormatUtils.formatChatTime(news.getTime()) + "   "+ news.getSource());
        }
        // The play count is shown with a fixed suffix, so a play_num of 120 displays as 120
        // followed by that suffix.
        playQuantity.setText(news.getPlay_num()+ "次播放");
        likeNum.setText(news.getZan());
//        点赞状态
        if ("0".equals(news.getIszan())){
            // Only "0" and "1" change the like bar's look. Any other iszan value leaves whatever
            // the layout or an earlier bind set on this holder.
            zanBg.setBackgroundResource(R.mipmap.ic_zan_bg_neg);
            zanIcon.setImageResource(R.mipmap.ic_nd_good_neg);
            likeNum.setTextColor(context.getResources().getColor(R.color.grey_stroke));
            likeNum.setText(news.getZan());

        }
        if ("1".equals(news.getIszan())){
            zanBg.setBackgroundResource(R.mipmap.ic_zan_bg_act);
            zanIcon.setImageResource(R.mipmap.ic_nd_good_act);
            likeNum.setTextColor(context.getResources().getColor(R.color.cl_sev_category));
            likeNum.setText(news.getZan());
        }
        // Final aliases so the anonymous click handler can capture the count and background views.
        final TextView finalLikeNum = likeNum;
        final LinearLayout finalZanBg = zanBg;
        zanBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                    // likeNews gets the icon, background, count view and news, so it can update
                    // this row's like state itself.
                    InteractionUtils.likeNews(context,zanIcon, finalZanBg, finalLikeNum, news);
                }
            }
        });

        //         不感兴趣
        final LinearLayout notLike = notLikeBg;
        // Hands the news and this row's 'not interested' views to the listener. Nothing is removed
        // here.
        notLikeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onLikeClick( news, notLike, authenDelete,uninsterested);

            }
        });


    }

    /**
     * 点赞
     *
     * @param holder
     * @param position
     */
    private void bindZanHolder(ItemViewHolder holder, final int position) {
        final BeanLsModel.BeanItemNews news = items.get(position).getItemNews();
        final ImageView zanIcon = (ImageView) holder.findView(R.id.ic_zan);
        TextView likeNum = (TextView) holder.findView(R.id.tv_likeNum);
        LinearLayout zanBg = (LinearLayout)holder.findView(R.id.linear_bg_zan);
        // This layout uses different view ids for the delete icon and the 'not interested' bar
        // than the graphic card does.
        ImageView authenDelete = (ImageView) holder.findView(R.id.icDel);
        TextView uninsterested = (TextView) holder.findView(R.id.tv_uninsterested);
        LinearLayout notLikeBg = (LinearLayout)holder.findView(R.id.linear_bg_like);
//       点赞状态
        if ("0".equals(news.getIszan())){
            // Same "0"/"1" like-state rule as in bindGraphicHolder.
            zanBg.setBackgroundResource(R.mipmap.ic_zan_bg_neg);
            zanIcon.setImageResource(R.mipmap.ic_nd_good_neg);
            likeNum.setTextColor(context.getResources().getColor(R.color.grey_stroke));
            likeNum.setText(news.getZan());
        }
        if ("1".equals(news.getIszan())){
            zanBg.setBackgroundResource(R.mipmap.ic_zan_bg_act);
            zanIcon.setImageResource(R.mipmap.ic_nd_good_act);
            likeNum.setTextColor(context.getResources().getColor(R.color.cl_sev_category));
            likeNum.setText(news.getZan());
        }
        final TextView finalLikeNum = likeNum;
        final LinearLayout finalZanBg = zanBg;
        zanBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                    // Restricted accounts get a toast, and neither the page script nor likeNews is
                    // called.
                    if (App.getInstance().isRestrictedAccount()){
                        InteractionUtils.showToast("当前账户不允许点赞",(Activity) context);
                    }else {
                        // When the web row has been set up, its page's updateZanNumber script is
                        // called before likeNews sends the like, so the page count changes right
                        // away. The page must define that function.
                        if (getWebView() != null) {
//            javascript交互,即时刷新点赞数
                            getWebView().loadUrl("javascript:updateZanNumber()");
                        }
                        InteractionUtils.likeNews(context,zanIcon, finalZanBg, finalLikeNum, news);
                    }
                }
            }
        });

        //         不感兴趣
        final LinearLayout notLike = notLikeBg;
        // Same 'not interested' hand-off as on the graphic card.
        notLikeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onLikeClick( news, notLike, authenDelete,uninsterested);

            }
        });


    }

    /**
     * 所有悬浮弹窗
     *
     * @param view
     * @param model
     */
    private void showMoreMenu(View view, final BeanLsModel.BeanItemNews model, final int position) {
        // Each call inflates a fresh menu view and stores a new popup in the shared field.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_more, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural size before
        // the popup is shown. That size is needed to compute the offset below.
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
        TextView like = (TextView) popupWindow.getContentView().findViewById(R.id.like);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes and the row at the position captured at bind time is removed,
                // followed by a full refresh. Only then, and only for a logged-in user, is
                // cancelLike sent with the values shown. Both callbacks are empty, so the row
                // stays removed whatever the server answers.
                popupWindow.dismiss();
                items.remove(position);
                notifyDataSetChanged();
                if (App.isLogin()) {
                    likeRepository.cancelLike(model.getNews_id() + "", model.getContent_id(),"1", new RequestCallback<String>() {
                        @Override
                        public void suc(String res) {
                        }
                        @Override
                        public void fai(int code, String msg) {

                        }
                    });
                }
            }
        });


        // The popup was built on this call, so it is not yet showing when this check runs.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int height = view.getHeight();
            // An x offset of anchor width minus popup width lines up the right edges. A y offset
            // of -(h + ph) / 2 centres the popup on the anchor. Example: a 40x40 anchor with a
            // 200x60 popup gives x = -160 and y = -50, so the popup spans 10 px above to 10 px
            // below the anchor.
            popupWindow.showAsDropDown(view, -popupWidth + view.getWidth(), -(height + popupHeight) / 2);
        }

    }

    /**
     * 视频
     *
     * @param holder
     * @param position
     */
    private void bindNewsHolder(ItemViewHolder holder, final int position) {
        // Captured by the card's click handlers. Selected for item type 4.
        final BeanLsModel.BeanItemNews news = items.get(position).getItemNews();

        ImageView pic = (ImageView) holder.findView(R.id.pic);
        final TextView time = (TextView) holder.findView(R.id.time);
        FrameLayout fl = (FrameLayout) holder.findView(R.id.fram_lay);
        final TextView title = (TextView) holder.findView(R.id.title);
        final ImageView flag = (ImageView) holder.findView(R.id.flag);
        final TextView from = (TextView) holder.findView(R.id.from);
        final TextView date = (TextView) holder.findView(R.id.date);
        RelativeLayout itemList = (RelativeLayout) holder.findView(R.id.item_video);
        final ImageView homeDel = (ImageView) holder.findView(R.id.home_del);
        View newsDiv = holder.findView(R.id.viewItem_div);
        newsDiv.setVisibility(View.VISIBLE);
        title.setText(news.getTitle());
        // Timestamps are passed as strings to formatTimestamp with monDayFormat. The same time is
        // shown again below in chat format.
        TimeFormatUtils tf = new TimeFormatUtils();
        time.setText(tf.formatTimestamp(String.valueOf(news.getTime()), TimeFormatUtils.monDayFormat));
        // Picks or hides the corner badge from the news label.
        setFlag(news.getLabel(),flag);
        ImageLoader2.getInstance().loadImage(context, news.getThumb(), pic, ImageOptions.defaultOptions());
        // The source line is hidden when there is no source. Otherwise it shows the source text.
        if (TextUtils.isEmpty(news.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(news.getSource())? "" : ""+news.getSource());
            from.setVisibility(View.VISIBLE);
        }
        date.setText(TimeFormatUtils.formatChatTime(news.getTime()));
        // Tapping the card opens the news as a non-web item.
        itemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNewsOpen(news,false);

            }
        });

        // The delete icon opens the hide popup anchored on itself, which removes this row if its
        // menu item is tapped.
        homeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(homeDel, news, position);
            }
        });

    }

    /**
     * 电视直播
     * @param holder
     * @param position
     */
    private void bindVideoHolder(ItemViewHolder holder, final int position) {
        // Selected for item type 8. It matches bindNewsHolder except that the thumbnail frame is
        // hidden when there is no thumbnail URL.
        final BeanLsModel.BeanItemNews news = items.get(position).getItemNews();

        ImageView pic = (ImageView) holder.findView(R.id.pic);
        final TextView time = (TextView) holder.findView(R.id.time);
        FrameLayout fl = (FrameLayout) holder.findView(R.id.fram_lay);
        final TextView title = (TextView) holder.findView(R.id.title);
        final ImageView flag = (ImageView) holder.findView(R.id.flag);
        final TextView from = (TextView) holder.findView(R.id.from);
        final TextView date = (TextView) holder.findView(R.id.date);
        RelativeLayout itemList = (RelativeLayout) holder.findView(R.id.item_video);
        final ImageView homeDel = (ImageView) holder.findView(R.id.home_del);
        View newsDiv = holder.findView(R.id.viewItem_div);
        newsDiv.setVisibility(View.VISIBLE);
        title.setText(news.getTitle());
        TimeFormatUtils tf = new TimeFormatUtils();
        time.setText(tf.formatTimestamp(String.valueOf(news.getTime()), TimeFormatUtils.monDayFormat));
        setFlag(news.getLabel(),flag);
        // With no thumbnail the whole frame is removed from layout, and no image load is started.
        if (TextUtils.isEmpty(news.getThumb())) {
            fl.setVisibility(View.GONE);
        } else {
            ImageLoader2.getInstance().loadImage(context, news.getThumb(), pic, ImageOptions.defaultOptions());
            fl.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(news.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(news.getSource())? "" : ""+news.getSource());
            from.setVisibility(View.VISIBLE);
        }
        date.setText(TimeFormatUtils.formatChatTime(news.getTime()));
        itemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNewsOpen(news,false);

            }
        });
        homeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(homeDel, news, position);
            }
        });

    }
    //获取wb对象
    private MyWebView webView;
    /**
     * Setting null here makes the next web-row bind configure and load a page again.
     */
    public void setWebView(MyWebView webView){
        this.webView = webView;
    }
    public MyWebView getWebView(){
        return webView;
    }

    /**
     * 网页新闻
     * @param holder
     * @param position
     */
    private void bindWebHolder(final ItemViewHolder holder, final int position) {

        // Configuration and loading happen only once per adapter. Later binds of any web row,
        // including recycled holders, are skipped while a web view is held.
        if (getWebView() == null) {
            final ProgressBar progressbar = (ProgressBar) holder.findView(R.id.item_news_progress_bar);
            final MyWebView webView = (MyWebView) holder.findView(R.id.item_news_web);
            // Stored before setup so that getWebView is already non-null if another bind arrives.
            setWebView(webView);
            WebSettings setting = webView.getSettings();
            // JavaScript is needed for the JsBridge calls and for the like bar's updateZanNumber
            // call.
            setting.setJavaScriptEnabled(true);
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setPluginState(WebSettings.PluginState.ON);
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setAllowFileAccess(true);

            if (Build.VERSION.SDK_INT >= 16) {
                setting.setAllowFileAccessFromFileURLs(false);
                setting.setAllowUniversalAccessFromFileURLs(false);
            }

            setting.setDefaultTextEncodingName("UTF-8");
            setting.setLoadWithOverviewMode(true);
            setting.setDomStorageEnabled(true);
            setting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
            setting.setSupportZoom(true); // 设置是否支持缩放
            setting.setBuiltInZoomControls(true); // 设置显示缩放按钮
            setting.setDisplayZoomControls(false); // 设置缩放不显示缩放工具
            setting.setDomStorageEnabled(true);
            // 开启Application H5 Caches 功能
            setting.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/webcache");
            // The application cache is stored in a webcache folder under the app's private files
            // directory.
            setting.setAppCacheEnabled(true);
            // A cached copy is used whenever one exists, even an outdated one. The network is used
            // only on a cache miss.
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存

            // 解决手机适配问题
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Densities 213, 240 and 320 get FAR, 120 gets CLOSE, and 160 or any unlisted density
            // gets MEDIUM. For example, a 480 dpi screen gets MEDIUM.
            int densityDPI = metrics.densityDpi;
            if (densityDPI == 240) { // 高密
                setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (densityDPI == 160) {// 中密
                setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (densityDPI == 120) {// 低密
                setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            } else if (densityDPI == 320) {// 高密
                setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (densityDPI == 213) {
                setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else {
                setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

            }
            // Single-column layout reflows page content to the view width.
            setting.setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            );
            webView.setWebViewClient(new WebViewClient() {
                // Returning true for every URL means link taps inside the page never navigate this
                // view, and nothing else here opens them.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // Uses the position captured when the view was first set up, and reports that
                // row's news with isWeb true. It may fire more than once if the page loads again.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (listener!=null&&items!=null) {
                        listener.onNewsOpen(items.get(position).getItemNews(), true);  //web读取数据完毕
                    }
                }

                // Load errors are only logged. The page and progress bar are left as they are.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d("onReceivedError", error.toString());
                }
            });



            //进度监听
            webView.setWebChromeClient(new WebChromeClient(){

                // Below 100 the bar shows the current value, for example 45. At 100 it is reset to
                // 0 and hidden.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        progressbar.setProgress(0);
                        progressbar.setVisibility(View.GONE);
                    }else{
                        progressbar.setProgress(newProgress);
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The URL comes from the row that triggered the first setup.
            final BeanLsModel.BeanItemNews news = items.get(position).getItemNews();

            // Exposes the bridge to page scripts under the name android. It carries the context
            // and the newsItem held at this moment.
            webView.addJavascriptInterface(new JsBridge(context,newsItem), "android");
            // Each parameter is added with a leading &, so getUrl must already contain a query
            // string. For example, a?id=7 becomes
            // a?id=7&userid=…&content_type=…&share=0&version_number=5. The values are not encoded.
            String url = news.getUrl() + "&userid=" + App.getUid() + "&content_type="+news.getContent_type()+ "&share=0"+"&version_number=5" ;
            webView.loadUrl(url);
            Log.d("LsAdapter", "bindWeb: " + url);


        }
    }

    /**
     * 加载更多
     * @param holder
     * @param position
     */
    private void bindMoreHolder(ItemViewHolder holder, int position) {
        // Both branches attach the same tap action, onNewsOpen with null news and isWeb true. Only
        // the label differs when hasMore is false.
        RelativeLayout newsMore = (RelativeLayout) holder.findView(R.id.RevItem_news_more);
        TextView more = (TextView) holder.findView(R.id.tvItem_video_more);

        if (hasMore){
            newsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNewsOpen(null, true);

                }
            });
        }else {
            newsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNewsOpen(null, true);

                }
            });
            // Replaces the footer text only when there is no more content. With hasMore true the
            // layout's text is kept.
            more.setText("没有更多推荐");
        }
    }

    /**
     * Page scripts reach these methods through the name android. The WebView calls them on its own
     * thread, not the UI thread.
     */
    public static class JsBridge {
        /**
         * Reused across calls and cleared each time, so it only ever holds the latest image list.
         */
        private List<String> imageUrls = new ArrayList<>();
        private Context context;
        private BeanLsModel.BeanItemNews newsItem;

        /**
         * Leaves context and newsItem null.
         */
        public JsBridge() {
        }

        public JsBridge(Context context, BeanLsModel.BeanItemNews newsItem) {
            this.context = context;
            this.newsItem = newsItem;
        }

        /**
         * An empty string does nothing. "login" opens the login screen. "touser" opens the
         * author's profile when the user is logged in and newsItem is set. Anything else is
         * treated as a comma-separated image list: for example, "a.jpg","b.jpg" with pos 1 opens a
         * two-image viewer on b.jpg.
         */
        @android.webkit.JavascriptInterface
        public void ToImagesPos(String strUrl, int pos) {
            if (!TextUtils.isEmpty(strUrl)) {
                if (strUrl.equals("login")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else if (strUrl.equals("touser")) {
                    if (!CommonUtils.redirectToLoginIfNeeded(context) && newsItem != null) {
                        MyPersonalActivity.openPage(context, newsItem.getCreate_id());
                    }
                } else {
                    imageUrls.clear();
                    String[] urls = strUrl.split(",");
                    for (int i = 0; i < urls.length; i++) {
                        // Double quotes are stripped from each piece, so quoted entries sent by
                        // the page become plain URLs.
                        imageUrls.add(urls[i].replace("\"", ""));
                    }
                    Log.d("flag--", "LsAdapter.java(ToImagesPos:668)-->>H5返回的图片数组：" + strUrl);
                    PicDetailActivity.start(context, (ArrayList) InteractionUtils.toBeanImgList(imageUrls), pos);
                }
            }
        }

        /**
         * A type of "1" selects follow wording, and any other type selects unfollow. result picks
         * the success or failure toast. context must be an Activity for the cast.
         */
        @android.webkit.JavascriptInterface
        public void Attention(boolean result, String type) {
            String operate = "";
            if ("1".equals(type)) {
                operate = "关注";
            } else {
                operate = "取消关注";
            }
            if (result) {
                DateUtils.showToast((Activity) context, operate + "成功");

            } else {
                DateUtils.showToast((Activity) context, operate + "失败");

            }
        }

        /**
         * Opens the detail screen for whatever id the page passes.
         */
        @android.webkit.JavascriptInterface
        public void ServerDetailed(String id) {
            NewServerDetailedActivity.start(context, id);
        }
    }

    /**
     * 评论/点赞
     *
     * @param holder
     * @param position
     */
    private void bindCommentHolder(ItemViewHolder holder, final int position) {
        // Item type 5. The whole row model is passed to bindVideoLikeButton along with the
        // comment.
        final BeanLsModel.BeanItemComm comment = items.get(position).getItemComm();
        final BeanLsModel model = items.get(position);
        ImageView pic = (ImageView) holder.findView(R.id.ic_item_news_user);
        TextView nm = (TextView) holder.findView(R.id.tvItem_news_userNm);
        TextView comm = (TextView) holder.findView(R.id.tvItem_news_userComm);
        TextView time = (TextView) holder.findView(R.id.tvItem_news_time);
        final TextView praiseNum = (TextView) holder.findView(R.id.tvItem_news_praiseNum);
        ImageView praiseIc = (ImageView) holder.findView(R.id.icItem_news_praise);
        RelativeLayout replyLayout = (RelativeLayout) holder.findView(R.id.rev_replay_item);
        TextView replyNum = (TextView) holder.findView(R.id.tvItem_news_replyNum);
        ImageLoader2.getInstance().loadImage(context, comment.getHead_pic(), pic, ImageOptions.avatarOptions());

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                    MyPersonalActivity.openPage(context, comment.getUid());
                }
            }
        });
        nm.setText(comment.getName());
        comm.setText(comment.getComment());
        TimeFormatUtils t = new TimeFormatUtils();
        // The comment time is shown exactly as the server sends it, with no formatting.
        time.setText(comment.getTime());


        // Only "1" shows the liked icon. Every other value, including empty, shows the unliked
        // one. After this, bindVideoLikeButton takes over the like tap, passing the constant 3 and
        // the comment id. That id must be a decimal integer string, or parseInt throws.
        if ("1".equals(comment.getIszan())) {
            praiseIc.setImageResource(R.mipmap.ic_nd_good_act);
        } else {
            praiseIc.setImageResource(R.mipmap.ic_nd_good_neg);

        }
        //点赞人数

        praiseNum.setText(TextUtils.isEmpty(comment.getPraise_nums()) ? "" : comment.getPraise_nums());
        //给评论点赞
        InteractionUtils.bindVideoLikeButton(praiseIc, Integer.parseInt(comment.getCom_id()), comment.getUid(), comment.getNews_id() + "", model, comment.getComment(), 3, context, praiseNum,sourceTag, comment.getContent_type(),comment.getContent_id());

        // The reply count is shown only when it is neither "0" nor empty. For example, "5" is
        // displayed with the replies suffix after it.
        if (!comment.getComment_count().equals("0") && !comment.getComment_count().isEmpty()){
            replyNum.setVisibility(View.VISIBLE);
            replyNum.setText(comment.getComment_count() + "条回复");
        }else {
            replyNum.setVisibility(View.GONE);
        }
        // The tap listener is attached even when the count is hidden.
        replyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(context,position, comment.getCom_id(), comment.getIspinglun(),comment.getNews_id(),sourceTag,activity,tag,comment.getUid());
            }
        });

        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.redirectToLoginIfNeeded(context)) {
                    // A comment whose ispinglun is "2" cannot be replied to. The user's own
                    // comments are refused next. Both cases only show a toast.
                    if(comment.getIspinglun().equals("2")){
                        Toast.makeText(context,"不允许评论",Toast.LENGTH_SHORT).show();
                    }else{
                        if(comment.getUid().equals(App.getUid())){
                            Toast.makeText(context,"不能给自己评论",Toast.LENGTH_SHORT).show();
                        }else {
                            // The reply dialog is shown before its views are looked up and wired.
                            final CommentDialog dialog = (CommentDialog) CommonUtils.createPublishDialog(context);
                            dialog.show();
                            final EditText inputText = (EditText) dialog.findView(R.id.view_input);
                            inputText.setHint("回复" + comment.getName() + ":");
                            View cancle = dialog.findView(R.id.view_cancle);
                            View ok = dialog.findView(R.id.view_ok);
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            // Empty text does nothing and keeps the dialog open. Non-empty text
                            // goes to onCommentReply, and then the dialog closes.
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Editable et = inputText.getEditableText();
                                    String commentText = et.toString();
                                    if (!TextUtils.isEmpty(commentText)) {
                                        listener.onCommentReply(comment, position, commentText);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // The keyboard is requested 300 ms after show, giving the dialog time
                            // to attach its window and input field.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    CommonUtils.showKeyboard(inputText);
                                }
                            }, 300);
                        }
                    }

                }
            }
        });


    }

    /**
     * 根据标签设置角标图标
     *
     * @param style
     * @param flag
     */
    private void setFlag(String style, ImageView flag) {
        // An empty label hides the badge. Five known labels each choose an icon. Any other label
        // is first made visible and then hidden again by the default branch.
        if (TextUtils.isEmpty(style)) {
            flag.setVisibility(View.GONE);
        } else {
            flag.setVisibility(View.VISIBLE);
            switch (style) {
                case "热门":
                    flag.setImageResource(R.mipmap.ic_flag_top);
                    break;
                case "广告":
                    flag.setImageResource(R.mipmap.ic_flag_ads);
                    break;
                case "视频":
                    flag.setImageResource(R.mipmap.ic_flag_video);
                    break;
                case "专题":
                    flag.setImageResource(R.mipmap.ic_news_type_topic);
                    break;
                case "直播":
                    flag.setImageResource(R.mipmap.ic_flag_ls);
                    break;
                default:
                    flag.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Returns 0 when the list is null.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Scroll callbacks from ClickableAdapter. Nothing happens when scrolling starts or stops.
     */
    @Override
    public void onScrollStarted(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStopped(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * 插入数据再更新UI
     *
     * @param models
     */
    public void addItems(List<BeanLsModel> models) {
        // Appends to the end and redraws every row, not just the new ones.
        items.addAll(models);
        notifyDataSetChanged();
    }
    /**
     * 插入数据再更新UI
     *
     * @param models
     */
    public void addItem(BeanLsModel models) {
        // Appends one row and redraws every row.
        items.add(models);
        notifyDataSetChanged();
    }
    /**
     * Does not notify the RecyclerView. Call notifyItemInsertedAt with the same position
     * afterwards. position must be between 0 and the current size.
     */
    public void insertItem(BeanLsModel model, int position){
        items.add(position,model);
    }
    /**
     * Pair with insertItem so the view shows the new row.
     */
    public void notifyItemInsertedAt(int position){
        notifyItemInserted(position);
    }

    /**
     * Only a JsBridge created after this call sees the new item, which means one created while no
     * web view is held.
     */
    public void setNewsItem(BeanLsModel.BeanItemNews newsItem) {
        this.newsItem = newsItem;
    }
}

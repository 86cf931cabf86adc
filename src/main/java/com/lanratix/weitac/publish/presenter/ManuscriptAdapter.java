/*
 * RecyclerView adapter that previews manuscript items, one row per item. Each item's type field is
 * also its view type: getItemLayout maps 0 to an image layout, 1 to a text layout and 2 to a video
 * layout. onBindViewHolder switches on the same value, so the views it looks up are in the layout
 * inflated for that row. Item clicks and long clicks do nothing.
 */
package com.lanratix.weitac.publish.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;

import java.util.List;

public class ManuscriptAdapter extends ClickableAdapter {
    /**
     * Held by reference, so the caller's later changes to the list reach the adapter only after it
     * is notified.
     */
    List<BeanManuscript> items;

    public ManuscriptAdapter(Context context, List<BeanManuscript> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemLayout(int viewType) {
        int layoutRes = 0;
        switch (viewType) {
            case 0:
                layoutRes = R.layout.item_pre_dis_img;
                break;
            case 1:
                layoutRes = R.layout.item_pre_dis_txt;
                break;
            case 2:
                layoutRes = R.layout.item_pre_dis_video;//视频
                break;
        }
        return layoutRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        BeanManuscript item = items.get(position);
        switch (item.type) {
            case 0:
                ImageView picView = (ImageView) itemHolder.findView(R.id.view_img_display);
                // Image items take their picture from the video part's thumbnail, and loading is
                // skipped when that thumbnail is empty.
                if (!TextUtils.isEmpty(item.video.getThumb()))
                    ImageLoader2.getInstance().loadImage(context, item.video.getThumb(), picView, ImageOptions.defaultOptions());
                break;
            case 1:
                TextView titleView = (TextView) itemHolder.findView(R.id.view_title);
                TextView viewTime = (TextView) itemHolder.findView(R.id.view_time);
                TextView viewFrom = (TextView) itemHolder.findView(R.id.view_from);
                TextView contentView = (TextView) itemHolder.findView(R.id.view_content);
                if (!TextUtils.isEmpty(item.head.getTitle()))
                    titleView.setText(item.head.getTitle());
                if (!TextUtils.isEmpty(item.head.getContent()))
                    contentView.setText(item.head.getContent());
                // Shows the time of binding, not a time stored on the item, so each rebind shows a
                // new time.
                viewTime.setText(TimeFormatUtils.formatChatTime(System.currentTimeMillis()));


                // The source line is filled in only when a user is logged in.
                if(App.isLogin()){
                    viewFrom.setText(App.getUserInfo().getUname());
                }

                break;
            case 2:
                IjkVideoView videoView = (IjkVideoView) itemHolder.findView(R.id.view_video);
                // The recycled player is reset before it gets a new path, and it starts playing as
                // soon as the row is bound.
                videoView.reset();
                if (!TextUtils.isEmpty(item.video.getUrl())) {
                    videoView.setVideoPath(item.video.getUrl());
                    videoView.start();
                }
                break;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, which selects the layout in
        // getItemLayout.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onItemClick(RecyclerView recyclerView, int position, int viewType) {}

    public void onItemLongClick(RecyclerView recyclerView, int position, int viewType) {}
}

/*
 * RecyclerView adapter for a message-details list with two row kinds, chosen by each item's
 * getType(). Type 0 shows a header post: avatar, name, formatted time, text, up to three
 * thumbnails and a picture count. Type 1 shows a comment: avatar, name, formatted time and text.
 * The adapter keeps its own messages list; addItems, clearItems and removeItem change it before
 * calling notifyDataSetChanged, and the count, type and bind methods all read from it. Tapping a
 * thumbnail opens PicDetailActivity with all of that post's thumbnails at the tapped index.
 */
package com.lanratix.weitac.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.user.bean.BeanMessageDetailsModule;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MyMessageDetAdapter extends BaseListAdapter2<BeanMessageDetailsModule> {
    /**
     * Context kept for image loading and for starting PicDetailActivity from thumbnail clicks.
     */
    private Context context12;
    /**
     * Backing list for every count, type and bind lookup in this adapter; the constructor creates
     * it empty.
     */
    private List<BeanMessageDetailsModule> messages;

    public MyMessageDetAdapter(Context context) {
        super(context);
        this.context12 = context;
        messages = new ArrayList<>();
    }

    /**
     * Header-post row; its fields are filled by ButterKnife.bind in the constructor.
     */
    class MyOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_noti_details_user)
        ImageView iconNotiDetailsUser;
        @BindView(R.id.tv_noti_details_name)
        TextView tvNotiDetailsName;
        @BindView(R.id.tv_noti_details_time)
        TextView tvNotiDetailsTime;
        @BindView(R.id.tv_noti_details_content)
        TextView tvNotiDetailsContent;
        @BindView(R.id.icon_noti_details_content1)
        ImageView iconNotiDetailsContent1;
        @BindView(R.id.icon_noti_details_content2)
        ImageView iconNotiDetailsContent2;
        @BindView(R.id.icon_noti_details_content3)
        ImageView iconNotiDetailsContent3;
        @BindView(R.id.tv_noti_details_picsnum)
        TextView tvNotiDetailsPicsnum;

        public MyOneViewHolder(View inflate) {
            super(inflate);

            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Comment row; its fields are filled by ButterKnife.bind in the constructor.
     */
    class MyTwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_noti_details_comm_name)
        ImageView iconNotiDetailsCommName;
        @BindView(R.id.tv_noti_details_comm_name)
        TextView tvNotiDetailsCommName;
        @BindView(R.id.tv_noti_details_comm_time)
        TextView tvNotiDetailsCommTime;
        @BindView(R.id.tv_noti_details_comm_comm)
        TextView tvNotiDetailsCommComm;

        public MyTwoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View inflate = getInflater().inflate(R.layout.item_messageint_details_lay1, viewGroup, false);
                holder = new MyOneViewHolder(inflate);
                break;
            case 1:
                View inflate1 = getInflater().inflate(R.layout.item_messageint_details_lay2, viewGroup, false);
                holder = new MyTwoViewHolder(inflate1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same type lookup decides the cast, so getItemViewType and onCreateViewHolder must
        // agree for each position.
        switch (getItemViewType(position)) {
            case 0:
                MyOneViewHolder myOneViewHolder = (MyOneViewHolder) holder;
                ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getHead_picture(), myOneViewHolder.iconNotiDetailsUser, ImageOptions.defaultOptions());
                myOneViewHolder.tvNotiDetailsName.setText(messages.get(position).getHeads().getUser_name());
                String creattime = messages.get(position).getHeads().getCreattime();
                /*转换成设置的时间格式*/
                TimeFormatUtils timeFormatUtils = new TimeFormatUtils();
                // A new TimeFormatUtils is created per bind to turn the raw creattime into the
                // dateTimeFormat pattern.
                String time = timeFormatUtils.formatTimestamp(creattime, TimeFormatUtils.dateTimeFormat);
                myOneViewHolder.tvNotiDetailsTime.setText(time);
                myOneViewHolder.tvNotiDetailsContent.setText(messages.get(position).getHeads().getContent());
                /*显示图片可以获取图片的集合,根据图片集合的长度显示布局显示视图*/
                int size = messages.get(position).getHeads().getThumb().size();
            /*加载图片的集合*/
                final List<String> stringList = messages.get(position).getHeads().getThumb();
                // Thumbnail slots fill in order and unused ones are hidden. Two thumbs load slots
                // 1 and 2 and hide slot 3. Five thumbs load the first three and show the label 5图.
                // The count label is visible only above three.
                if (size == 0) {
                    myOneViewHolder.iconNotiDetailsContent1.setVisibility(View.GONE);
                    myOneViewHolder.iconNotiDetailsContent2.setVisibility(View.GONE);
                    myOneViewHolder.iconNotiDetailsContent3.setVisibility(View.GONE);
                    myOneViewHolder.tvNotiDetailsPicsnum.setVisibility(View.GONE);
                } else if (size == 1) {
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(0), myOneViewHolder.iconNotiDetailsContent1, ImageOptions.defaultOptions());
                    myOneViewHolder.iconNotiDetailsContent2.setVisibility(View.GONE);
                    myOneViewHolder.iconNotiDetailsContent3.setVisibility(View.GONE);
                    myOneViewHolder.tvNotiDetailsPicsnum.setVisibility(View.GONE);
                } else if (size == 2) {
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(0), myOneViewHolder.iconNotiDetailsContent1, ImageOptions.defaultOptions());
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(1), myOneViewHolder.iconNotiDetailsContent2, ImageOptions.defaultOptions());
                    myOneViewHolder.iconNotiDetailsContent3.setVisibility(View.GONE);
                    myOneViewHolder.tvNotiDetailsPicsnum.setVisibility(View.GONE);
                } else if (size == 3) {
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(0), myOneViewHolder.iconNotiDetailsContent1, ImageOptions.defaultOptions());
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(1), myOneViewHolder.iconNotiDetailsContent2, ImageOptions.defaultOptions());
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(2), myOneViewHolder.iconNotiDetailsContent3, ImageOptions.defaultOptions());
                    myOneViewHolder.tvNotiDetailsPicsnum.setVisibility(View.GONE);
                } else {
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(0), myOneViewHolder.iconNotiDetailsContent1, ImageOptions.defaultOptions());
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(1), myOneViewHolder.iconNotiDetailsContent2, ImageOptions.defaultOptions());
                    ImageLoader2.getInstance().loadImage(context12, messages.get(position).getHeads().getThumb().get(2), myOneViewHolder.iconNotiDetailsContent3, ImageOptions.defaultOptions());
                    myOneViewHolder.tvNotiDetailsPicsnum.setText(size + "图");
                    myOneViewHolder.tvNotiDetailsPicsnum.setVisibility(View.VISIBLE);
                }
                // Every slot listener converts the full thumbnail list, so the viewer can page
                // through all pictures, starting at 0, 1 or 2 for the tapped slot.
                myOneViewHolder.iconNotiDetailsContent1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast holds because convertToBeanImgs builds an ArrayList.
                        PicDetailActivity.start(context12, (ArrayList<BeanImg>) convertToBeanImgs(stringList), 0);
                    }
                });
                myOneViewHolder.iconNotiDetailsContent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicDetailActivity.start(context12, (ArrayList<BeanImg>) convertToBeanImgs(stringList), 1);
                    }
                });
                myOneViewHolder.iconNotiDetailsContent3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicDetailActivity.start(context12, (ArrayList<BeanImg>) convertToBeanImgs(stringList), 2);
                    }
                });
                break;
            case 1:
                MyTwoViewHolder myTwoViewHolder = (MyTwoViewHolder) holder;
                BeanMessageDetailsModule.BeanBody bodys = messages.get(position).getBodys();
                // Comment avatars load with avatarOptions, while header images use defaultOptions.
                ImageLoader2.getInstance().loadImage(context12, bodys.getH_picture(), myTwoViewHolder.iconNotiDetailsCommName, ImageOptions.avatarOptions());
                myTwoViewHolder.tvNotiDetailsCommName.setText(bodys.getName());
                String time1 = bodys.getTime();
                TimeFormatUtils timeFormatUtils1 = new TimeFormatUtils();
                String format = timeFormatUtils1.formatTimestamp(time1, TimeFormatUtils.dateTimeFormat);
                myTwoViewHolder.tvNotiDetailsCommTime.setText(format);
                myTwoViewHolder.tvNotiDetailsCommComm.setText(bodys.getContent());

                break;
        }
    }

    /**
     * Wraps each URL in a BeanImg with only its url set, keeping list order; an empty list gives
     * an empty result.
     */
    private List<BeanImg> convertToBeanImgs(List<String> stringList) {
        List<BeanImg> result = new ArrayList<>();
        for (String url : stringList) {
            BeanImg beanImg = new BeanImg();
            beanImg.setUrl(url);
            result.add(beanImg);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public void addItems(List<BeanMessageDetailsModule> items) {
        messages.addAll(items);
        Log.e("jjj", messages.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        messages.remove(position);
        notifyDataSetChanged();
    }

}

/*
 * Binds a feed of service dynamics into a single row layout that holds both an image block and a
 * video block. bindDynamic fills the shared header, the counters and the text, then switches on
 * the post type. Type "1" calls loadImages, which picks one of three image sub-layouts by URL
 * count and wires each picture to a preview. Type "2" calls loadVideo, which shows a cover image.
 * A row tap opens the detail screen for image posts; for video posts only the video area responds
 * to taps.
 */
package com.lanratix.weitac.server.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
import com.lanratix.weitac.server.view.ServerDynamicDetActivity;
import com.lanratix.weitac.server.view.ServerVideoActivity;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务动态列表适配器（图片与视频）
 */
public class EnjoyPicAdapter extends BaseQuickAdapter<ServerDynamicBean,BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder holder, ServerDynamicBean bean) {
        bindDynamic(holder, bean);
    }

    public EnjoyPicAdapter(List<ServerDynamicBean> data) {
        // All rows inflate the same item_enjoy_pic layout, so each bind must set the visibility of
        // both the image block and the video block.
        super(R.layout.item_enjoy_pic, data);
    }

    protected void bindDynamic(BaseViewHolder holder, final ServerDynamicBean bean) {
        // These two views are hidden on every bind, whatever the post type.
        holder.setVisible(R.id.rl_enjoy_item,false);
        holder.setVisible(R.id.tv_enjoy_txt,false);
        holder.setText(R.id.tv_enjoy_name,bean.getSec_dynamic_name());
        holder.setText(R.id.tv_share_comm,bean.getSec_dynamic_share());
        ImageLoader2.getInstance().loadImage(mContext,bean.getSec_dynamic_header(),(ImageView) holder.getView(R.id.ic_enjoy_head),ImageOptions.avatarOptions());
        // 头像点击暂无操作
        holder.setOnClickListener(R.id.ic_enjoy_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The comment and like counts are joined to an empty string so that setText gets a String,
        // not a number.
        holder.setText(R.id.tv_enjoy_comm,"" + bean.getSec_dynamic_comment());
        holder.setText(R.id.tv_enjoy_good,"" + bean.getSec_dynamic_zan_number());
        holder.setText(R.id.tv_enjoy_time,TimeFormatUtils.formatRelativeTime("" + bean.getSec_dynamic_create_time()));
        if (TextUtils.isEmpty(bean.getSec_dynamic_content())) {
            holder.setVisible(R.id.enjoy_content,false);
        } else {
            holder.setVisible(R.id.enjoy_content,true);
            holder.setText(R.id.enjoy_content,""+bean.getSec_dynamic_content());
        }


        //1图片  2 视频
        switch (bean.getSec_dynamic_type()) {
            case "1":
                loadImages(holder,bean);
                // For image posts the whole row opens ServerDynamicDetActivity with the bean.
                holder.setOnClickListener(R.id.item_base_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ServerDynamicDetActivity.start(mContext,bean);
                    }
                });
                break;
            case "2":
                // The row-level listener is cleared so that a holder recycled from an image post
                // does not open the detail screen for this video post. Only the video area, wired
                // next, responds to taps.
                holder.getView(R.id.item_base_layout).setOnClickListener(null);
                holder.getView(R.id.item_video_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServerVideoActivity.launch(mContext, bean);
                    }
                });
                loadVideo(holder,bean);
                break;
        }
    }

    /**
     * 加载视频
     */
    private void loadVideo(BaseViewHolder holder, ServerDynamicBean bean) {
        holder.setVisible(R.id.item_video_layout,true);
        holder.setVisible(R.id.item_img_layout,false);
        // The first URL is used as the video cover. An empty list falls back to the bundled
        // placeholder drawable.
        if (bean.getSec_dynamic_url().size()>0){
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(0), (ImageView) holder.getView(R.id.enjoy_video_item),  ImageOptions.defaultOptions());
        }else {
            ImageLoader2.getInstance().loadImage(mContext, R.mipmap.icon_empty_placerec, (ImageView) holder.getView(R.id.enjoy_video_item),  ImageOptions.defaultOptions());
        }

    }

    /**
     * 加载图片
     */
    private void loadImages(BaseViewHolder holder, final ServerDynamicBean bean) {
        // The image block and the video block are switched opposite to loadVideo, so a recycled
        // row shows only one of them.
        holder.setVisible(R.id.item_video_layout,false);
        holder.setVisible(R.id.item_img_layout,true);
        // The URL count picks the sub-layout: 0 hides all three, 1 uses the one-image layout, 2
        // uses the two-image layout, and 3 or more uses the three-image layout. For example, 5
        // URLs load images 0 to 2 and set the label to "5图".
        int size = bean.getSec_dynamic_url().size();
        if (size == 0) {
            holder.setVisible(R.id.enjoy_one_layout,false);
            holder.setVisible(R.id.enjoy_second_layout,false);
            holder.setVisible(R.id.enjoy_three_layout,false);
        } else if (size == 1) {
            holder.setVisible(R.id.enjoy_one_layout,true);
            holder.setVisible(R.id.enjoy_second_layout,false);
            holder.setVisible(R.id.enjoy_three_layout,false);
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(0).toString(), (ImageView) holder.getView(R.id.enjoy_one_item_1),  ImageOptions.defaultOptions());
            holder.setOnClickListener(R.id.enjoy_one_item_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets bean.getList() rather than the URL list, plus the index of
                    // the tapped picture, so the preview opens at that picture.
                    PicDetailActivity.start(mContext, bean.getList(),  0); //预览图片

                }
            });
        } else if (size == 2) {
            holder.setVisible(R.id.enjoy_one_layout,false);
            holder.setVisible(R.id.enjoy_second_layout,true);
            holder.setVisible(R.id.enjoy_three_layout,false);
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(0), (ImageView) holder.getView(R.id.enjoy_second_item_1), ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(1), (ImageView) holder.getView(R.id.enjoy_second_item_2),  ImageOptions.defaultOptions());
            holder.setOnClickListener(R.id.enjoy_second_item_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(mContext, bean.getList(), 0);
                }
            });

            holder.setOnClickListener(R.id.enjoy_second_item_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicDetailActivity.start(mContext,bean.getList(),  1);
                }
            });
        } else {
            holder.setVisible(R.id.enjoy_one_layout,false);
            holder.setVisible(R.id.enjoy_second_layout,false);
            holder.setVisible(R.id.enjoy_three_layout,true);
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(0), (ImageView) holder.getView(R.id.enjoy_three_item_1),  ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(1), (ImageView) holder.getView(R.id.enjoy_three_item_2),  ImageOptions.defaultOptions());
            ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_url().get(2), (ImageView) holder.getView(R.id.enjoy_three_item_3),  ImageOptions.defaultOptions());
            // Only three pictures are drawn, so this label carries the full count, for example 7
            // gives "7图".
            holder.setText(R.id.enjoy_three_item_tv,size+"图");
            holder.setOnClickListener(R.id.enjoy_three_item_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PicDetailActivity.start(mContext,bean.getList(),  0);
                }
            });

            holder.setOnClickListener(R.id.enjoy_three_item_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PicDetailActivity.start(mContext, bean.getList(),  1);
                }
            });

            holder.setOnClickListener(R.id.enjoy_three_item_3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PicDetailActivity.start(mContext, bean.getList(),  2);
                }
            });
        }
    }
}

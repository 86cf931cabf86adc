/*
 * Shows the picture thumbnails of one detail entry as grid cells, reusing cell views through a
 * holder kept in each view's tag. For each cell, getView gathers the URLs of all items in adapter
 * order and picks a layout by item count: one picture uses the plain ImageView, several use the
 * square view. It loads the cell's thumbnail into the visible view and sets a tap that opens the
 * picture viewer with the whole URL list at that cell's position.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.cusviews.SquareImage;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的享列表适配器-----享详情---图片
 */

public class MyEnjoyGridAdapter extends BaseListAdapter<EnjoyDetModel.BeanHead.ThumbBean> {
    /**
     * Kept from the constructor for image loading and for starting the picture viewer from click
     * handlers.
     */
    private Context context;

    public MyEnjoyGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        EnjoyGridHolder holder;
        // A null view means there is no cell to reuse, so one is inflated and its holder is stored
        // as the tag; later calls take the holder back from the tag instead of finding the views
        // again.
        if (view == null) {
            view = getInflater().inflate(R.layout.item_enjoy_det_gridpic, parent, false);
            holder = new EnjoyGridHolder(view);
            view.setTag(holder);
        } else {
            holder = (EnjoyGridHolder) view.getTag();
        }
        final EnjoyDetModel.BeanHead.ThumbBean thumbs = getItem(position);
        final int picsize = getCount();
        // With three items, this list holds their three URLs in order, so position 1 opens the
        // viewer on the second picture.
        final List<String> imageUrls = new ArrayList<>();    //保存图片的链接
        for (int i = 0; i < picsize; i++) {
            imageUrls.add(getItem(i).getUrl());
        }
        if (picsize > 0) {
            // Every cell holds both image views. Exactly one is made visible and the other GONE,
            // so a reused cell never keeps showing the view from the other mode.
            if (getCount() == 1) {
                holder.icon_enjoy_det_gridpic_1.setVisibility(View.VISIBLE);//1张图
                holder.iconEnjoyDetGridpic.setVisibility(View.GONE);
                ImageLoader2.getInstance().loadImage(context, thumbs.getUrl(), holder.icon_enjoy_det_gridpic_1, ImageOptions.defaultOptions());

                holder.icon_enjoy_det_gridpic_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList imgList = (ArrayList) InteractionUtils.toBeanImgList(imageUrls);
                        PicDetailActivity.start(context, imgList, position);
                    }
                });
            } else {
                holder.icon_enjoy_det_gridpic_1.setVisibility(View.GONE);
                holder.iconEnjoyDetGridpic.setVisibility(View.VISIBLE);

                ImageLoader2.getInstance().loadImage(context, thumbs.getUrl(), holder.iconEnjoyDetGridpic, ImageOptions.defaultOptions());

                // The listener is replaced on each bind, so a reused cell opens the viewer at its
                // current position, not at one it showed before.
                holder.iconEnjoyDetGridpic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList imgList = (ArrayList) InteractionUtils.toBeanImgList(imageUrls);
                        PicDetailActivity.start(context, imgList, position);
                    }
                });
            }


        }

        return view;
    }

    /**
     * Holds the two image views of one cell, which the constructor fills by id from the cell
     * layout.
     */
    static class EnjoyGridHolder {
        @BindView(R.id.icon_enjoy_det_gridpic)
        SquareImage iconEnjoyDetGridpic;
        @BindView(R.id.icon_enjoy_det_gridpic_1)
        ImageView icon_enjoy_det_gridpic_1;

        public EnjoyGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Binds the rows of a service-dynamic detail list that uses two layouts. View type 1 shows the
 * author avatar, name, relative time, text and an image grid; view type 3 shows the same header
 * fields in a video layout. convert passes each row to bindMultiItem, which switches on the
 * holder's view type and calls bindImageItem or bindVideoItem. Both binders hide the like icon,
 * the like count and the secondary layout on every bind, so these rows never show likes.
 */
package com.lanratix.weitac.server.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.presenter.MyEnjoyGridAdapter;
import com.lanratix.weitac.cusviews.MyGridView;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务动态详情适配器（图片与视频两种条目）
 */
public class EnjoyDetAdapter extends BaseMultiItemQuickAdapter<ServerDynamicBean,BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, ServerDynamicBean item) {
        bindMultiItem(helper, item);
    }

    public EnjoyDetAdapter(List<ServerDynamicBean> data) {
        super(data);
        // The numbers 1 and 3 must match the item type each bean reports, because the library
        // picks the layout from that value and bindMultiItem switches on the same numbers.
        addItemType(1, R.layout.item_enjoy_det_lay1);
        addItemType(3, R.layout.item_enjoy_det_video);
    }

    protected void bindMultiItem(BaseViewHolder helper, final ServerDynamicBean bean) {
        // A view type other than 1 or 3 matches no case, so nothing is bound for that row.
        switch (helper.getItemViewType()){
            case 1:
                bindImageItem(helper,bean);
                break;
            case 3:
                bindVideoItem(helper,bean);
                break;
        }
    }

    private void bindVideoItem(BaseViewHolder holder, final ServerDynamicBean bean) {
        // These views are hidden on every bind rather than once, because a recycled holder keeps
        // whatever visibility it had before.
        holder.setVisible(R.id.rev_enjoy_det_lay2,false);
        holder.setVisible(R.id.ic_enjoy_details_tziflike,false);
        holder.setVisible(R.id.tv_enjoy_details_likeNum,false);
        ImageView imageView = holder.getView(R.id.ic_enjoy_head);
        ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_header(), imageView, ImageOptions.avatarOptions());
        holder.setText(R.id.tv_enjoy_name,bean.getSec_dynamic_name());
        // The create time is joined to an empty string so that formatRelativeTime always gets
        // text, whatever type the getter returns.
        holder.setText(R.id.tv_enjoy_time, TimeFormatUtils.formatRelativeTime(""+bean.getSec_dynamic_create_time()));
        // Empty covers both null and "". The else branch sets the view visible again because a
        // recycled row may have hidden it for a post with no text.
        if (TextUtils.isEmpty(bean.getSec_dynamic_content())) {
            holder.setVisible(R.id.title,false);
        } else {
            holder.setVisible(R.id.title,true);
            holder.setText(R.id.title, ""+bean.getSec_dynamic_content());
        }
        holder.setVisible(R.id.tv_enjoy_txt,false);
    }

    private void bindImageItem(BaseViewHolder holder, final ServerDynamicBean bean) {
        ImageView imageView = holder.getView(R.id.icon_enjoy_details_use);
        ImageLoader2.getInstance().loadImage(mContext, bean.getSec_dynamic_header(), imageView, ImageOptions.avatarOptions());
        holder.setText(R.id.tv_enjoy_details_name,bean.getSec_dynamic_name());
        holder.setText(R.id.tv_enjoy_details_time, TimeFormatUtils.formatRelativeTime(""+bean.getSec_dynamic_create_time()));
        if (TextUtils.isEmpty(bean.getSec_dynamic_content())) {
            holder.setVisible(R.id.tv_enjoy_details_content,false);
        } else {
            holder.setVisible(R.id.tv_enjoy_details_content,true);
            holder.setText(R.id.tv_enjoy_details_content, ""+bean.getSec_dynamic_content());
        }
        // A new grid adapter is made on every bind, so a recycled row never shares image data with
        // the item it showed before. clearItems runs before any addItems.
        MyEnjoyGridAdapter gridAdapter = new MyEnjoyGridAdapter(mContext);
        MyGridView gridView = holder.getView(R.id.grid_enjoy_details);;
        gridView.setAdapter(gridAdapter);
        gridAdapter.clearItems();
        // A null or empty URL list hides the grid; otherwise the grid is shown and filled.
        List<String> list = bean.getSec_dynamic_url();
        if (list != null && list.size()>0) {
            holder.setVisible(R.id.grid_enjoy_details,true);
            // Each URL string is wrapped in a ThumbBean, the type the grid adapter takes, and list
            // order is kept. For example, two URLs give two thumbs, shown in that order.
            List<EnjoyDetModel.BeanHead.ThumbBean> thumb = new ArrayList<>();
            for (String s : list) {
                EnjoyDetModel.BeanHead.ThumbBean bean1 = new EnjoyDetModel.BeanHead.ThumbBean();
                bean1.setUrl(s);
                thumb.add(bean1);
            }
            gridAdapter.addItems(thumb);
        }  else {
            holder.setVisible(R.id.grid_enjoy_details,false);
        }

        //-----------头像下的关注隐藏-----------
        holder.setVisible(R.id.ic_follow,false);
        // The video binder hides these same three views, so both row types look alike below the
        // header.
        holder.setVisible(R.id.rev_enjoy_det_lay2,false);
        holder.setVisible(R.id.ic_enjoy_details_tziflike,false);
        holder.setVisible(R.id.tv_enjoy_details_likeNum,false);
    }

}

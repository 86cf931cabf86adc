/*
 * Binds rows of a list for choosing an activity: cover image, title, participant count, creator
 * avatar and name, and the start and publish dates. The effective flag drives both the look and
 * the tap. A value of "0" marks the activity as over: the row shows an end badge, uses grey
 * colours, and a tap shows a toast. Any other value shows active colours, and a tap opens
 * ServerActivityDetailedActivity with the activity id.
 */
package com.lanratix.weitac.server.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.server.view.ServerActivityDetailedActivity;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择活动适配器
 */
public class ServerActivityAdapter extends BaseQuickAdapter<ServerActivityBean,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder holder, ServerActivityBean bean) {
        bindActivity(holder, bean);
    }

    public ServerActivityAdapter(List<ServerActivityBean> data) {
        super(R.layout.item_server_activity, data);
    }

    protected void bindActivity(BaseViewHolder holder, final ServerActivityBean bean) {
        ImageLoader2.getInstance().loadImage(mContext, bean.getSec_activ_url(), (ImageView) holder.getView(R.id.server_activity_img), ImageOptions.defaultOptions());
        holder.setText(R.id.server_activity_name, bean.getSec_activ_title());
        // The count is followed by "人参与", so 12 is shown as "12人参与".
        holder.setText(R.id.server_activity_number, bean.getSec_activ_count() +"人参与");
        ImageLoader2.getInstance().loadImage(mContext, bean.getSec_activ_header(), (ImageView) holder.getView(R.id.server_activity_creat_img), ImageOptions.avatarOptions());
        holder.setText(R.id.server_activity_creat_name, bean.getSec_activ_name());

        // Both branches set the same badge, two text colours and two backgrounds. That is needed
        // because recycled rows would otherwise keep the colours of the activity they showed
        // before.
        if (bean.getSec_activ_effective().equals("0")) {
            holder.setVisible(R.id.server_activity_end_img,true);
            holder.setTextColor(R.id.server_activity_name,mContext.getResources().getColor(R.color.color_666666));
            holder.setTextColor(R.id.server_activity_number,mContext.getResources().getColor(R.color.color_666666));
            holder.setBackgroundColor(R.id.server_base_layout,mContext.getResources().getColor(R.color.grey_f2));
            holder.setBackgroundColor(R.id.sliding_tabs_two_view,mContext.getResources().getColor(R.color.white_ff));
        } else {
            holder.setVisible(R.id.server_activity_end_img,false);
            holder.setTextColor(R.id.server_activity_number,mContext.getResources().getColor(R.color.color_ff5136));
            holder.setTextColor(R.id.server_activity_name,mContext.getResources().getColor(R.color.color_222222));
            holder.setBackgroundColor(R.id.sliding_tabs_two_view,mContext.getResources().getColor(R.color.tcl_noti_div));
            holder.setBackgroundColor(R.id.server_base_layout,mContext.getResources().getColor(R.color.white_ff));
        }
        // Each date gets a fixed label prefix before the value returned by
        // TimeFormatUtils.formatDate.
        holder.setText(R.id.server_activity_start_tv,"活动时间: " + TimeFormatUtils.formatDate(bean.getSec_activ_start_time()));
        holder.setText(R.id.server_activity_creat_tv,"发布时间: " + TimeFormatUtils.formatDate(bean.getSec_activ_create_time()));

        holder.setOnClickListener(R.id.server_base_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The flag is read again when the row is tapped, so the tap uses the bean's
                    // value at that moment.
                    if (bean.getSec_activ_effective().equals("0")) {
                        // The cast requires the adapter's context to be an Activity.
                        InteractionUtils.showToast("活动已过期",(Activity)mContext);
                    } else {
                        ServerActivityDetailedActivity.start(mContext,bean.getSec_activ_id());
                    }
            }
        });

    }
}

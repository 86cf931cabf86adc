/*
 * Binds hot-activity rows: cover image, title, and a time range made from the start and stop
 * times. Tapping the row's base layout opens ServerActivityDetailedActivity for that activity's
 * id. Nothing is kept between binds.
 */
package com.lanratix.weitac.server.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerHotBean;
import com.lanratix.weitac.server.view.ServerActivityDetailedActivity;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 热门活动适配器
 */
public class ServerHotAdapter extends BaseQuickAdapter<ServerHotBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, ServerHotBean bean) {
        bindHot(holder, bean);
    }

    public ServerHotAdapter(List<ServerHotBean> data) {
        super(R.layout.item_new_server_hot, data);
    }

    protected void bindHot(BaseViewHolder holder, final ServerHotBean bean) {
        ImageLoader2.getInstance().loadImage(mContext, bean.getSec_activ_url(), (ImageView) holder.getView(R.id.server_hot_img), ImageOptions.defaultOptions());
        holder.setText(R.id.server_hot_name, bean.getSec_activ_title());
        String sec_activ_start_time = bean.getSec_activ_start_time();
        String sec_activ_stop_time = bean.getSec_activ_stop_time();
        // Both times arrive as strings and are parsed with Long.valueOf, so each must be a decimal
        // integer; otherwise a NumberFormatException is thrown during bind. The two formatted
        // dates are joined with " — " after the "时间: " label.
        holder.setText(R.id.server_hot_time, "时间: " + TimeFormatUtils.formatDate(Long.valueOf(sec_activ_start_time)) + " — " + TimeFormatUtils.formatDate(Long.valueOf(sec_activ_stop_time)));
        holder.setOnClickListener(R.id.server_base_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerActivityDetailedActivity.start(mContext,bean.getSec_activ_id());
            }
        });
    }
}

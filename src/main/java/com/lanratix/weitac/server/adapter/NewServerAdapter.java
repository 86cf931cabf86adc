/*
 * Binds star-service list rows: a thumbnail loaded with the default image options, the service
 * title and its price. Tapping the row's base layout opens NewServerDetailedActivity for that
 * service's id. No other state is kept between binds.
 */
package com.lanratix.weitac.server.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.NewServerBean;
import com.lanratix.weitac.server.view.NewServerDetailedActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 明星服务列表适配器
 */
public class NewServerAdapter extends BaseQuickAdapter<NewServerBean,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder holder, NewServerBean bean) {
        bindServer(holder, bean);
    }

    public NewServerAdapter(List<NewServerBean> data) {
        super(R.layout.item_newserver, data);
    }

    protected void bindServer(BaseViewHolder holder, final NewServerBean bean) {
        ImageLoader2.getInstance().loadImage(mContext, bean.getThumb(), (ImageView) holder.getView(R.id.server_star_img), ImageOptions.defaultOptions());
        holder.setText(R.id.server_star_name, bean.getSec_title());
        // The price goes into the text view as the getter returns it, with no formatting or
        // currency added here.
        holder.setText(R.id.server_star_money, bean.getPrice());
        holder.setOnClickListener(R.id.server_base_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the service id is passed on; the bean is not.
                NewServerDetailedActivity.start(mContext,bean.getSec_id());
            }
        });
    }
}

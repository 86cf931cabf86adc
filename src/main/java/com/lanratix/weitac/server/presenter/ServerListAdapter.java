/*
 * Shows service categories as ServerBean rows in item_new_server, each with a title and thumbnail,
 * and opens ServerClassificationActivity for the tapped category's sec_class_id.
 */
package com.lanratix.weitac.server.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.server.view.ServerClassificationActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter {

    public ServerListAdapter(List data) {
        super(R.layout.item_new_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as Object from the raw BaseQuickAdapter, so every entry in data must be a
        // ServerBean.
        convertServer(helper, (ServerBean) item);
    }

    protected void convertServer(BaseViewHolder holder, final ServerBean bean) {
        holder.setText(R.id.server_tv, bean.getTitle());
        ImageLoader2.getInstance().loadImage(mContext, bean.getThumb(), (ImageView) holder.getView(R.id.server_img), ImageOptions.defaultOptions());
        holder.setOnClickListener(R.id.server_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured as final at bind time, so the tap opens the category bound
                // to this row.
                ServerClassificationActivity.launch(mContext, bean.getSec_class_id());
            }
        });
    }
}

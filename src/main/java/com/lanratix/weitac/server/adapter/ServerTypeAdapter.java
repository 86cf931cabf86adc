/*
 * Binds the subcategory tiles inside a service category: a thumbnail and a title for each bean.
 * Tapping a tile starts ServerListActivity with that bean and the category string given when the
 * adapter was built. Every row in one adapter therefore opens the list under the same category.
 */
package com.lanratix.weitac.server.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.lanratix.weitac.server.view.ServerListActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务分类内适配器
 */
public class ServerTypeAdapter extends BaseQuickAdapter<ServerSearchBean,BaseViewHolder>{
    /**
     * This is set once in the constructor and passed unchanged with every tile tap.
     */
    private String category;

    @Override
    protected void convert(BaseViewHolder holder, ServerSearchBean bean) {
        bindType(holder, bean);
    }

    public ServerTypeAdapter(List<ServerSearchBean> data,String category) {
        super(R.layout.item_new_server_item_type, data);
        this.category = category;
    }

    protected void bindType(BaseViewHolder holder, final ServerSearchBean bean) {
        ImageLoader2.getInstance().loadImage(mContext, bean.getThumb(), (ImageView) holder.getView(R.id.type_img), ImageOptions.defaultOptions());
        holder.setText(R.id.type_tv,bean.getTitle());
        holder.setOnClickListener(R.id.type_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerListActivity.start(mContext,bean,category);

            }
        });
    }
}

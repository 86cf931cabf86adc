/*
 * Binds the category names of a service selector. A row whose bean returns true from getIsShow
 * gets a light grey background, and every other row gets white, which marks the current choice.
 * Each bind sets one of the two colours, so recycled rows never keep a stale highlight.
 */
package com.lanratix.weitac.server.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择服务适配器
 */
public class ServerClassificationAdapter extends BaseQuickAdapter<ServerSearchBean, BaseViewHolder> {
    private Context context;
    private List<ServerSearchBean> items;

    @Override
    protected void convert(BaseViewHolder holder, ServerSearchBean bean) {
        bindClassification(holder, bean);
    }

    public ServerClassificationAdapter(Context context, List<ServerSearchBean> items) {
        // The items list passed to the library is the same reference as the stored field.
        super(R.layout.item_new_server_classification, items);
        this.context = context;
        this.items = items;
    }

    protected void bindClassification(BaseViewHolder holder, ServerSearchBean bean) {
        holder.setText(R.id.item_type_name,bean.getTitle());
        FrameLayout view = holder.getView(R.id.item_type_layout);
        // Changing isShow on a bean updates the colour only when the row is bound again.
        if (bean.getIsShow()) {
            view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}

/*
 * Binds each ServerSearchBean to a row that shows only its title, and reports a tap on the row to
 * the PublishView together with the type number given at construction.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.presenter.PublishView;
import com.lanratix.weitac.server.presenter.ServerSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerSearchAdapter extends BaseQuickAdapter{
    private PublishView listener;
    private List<ServerSearchBean> items;
    private int type;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (ServerSearchBean) o);
    }

    public ServerSearchAdapter(PublishView listener, List<ServerSearchBean> items, int type) {
        super(R.layout.item_server_search, items);
        this.listener = listener;
        this.items = items;
        this.type = type;
    }

    protected void bindItem(final BaseViewHolder holder, final ServerSearchBean bean){
        holder.setText(R.id.item_type_name,bean.getTitle());
        holder.setVisible(R.id.item_type_ice,false);
        holder.setVisible(R.id.anl_tags,false);
        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it matches the row after the list changes. The bean is taken from
                // items, the list passed to the constructor.
                if (listener!=null) listener.onServerSearch(type,items.get(getViewHolderPosition(holder)));
            }
        });
    }
}

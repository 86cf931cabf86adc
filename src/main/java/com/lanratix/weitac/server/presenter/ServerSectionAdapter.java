/*
 * Shows the service page as a RecyclerView list of ServerItem rows, using each item's type as the
 * view type. Type 0 inflates a head row with one large picture, and type 1 a body row with a
 * section name and a GridView of entries. Binding a body row builds a fresh ServerGridAdapter from
 * the body's title and fills it with the body's entries. Rows are appended with addItems and
 * removed with clearItems, and both redraw the whole list.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.model.ServerItem;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ServerSectionAdapter extends BaseListAdapter2<ServerItem> {

    /**
     * Used to inflate rows, load images and build the grid adapters.
     */
    private Context context10;
    private List<ServerItem> items;

    public ServerSectionAdapter(Context context) {
        super(context);
        this.context10 = context;
        items = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1, including ServerItem's default of -1, returns a null
        // holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View headView = LayoutInflater.from(context10).inflate(R.layout.item_sev_head, parent, false);
                holder = new ServerHeadViewHolder(headView);
                break;
            case 1:
                View bodyView = LayoutInflater.from(context10).inflate(R.layout.item_sev_body, parent, false);
                holder = new ServerBodyViewHolder(bodyView);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The casts follow the view type, so each item's type must match the holder created for
        // it.
        switch (getItemViewType(position)) {
            case 0:
                ServerHeadViewHolder headHolder = (ServerHeadViewHolder) holder;
                // A type-0 item must have a head, or this throws NullPointerException.
                String url = items.get(position).getHead().getBigPic();
                ImageLoader2.getInstance().loadImage(context10, url, headHolder.iconView, ImageOptions.defaultOptions());
                break;
            case 1:
                final ServerBodyViewHolder bodyHolder = (ServerBodyViewHolder) holder;
                bodyHolder.titleView.setText(items.get(position).getBody().getName());
                // A new adapter on every bind, so a recycled row never keeps another section's
                // entries. The body's title becomes the grid's typeId for reports.
                final ServerGridAdapter gridAdapter = new ServerGridAdapter(context10, items.get(position).getBody().getTitle());
                List<ServerItem.ServerBody.ServerBodyEntry> list = items.get(position).getBody().getEntries();
                bodyHolder.gridView.setAdapter(gridAdapter);
                // The bottom divider is hidden only on the last row, and shown on every other row,
                // since holders are reused.
                if (position == items.size() - 1) {
                    bodyHolder.itemDivider.setVisibility(View.GONE);
                } else {
                    bodyHolder.itemDivider.setVisibility(View.VISIBLE);
                }
                // The new adapter starts empty; addItems then fills it and notifies the grid.
                gridAdapter.clearItems();
                gridAdapter.addItems(list);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types come straight from the data, so an unset type stays -1.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * Appends, then redraws every row through notifyDataSetChanged.
     */
    @Override
    public void addItems(List<ServerItem> beanSevList2) {
        items.addAll(beanSevList2);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public static class ServerHeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public ServerHeadViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon_sev_head);
        }
    }

    /**
     * Holds the body-row views; onBindViewHolder binds only titleView, gridView and itemDivider.
     */
    public static class ServerBodyViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private View cateDivider;
        private View itemDivider;
        private TextView titleView;
        private GridView gridView;

        public ServerBodyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_sev_cate);
            cateDivider = itemView.findViewById(R.id.view_sev_cate_div);
            titleView = (TextView) itemView.findViewById(R.id.tv_sev_cate);
            gridView = (GridView) itemView.findViewById(R.id.grid_sev_item);
            itemDivider = itemView.findViewById(R.id.view_sev_item_div);
        }
    }


}

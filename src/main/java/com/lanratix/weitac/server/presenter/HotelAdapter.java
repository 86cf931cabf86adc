/*
 * Shows a RecyclerView list of BeanNumber.DataBean entries, each row giving the thumbnail, name,
 * address and phone from item_service_hotel. Tapping a row opens TeldetailActivity with those four
 * values as extras. Rows live in an internal list that callers grow with addItems and empty with
 * clearItems, and each change is followed by a full notifyDataSetChanged.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.BeanNumber;
import com.lanratix.weitac.server.view.TeldetailActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:Item Adapter
 */

public class HotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty and is changed only by addItems and clearItems.
     */
    private List<BeanNumber.DataBean> items;
    private String type;

    public HotelAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only HotelViewHolder is ever created, so the cast holds for every view type.
        bindHolder((HotelViewHolder) holder, position);
    }

    public HotelViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_service_hotel, parent, false);
        return new HotelViewHolder(itemView);
    }

    public void bindHolder(HotelViewHolder holder, final int position) {
        ImageLoader2.getInstance().loadImage(context, items.get(position).getThumb(), holder.thumbView, ImageOptions.defaultOptions());
        holder.nameView.setText(items.get(position).getName());
        holder.addressView.setText(items.get(position).getAddress());
        holder.phoneView.setText(items.get(position).getPhone());
        // The listener keeps the bind-time position and reads the entry again when tapped. Every
        // list change here calls notifyDataSetChanged, which rebinds the rows with fresh
        // positions.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeldetailActivity.class);
                intent.putExtra("name", items.get(position).getName());
                intent.putExtra("address", items.get(position).getAddress());
                intent.putExtra("phone", items.get(position).getPhone());
                intent.putExtra("pic", items.get(position).getThumb());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Appends rather than replaces, so paging callers pass each new page; for example, two calls
     * with 10 entries each leave 20 rows. A null list throws from addAll.
     */
    public void addItems(List<BeanNumber.DataBean> lists) {
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at 0 until addItems is called again.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public static class HotelViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView, telIcon;
        private TextView nameView, addressView, phoneView;
        private View divider;
        private RelativeLayout itemLayout;

        /**
         * Looks up each row view once per holder, so binding needs no findViewById calls.
         */
        public HotelViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.icon_item_hotel);
            telIcon = (ImageView) itemView.findViewById(R.id.icon_item_tel);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_hotel);
            addressView = (TextView) itemView.findViewById(R.id.tv_item_hotel_address);
            phoneView = (TextView) itemView.findViewById(R.id.tv_item_tel);
            divider = itemView.findViewById(R.id.view_service_divier1);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rev_holder_item);

        }
    }
}

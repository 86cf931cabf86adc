/*
 * Backs a grid of BeanTelType entries. Each cell shows a type's name and thumbnail, and a tap
 * opens TelListActivity with that name as the "type" extra. Items are appended with addItems and
 * removed with clearItems, and each call refreshes the grid. getView reuses recycled cells through
 * the holder stored in the view's tag.
 */
package com.lanratix.weitac.server.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.BeanTelType;
import com.lanratix.weitac.server.view.TelListActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ServerTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and changes only through addItems and clearItems.
     */
    private List<BeanTelType.DataBean> data;

    public ServerTypeAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return (data != null) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1; getItem
     * returns the same entry.
     */
    public BeanTelType.DataBean getData(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServerTypeViewHolder holder;
        // Only new cells inflate the layout and look up views; recycled cells reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_grid_type, parent, false);
            holder = new ServerTypeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServerTypeViewHolder) convertView.getTag();
        }

        holder.nameView.setText(data.get(position).getName());
        ImageLoader2.getInstance().loadImage(context, data.get(position).getThumb(), holder.iconView, ImageOptions.defaultOptions());

        // Set again on every bind, so a recycled cell opens the list for its current entry.
        // TelListActivity receives the entry's name, not an id.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TelListActivity.class);
                intent.putExtra("type", data.get(position).getName());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Appends, so callers clear first to replace the list; a null list throws NullPointerException
     * from addAll.
     */
    public void addItems(List<BeanTelType.DataBean> beanSevList2) {
        data.addAll(beanSevList2);
        notifyDataSetChanged();
    }

    /**
     * Removes every type and redraws the grid empty.
     */
    public void clearItems() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches one cell's name, icon and clickable container views.
     */
    class ServerTypeViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private RelativeLayout container;

        public ServerTypeViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.tv_service_type_name);
            iconView = (ImageView) itemView.findViewById(R.id.icon_service_type);
            container  = (RelativeLayout) itemView.findViewById(R.id.rev_holder);

        }
    }

}

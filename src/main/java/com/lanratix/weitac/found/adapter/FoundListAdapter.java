/*
 * Feeds a RecyclerView with image rows built from BeanFoundBody.DataBean items held in an internal
 * list. addItems and clearItems change that list and then call notifyDataSetChanged, after which
 * the RecyclerView calls getItemCount, onCreateViewHolder and onBindViewHolder. Each bind loads
 * the item's thumb into the row image, shows the divider on every row but the last, and sets a
 * click handler that opens WebActivity with the item's url plus token and uid query parameters.
 */
package com.lanratix.weitac.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.found.bean.BeanFoundBody;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class FoundListAdapter extends BaseListAdapter2<BeanFoundBody.DataBean> {

    /**
     * Starts empty and is changed only by addItems and clearItems; the position handed to
     * onBindViewHolder indexes into it.
     */
    private List<BeanFoundBody.DataBean> dataList;
    /**
     * Kept for the image loader and for startActivity in the click handlers.
     */
    private Context context;

    public FoundListAdapter(Context context) {
        super(context);
        this.context = context;
        dataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to parent itself.
        View view = getInflater().inflate(R.layout.fragment_found_listv_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        // The constructor always sets the list, so this is its size; the null check only guards
        // against 0 being needed before that.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //图片数据处理
        ImageHolder holder1 = (ImageHolder) holder;
        ImageLoader2.getInstance().loadImage(context, dataList.get(position).getThumb(), holder1.icon, ImageOptions.defaultOptions());
        // Only the last row hides its divider; every other row shows it.
        if (position == dataList.size() - 1) {
            holder1.divider.setVisibility(View.GONE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
        // Captured in a final local so the anonymous click listeners below can read it.
        final String url=dataList.get(position).getUrl();

        // A row whose url is null has its click listener cleared by this bind.
        if (url!=null) {
            // Login state is read at bind time, so a row bound while logged out keeps the
            // empty-uid handler until it is bound again.
            if (App.isLogin()) {
                holder1.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is read when the row is clicked, not when it was bound.
                        String uid=App.getUserInfo().getUid();
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        // The parameters are joined with &, so the url is expected to already
                        // carry a query; for example p?id=3 becomes p?id=3&token=applinzi&uid=
                        // followed by the uid.
                        intent.putExtra("web_url",url+"&token=applinzi&uid="+uid);
                        intent.putExtra("show_share",false);
                        context.startActivity(intent);
                    }
                });
            }else {
                holder1.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        // Same extras as the logged-in branch, but the url ends in uid= with
                        // nothing after it.
                        intent.putExtra("web_url",url+"&token=applinzi&uid="+"");
                        intent.putExtra("show_share",false);
                        context.startActivity(intent);
                    }
                });
            }

        } else {
            holder1.icon.setOnClickListener(null);
        }
    }

    @Override
    public void addItems(List<BeanFoundBody.DataBean> items) {
        // Appends to what is already shown; callers that want a replacement call clearItems first,
        // as BigFragment does.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the row's image and divider once per inflated row so binds can reuse them.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        private TextView divider;

        public ImageHolder(View inflate) {
            super(inflate);
            icon = (ImageView) inflate.findViewById(R.id.icon_listView_item);
            divider= (TextView) inflate.findViewById(R.id.view_divider);

        }
    }

}

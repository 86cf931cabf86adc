/*
 * Shows BeanSeller items as RecyclerView rows with a cover image, title, description and divider,
 * kept in an internal list that addItems appends to and clearItems empties, each followed by
 * notifyDataSetChanged. Binding a row loads the thumb, hides the divider only on the last row,
 * fills both texts and sets a container click that opens WebActivity on the news detail address
 * built from the item's act_id and the current uid.
 */
package com.lanratix.weitac.found.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.found.bean.BeanSeller;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SellerAdapter extends BaseListAdapter2<BeanSeller> {
    private List<BeanSeller>sellers;
    private Context context;

    public SellerAdapter(Context context){
        super(context);
        this.context=context;
        sellers=new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = getInflater().inflate(R.layout.fragment_seller_activity, parent, false);
        return new SellerHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return sellers!=null?sellers.size():0;
    }

    /**
     * position is final so the click listener can use it to look the item up again when clicked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SellerHolder holder1= (SellerHolder) holder;
        //加载图片
        ImageLoader2.getInstance().loadImage(getContext(),  sellers.get(position).getThumb(), holder1.cover, ImageOptions.defaultOptions());
        //分隔线
        if (position==sellers.size()-1){
            // Only the last row hides its divider; every other row shows it.
            holder1.divider.setVisibility(View.GONE);
        }else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
        //标题,描述
        holder1.titleView.setText(sellers.get(position).getTitle());
        holder1.descView.setText(sellers.get(position).getDesc());

        //条目点击
        holder1.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // With act_id 7 and uid 12, newsDetailUrl is followed by
                // ?news_id=7&token=applinzi&userid=12&share=0; the uid is read at click time.
                intent.putExtra("web_url",UrlConfig.newsDetailUrl+"?news_id="+sellers.get(position).getAct_id()+
                            "&token=applinzi&userid="+App.getUid()+"&share=0");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public void addItems(List<BeanSeller> items) {
        // Appends; a null list would fail in addAll before any notify happens.
        sellers.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public void clearItems() {
        sellers.clear();
        notifyDataSetChanged();
    }

    /**
     * The fields are private, yet the enclosing adapter can read them because Java lets an outer
     * class reach a nested class's private members.
     */
    public static class SellerHolder extends RecyclerView.ViewHolder{
        private RelativeLayout container;
        private ImageView cover;
        private TextView titleView,descView;
        private TextView divider;
        public SellerHolder(View inflate) {
            super(inflate);
            //控件
            cover= (ImageView) inflate.findViewById(R.id.icon_article_title);
            titleView= (TextView) inflate.findViewById(R.id.tv_article_title);
            descView= (TextView) inflate.findViewById(R.id.tv_desc);

            //容器
            container= (RelativeLayout) inflate.findViewById(R.id.rev_convertView);
            divider=(TextView) inflate.findViewById(R.id.view_divider);
        }
    }
}

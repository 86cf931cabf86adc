/*
 * Shows circle entries as rows with a logo, a title and a toggle image, and makes the toggle a
 * single-choice selector over the list given to the constructor. A click on a toggle changes the
 * select flags in that list and then redraws every row.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleCategoryAdapter extends BaseQuickAdapter<BeanCircleList.DataBean, BaseViewHolder> {

    /**
     * Kept for the image loader, which needs a context for each row it binds.
     */
    private Context context;
    /**
     * The same list reference passed to the super constructor. The click handler reads and changes
     * select flags through it.
     */
    private List<BeanCircleList.DataBean> circles;

    public CircleCategoryAdapter(Context context,List<BeanCircleList.DataBean> data) {
        super(R.layout.item_circle_category, data);
        this.context=context;
        this.circles=data;

    }

    @Override
    protected void convert(BaseViewHolder holder, BeanCircleList.DataBean item) {
        ImageLoader2.getInstance().loadImage(context,item.getThumb(), holder.getView(R.id.ic_circle_logo), ImageOptions.defaultOptions());
        // Rows here show only the logo, the title and the toggle. The name, count and description
        // views are hidden on every bind.
        holder.setVisible(R.id.tv_circle_name,false);
        holder.setVisible(R.id.tv_circle_num,false);
        holder.setVisible(R.id.tv_circle_desc,false);
        holder.setVisible(R.id.tv_circle_boolean,true);
        holder.setVisible(R.id.tv_circle_title,true);
        holder.setText(R.id.tv_circle_title,item.getName());

        if(item.isSelect()){
            holder.setImageResource(R.id.tv_circle_boolean,R.mipmap.circleselect_true);
        }else{
            holder.setImageResource(R.id.tv_circle_boolean,R.mipmap.circleselect_false);
        }

        holder.setOnClickListener(R.id.tv_circle_boolean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by circle id, not by position. Every entry whose id differs is cleared.
                // A match is set selected only when the clicked item was not already selected, so
                // a second click on a selected entry leaves it selected.
                final int index=getViewHolderPosition(holder);
                for (int i = 0; i < circles.size() ; i++) {
                    if(circles.get(i).getCircle_id().equals(item.getCircle_id())){
                        if(!item.isSelect())
                            circles.get(index).setSelect(true);
                    }else{
                        circles.get(i).setSelect(false);
                    }

                }
                    // A full redraw is needed because one click can change the flags of many rows.
                    notifyDataSetChanged();

            }
        });
    }
}

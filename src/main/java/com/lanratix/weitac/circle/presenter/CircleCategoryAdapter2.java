/*
 * Binds each circle entry from BeanCircleList into an item_circle_category row and opens that
 * circle's list screen when the row is tapped. The base adapter calls convert for each row, which
 * casts the raw item and hands it to bindCircleItem, so the list given to the constructor must
 * hold only DataBean objects or the cast fails.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.view.CircleListActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleCategoryAdapter2 extends BaseQuickAdapter {

    private Context context;

    public CircleCategoryAdapter2(Context context, List<BeanCircleList.DataBean> list) {
        super(R.layout.item_circle_category, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCircleItem(helper, (BeanCircleList.DataBean) item);
    }



    //点击圈子列表跳转到圈子详情页
    protected void bindCircleItem(BaseViewHolder helper, final BeanCircleList.DataBean item) {
        // The logo loads into ic_circle_logo with the default image options, while the name, post
        // count and description are set directly from the bean.
        ImageLoader2.getInstance().loadImage(context,item.getThumb(), (ImageView) helper.getView(R.id.ic_circle_logo), ImageOptions.defaultOptions());
        helper.setText(R.id.tv_circle_name, item.getName());
        // The post count is shown with a 帖 suffix, so a total of 12 becomes "12帖".
        helper.setText(R.id.tv_circle_num, item.getTotal_post() + "帖");
        helper.setText(R.id.tv_circle_desc, item.getDescrip());
        helper.setOnClickListener(R.id.item_circle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id, name, thumb, description and post count are all taken from the tapped row's
                // bean and passed to the circle screen.
                CircleListActivity.start(context,item.getCircle_id(),item.getName(),item.getThumb(),item.getDescrip(),item.getTotal_post());
            }
        });
    }

}

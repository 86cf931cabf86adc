/*
 * Feeds an endless banner pager by reporting a near-unlimited page count and mapping each pager
 * position, by remainder, onto three reusable views and onto the ad list. instantiateItem moves
 * the chosen view into the container, loads the ad's image and title into it and tags it with the
 * ad index. onClick reads that tag back to pass the ad to the listener. Views are never removed in
 * destroyItem, only detached when they are reused.
 */
package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.cusviews.listener.LoopPageListener;
import com.lanratix.weitac.home.bean.BeanLoop;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环  广告页 Viewpage 适配器
 */
public class LoopPagerAdapter extends PagerAdapter implements View.OnClickListener,LoopPageListener {

    List<BeanLoop> loopList;
    List<View> pageViews;
    private OnItemClickListener listener;

    public LoopPagerAdapter(Context context, List<BeanLoop> loopList) {
        this.loopList = loopList;
        pageViews = new ArrayList<View>();
        // Exactly three page views are inflated up front and reused for every position.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_loop_pager, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            LoopViewHolder viewHolder = new LoopViewHolder();
            viewHolder.image = imageView;
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
            pageViews.add(view);
        }
    }

    //此方法用来显示目前对界面的布局更新
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so new ad data
        // reaches the views already on screen.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    //此方法的可以理解为数据绑定，返回一个跟页面绑定的数据
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 7 with two ads uses view 7 % 3 = 1 and ad 7 % 2 = 1.
        int newPosition=position % pageViews.size();
        // With no ads, the first view is returned without being added to the container or bound to
        // data.
        if(loopList.size()==0) {
            return pageViews.get(0);
        }
        int dataPosition = position % loopList.size();
        View view = pageViews.get(newPosition);
        LoopViewHolder viewHolder = (LoopViewHolder) view.getTag();
        // A reused view may still sit in the container from an earlier position, and adding a view
        // that already has a parent throws, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        view.setOnClickListener(this);
        view.setTag(R.id.item_position,dataPosition);
        Log.e("home_page_center","dataposition:"+dataPosition);
        Log.e("home_page_center","url:"+loopList.get(dataPosition).getThumb());

        ImageLoader2.getInstance().loadImage(viewHolder.image.getContext(),loopList.get(dataPosition).getThumb(),viewHolder.image,ImageOptions.defaultOptions());
        viewHolder.title.setText(loopList.get(dataPosition).getTitle());
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    class LoopViewHolder {
        ImageView image;
        TextView title;
    }


    @Override
    public int getRealCount() {
        // Reports 1 for an empty list, matching the single placeholder view that instantiateItem
        // returns.
        return loopList.size()==0?1:loopList.size();
    }

    @Override
    public void onClick(View v) {
     int  item_position=  Integer.parseInt(v.getTag(R.id.item_position).toString());
        if(listener!=null){
            listener.onItemClick(v,loopList.get(item_position),item_position);
        }
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * ViewPager adapter that shows one zoomable PhotoView for each image URL in the list. Pages are
 * inflated when the pager asks for them and removed again in destroyItem. On the first page only,
 * the photo reports whether it is zoomed, and that turns sliding on or off in the given
 * SlidingLayout.
 */
package com.lanratix.weitac.publish.presenter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.publish.bean.BigArrayItemBean;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;

import java.util.List;

/**
 * 图片查看界面适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BigArrayItemBean> items;
    private SlidingLayout slidingLayout;

    public PhotoPagerAdapter(Context context, List<BigArrayItemBean> items, SlidingLayout slidingLayout) {
        this.context = context;
        this.items = items;
        this.slidingLayout = slidingLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object the pager tracks is the inflated view that instantiateItem returns.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_graphic_detai,null);
        PhotoView photoView= (PhotoView) itemView.findViewById(R.id.view_photo);
        photoView.enable();
        // The zoom callback goes only on page 0: zooming in calls setIsSliding(true) and zooming
        // back out calls setIsSliding(false). A null SlidingLayout is allowed and is then skipped.
        if(position==0){
            photoView.setBigInterface(new PhotoView.BigInterface() {
                @Override
                public void getIsBig(boolean isBig) {
                    if(isBig){
                        if(slidingLayout!=null){
                            slidingLayout.setIsSliding(true);
                        }
                    }else{
                        if(slidingLayout!=null){
                            slidingLayout.setIsSliding(false);
                        }
                    }
                }
            });

        }
        ImageLoader2.getInstance().loadImage(context,items.get(position).getImgUrl(),photoView);
        // The page has to be added to the container here, because the pager does not add the
        // returned view itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}

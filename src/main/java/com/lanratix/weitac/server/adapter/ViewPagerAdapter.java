/*
 * Pages through a list of views built in advance rather than created on demand. instantiateItem
 * adds the view for the position and returns the view itself as the page key, so isViewFromObject
 * matches by identity. destroyItem removes that same view, and the page count follows the list
 * size.
 */
package com.lanratix.weitac.server.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 页面适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at child index 0; the pager positions pages by their keys, not by
        // child order.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

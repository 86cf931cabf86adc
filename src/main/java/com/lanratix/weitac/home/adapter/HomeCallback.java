/*
 * Declares what the home screen adapters ask of their host: data lists for circles, statuses and
 * columns, and listener objects for items, pages, the loop banner, clicks, touches and refreshing.
 * It also has hooks to reload data, switch refreshing on or off, report a selection change and
 * recycle. HomeDetailAdapter takes its item click listener and refresh listener from it.
 */
package com.lanratix.weitac.home.adapter;

import android.view.View;

import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.circle.bean.BeanCircleTab;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.home.bean.WarpListStatus;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

public interface HomeCallback {


    public void refreshData();

    /**
     * Receives the newly selected index and the one selected before it.
     */
    public void onItemChanged(int selected,int last );
    public OnItemClickListener getItemClickListener();
    public RecyclerViewPager.OnPageChangedListener getPageChangeListener() ;
    //设置刷新属性
    public void setRefreshEnabled(boolean isEnable);

    public View.OnClickListener getPageClickListener(int position);
    public OnItemClickListener getLoopClickListener();
    public View.OnClickListener getOnClickListener();
    public View.OnTouchListener getOnTouchListener();
    public ItemClickListener getItemBinding(int page);
    /**
     * HomeDetailAdapter calls this with -1 for every page holder it builds.
     */
    public RefreshListener getRefreshListener(int position);
    public void recycle();
    //圈子数据
    public List<BeanCircleTab> getCircleTabs();
    public List<WarpListStatus> getStatusList();
    public List<WarpHomeTab.Data.ColumnsBean> getColumns();

}

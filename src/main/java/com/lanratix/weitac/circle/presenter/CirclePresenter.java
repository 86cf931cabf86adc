/*
 * Runs the circle tab screen through HomeCallback. It keeps one WarpListStatus per tab, at the
 * same index as the tab list, loads pages of entries for a tab and asks listAdapter to redraw that
 * tab after each change. refreshData resets to a single default tab. Page changes, pull-to-refresh
 * and load-more all end in requestDynas, which uses the bird-eye request for one tab name and the
 * circle-list request for all others. Row clicks go through a single shared PositionBinding.
 */
package com.lanratix.weitac.circle.presenter;

import android.util.Log;
import android.view.View;

import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleTab;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.circle.bean.WarpCircleTab;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.home.adapter.HomeCallback;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.home.bean.WarpListStatus;
import com.lanratix.weitac.home.view.PlayerView;
import com.lanratix.weitac.publish.view.ActivityPublish;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseView;
import com.lanratix.weitac.weitac.ItemEventListener;
import com.lanratix.weitac.weitac.NetRequestHandler;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class CirclePresenter implements HomeCallback {

    /**
     * One listener instance serves every row. getItemBinding only updates its position.
     */
    private PositionBinding positionBinding = new CircleItemClickListener(this);
    CircleApi circleModel; //圈子数据接口
    PlayerView tabView; //圈子主界面标签页
    /**
     * Gives the context for starting activities, shows toasts and receives bindData.
     */
    BaseView host;
    private WarpCircleTab circleTab; //项目标签
    private List<WarpListStatus> statusList;//列表状态切换
    /**
     * Called with onSelectChanged(position) after every status or data change for that tab.
     */
    ItemEventListener listAdapter;
    /**
     * Every network call is queued through addRequest.
     */
    private NetRequestHandler requestManager;

    public CirclePresenter(BaseView view, PlayerView tabView, ItemEventListener listAdapter, NetRequestHandler requestManager) {
        this.host = view;
        this.tabView = tabView;
        this.listAdapter = listAdapter;
        this.requestManager = requestManager;
        circleModel = new CircleApi();
        statusList = new ArrayList<>();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {

    }

    @Override
    public void refreshData() {
        initTabs();
    }

    @Override
    public void onItemChanged(int position, int page) {
        WarpListStatus status = getStatus(position);
        // An empty tab loading its first page is marked refreshing and redrawn first, so the
        // loading state shows before the request goes out.
        if (status.isEmpty() && page == 0) {
            getStatus(position).setRefreshing();
            listAdapter.onSelectChanged(position);
        }
        requestDynas(position, page);
    }

    @Override
    public View.OnClickListener getPageClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabView.setCurrentIndex(position);
            }
        };
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a logged-in user and no fast double click. It then opens the publish
                // screen for the current tab's tf_id.
                if(!CommonUtils.redirectToLoginIfNeeded(v.getContext())&&!DeviceUtils2.isFastDoubleClick()){
                ActivityPublish.start(host.getContext(),circleTab.getTztypes().get(tabView.getPosition()).getTf_id());
            }
            }
        };
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return null;
    }

    @Override
    public RefreshListener getRefreshListener(final int position) {
        return new RefreshListener() {
            @Override
            public void onRefresh(SuperList recyclerView, int page) {
                // Always reloads page 0 of the current tab. It ignores both the position captured
                // at creation and the page argument.
                requestDynas(tabView.getPosition(), 0);
            }

            @Override
            public void onLoadMore(SuperList recyclerView, int page) {
                int position = tabView.getPosition();
                Log.e("circle_loadpage", "" + getPageCount(position));
                requestDynas(position, getPageCount(position));
            }
        };
    }

    @Override
    public View.OnTouchListener getOnTouchListener() {
        return null;
    }

    @Override
    public List<WarpListStatus> getStatusList() {
        return statusList;
    }

    public WarpListStatus getStatus(int position) {
        // Throws IndexOutOfBoundsException when no status exists yet for the position.
        return statusList==null?null:statusList.get(position);
    }

    @Override
    public List<WarpHomeTab.Data.ColumnsBean> getColumns() {
        return null;
    }

    @Override
    public OnItemClickListener getLoopClickListener() {
        return null;
    }

    @Override
    public List<BeanCircleTab> getCircleTabs() {
        return circleTab == null ? null : circleTab.getTztypes();
    }

    @Override
    public RecyclerViewPager.OnPageChangedListener getPageChangeListener() {
        return new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                tabView.showError(newPosition);
                // An empty tab loads its first page when paged to. A tab that already has entries
                // keeps them.
                if (statusList.get(newPosition).isEmpty()) {
                    onItemChanged(newPosition, 0);
                }
                String type = circleTab.getTztypes().get(newPosition).getName();//标签类型名称
                // The refreshing state is switched on only for two specific tab names and off for
                // every other tab.
                tabView.setRefreshing(type.equals("魅力临淄")||type.equals("摄影天地"));
            }
        };
    }

    @Override
    public void recycle() {
    }

    private void requestDynas(final int position, final int page) {
        String type = circleTab.getTztypes().get(position).getName();//标签类型名称
        // The tab name decides the source. One name loads the bird-eye list by user id and the
        // page number as a string. Every other tab loads the circle list by its tf_id.
        if(!type.equals("俯瞰临淄")) {
            requestManager.addRequest(circleModel.getCircleList(circleTab.getTztypes().get(position).getTf_id(), page, new RequestCallback() {
                @Override
                public void suc(Object response) {
                    onDynasLoaded((List<WarpCircleList>) response);
                }

                @Override
                public void fai(int code, String error) {
                    // Code 0 (failure) marks page 0 as an error with a toast, while later pages
                    // just go idle. Code 1 (no data) marks page 0 as empty, while later pages go
                    // idle with a toast. The tab is redrawn in every case.
                    switch (code) {
                        case 0://加载失败
                            if (page == 0) {
                                getStatus(position).setError();
                                host.toast("加载失败...");
                            } else {
                                getStatus(position).setFree();
                            }
                            break;
                        case 1://圈子内暂无数据
                            if (page == 0) {
                                getStatus(position).setEmpty();
                            } else {
                                getStatus(position).setFree();
                                host.toast("没有更多数据了");
                            }
                        default:break;
                    }
                    listAdapter.onSelectChanged(position);
                }

                private void onDynasLoaded(List<WarpCircleList> result) {
                    getStatus(position).setFree();
                    // Page 0 replaces the tab's entries, and later pages append to them.
                    if (page == 0) {
                        getStatus(position).getDynas().clear();
                    }
                    getStatus(position).getDynas().addAll(result);
                    // Depends on circleModel.tztypeId holding a numeric string once a list has
                    // loaded, or parseInt throws.
                    circleTab.getTztypes().get(0).setTf_id(Integer.parseInt(circleModel.tztypeId));  //设置默认值的tfid值
                    listAdapter.onSelectChanged(position);
                }
            }));
        } else if(type.equals("俯瞰临淄")) {
            requestManager.addRequest(circleModel.getBirdEyeList(App.getUid(),page+"",new RequestCallback() {
                @Override
                public void suc(Object response) {
                    onDynasLoaded((List<WarpCircleList>) response);
                }

                @Override
                public void fai(int code, String error) {
                    switch (code) {
                        case 0://加载失败
                            if (page == 0) {
                                getStatus(position).setError();
                                host.toast("加载失败...");
                            } else {
                                getStatus(position).setFree();
                            }
                            break;
                        case 1://圈子内暂无数据
                            if (page == 0) {
                                getStatus(position).setEmpty();
                            } else {
                                getStatus(position).setFree();
                                host.toast("没有更多数据了");
                            }
                        default:break;
                    }
                    listAdapter.onSelectChanged(position);
                }

                private void onDynasLoaded(List<WarpCircleList> result) {
                    getStatus(position).setFree();
                    if (page == 0) {
                        getStatus(position).getDynas().clear();
                    }
                    getStatus(position).getDynas().addAll(result);
                    listAdapter.onSelectChanged(position);
                }
            }));
        }
    }

    public int getPageCount(int position) {
        // Assumes pages of 20 entries.
        int interval = 20;
        int length = getStatus(position).getDynas().size();

        int pageCount = (int) Math.floor((double) length / interval);
        if (length % interval != 0) {
            pageCount++;
        }
        // Counts a partial page as a whole one, then adds one. For example, 40 entries gives 2 and
        // returns 3, 45 entries gives 3 and returns 4, and 0 entries returns 1.
        return pageCount + 1;
    }

    private void initTabs() {   //列表开始加载时，设置默认的第一个tab页为【乐享】
        // Replaces the tab list and clears every status. It then adds a tab and a status only for
        // index 0, so any later tab needs its own status at the matching index.
        circleTab = new WarpCircleTab();
        circleTab.setTztypes(new ArrayList<>());
        circleTab.getTztypes().add(new BeanCircleTab());
        circleTab.getTztypes().get(0).setName("乐享");
        // tf_id 0 is a starting value. onDynasLoaded overwrites it after a circle-list load.
        circleTab.getTztypes().get(0).setTf_id(0);
        statusList.clear();
        statusList.add(new WarpListStatus(0));
        host.bindData("menu");
    }

    class PositionBinding extends ItemClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

    }

    @Override
    public ItemClickListener getItemBinding(int position) {
        // Returns the same shared instance each time, so its position is that of the last row
        // bound.
        positionBinding.setPosition(position);
        return positionBinding;
    }

    void openDetail(WarpCircleList circleList) {   //打开对应的详情
            // Always uses small's id, so small must be set even for type 0 entries.
            EnjoyDetActivity.start(host.getContext(), circleList.small.getId(), 1);
    }

}

/*
 * Home screen that shows one list page per channel in a ViewPager, under a MagicIndicator title
 * strip, and lets the user edit the channels in a dialog. initData asks HomeTabPresenter for tabs.
 * Its showTabs callback builds one NewListFragment per column and wires the pager, adapter and
 * titles together. The channel button opens ChannelDialogFragment with the current columns and the
 * cached unselected ones. The dialog's callbacks edit columns, fragments and parsedColumns in
 * place. On dismiss the strip and pager are refreshed only if the tabs changed.
 */
package com.lanratix.weitac.home.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.home.listener.ChannelChangeListener;
import com.lanratix.weitac.home.util.EventTracker;
import com.lanratix.weitac.home.adapter.HomeFragmentAdapter;
import com.lanratix.weitac.home.adapter.HomeTabPresenter;
import com.lanratix.weitac.home.adapter.HomeTabView;
import com.lanratix.weitac.home.bean.Channel;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.search.view.NewSearchActivity;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 新首页
 */
public class NewHomeFragment extends NewBaseFragment implements View.OnClickListener, HomeTabView {
    @BindView(R.id.scroll_container)
    MagicIndicator scroll_container;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.channel_selection)
    ImageView channel_selection;/*频道选择*/
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.channel_up)
    ImageView channel_up;
    /**
     * Title navigator for scroll_container. showTabs sets its adapter, and the dismiss listener
     * asks it to redraw the titles.
     */
    private CommonNavigator navigator;
    private HomeTabPresenter channelPresenter;
    private HomeFragmentAdapter pagerAdapter;
    private List<NewBaseFragment> fragments = new ArrayList<>();  //ViewPager Fragments
    /**
     * Null until showTabs gets a non-empty result. The title adapter reads it on every count and
     * title request, and the channel button does nothing while it is null.
     */
    private List<WarpHomeTab.Data.ColumnsBean> columns;  //ViewPager Tags
    /**
     * Replaced from the cached unselected list each time the channel dialog opens.
     * moveSelectedItem takes from it and moveUnselectedItem puts back into it, using the dialog's
     * positions.
     */
    private List<WarpHomeTab.Data.ColumnsBean> parsedColumns = new ArrayList<WarpHomeTab.Data.ColumnsBean>();  //解析缓存数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter reports back through HomeTabView, which this fragment implements with
        // showTabs and onRetry.
        channelPresenter = new HomeTabPresenter(getActivity(), this);
        channelPresenter.loadTabs();   //加载顶部导航栏数据
        navigator = new CommonNavigator(getActivity());
        btn_search.setOnClickListener(this);
        channel_selection.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showTabs(List<WarpHomeTab.Data.ColumnsBean> columnsBean) {
        // A null or empty result shows a toast and calls loadTabs again, so an empty reply
        // triggers another request.
        if (columnsBean != null && columnsBean.size() > 0) {
            columns = columnsBean;
            for (int i = 0; i < columns.size(); i++) {  //根据Tabs加载Fragments
                fragments.add(NewListFragment.newInstance(columns.get(i)));
            }
            pagerAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments);
            view_pager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every page stays alive once created and keeps
            // its loaded list while the user swipes.
            view_pager.setOffscreenPageLimit(fragments.size());
            //MagicIndicator布局
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads columns live, so after the dialog edits it, notifyDataSetChanged on
                    // the navigator shows the new count and names.
                    return columns == null ? 0 : columns.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePager = new SimplePagerTitleView(context);
                    // Each title is a plain text view in the normal color, or in the blue while
                    // its page is selected. Tapping a title jumps to that page with no scroll
                    // animation.
                    simplePager.setText(columns.get(index).getColumn_name());
                    simplePager.setTextSize(17);
                    simplePager.setNormalColor(Color.parseColor("#222222"));
                    simplePager.setSelectedColor(Color.parseColor("#3399fe"));
                    simplePager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view_pager.setCurrentItem(index, false);
                        }
                    });
                    return simplePager;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // With no indicator view, the selected title is marked only by its color.
                    return null;
                }
            });

            scroll_container.setNavigator(navigator);
            // Posted so that it runs after layout, when measured widths are set. The strip's inner
            // view gets a minimum width of its own width plus the channel button's, e.g. 900 plus
            // 120 gives 1020.
            scroll_container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup viewGroup = (ViewGroup) scroll_container.getChildAt(0);  //获取MagicIndicator 子View
                    int width = viewGroup.getMeasuredWidth();  //子View宽度
                    viewGroup.setMinimumWidth(width + channel_selection.getMeasuredWidth());
                }
            });
            ViewPagerHelper.bind(scroll_container, view_pager);

        } else {
            showToast("服务器开小差了");
            channelPresenter.loadTabs();
        }

    }

    @Override
    public void onRetry() {
        // The channel-up button, hidden while the channel dialog is open, is shown again when the
        // presenter asks for a retry.
        channel_up.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // A tap that follows another too quickly is ignored, so one tap opens one search
                // screen.
                if (!DeviceUtils2.isFastDoubleClick()) {
                    NewSearchActivity.launch(getContext());
                }
                break;
            case R.id.channel_selection: /*选择频道*/
                if (columns != null) {
                    if (columns.size() >= 0) {
                        // The dialog's selected list is the current tabs in tab order, each turned
                        // into a Channel with its name, id and add flag.
                        List<Channel> selectedData = new ArrayList<>();
                        for (int i = 0; i < columns.size(); i++) {
                            selectedData.add(new Channel(columns.get(i).getColumn_name(), columns.get(i).getColumn_id(), columns.get(i).getIsAdd()));//ColumnsBean
                        }
                        //未选中数据缓存
                        String str = "";
                        // The unselected channels come from a JSON array of columns stored under
                        // explore_title_unselected. An empty stored string leaves unselectedData
                        // empty and parsedColumns as it was.
                        str = EventTracker.getString("explore_title_unselected", "");
                        List<Channel> unselectedData = new ArrayList<>();
                        if (!TextUtils.isEmpty(str)) {
                            Gson son = new Gson();
                            parsedColumns = son.fromJson(str, new TypeToken<List<WarpHomeTab.Data.ColumnsBean>>() {
                            }.getType());
                            if (parsedColumns != null && parsedColumns.size() > 0) {
                                for (int i = 0; i < parsedColumns.size(); i++) {
                                    unselectedData.add(new Channel(parsedColumns.get(i).getColumn_name(), parsedColumns.get(i).getColumn_id(), parsedColumns.get(i).getIsAdd()));//ColumnsBean
                                }
                            }
                        }


                        // The tabs as shown now: the callbacks below edit columns while the dialog
                        // is open, so the check on dismiss compares against this copy.
                        final List<WarpHomeTab.Data.ColumnsBean> shownColumns = new ArrayList<>(columns);
                        final ChannelDialogFragment dialog = ChannelDialogFragment.newInstance(selectedData, unselectedData);
                        dialog.show(getChildFragmentManager(), "dialogFragment");

                        //出现频道选项框隐藏频道向上按钮
                        channel_up.setVisibility(View.GONE);
                        //监听频道编辑数据 根据条目拖动修改fragment相应位置
                        dialog.setChangeListener(new ChannelChangeListener() {
                            @Override
                            public void onChannelMoved(int fromPosition, int toPosition) {
                                //拖动
                                moveItem(fragments, fromPosition, toPosition);
                                moveItem(columns, fromPosition, toPosition);
                            }

                            @Override
                            public void moveSelectedItem(int fromPosition, int toPosition) {
                                //点击选中移动条目
                                WarpHomeTab.Data.ColumnsBean moveData = parsedColumns.remove(fromPosition);
                                columns.add(toPosition, moveData);
                                fragments.add(NewListFragment.newInstance(moveData));
                            }

                            @Override
                            public void moveUnselectedItem(int fromPosition, int toPosition) {
                                //点击未选中移动条目
                                // The column goes to the unselected list at toPosition, so
                                // parsedColumns keeps the dialog's order for moveSelectedItem.
                                parsedColumns.add(toPosition, columns.remove(fromPosition));
                                // The page removed is the one at the same index as the column
                                // removed.
                                fragments.remove(fromPosition);
                            }
                        });

                        //控制对话框消失时条件
                        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                boolean flag = false;
                                // The dialog's final selected list is compared with shownColumns,
                                // which holds the tabs as they were when the dialog opened.
                                List<WarpHomeTab.Data.ColumnsBean> selecteData = dialog.getColumns();  //最新修改数据
                                //判断对话框消失时有没有更换顶部标题栏
                                if (shownColumns.size() == selecteData.size()) {
                                    flag = true;
                                    for (int i = 0; i < shownColumns.size(); i++) {
                                        if (!shownColumns.get(i).getColumn_id().equals(selecteData.get(i).getColumn_id()) || !shownColumns.get(i).getColumn_name().equals(selecteData.get(i).getColumn_name())) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                }
                                for (int i = 0; i < columns.size(); i++) {
                                    Log.d("selecteData", "selecteData:" + columns.get(i).getColumn_name());
                                }

                                //dialog消失时 更新 Indicator、ViewPager
                                if (!flag) {
                                    //indicator 刷新标题栏
                                    navigator.notifyDataSetChanged();
                                    // The pager adapter learns that the pages changed. The page
                                    // limit follows the new tab count, and the pager returns to
                                    // the first page.
                                    pagerAdapter.notifyDataSetChanged();
                                    view_pager.setOffscreenPageLimit(columns.size());
                                    view_pager.setCurrentItem(0, false);
                                    /**
                                     * 刷新添加频道选择之后 宽度自适应
                                     */
                                    ViewGroup vgroup = (ViewGroup) scroll_container.getChildAt(0);  //获取MagicIndicator 子View
                                    // The old minimum is cleared first, or it would decide the
                                    // measured width. measure(0, 0) passes unspecified specs, so
                                    // the strip reports the width its titles need, and then the
                                    // button's width is added back as in showTabs.
                                    vgroup.setMinimumWidth(0);
                                    vgroup.measure(0, 0);
                                    vgroup.setMinimumWidth(vgroup.getMeasuredWidth() + channel_selection.getMeasuredWidth());  //设置子控件参数

                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 移动item
     *
     * @param list
     * @param fromPosition
     * @param toPosition
     */
    private void moveItem(List list, int fromPosition, int toPosition) {
        // Removing first shifts later elements down, so toPosition counts in the shortened list;
        // moving 1 to 0 on [A,B,C] gives [B,A,C]. The raw List type lets one method serve both
        // fragments and columns.
        Object obj = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, obj);
    }

}

/*
 * Shows a horizontally paged feed of circle posts under a scrollable tab strip. The
 * CirclePresenter created in onCreateView, held as HomeCallback, supplies the status list, tabs
 * and listeners, and it calls back into this fragment. bindData("menu") builds one tab per circle
 * tab, showError(index) moves the highlight and scrolls the strip, and onSelectChanged redraws one
 * page. A receiver for the "isPraise" action updates like flags and counts in the adapter's data.
 * The presenter must exist before onViewCreated, and bindData must fill the tab lists before
 * showError runs.
 */
package com.lanratix.weitac.circle.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.presenter.CirclePresenter;
import com.lanratix.weitac.circle.presenter.DynaListAdapter;
import com.lanratix.weitac.cusviews.CusViewPager;
import com.lanratix.weitac.dyna.view.ActivityDynaCategory;
import com.lanratix.weitac.home.adapter.HomeCallback;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.view.PlayerView;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.lanratix.weitac.weitac.BaseFragment;
import com.lanratix.weitac.weitac.ItemEventListener;
import com.lanratix.weitac.weitac.NetRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment implements PlayerView, ItemEventListener {

    /**
     * tabTitles, tabIndicators and tabMenus are parallel lists: entry i of each belongs to tab i,
     * and all three are appended together in bindData.
     */
    List<TextView> tabTitles;
    List<View> tabIndicators;
    LinearLayout menuContainer;
    View rootView;
    private List<View> tabMenus;
    private CusViewPager viewPager;
    HomeCallback tabPresenter;
    ImageView fabButton;
    private HorizontalScrollView tabScroll;
    private PraiseReceiver praiseReceiver;
    private IntentFilter filter;
    /**
     * Starts at 0, so the first showError(0) resets tab 0 and then highlights it.
     */
    private int currentTab;//当前Tab的索引
    private DynaListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle, container, false);
        // The activity must implement NetRequestHandler, or this cast throws ClassCastException.
        // The fragment itself fills the first three arguments.
        tabPresenter = new CirclePresenter(this, this, this, (NetRequestHandler) getActivity());

        return rootView;
    }

    /**
     * 注册点赞Receiver
     *
     * @param mContext
     */
    public void registerPraiseReceiver(Context mContext) {
        // Registered on the Context passed in, which onViewCreated supplies as the activity.
        // onDestroy unregisters from getActivity(), so both calls use the same activity.
        praiseReceiver = new PraiseReceiver();
        filter = new IntentFilter();
        filter.addAction("isPraise");
        mContext.registerReceiver(praiseReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(praiseReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuContainer = (LinearLayout) view.findViewById(R.id.menu_container);
        tabTitles = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        tabMenus = new ArrayList<>();
        tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.scroll_container);
        fabButton = (ImageView) rootView.findViewById(R.id.btn_fabiao);
        viewPager = (CusViewPager) rootView.findViewById(R.id.pg_home);
        // The pager is laid out horizontally and shows DynaListAdapter over the presenter's status
        // list. Page changes are reported to the presenter's listener.
        viewPager.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        listAdapter = new DynaListAdapter(tabPresenter.getStatusList(), getContext(), tabPresenter);
        viewPager.setAdapter(listAdapter);
        viewPager.addOnPageChangedListener(tabPresenter.getPageChangeListener());
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) viewPager.getItemAnimator();
        // With change animations off, notifyItemChanged rebinds a page in place instead of
        // cross-fading the old and new views.
        itemAnimator.setSupportsChangeAnimations(false);
        // The first data request is sent only after the adapter and page listener are attached.
        tabPresenter.refreshData();
        registerPraiseReceiver(getActivity());
        rootView.findViewById(R.id.view_dyna_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category screen with the first circle tab's tf_id as a string, so at
                // least one tab must exist when this is tapped.
                ActivityDynaCategory.start(getContext(),
                        tabPresenter.getCircleTabs().get(0).getTf_id() + "");
            }
        });
    }

    @Override
    public void bindData(String key) {
        super.bindData(key);
        switch (key) {
            case "menu":
                fabButton.setOnClickListener(tabPresenter.getOnClickListener());
                for (int i = 0; i < tabPresenter.getCircleTabs().size(); i++) {
                    // Counts how many 70dp slots fit across the screen, truncated to int. For a
                    // 1080px screen at 3x density: 1080 / 210 = 5.14, so 5.
                    int visibleCount2 = (int) (DensityUtils.SCREEN_WIDTH / DensityUtils.dp2px(70.0f));
                    LinearLayout.LayoutParams params;
                    View menu = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, menuContainer, false);
                    View indicator = menu.findViewById(R.id.tab_indicator);

                    // When there are more tabs than slots, each tab gets 30dp plus 18dp per
                    // character of the matching column name, and its indicator is inset 15dp on
                    // each side. At 3x density, a four-character name gives 90 + 4 × 54 = 306px.
                    if (tabPresenter.getCircleTabs().size() > visibleCount2) {
                        int width = (DensityUtils.dp2px(30.0f) + tabPresenter.getColumns().get(i).getColumn_name().length() * DensityUtils.dp2px(18f));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                        layoutParams.setMargins(DensityUtils.dp2px(15.0f), 0, DensityUtils.dp2px(15.0f), 0);
                        indicator.setLayoutParams(layoutParams);
                        params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                        menuContainer.addView(menu, params);
                    } else {
                        // Otherwise every tab gets an equal share of the screen width, with 15dp
                        // side padding. At 1080px with four tabs, each tab is 270px wide.
                        menu.setPadding(DensityUtils.dp2px(15.0f), 0, DensityUtils.dp2px(15.0f), 0);
                        params = new LinearLayout.LayoutParams((int) (DensityUtils.SCREEN_WIDTH / tabPresenter.getCircleTabs().size()), LinearLayout.LayoutParams.MATCH_PARENT);
                        menuContainer.addView(menu, params);
                    }
                    TextView title = (TextView) menu.findViewById(R.id.tab_active);
                    View tab_menu = menu.findViewById(R.id.tab_menu);
                    // Each tab's click listener is created for its own index i, and the title is
                    // read from the circle tab at that index.
                    tab_menu.setOnClickListener(tabPresenter.getPageClickListener(i));
                    title.setText(tabPresenter.getCircleTabs().get(i).getName());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getAttrFloat(R.attr.tsz_sub_title_value));

                    // Each indicator is colored white. showError later switches indicators between
                    // visible and gone.
                    indicator.setBackgroundColor(Color.WHITE);
                    tabIndicators.add(indicator);
                    tabTitles.add(title);
                    tabMenus.add(tab_menu);
                }
                // After all tabs are added, the pages are redrawn, tab 0 is highlighted, and the
                // presenter is told item 0 is current. showError(0) needs at least one tab, or the
                // list lookups fail.
                viewPager.getAdapter().notifyDataSetChanged();
                showError(0);
                tabPresenter.onItemChanged(0, 0);
                break;
        }
    }

    /**
     * This callback and the others in this class with empty bodies have no effect when the
     * presenter calls them.
     */
    @Override
    public void setState(int state) {

    }

    @Override
    public void setCurrentIndex(int position) {
        viewPager.scrollToPage(position);
    }

    @Override
    public int getPosition() {
        return viewPager.getCurrentPosition();
    }


    /**
     * First the old currentTab gets the sub-title text size and a hidden indicator, then index
     * gets the title size and a visible indicator. The reset runs first, so when index equals
     * currentTab the tab still ends highlighted.
     */
    @Override
    public void showError(int index) {
        // 修改标题的样式 字体大小，线条大小
        tabTitles.get(currentTab).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getAttrFloat(R.attr.tsz_sub_title_value));
        tabIndicators.get(currentTab).setVisibility(View.GONE);
        tabTitles.get(index).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getAttrFloat(R.attr.tsz_title_value));
        tabIndicators.get(index).setVisibility(View.VISIBLE);
        currentTab = index;
        Log.e("scroll_index", getScrollOffset(index) + "");
        // The strip scrolls only by the amount getScrollOffset says is needed to bring the
        // selected tab fully into view.
        tabScroll.smoothScrollBy(getScrollOffset(index), 0);
    }


    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh() {

    }

    /**
     * Returns how far to scroll the strip so tab index is fully visible, measured against the
     * current scroll position. The result is negative for a tab cut off on the left, positive for
     * one past the right edge, and 0 if it already fits. Example: scrollX 200 and a tab spanning
     * 150 to 400 give left -50, so the result is -50. With scrollX 0, width 1080 and a tab
     * spanning 900 to 1200, the result is 1200 - 1080 = 120.
     */
    public int getScrollOffset(int index) {

        int left = tabMenus.get(index).getLeft() - tabScroll.getScrollX();
        int right = tabMenus.get(index).getRight() - tabScroll.getScrollX();
        if (left < 0) {
            return left;
        } else if (right > tabScroll.getWidth()) {
            return right - tabScroll.getWidth();
        } else {
            return 0;
        }
    }


    @Override
    public void showItem(BeanHomeNew tData) {

    }

    @Override
    public void setPlayProgress(int position, float progress) {

    }

    @Override
    public void setVisibleCount(int position) {

    }

    @Override
    public void setRefreshing(boolean loading) {
        // The publish button is shown while loading is true and hidden when it is false.
        fabButton.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onSelectChanged(int position) {
        // Rebinds only the page at position and leaves the other pages as they are.
        viewPager.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {

    }

    @Override
    public void onDragStart(int position) {

    }

    @Override
    public void onDragEnd(int position) {

    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onEdit(int position) {

    }

    @Override
    public void onRefresh(int position) {

    }

    @Override
    public void onLoadMore(int position) {

    }

    @Override
    public void showDetail(BeanHomeNew bean) {

    }

    @Override
    public boolean onLongPress(int position) {
        // Returning false reports the long press as not handled.
        return false;
    }


    /**
     * 是否已点赞 广播接收器
     */
    class PraiseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String isAdd = intent.getStringExtra("isAdd");
            String id = intent.getStringExtra("id");
            // A non-empty "type" extra short-circuits the update: the presenter is only told that
            // item 0 is current, and the like fields are left alone.
            if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
                tabPresenter.onItemChanged(0, 0);
                return;
            }
            // 回传过来的数值不为空，需要刷新adapter
            if (!TextUtils.isEmpty(isAdd)) {
                // Scans every post on every page, comparing the post's small id, as a string, with
                // the "id" extra. All matches are updated, not just the first.
                for (int i = 0; i < listAdapter.getStatuses().size(); i++) {
                    for (int j = 0; j < listAdapter.getStatuses().get(i).getDynas().size(); j++) {
                        if (id.equals(listAdapter.getStatuses().get(i).getDynas().get(j).small.getId() + "")) {
                            // "0" removes the like and lowers the count by one. Any other
                            // non-empty value adds the like and raises the count by one. The count
                            // is parsed from zan_number, with "0" passed to
                            // LoadResultUtils.firstNonEmpty as the fallback, so "12" becomes "11"
                            // or "13".
                            if (isAdd.equals("0")) {
                                listAdapter.getStatuses().get(i).getDynas().get(j).small.setIszan(false);
                                listAdapter.getStatuses().get(i).getDynas().get(j).small.
                                        setZan_number(String.valueOf(Integer.parseInt
                                                (LoadResultUtils.firstNonEmpty(listAdapter.getStatuses()
                                                        .get(i).getDynas().get(j).small.getZan_number(), "0")) - 1));
                            } else {
                                listAdapter.getStatuses().get(i).getDynas().get(j).small.setIszan(true);
                                listAdapter.getStatuses().get(i).getDynas().get(j).small.
                                        setZan_number(String.valueOf(Integer.parseInt
                                                (LoadResultUtils.firstNonEmpty(listAdapter.getStatuses()
                                                        .get(i).getDynas().get(j).small.getZan_number(), "0")) + 1));
                            }
                            // Redraws page i once per matching post, so the pager shows the new
                            // flag and count.
                            viewPager.getAdapter().notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

}

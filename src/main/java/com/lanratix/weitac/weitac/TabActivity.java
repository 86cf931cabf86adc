/*
 * Abstract activity with a scrolling tab strip above a ViewPager; subclasses supply the title
 * view, pager adapter, tab titles and tab width. onCreate inflates one item_tab per title into the
 * menu container and makes every active label transparent except the first. As pages scroll it
 * cross-fades those labels, and on selection it scrolls the strip so the chosen tab is fully
 * visible. tabTitles and tabMenus are parallel lists indexed by page position.
 */
package com.lanratix.weitac.weitac;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anim.widget.ViewAlphaUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabActivity extends BaseActivity{
    private FrameLayout titleContainer;
    private LinearLayout menuContainer;
    private ViewPager pager;
    private HorizontalScrollView scrollContainer;
    private List<View> tabMenus;
    private List<TextView> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // createTitleView is called twice, once for the test and once for the add, so a subclass
        // that builds a new view on each call gets the second view added.
        if(createTitleView()!=null)
            getTitleContainer().addView(createTitleView());
        // binds scrollContainer, which calcScrollOffset reads directly
        getScrollContainer();
        if(getTabTitles()!=null) {
            tabTitles = new ArrayList<>();
            tabMenus= new ArrayList<>();
            for (String tab : getTabTitles()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, getMenuContainer(), false);
                // A tab width of 0 keeps the item layout's own size; any other value fixes each
                // tab to that width and the full strip height.
                if (getTabWidth() != 0)
                    getMenuContainer().addView(view, new LinearLayout.LayoutParams(getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                else
                    getMenuContainer().addView(view);
                TextView title = (TextView) view.findViewById(R.id.tab_active);
                View menu= view.findViewById(R.id.tab_menu);
                title.setText(tab);
                // Every active label starts transparent; only the first is made opaque below,
                // which marks page 0.
                ViewAlphaUtils.setAlpha(title, 0f);
                tabTitles.add(title);
                tabMenus.add(menu);
            }
        }
        if(tabTitles!=null && tabTitles.size()>0)
            ViewAlphaUtils.setAlpha(tabTitles.get(0), 1);
        // createPagerAdapter is also called twice, and the second result is the adapter set. The
        // listener reads tabTitles, so titles must be supplied whenever an adapter is.
        if(createPagerAdapter()!=null) {
            getPager().setAdapter(createPagerAdapter());
            getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While moving from page p toward p+1 with offset f, label p gets alpha 1-f
                    // and label p+1 gets f; f = 0.25 gives 0.75 and 0.25. The last page has no
                    // next label, so it is skipped.
                    if (position < tabTitles.size() - 1 && positionOffset>0) {
                        ViewAlphaUtils.setAlpha(tabTitles.get(position), 1 - positionOffset);
                        ViewAlphaUtils.setAlpha(tabTitles.get(position + 1), positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Sets the selected label fully opaque, because scrolling can stop with alphas
                    // short of exactly 0 or 1, then shifts the strip by the amount
                    // calcScrollOffset returns.
                    ViewAlphaUtils.setAlpha(tabTitles.get(position),  1);
                    getScrollContainer().smoothScrollBy(calcScrollOffset(position), 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public FrameLayout getTitleContainer() {
        if(titleContainer==null)
            titleContainer= (FrameLayout) findViewById(R.id.title_container);
        return titleContainer;
    }

    public LinearLayout getMenuContainer() {
        if(menuContainer==null)
            menuContainer= (LinearLayout) findViewById(R.id.menu_container);
        return menuContainer;
    }

    public ViewPager getPager(){
        if(pager==null)
            pager= (ViewPager) findViewById(R.id.pager_container);
        return pager;
    }

    public HorizontalScrollView getScrollContainer() {
        if(scrollContainer==null)
            scrollContainer= (HorizontalScrollView) findViewById(R.id.scroll_container);
        return scrollContainer;
    }

    /**
     * Turns tab edges into visible coordinates by subtracting scrollX. A negative left is returned
     * as is, a right edge past the width returns the overflow, and otherwise the result is 0.
     * Example: scrollX 100, width 300, tab 350 to 450 gives left 250 and right 350, so the result
     * is 50.
     */
    public int calcScrollOffset(int index){
        int left=tabMenus.get(index).getLeft()-scrollContainer.getScrollX();
        int right=tabMenus.get(index).getRight()-scrollContainer.getScrollX();
        if(left<0)
            return left;
        else if(right>scrollContainer.getWidth())
            return right-scrollContainer.getWidth();
        else
            return 0;
    }

    public abstract View createTitleView();
    public abstract PagerAdapter createPagerAdapter();
    public abstract List<String> getTabTitles();
    public abstract int getTabWidth();
}

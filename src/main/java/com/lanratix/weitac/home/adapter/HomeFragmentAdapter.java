package com.lanratix.weitac.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanratix.weitac.home.view.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments of the given list by index, and the count follows the list size as
 * of the last notifyDataSetChanged.
 */
public class HomeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<NewBaseFragment> fragments;
    /**
     * The pages shown: a copy of fragments taken at each notifyDataSetChanged. The channel editor
     * changes the list while it is open and notifies only when it closes, and a pager that finds
     * the count changed in between throws.
     */
    private List<NewBaseFragment> pages;

    public HomeFragmentAdapter(FragmentManager fm, List<NewBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.pages = new ArrayList<>(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void notifyDataSetChanged() {
        pages = new ArrayList<>(fragments);
        super.notifyDataSetChanged();
    }

    //此方法用来显示目前对界面的布局更新
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so list
        // changes show.
        return POSITION_NONE;
    }
}

/*
 * Pages a ViewPager through a fixed list of fragments, one per position, and reports zero pages
 * when the list is null. getItem indexes the list directly, so positions must be within its size.
 */
package com.lanratix.weitac.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanratix.weitac.weitac.BaseFragment;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    public FragmentListAdapter(FragmentManager fm,List<BaseFragment> fragments){
        super(fm);
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }



}

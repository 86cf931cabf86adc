/*
 * Pages a ViewPager through a list of fragments and supplies tab titles. getPageTitle returns the
 * titles entry for that position when the titles list is non-null and non-empty; otherwise it
 * returns the default from FragmentPagerAdapter.
 */
package com.lanratix.weitac.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanratix.weitac.weitac.BaseFragment;

import java.util.List;

public class TitledPagerAdapter extends FragmentPagerAdapter{
    private List<BaseFragment> fragments;
    private List<String> titles;
    public TitledPagerAdapter(FragmentManager fm,List<BaseFragment> fragments){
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

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are present, every position needs its own entry, because the list is indexed
        // directly.
        return titles != null && titles.size()>0 ? titles.get(position) : super.getPageTitle(position);
    }
}

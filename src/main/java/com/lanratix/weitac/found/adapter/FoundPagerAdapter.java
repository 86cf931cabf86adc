/*
 * Supplies a ViewPager with pages from a fragment list owned by the caller and with titles from
 * tab data added later through addTabs. The page count follows the fragment list. getPageTitle
 * reads the title list at the same position once any titles have arrived, and falls back to the
 * superclass default before then.
 */
package com.lanratix.weitac.found.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.lanratix.weitac.found.bean.BeanFoundTab;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FoundPagerAdapter  extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<BeanFoundTab.DataBean>titles;
    public FoundPagerAdapter(FragmentManager fm , List<BaseFragment> fragments) {
        super(fm);
        // Stored by reference, so fragments the caller adds after construction appear once
        // notifyDataSetChanged runs, as addTabs does.
        this.fragments = fragments;
        titles=new ArrayList<>();
    }

    //添加标题数据
    public void addTabs(List<BeanFoundTab.DataBean>infos){
        titles.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        // Before addTabs has supplied any titles, the default title from FragmentPagerAdapter is
        // returned.
        if (titles.size()>0){
            Log.e("frag_pager_data", "onResponse: " + titles.toString().trim());
            title= titles.get(position).getTitle();
        }else {
            title= super.getPageTitle(position);
        }
        return title;
    }
}

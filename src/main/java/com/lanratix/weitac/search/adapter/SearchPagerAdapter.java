/*
 * Supplies a view pager with search result fragments, matched by index with a list of tab titles.
 * Both lists are held by reference, so a caller can change them and call notifyDataSetChanged to
 * rebuild every page.
 */
package com.lanratix.weitac.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanratix.weitac.search.fragment.SearchBaseFragment;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private List<SearchBaseFragment> fragments;
    private List<String> titles;

    public SearchPagerAdapter(FragmentManager fm, List<SearchBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so the fragments list needs at least as many
        // entries for getItem to work.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.get(position).toString();
    }

    // Forces every page to be rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

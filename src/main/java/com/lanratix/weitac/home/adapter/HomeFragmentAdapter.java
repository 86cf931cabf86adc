package com.lanratix.weitac.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.n;

import com.lanratix.weitac.home.view.NewBaseFragment;

import java.util.List;

/**
 * Pages are the fragments of the given list by index, and the count follows the list size.
 */
public class HomeFragmentAdapter extends n {

    private List<NewBaseFragment> fragments;

    public HomeFragmentAdapter(j fm, List<NewBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //此方法用来显示目前对界面的布局更新
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so list
        // changes show.
        return POSITION_NONE;
    }
}

/*
 * Shows news search results through a HomeAdapter, wrapping each BeanHomeNew in a WarpHomeList
 * row, and sends taps to a detail, gallery or video screen based on the tapped view's id. doSearch
 * sets the adapter keyword and asks SearchNewsPresenter for a new search; pull-up asks for more.
 * Here onEmpty clears the list on a new search and shows search_no_content, while onError only
 * shows load_end.
 */
package com.lanratix.weitac.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.adapter.HomeAdapter;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.search.presenter.SearchNewsPresenter;
import com.lanratix.weitac.search.view2.HomeView;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯
 */
public class SearchNewsFragment extends SearchBaseFragment implements HomeView {
    private HomeAdapter adapter;

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    public static SearchNewsFragment clearValue() {
        return new SearchNewsFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        //设置适配器
        adapter = new HomeAdapter(getContext(), new ArrayList<>());
        search_data.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                BeanHomeNew bean;
                // Text-only and single-picture rows open TvImgActivity, image-array rows open
                // GraphicActivity and video rows open LsActivity; other ids do nothing. Each case
                // casts o to WarpHomeList and uses its dyna bean.
                switch (v.getId()) {
                    /**列表图文展示*/
                    case R.id.item_pic_one:
                    case R.id.item_txt_only:
                        WarpHomeList re = (WarpHomeList) o;
                        bean = re.dyna;
                        openNewsDetail(bean);
                        break;
                    /**列表图集展示*/
                    case R.id.item_array_img:
                        WarpHomeList array = (WarpHomeList) o;
                        bean = array.dyna;
                        GraphicActivity.open(getContext(), bean);
                        break;
                    /**列表视频展示*/
                    case R.id.item_video:
                        WarpHomeList video = (WarpHomeList) o;
                        openVideo(video.dyna);
                        break;
                }
            }
        });

    }

    @Override
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // true is passed here, while onLoadMore passes false with the same keyword.
        adapter.setKeyword(keyword);
        ((SearchNewsPresenter) presenter).search(keyword, true);
    }

    protected SearchNewsPresenter newPresenter() {
        return new SearchNewsPresenter(this);
    }

    @Override
    public void onDataLoaded(boolean isNeedClear, List<BeanHomeNew> datas) {
        if (isActivityGone()) {
            return;
        }
        // With isNeedClear the rows are replaced; otherwise the new beans are appended, so 10 rows
        // plus 5 gives 15.
        if (isNeedClear) {
            adapter.getItems().clear();
        }
        // Each bean is wrapped because the adapter holds WarpHomeList items, which the click
        // listener casts back.
        for (BeanHomeNew bean : datas) {
            adapter.getItems().add(new WarpHomeList(bean));
        }
        // The refresh is finished only after the list has been redrawn.
        adapter.notifyDataSetChanged();
        search_data.finishRefresh();
    }

    @Override
    public void onEmpty(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        // Only a new search empties the list, so an empty next page leaves earlier pages in place.
        if(isNeedClear) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        DateUtils.showToast(activity, getString(R.string.search_no_content));
        search_data.finishRefresh();
    }

    @Override
    public void onError(boolean isNeedClear) {
        if (isActivityGone()) {
            return;
        }
        DateUtils.showToast(activity, getString(R.string.load_end));
        search_data.finishRefresh();
    }

    public void openNewsDetail(BeanHomeNew bean) {
        TvImgActivity.start(getContext(), bean);
    }

    public void openVideo(BeanHomeNew bean) {
        LsActivity.start(getContext(), bean);
    }

    @Override
    public void onRefresh(SuperList refreshView, int refreshtag) {
        // Calls doSearch directly, because search() would drop the unchanged keyword.
        doSearch(keyword);
    }

    @Override
    public void onLoadMore(SuperList refreshView, int refreshtag) {
        ((SearchNewsPresenter) presenter).search(keyword, false);
    }

}

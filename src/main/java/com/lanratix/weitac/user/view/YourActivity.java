/*
 * Shows RecommendFragment and AttentionFragment in a ViewPager inside a ScrollView, with two
 * copies of a two-tab header: mTab1 holding mTv1 and mTv2, and mTab2 holding mTv11 and mTv22.
 * Selecting a page highlights the matching tab in both headers at once, so they always agree.
 * Scrolling down by at least 150 dp hides mTab1 and shows mTab2, and scrolling back up reverses
 * this. onCreate must compute the threshold and build the adapter before setClickListener attaches
 * it.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.view.AttentionFragment;
import com.lanratix.weitac.circle.view.RecommendFragment;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.TitledPagerAdapter;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:关注与推荐融合界面
 */
public class YourActivity extends BaseActivity {


    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tab1)
    LinearLayout mTab1;
    @BindView(R.id.vp)
    ChildViewPager mVp;
    @BindView(R.id.tv11)
    TextView mTv11;
    @BindView(R.id.tv22)
    TextView mTv22;
    @BindView(R.id.tab2)
    LinearLayout mTab2;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;


    private TitledPagerAdapter pagerAdapter;

    private List<BaseFragment> fragments;
    /**
     * Scroll offset in pixels at which the two headers swap. It is set once in onCreate from 150
     * dp.
     */
    private int scrollThreshold;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your);
        ButterKnife.bind(this);
        /* 获取dp对应px */
        setScrollThreshold();
        /* 设置ViewPager基本状态 */
        initFragments();
        setClickListener();
    }


    /* 单位dp */
    public void setScrollThreshold() {
        // For example, at a display density of 2.0, 150 dp becomes 300 px.
        this.scrollThreshold = dpToPx(this, 150);
    }


    public void initFragments() {
        this.fragments = new ArrayList<>();
        fragments.add(RecommendFragment.getInstance());
        fragments.add(AttentionFragment.getInstance());

        // List order fixes the page indexes: RecommendFragment is page 0 and AttentionFragment is
        // page 1.
        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(), fragments);
    }


    @Override
    public void setClickListener() {
        // Besides setting listeners, this attaches pagerAdapter to the pager, so initFragments
        // must already have run.
        mVp.setAdapter(pagerAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, one per fragment. Any other index changes nothing.
                switch (position) {
                    case 0:
                        highlightTab(mTv1, mTv2);
                        highlightTab(mTv11, mTv22);
                        break;
                    case 1:
                        highlightTab(mTv2, mTv1);
                        highlightTab(mTv22, mTv11);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. With a 300 px threshold, an offset of 300
                // swaps in mTab2, while 299 shows mTab1.
                if (i1 >= scrollThreshold) {
                    // mTab1 is made INVISIBLE, so it keeps its space in the layout. mTab2 is made
                    // GONE when hidden, so it takes no space.
                    mTab1.setVisibility(View.INVISIBLE);
                    mTab2.setVisibility(View.VISIBLE);
                } else {
                    mTab2.setVisibility(View.GONE);
                    mTab1.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * The first view gets the selected color and the second gets the unselected one.
     */
    private void highlightTab(TextView tv, TextView tv2) {
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tv2.setBackgroundColor(ContextCompat.getColor(this, R.color.tcl_666666));
    }

    //dp和px转换工具
    public int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. At
        // density 2.625, 150 dp gives 393.75, plus 0.5 is 394.25, so the result is 394 rather than
        // 393.
        return (int) (scale * dpValue + 0.5f);
    }

}

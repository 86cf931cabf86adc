/*
 * Hosts a three-page pager of collection lists and keeps it in step with a radio group of tabs.
 * onCreate inflates the layout, binds views, hides the share icon, fills the fragment list and
 * attaches the adapter. setClickListener then wires two listeners that drive each other: a page
 * swipe checks the radio button at the same index, and a checked change moves the pager to the
 * checked child's index. The back icon closes the screen.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.FragmentListAdapter;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewCollectionActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recommend_fragment)
    RadioButton mRecommendFragment;
    @BindView(R.id.attention_fragment)
    RadioButton mAttentionFragment;
    @BindView(R.id.radioGroup_enjoy)
    RadioGroup mRadioGroupEnjoy;
    @BindView(R.id.viewPager_enjoy)
    ChildViewPager mViewPagerEnjoy;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sub_title)
    TextView sub_title;

    /**
     * List order is page order and must match the order of the RadioButton children in
     * mRadioGroupEnjoy, since both listeners convert between page and tab purely by child index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;
    private NewsCollectionFragment newsFragment = new NewsCollectionFragment();

    private ServerceCollectionFragment serviceFragment = new ServerceCollectionFragment();
    private ActivityCollectionFragment activityFragment = new ActivityCollectionFragment();
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_collection);
        ButterKnife.bind(this);
        share.setVisibility(View.GONE);
        sub_title.setText("\u6536\u85cf");

        fragments.add(newsFragment);
        fragments.add(serviceFragment);
        fragments.add(activityFragment);

        // The first tab is checked before any check-change listener exists, so at this point no
        // listener recolors its text.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) mRadioGroupEnjoy.getChildAt(0)).setChecked(true);

        mViewPagerEnjoy.setAdapter(pagerAdapter);
        // A limit equal to the page count, three here, keeps every fragment alive while off
        // screen, so switching tabs does not rebuild the lists.
        mViewPagerEnjoy.setOffscreenPageLimit(fragments.size());

        // Must come after binding and adapter setup, because the listeners use the bound views and
        // the pager.
        setClickListener();

    }


    @Override
    public void setClickListener() {
        super.setClickListener();

        mViewPagerEnjoy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which asks for the page that is
                // already current, so the two listeners do not loop. Only the new tab is recolored
                // here; the check listener greys the others.
                currentPage = position;
                ((RadioButton) mRadioGroupEnjoy.getChildAt(position)).setChecked(true);
                ((RadioButton) mRadioGroupEnjoy.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRadioGroupEnjoy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked child is found by walking every child rather than by checkedId,
                // which gives its position directly. For example, checking the third child greys
                // children 0 and 1 and colors child 2, so index becomes 2; if none is checked,
                // index stays 0.
                int childCount = group.getChildCount();
                int index = 0;
                for (int i = 0; i < childCount; i++) {
                    RadioButton childAt = (RadioButton) mRadioGroupEnjoy.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.grey_666));
                    if (childAt.isChecked()) {
                        index = i;
                        childAt.setTextColor(getResources().getColor(R.color.base_color));
                    }
                }
                currentPage = index;
                // Passing false jumps without a smooth scroll.
                mViewPagerEnjoy.setCurrentItem(index, false);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

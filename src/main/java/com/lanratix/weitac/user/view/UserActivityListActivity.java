/*
 * Shows CircleActivityListFragment and ServerActivityListFragment in a ViewPager that is kept in
 * step with a two-tab RadioGroup, with a back icon that finishes the screen. onCreate binds the
 * views, adds the fragments in page order, checks the first tab before any listener exists,
 * attaches the adapter, and then wires the listeners. A page swipe checks the matching tab. A tab
 * change recolors every tab and moves the pager. currentPosition tracks the page in both
 * directions.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.FragmentListAdapter;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserActivityListActivity extends BaseActivity {
    @BindView(R.id.recommend_fragment)
    RadioButton mRecommendFragment;
    @BindView(R.id.attention_fragment)
    RadioButton mAttentionFragment;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.radioGroup_enjoy)
    RadioGroup mRadioGroupEnjoy;
    @BindView(R.id.viewPager_enjoy)
    ChildViewPager mViewPagerEnjoy;
    /**
     * The two fragment fields are created with each activity instance. The order in which onCreate
     * adds them to this list sets their page indexes, 0 and 1.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private CircleActivityListFragment circleFragment = new CircleActivityListFragment();
    private ServerActivityListFragment serverFragment = new ServerActivityListFragment();
    private FragmentListAdapter pagerAdapter;
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        fragments.add(circleFragment);
        fragments.add(serverFragment);
        // The first tab is checked before setClickListener registers the change listener, so this
        // check neither recolors the tabs nor moves the pager.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) mRadioGroupEnjoy.getChildAt(0)).setChecked(true);
        mViewPagerEnjoy.setAdapter(pagerAdapter);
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
                // The page index doubles as the RadioGroup child index. Checking a tab that was
                // not already checked also fires the change listener below, which sets the pager
                // to the same index.
                currentPosition = position;
                ((RadioButton) mRadioGroupEnjoy.getChildAt(position)).setChecked(true);
                ((RadioButton) mRadioGroupEnjoy.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRadioGroupEnjoy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // childCount is read from the group passed to the callback, which is
                // mRadioGroupEnjoy. Every child of that group is cast to RadioButton in the loop.
                int childCount = radioGroup.getChildCount();

                int index = 0;
                // For example, after the second tab is tapped, both tabs turn grey, then the
                // checked second tab gets the base color and index becomes 1.
                for (int j = 0; j < childCount; j++) {
                    RadioButton radioButton = (RadioButton) mRadioGroupEnjoy.getChildAt(j);
                    //如果是正在选中的RadioButton, 就把字体颜色变成选中色
                    radioButton.setTextColor(getResources().getColor(R.color.grey_666));
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(getResources().getColor(R.color.base_color));
                        index = j;
                    }
                }
                //循环完成后, 让ViewPager跳到对应标签的页面
                currentPosition = index;
                // Passing false skips the page animation. The onPageSelected call that follows
                // re-checks a tab that is already checked, which does not fire this listener
                // again.
                mViewPagerEnjoy.setCurrentItem(index, false);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

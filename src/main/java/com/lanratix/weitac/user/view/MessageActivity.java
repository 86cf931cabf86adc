/*
 * Shows two message tabs, interaction and system, as fragments in a pager kept in step with a
 * radio group. onCreate must run initData before setupViewPager, because initData builds the
 * adapter that the pager receives. setClickListener then wires the two-way sync: selecting a page
 * checks the radio button at the same index, and checking a button moves the pager to that
 * button's index. Radio button order therefore has to match fragment order.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.TitledPagerAdapter;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.icon_back)
    LinearLayout iconBack;
    @BindView(R.id.big_activity)
    RadioButton bigActivity;
    @BindView(R.id.seller_activity)
    RadioButton sellerActivity;
    @BindView(R.id.radioGroup_found)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager_found)
    ChildViewPager viewPager;
    private TitledPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initData("");
        setupViewPager();
        setClickListener();
        pagerAdapter.notifyDataSetChanged();
        // Result code 2 is set at creation, so the caller receives it whenever this screen closes.
        setResult(2);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //ViewPager位置变化改变RadioButton状态
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recolors every button to the default text color, then highlights the checked one
                // and uses its index as the page. If no button is checked, position stays 0.
                int position = 0;
                int count = radioGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    rb.setTextColor(getResources().getColor(R.color.balck_333333));
                    if (rb.isChecked()) {
                        rb.setTextColor(getResources().getColor(R.color.base_color));
                        position = i;
                    }
                }
                // Passing false switches pages without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        iconBack.setOnClickListener(this);
    }

    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData(String msg) {
        super.initData(msg);
        fragments = new ArrayList<>();
        fragments.add(InteractionFragment.newInstance());
        fragments.add(SystemFragment.newInstance());
        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }
    @Override
    public void onClick(View v) {
       if (v != null){
           switch (v.getId()){
               case R.id.icon_back:
                   finish();
                   break;
           }
       }
    }
}

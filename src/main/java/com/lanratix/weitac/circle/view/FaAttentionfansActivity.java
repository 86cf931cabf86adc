/*
 * Hosts two swipeable pages for the user in the 'uid' extra, a FollowFragment and a FansFragment,
 * with a two-button RadioGroup kept in step with the ViewPager. start builds the intent that
 * carries uid and pos, and pos picks the page shown first. onCreate reads the extras, initData
 * builds the fragments and adapter, and bindData attaches the adapter. setClickListener then links
 * page changes to the radio group and radio changes back to the pager. The add icon opens
 * InterestedActivity and the back icon finishes the activity.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.FragmentListAdapter;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FaAttentionfansActivity extends BaseActivity {
    @BindView(R.id.attention_fragment)
    RadioButton mAttentionFragment;
    @BindView(R.id.fans_fragment)
    RadioButton mFansFragment;
    @BindView(R.id.radioGroup_enjoy)
    RadioGroup mRadioGroupEnjoy;
    @BindView(R.id.ic_add_interest)
    ImageView mIcAddInterest;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.base_layout)
    AspectFrameLayout mBaseLayout;
    @BindView(R.id.viewPager_enjoy)
    ChildViewPager mViewPagerEnjoy;
    private List<BaseFragment> fragments;
    private FragmentListAdapter pagerAdapter;
    private String uid;
    private String pos;
    /**
     * Index 0 goes to the follow page and index 1 to the fans page, each as its 'type_fans'
     * argument.
     */
    private String[] typeFansValues = new String[]{"1", "2"};

    /**
     * pos must be a decimal string that names a page, "0" or "1". It is parsed with
     * Integer.parseInt after the first layout, so any other value throws there.
     */
    public static void start(Context context, String uid, String pos) {
        Intent intent = new Intent(context, FaAttentionfansActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attentionfans);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        pos = getIntent().getStringExtra("pos");
        initData("");
        bindData("");
        setClickListener();
    }

    @Override
    public void initData(String emsg) {
        super.initData(emsg);

        fragments = new ArrayList<>();
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) mRadioGroupEnjoy.getChildAt(0)).setChecked(true);

        FollowFragment fragmentAttention = new FollowFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type_fans", typeFansValues[0]);
        bundle1.putString("uid", uid);
        fragmentAttention.setArguments(bundle1);
        fragments.add(fragmentAttention);


        FansFragment fans = new FansFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type_fans", typeFansValues[1]);
        bundle2.putString("uid", uid);
        fans.setArguments(bundle2);
        fragments.add(fans);

        // The first page is set after the first layout pass, and the listener removes itself
        // before doing so, which keeps it to a single run. For example, pos "1" checks the second
        // radio button and jumps to page 1 without animation.
        mViewPagerEnjoy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mViewPagerEnjoy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((RadioButton) mRadioGroupEnjoy.getChildAt(Integer.parseInt(pos))).setChecked(true);
                mViewPagerEnjoy.setCurrentItem(Integer.parseInt(pos), false);
            }
        });
    }

    @Override
    public void bindData(String emsg) {
        super.bindData(emsg);

        mViewPagerEnjoy.setAdapter(pagerAdapter);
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
                // Every button is reset to grey, and then the checked one gets the base colour and
                // its index. For example, checking the second button gives checkedIndex 1 and
                // shows page 1. If no button is checked, checkedIndex stays 0.
                int count = group.getChildCount();
                int checkedIndex = 0;
                for (int i = 0; i < count; i++) {
                    RadioButton childAt = (RadioButton) mRadioGroupEnjoy.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.grey_666));
                    if (childAt.isChecked()) {
                        checkedIndex = i;
                        childAt.setTextColor(getResources().getColor(R.color.base_color));
                    }
                }

                // The jump skips the smooth scroll. Any onPageSelected it causes re-checks the
                // button that is already checked, so the two listeners settle instead of looping.
                mViewPagerEnjoy.setCurrentItem(checkedIndex, false);
            }
        });


        mIcAddInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestedActivity.start(FaAttentionfansActivity.this);
            }
        });

        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}

/*
 * Hosts two tabs, the recommend list at index 0 and the attention list at index 1, in a ViewPager
 * kept in step with a RadioGroup. The group's children must be RadioButtons in that same order.
 * onCreateView binds the views, then initData builds the fragments and adapter, bindData attaches
 * the adapter, and setClickListener installs the listeners; each step relies on the one before.
 * currentPage is written by both the page listener and the radio listener, and
 * refreshCurrentFragment reads it to pick which list to refresh. A floating button opens the
 * publish screen for logged-in, unrestricted accounts.
 */
package com.lanratix.weitac.circle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.user.adapter.FragmentListAdapter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:推荐、关注两个页面的容器
 */

public class EnjoyFragment extends BaseFragment {


    @BindView(R.id.recommend_fragment)
    RadioButton mRecommendFragment;
    @BindView(R.id.attention_fragment)
    RadioButton mAttentionFragment;
    @BindView(R.id.radioGroup_enjoy)
    RadioGroup mRadioGroupEnjoy;
    @BindView(R.id.viewPager_enjoy)
    ChildViewPager mViewPagerEnjoy;
    @BindView(R.id.btn_circle_public)
    ImageView btn_circle_public;
    View rootView;
    private FragmentListAdapter pagerAdapter;//viewpager适配器
    private List<BaseFragment> fragments;//vp内容fragment
    /**
     * Index of the visible tab, 0 for recommend and 1 for attention, matching the order of the
     * fragments list.
     */
    int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enjoy, container, false);
        ButterKnife.bind(this, rootView);
        initData("");
        bindData("");
        setClickListener();
        return rootView;
    }

    @Override
    public void initData(String data) {
        super.initData(data);
        fragments = new ArrayList<>();
        fragments.add(RecommendFragment.getInstance());
        fragments.add(AttentionFragment.getInstance());
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        // The first button is checked before any checked-change listener exists, so this neither
        // recolors text nor moves the pager.
        RadioButton rb = ((RadioButton) (mRadioGroupEnjoy.getChildAt(0)));
        rb.setChecked(true);
    }

    /**
     * 刷新当前tab
     */
    public void refreshCurrentFragment() {
        // The casts rely on the list order built in initData. A refresh is skipped when the
        // fragment or its list view is not there yet.
        if (currentPage == 0) {
            RecommendFragment recommendFragment = (RecommendFragment) fragments.get(currentPage);
            if (recommendFragment != null && recommendFragment.getRefreshView() != null)
                recommendFragment.getRefreshView().refresh();
        } else {
            AttentionFragment attentionFragment = (AttentionFragment) fragments.get(currentPage);
            if (attentionFragment != null && attentionFragment.getRecommendListView() != null)
                attentionFragment.getRecommendListView().refresh();
        }
    }

    @Override
    public void bindData(String data) {
        super.bindData(data);
        mViewPagerEnjoy.setAdapter(pagerAdapter);//加载数据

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

                // Checking the button here fires onCheckedChanged, which sets the same page again
                // without animation, so the pager and the buttons end up in agreement.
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
                // checkedId is not read. The loop greys every button, recolors the checked one and
                // takes its index as the page, e.g. checking the second button gives position 1.
                // If no button is checked, position stays 0.
                int count = group.getChildCount();
                int position = 0;
                for (int i = 0; i < count; i++) {
                    RadioButton button = (RadioButton) mRadioGroupEnjoy.getChildAt(i);
                    button.setTextColor(getResources().getColor(R.color.grey_666));
                    if (button.isChecked()) {
                        button.setTextColor(getResources().getColor(R.color.base_color));
                        position = i;
                    }
                }
                currentPage = position;
                mViewPagerEnjoy.setCurrentItem(position, false);
            }
        });
        btn_circle_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first, and a restricted account gets a toast instead. The
                // publish screen opens with both transitions set to 0, so no animation shows.
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    if(App.getInstance().isRestrictedAccount()){
                        InteractionUtils.showToast("该账户不允许发布信息", (Activity) getContext());
                    } else {
                        Intent intent = new Intent(getActivity(), CirclePublicPop.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    }

                }
            }
        });


    }

}

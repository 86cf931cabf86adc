/*
 * Hosts ReleaseFragment and ClueFragment in a ViewPager that is kept in step with a two-button
 * RadioGroup, plus a back frame that finishes the activity. onCreate binds the views, then
 * initData builds the fragment list and pager adapter and checks the first button. setupViewPager
 * attaches the adapter, and setClickListener wires the sync in both directions. Swiping a page
 * checks the matching button, while checking a button recolors every button and moves the pager.
 * currentPosition mirrors the page shown.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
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

public class UploadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_upload_back)
    FrameLayout iconUploadBack;
    @BindView(R.id.release_activity)
    RadioButton releaseActivity;
    @BindView(R.id.clue_activity)
    RadioButton clueActivity;
    @BindView(R.id.radioGroup_upload)
    RadioGroup radioGroupUpload;
    @BindView(R.id.viewPager_upload)
    ChildViewPager viewPagerUpload;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    private boolean firstLoad = true;
    private int currentPosition = 0;
    private FragmentListAdapter pagerAdapter;
    private List<BaseFragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upload);
        ButterKnife.bind(this);
        initData("");
        setupViewPager();
        setClickListener();
    }



    @Override
    public void setClickListener() {
        super.setClickListener();
        viewPagerUpload.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The page index is used directly as the RadioGroup child index, so the group must
            // hold only RadioButtons in page order. Checking a button that was not already checked
            // also fires the group listener below.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroupUpload.getChildAt(position)).setChecked(true);
                ((RadioButton) radioGroupUpload.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroupUpload.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every button is first reset to grey, then the checked one gets the base color.
                // For example, with two buttons and the second checked, index ends at 1 and the
                // pager shows ClueFragment.
                int childCount = radioGroupUpload.getChildCount();
                int index = 0;
                for (int j = 0; j < childCount; j++) {
                    RadioButton radioButton = (RadioButton) radioGroupUpload.getChildAt(j);
                    radioButton.setTextColor(UploadActivity.this.getResources().getColor(R.color.grey_666));
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(UploadActivity.this.getResources().getColor(R.color.base_color));
                        index = j;
                    }
                }
                currentPosition = index;
                // Passing false skips the scroll animation, so tapping a button switches the page
                // at once.
                viewPagerUpload.setCurrentItem(index, false);
            }
        });

        // Only the frame around the back icon gets this listener, and onClick handles that id.
        iconUploadBack.setOnClickListener(this);
    }

    /**
     * Relies on initData having already created pagerAdapter. onCreate calls initData first.
     */
    private void setupViewPager() {
        viewPagerUpload.setAdapter(pagerAdapter);
    }



    /**
     * The first button is checked here, before setClickListener registers the change listener.
     * That initial check therefore neither recolors the buttons nor moves the pager.
     */
    @Override
    public void initData(String string) {
        super.initData(string);
        fragments = new ArrayList<>();
        fragments.add(ReleaseFragment.newInstance());
        fragments.add(ClueFragment.newInstance());
        // List order fixes the page indexes: ReleaseFragment is page 0 and ClueFragment is page 1.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) radioGroupUpload.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onClick(View view) {
        // Only icon_upload_back has an action. Any other id does nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.icon_upload_back:
                    finish();
                    break;
            }
        }
    }
}

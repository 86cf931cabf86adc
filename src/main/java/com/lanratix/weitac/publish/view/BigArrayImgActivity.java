/*
 * Shows the items of a BigArrayItemBean, received through its launch intent, as a swipeable pager.
 * A caption of the form "n/total. text" follows whichever page is selected. The share button wraps
 * the whole bean in a ManuscriptInfo and opens ColumnSelectionActivity, and the back icon finishes
 * the screen. onCreate registers a FinshRadio receiver for the "finsh" action, and onDestroy
 * unregisters it, so the two lifecycle steps form a pair.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.graphic.presenter.CustomScrollView;
import com.lanratix.weitac.publish.bean.BigArrayItemBean;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.publish.presenter.PhotoPagerAdapter;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.List;

public class BigArrayImgActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_login_back)
    ImageView icon_login_back;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.graphic_pager_img)
    ChildViewPager graphic_pager_img;

    private PhotoPagerAdapter pagerAdapter;

    @BindView(R.id.scrollView)
    CustomScrollView mScrollView;
    /**
     * Zero-based index of the visible page. The caption shows it plus one, so index 0 of 5 items
     * reads "1/5. ".
     */
    private int currentPosition = 0;

    BigArrayItemBean bigArrayItem;

    private List<BigArrayItemBean> itemList;

    /**
     * Puts the bean under the key "list" as a Serializable extra. onCreate reads the same key, so
     * the two must change together.
     */
    public static void start(Context context, BigArrayItemBean bigArrayItemBean) {
        Intent intent = new Intent(context, BigArrayImgActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("list", bigArrayItemBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_array_img);
        ButterKnife.bind(this);
        // If the activity is started without extras, getExtras() returns null and this line
        // throws. Launching through start() avoids that.
        bigArrayItem = (BigArrayItemBean) getIntent().getExtras().getSerializable("list");
        // The same list feeds the adapter, the first caption and the page listener, so caption
        // indexes line up with pager positions.
        itemList=bigArrayItem.getItem_list();
        icon_login_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        // The receiver is kept in a field so that onDestroy can unregister the same instance.
        finishReceiver = new FinshRadio((Activity) getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("finsh");
        registerReceiver(finishReceiver, filter);
        pagerAdapter = new PhotoPagerAdapter(getContext(), itemList,mSlideBackLayout);
        graphic_pager_img.setAdapter(pagerAdapter);
        // With an empty list no caption is set, since get(0) would throw.
        if (itemList.size()>0){
            tv.setText((currentPosition + 1) + "/" + itemList.size() + ". " + itemList.get(currentPosition).getText());
        }
        graphic_pager_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                // Rebuilds the caption from the new index. For example, position 2 in a list of 4
                // gives "3/4. " followed by that item's text.
                tv.setText((position+1)+"/"+itemList.size()+". "+itemList.get(position).getText());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Sharing passes the whole bean, not only the current page's item.
                ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                manuscriptInfo.setBigArrayItemBean(bigArrayItem);
                ColumnSelectionActivity.start(getContext(), manuscriptInfo);
                break;
            case R.id.icon_login_back:
                finish();
                break;
        }
    }

    /**
     * Declared here but first assigned in onCreate.
     */
    private FinshRadio finishReceiver;

    @Override
    protected void onDestroy() {
        // The null check skips unregistering when onCreate never reached the assignment. This runs
        // before super.onDestroy.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }
}

/*
 * Step-by-step overlay screen. The first and third buttons hide their own step layouts to reveal
 * what lies beneath, and the fourth button finishes the activity. Handling the first button also
 * moves the third step's image to the bottom of its frame, offset by the home button's laid-out
 * width. isSliding reports false.
 */
package com.lanratix.weitac.weitac;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WecomeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutItem1;
    private FrameLayout layoutItem3;
    private FrameLayout layoutItem4;
    private ImageView btnItem1;
    private ImageView btnItem3;
    private ImageView btnItem4;
    private LinearLayout itemLayout;
    LinearLayout titleContainer;
    private LinearLayout btnHome;
    private ImageView imgItem3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wecome);
        initViews();
    }

    @Override
    public boolean isSliding() {
        return false;
    }

    private void initViews() {
        itemLayout= (LinearLayout) findViewById(R.id.item_layout);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_btn_1:
                layoutItem1.setVisibility(View.GONE);
                // The width is read when the tap arrives, after layout, and the image's left
                // margin is set 40 pixels short of it: a width of 200 gives a margin of 160.
                int x=btnHome.getWidth();

                // The new params place the image at the bottom, and they assume item_img_3 sits in
                // a FrameLayout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity=Gravity.BOTTOM;
                layoutParams.setMargins(x-40,0,0,0);
                imgItem3.setLayoutParams(layoutParams);
                break;
            case R.id.item_btn_2:
                layoutItem3.setVisibility(View.GONE);
                break;
            case R.id.item_btn_3:
                // The third button hides the same layout that the item_btn_2 case hides.
                layoutItem3.setVisibility(View.GONE);
                break;
            case R.id.item_btn_4:
                finish();
                break;
        }
    }

    /**
     * Finds the step views and registers this activity as the click listener for buttons 1, 3 and
     * 4; itemLayout is looked up again here after initViews has already set it.
     */
    private void bindViews(){
        itemLayout = (LinearLayout) findViewById(R.id.item_layout);
        btnItem1 = (ImageView) findViewById(R.id.item_btn_1);
        btnItem1.setOnClickListener(this);
        layoutItem1 = (LinearLayout) findViewById(R.id.item_layout_1);
        titleContainer = (LinearLayout) findViewById(R.id.title_container);
        btnItem3 = (ImageView) findViewById(R.id.item_btn_3);
        btnItem3.setOnClickListener(this);
        layoutItem3 = (FrameLayout) findViewById(R.id.item_layout_3);

        btnHome = (LinearLayout) findViewById(R.id.btn_home);
        imgItem3 = (ImageView) findViewById(R.id.item_img_3);
        btnItem4 = (ImageView) findViewById(R.id.item_btn_4);
        btnItem4.setOnClickListener(this);
        layoutItem4 = (FrameLayout) findViewById(R.id.item_layout_4);
    }
}

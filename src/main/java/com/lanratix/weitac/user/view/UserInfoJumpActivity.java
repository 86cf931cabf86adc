/*
 * Reads a content type and an optional title from the launching intent, then shows one fragment in
 * fl_content chosen by that type, under a title bar whose back icon finishes the screen. Type 1
 * shows the fragment returned by BlackListFragment.clearValue(), and type 2 shows a
 * ServerStatisticsFragment. Any other value, including the default 0 when the extra is absent,
 * leaves the container empty.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.view.ServerStatisticsFragment;
import com.lanratix.weitac.weitac.BaseActivity;

//我的，活动路由类

public class UserInfoJumpActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set from the PARAM_TYPE_TITLE extra in onCreate before initViews reads it. It is null when
     * the extra is absent.
     */
    private String title;
    private LinearLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_jump);

        int typeValue = getIntent().getIntExtra(
                "PARAM_TYPE_CONTENT", 0);
        title = getIntent().getStringExtra(
                "PARAM_TYPE_TITLE");
        // initViews must run after title has been read, because it decides from title whether the
        // title text is shown at all.
        initViews();
        /**
         * 1黑名单，2活动统计
         */
        switchFragment(typeValue);
    }

    private void initViews() {
        titleBar = (LinearLayout) findViewById(R.id.ll_app_title);
        ((ImageView) findViewById(R.id.icon_collection_back)).setOnClickListener(this);
        TextView textView = ((TextView) findViewById(R.id.tv_collection_title));
        // A null or empty title hides the title text instead of leaving a blank label.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void switchFragment(int typeValue) {
        switch (typeValue) {
            case 1:
                replaceContent(BlackListFragment.clearValue());
                break;
            case 2:
                replaceContent(ServerStatisticsFragment.newInstance());
                break;
            default:
                break;
        }
    }

    private void replaceContent(Fragment contentFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is currently in fl_content. The commit is scheduled,
        // not run immediately.
        transaction.replace(R.id.fl_content, contentFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_collection_back:
                finish();
                break;
            default:
                break;
        }
    }
}

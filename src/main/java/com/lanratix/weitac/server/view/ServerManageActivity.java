/*
 * Shows the signed-in user's own service page: a scrolling header with logo and name, a pager with
 * two fragments, two tab bars bound to that pager, and a fan-out publish menu. onCreate binds
 * views, wires the clicks, builds the tabs and pager, and measures the header once before its
 * first draw. It then asks the presenter for the header info, which comes back through showInfo.
 * The scroll offset, compared with the measured header height, decides when the pinned second tab
 * bar is shown. Editing goes through checkServerEditable, and the presenter's reply in showCount
 * either opens the editor or shows a toast.
 */
package com.lanratix.weitac.server.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;
import com.lanratix.weitac.publish.view.ServerPublicActivity;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.bean.ServerInfoBean;
import com.lanratix.weitac.server.presenter.ServerInfoPresenter;
import com.lanratix.weitac.server.presenter.ServerInfoView;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.JumpUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;
import com.lanratix.weitac.weitac.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button below and as the ServerInfoView that the presenter
 * reports back to.
 */
public class ServerManageActivity extends BaseActivity implements View.OnClickListener, ServerInfoView {
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.sliding_tabs_two)
    TabLayout sliding_tabs_two;
    @BindView(R.id.viewPager)
    ChildViewPager viewPager;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.server_top_layout)
    LinearLayout server_top_layout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sub_title)
    TextView sub_title;
    @BindView(R.id.iv_server_logo)
    ImageView iv_server_logo;
    @BindView(R.id.iv_server_name)
    TextView iv_server_name;

    @BindView(R.id.tv_server_statistics)
    TextView tv_server_statistics;
    @BindView(R.id.tv_server_edit)
    TextView tv_server_edit;

    @BindView(R.id.tv_server_p_video)
    TextView tv_server_p_video;

    @BindView(R.id.tv_server_p_img)
    TextView tv_server_p_img;

    @BindView(R.id.tv_server_p)
    TextView tv_server_p;

    @BindView(R.id.tv_server_publish)
    TextView tv_server_publish;
    @BindView(R.id.bom_layout)
    RelativeLayout bom_layout;
    /**
     * Shown and hidden together with sliding_tabs_two in the scroll listener.
     */
    @BindView(R.id.sliding_tabs_two_view)
    View sliding_tabs_two_view;

    /**
     * Pixel height of server_top_layout, set once by the pre-draw listener in onCreate; until then
     * it is 0, so any positive scroll offset shows the pinned tab bar.
     */
    private int headerHeight = 0;
    /**
     * Order matters: index 0 is the toggle that stays put, and indices 1 to 3 are the buttons that
     * expandMenu and collapseMenu move, with offsets derived from their index.
     */
    private List<TextView> tabViews;//底部按钮栏视图
    /**
     * All four must be held before the video recorder opens; if any one is missing, the whole set
     * is requested.
     */
    private static final String REQUIRED_PERMISSIONS[] = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ServerInfoPresenter presenter;

    /**
     * Parallel lists: fragments.get(i) is pager page i and pageTitles.get(i) is its title;
     * addFragment keeps them the same length, and the adapter and page listener read them live.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();


    /**
     * Takes no extras, because the data shown always comes from App.getUid().
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ServerManageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manage);
        ButterKnife.bind(this);
        share.setVisibility(View.GONE);
        // Created before any click can reach checkServerEditable and before loadServerInfo below.
        presenter = new ServerInfoPresenter(this);
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currenty, int maxy) {
                // Once the scroll passes the header height, the header is off screen and the
                // pinned tab bar takes over; for example, with a 600 px header a scroll of 601
                // shows it and 600 hides it.
                if (currenty > headerHeight) {
                    sliding_tabs_two.setVisibility(View.VISIBLE);
                    sliding_tabs_two_view.setVisibility(View.VISIBLE);
                } else {
                    sliding_tabs_two.setVisibility(View.GONE);
                    sliding_tabs_two_view.setVisibility(View.GONE);
                }

            }
        });
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        tv_server_p.setOnClickListener(this);
        tv_server_p_video.setOnClickListener(this);
        tv_server_p_img.setOnClickListener(this);
        tv_server_publish.setOnClickListener(this);
        tv_server_statistics.setOnClickListener(this);
        tv_server_edit.setOnClickListener(this);
        sub_title.setText("服务管理");

        tabViews = new ArrayList<>();
        tabViews.add(tv_server_publish);
        tabViews.add(tv_server_p_video);
        tabViews.add(tv_server_p_img);
        tabViews.add(tv_server_p);

        // Only the owner id is set, so both fragments are built around the current user's own
        // content.
        ServerDetailedBean.ServerDetailedItem currentItem = new ServerDetailedBean.ServerDetailedItem();
        currentItem.setAuth_user_id(App.getUid());
        setupTabsAndPager(viewPager, currentItem);

        //获取头布局的高度
        server_top_layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                server_top_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                headerHeight = server_top_layout.getHeight();
                return true;
            }
        });
        // Runs last; the result arrives in showInfo.
        presenter.loadServerInfo(App.getUid());
    }

    @Override
    public void onClick(View v) {
        // Each publishing choice starts its action and then collapses the menu, so the fan closes
        // behind the new screen.
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_server_statistics://服务统计
                JumpUtils.openUserInfo(getContext(), getString(R.string.server_total), 2);
                break;
            case R.id.tv_server_edit://编辑服务
                checkServerEditable();
                break;
            case R.id.tv_server_p_video://发布视频
                requestVideoPermissions();
                collapseMenu();
                break;
            case R.id.tv_server_p_img://发布图片
                JumpUtils.openImagePublish(getContext());
                collapseMenu();
                break;
            case R.id.tv_server_p://发布活动
                ServerActivityPublishActivity.launch(getContext());
                collapseMenu();
                break;
            // The same button toggles the menu, choosing the direction from menuCollapsed.
            case R.id.tv_server_publish://展开/收起发布菜单
                if (menuCollapsed) {
                    expandMenu();
                } else {
                    collapseMenu();
                }
                break;
        }
    }

    /**
     * Shows a progress indicator and asks the presenter for a count; showCount dismisses the
     * indicator and decides whether editing may open.
     */
    private void checkServerEditable() {
        showProgress();
        presenter.loadFollowCount();
    }

    /**
     * When all four permissions are held, the recorder opens directly; otherwise the full list
     * goes to PermissionHelper with this activity as callback, and onPsRequestSuc opens the
     * recorder after success.
     */
    private void requestVideoPermissions() {
        //录制视频前检查相机、录音和存储权限
        boolean hasAllPermissions = true;
        // The loop does not stop at the first denial; a single missing permission is enough to
        // request the full set.
        for (String permission : REQUIRED_PERMISSIONS) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(), permission);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;
            }
        }
        if (!hasAllPermissions) {
            PermissionHelper.getInstance().requestPermissions(this, this, REQUIRED_PERMISSIONS);
        } else {
            JumpUtils.openVideoRecorder(this);
        }
    }

    /**
     * Called by PermissionHelper once the request from requestVideoPermissions succeeds; this is
     * the second route into the recorder.
     */
    @Override
    public void onPsRequestSuc() {
        JumpUtils.openVideoRecorder(this);
    }

    //是否收缩底部按钮栏
    private boolean menuCollapsed = true;

    /**
     * Moves buttons 1 to 3 out from their resting spots after a 300 ms delay, with offsets that
     * grow with index. With y = dp2px(50) and 4 tabs, button 1 goes to (0, -2y), button 2 to (-y,
     * -y) and button 3 to (-2y, 0): up, diagonal and left. Index 0 is the toggle and is skipped.
     */
    private void expandMenu() {
        int time = 50;
        int y = DensityUtils.dp2px(time);
        for (int i = 1; i < tabViews.size(); i++) {
            final TextView tab = tabViews.get(i);
            ObjectAnimator y1 = ObjectAnimator.ofFloat(tab, "translationY", 0, (tabViews.size() - i - 1) * -y);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(tab, "translationX", 0, (i - 1) * -y);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(y1).with(alpha);
            animatorSet.setStartDelay(300);
            animatorSet.start();
            menuCollapsed = false;
            // The button is made visible as its move begins, so it appears at its resting spot and
            // then slides out.
            y1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    tab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Reverses expandMenu: each button animates from its fanned-out offset back to 0, after the
     * same 300 ms delay.
     */
    private void collapseMenu() {
        int time = 50;
        int y = DensityUtils.dp2px(time);
        for (int i = 1; i < tabViews.size(); i++) {
            final TextView tab = tabViews.get(i);
            ObjectAnimator y1 = ObjectAnimator.ofFloat(tab, "translationY", (tabViews.size() - i - 1) * -y, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(tab, "translationX", (i - 1) * -y, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(y1).with(alpha);
            animatorSet.setStartDelay(300);
            animatorSet.start();
            menuCollapsed = true;
            // The button is hidden only when the return move ends, so it stays visible while it
            // slides back.
            y1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tab.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showInfo(ServerInfoBean.Result info) {
        if (!isFinishing() && info != null) {
            ImageLoader2.getInstance().loadImage(this, info.auth_logo, iv_server_logo, ImageOptions.defaultOptions());
            iv_server_name.setText(info.auth_name);
        }
    }

    @Override
    public void showCount(int count) {
        if (!isFinishing()) {
            dismissProgress();
            if (count == 0) {
                //打开编辑服务页面
                ServerPublicActivity.start(getContext());
            } else {
                toast("您暂时还不能编辑已发布的服务，如需修改服务信息，请联系客服人员~");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from setupTabsAndPager before the adapter is attached, so the pager sees both pages
     * on its first count.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        pageTitles.add(title);
    }

    /**
     * Builds two matching tab bars and binds both to the same pager, so a swipe or a tap on either
     * bar keeps all three in step. It then registers the two fragments and attaches the adapter.
     * Fragments are added before setAdapter and before fragments.get(0), which would fail on an
     * empty list.
     */
    private void setupTabsAndPager(ViewPager viewPager, ServerDetailedBean.ServerDetailedItem data) {

        TabLayout.Tab tab = sliding_tabs.newTab().setText("商家动态");
        sliding_tabs.addTab(tab);
        TabLayout.Tab tab2 = sliding_tabs.newTab().setText("商家活动");
        sliding_tabs.addTab(tab2);
        sliding_tabs.setupWithViewPager(viewPager);

        //-------------顶部悬停部分开始----------------------------------------------------------
        TabLayout.Tab tab_two = sliding_tabs_two.newTab().setText("商家动态");
        sliding_tabs_two.addTab(tab_two);
        TabLayout.Tab tab_two2 = sliding_tabs_two.newTab().setText("商家活动");
        sliding_tabs_two.addTab(tab_two2);
        sliding_tabs_two.setupWithViewPager(viewPager);
        //-------------顶部悬停部分结束--------------------------------------------------------------

        sliding_tabs.setSelectedTabIndicatorHeight(0);
        sliding_tabs_two.setSelectedTabIndicatorHeight(0);

        final ServerPagerAdapter adapter = new ServerPagerAdapter(getSupportFragmentManager());

        this.addFragment(ItemServerDynamicFragment.newInstance(data), "商家动态");
        this.addFragment(ItemServerActivityFragment.newInstance(data), "商家活动");

        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        // The header scrolls against the current fragment's content; page 0 is shown first, and
        // onPageSelected switches the container on every page change.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the activity's fragments and pageTitles lists directly, so its count and titles match
     * whatever addFragment has added.
     */
    class ServerPagerAdapter extends FragmentPagerAdapter {

        public ServerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

}

/*
 * Shows the details of one service whose id is passed to start. onCreate hides the content and
 * asks ServerDetailPresenter to load the item, and the presenter hands it back through
 * onDetailLoaded, which fills the banner, text fields, like and favorite icons and three tabbed
 * fragments. The loaded item is kept in detail and shared by the click handlers, the phone dialog
 * and callPhone, so those only act after a successful load. Two TabLayouts drive the same
 * ViewPager, and the second strip is shown only while HeaderViewPager has scrolled past the
 * measured header height. Placing a call goes through a phone picker and a CALL_PHONE permission
 * check, and after a grant onPsRequestSuc retries with the stored number.
 */
package com.lanratix.weitac.server.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;
import com.lanratix.weitac.cusviews.ScrollableHelper;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.presenter.ServerDetailCallback;
import com.lanratix.weitac.server.presenter.ServerDetailPresenter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts both as the click listener for its own buttons and as the presenter's callback, so the
 * presenter reports back to this instance.
 */
public class NewServerDetailedActivity extends BaseActivity implements View.OnClickListener, ServerDetailCallback {

    @BindView(R.id.server_img)
    Banner server_img;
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
    @BindView(R.id.server_name)
    TextView server_name;
    @BindView(R.id.service_money)
    TextView service_money;
    @BindView(R.id.service_number)
    TextView service_number;
    @BindView(R.id.service_local)
    TextView service_local;
    @BindView(R.id.service_go_time)
    TextView service_go_time;
    @BindView(R.id.service_address)
    TextView service_address;
    @BindView(R.id.no_server_data)
    TextView no_server_data;
    @BindView(R.id.bom_layout)
    RelativeLayout bom_layout;
    @BindView(R.id.view_coll)
    FrameLayout view_coll;
    @BindView(R.id.btn_coll)
    ImageView btn_coll;
    @BindView(R.id.view_coll_count)
    TextView view_coll_count;
    @BindView(R.id.view_good)
    FrameLayout view_good;
    @BindView(R.id.btn_good)
    ImageView btn_good;
    @BindView(R.id.view_good_count)
    TextView view_good_count;
    @BindView(R.id.sliding_tabs_two_view)
    View sliding_tabs_two_view;
    @BindView(R.id.view_open_comm)
    TextView view_open_comm;
    /**
     * Service id read from the start intent and passed to the presenter, the buried-point call and
     * the app log in onCreate.
     */
    private String secId;
    /**
     * Height of server_top_layout in pixels, written once by the pre-draw listener in
     * onDetailLoaded; while it is still 0, any scroll above 0 shows the second tab strip.
     */
    private int headerHeight = 0;
    /**
     * Pages and their titles are kept in parallel by addFragment, so index i in one list matches
     * index i in the other for the adapter and for the scroll-container switch.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ServerDetailPresenter presenter;
    /**
     * Number picked in the phone dialog, kept so onPsRequestSuc can retry the call after the
     * permission is granted.
     */
    private String phone;
    /**
     * Null until onDetailLoaded receives a non-null item; onClick, showPhoneDialog and callPhone
     * all read it.
     */
    private ServerDetailedBean.ServerDetailedItem detail;

    /**
     * Created on first use in showPhoneDialog and reused afterwards, so it keeps the telephone
     * list of the item it was first built with.
     */
    private PhonePopupWindow telDialog;

    /**
     * The extra key must match the one read in onCreate; a missing extra leaves secId null.
     */
    public static void start(Context context, String secId) {
        Intent starter = new Intent(context, NewServerDetailedActivity.class);
        starter.putExtra("sec_id", secId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_server_detailed);
        ButterKnife.bind(this);
        this.secId = this.getIntent().getStringExtra("sec_id");
        presenter = new ServerDetailPresenter(this);
        // Content stays hidden until onDetailLoaded decides between showing it and showing the
        // no-data text.
        bom_layout.setVisibility(View.GONE);
        scrollableLayout.setVisibility(View.GONE);
        // The result comes back through onDetailLoaded, which fills the views and sets detail,
        // enabling the buttons.
        presenter.loadDetail(secId);
        DeviceUtils2.sendBuriedPoint(this.getContext(), secId, UrlConfig.serviceListDetailUrl, "3", secId);
        CommonUtils.sendAppLog(this.getContext(), "click", "s", secId + "", UrlConfig.serviceListDetailUrl, "0");
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Example: with a 600 px header, currentY 601 shows the pinned strip and its
                // divider, and scrolling back to 600 hides them again.
                if (currentY > headerHeight) {
                    sliding_tabs_two.setVisibility(View.VISIBLE);
                    sliding_tabs_two_view.setVisibility(View.VISIBLE);
                } else {
                    sliding_tabs_two.setVisibility(View.GONE);
                    sliding_tabs_two_view.setVisibility(View.GONE);
                }
            }
        });
        btn_good.setOnClickListener(this);
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        btn_coll.setOnClickListener(this);
        view_open_comm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click except back is ignored until onDetailLoaded has stored a non-null item.
        if (view.getId() == R.id.back) {
            this.finish();
            return;
        }
        if (detail != null) {
            switch (view.getId()) {
                case R.id.back://返回
                    this.finish();
                    break;
                case R.id.btn_good://点赞
                    // The like branch runs only when redirectToLoginIfNeeded returns false; when
                    // it returns true, nothing else happens here.
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        if (detail.getIszan() == 0) {
                            // The views change right after the request is issued, without waiting
                            // for a reply: with zan_number 4 the count shows 5, and setting iszan
                            // to 1 makes a second tap show the already-liked toast.
                            presenter.thumbUp(detail, "1");
                            btn_good.setImageResource(R.mipmap.ic_nd_good_act);
                            view_good_count.setText((detail.getZan_number() + 1) + "");
                            view_good_count.setVisibility(View.VISIBLE);
                            detail.setIszan(1);
                        } else {
                            toast("您已赞过!");
                        }
                    }
                    break;
                case R.id.btn_coll://收藏
                    if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        // Toggle: the flag and icon change first, then the add or remove request
                        // goes out, so the icon shows the new state before any reply.
                        if (detail.getIs_collect() == 0) {
                            detail.setIs_collect(1);
                            btn_coll.setImageResource(R.mipmap.ic_nd_coll_act);
                            presenter.addFavorite("3", detail.getSec_id(), detail.getSec_id());
                        } else {
                            detail.setIs_collect(0);
                            btn_coll.setImageResource(R.mipmap.ic_nd_coll_neg);
                            presenter.removeFavorite("3", detail.getSec_id(), detail.getSec_id());
                        }
                    }
                    break;
                case R.id.view_open_comm:
                    showPhoneDialog();
                    break;
                case R.id.share://分享的弹框
                    // The share link carries the service id and the current user id from
                    // App.getUid.
                    String shareContent = UrlConfig.staticHost + "/html/weitac-products/normal/app/service-detail.html?secId=" + detail.getSec_id() + "&share=1&userid=" + App.getUid();
                    // The first thumbnail is used as the share image; a null or empty list gives
                    // an empty string.
                    String thumb = detail.getThumb() != null && detail.getThumb().size() > 0 ? detail.getThumb().get(0) : "";
                    SharePopupWindow shareWindow = new SharePopupWindow(getContext(), detail.getTitle(), detail.getDescri() + "", shareContent, thumb, detail.getSec_id(), detail.getAuth_user_id(),
                            "1", "3", new StringCallback() {
                        // This callback only shows a failure or success toast for the request the
                        // popup makes with it.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            toast("举报失败");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            toast("举报成功");
                        }
                    });
                    shareWindow.setShareType("3");
                    shareWindow.showAtBottom();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A null item shows the no-data text and keeps the content hidden; otherwise the item is
     * stored, which lets onClick act, and the tabs and views are filled.
     */
    @Override
    public void onDetailLoaded(final ServerDetailedBean.ServerDetailedItem item) {
        if (item == null) {
            no_server_data.setVisibility(View.VISIBLE);
            bom_layout.setVisibility(View.GONE);
            scrollableLayout.setVisibility(View.GONE);
        } else {
            bom_layout.setVisibility(View.VISIBLE);
            scrollableLayout.setVisibility(View.VISIBLE);
            this.detail = item;
            // setupTabs appends tabs and fragments, so this path relies on a single successful
            // load per activity.
            setupTabs(viewPager, item);

            server_img.setImageLoader(new GlideItemImageLoader());
            server_img.setImages(item.getThumb());
            server_img.isAutoPlay(true);
            // Slides change every 2500 ms while auto-play runs; onDestroy stops auto-play.
            server_img.setDelayTime(2500);
            server_img.setIndicatorGravity(7);
            server_img.start();
            server_img.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens the picture viewer on the tapped slide, building one BeanImg per
                    // thumbnail with the same string as both thumb and url; a tap on an empty
                    // entry does nothing.
                    if (!TextUtils.isEmpty(item.getThumb().get(position).toString())) {
                        ArrayList<BeanImg> beans = new ArrayList<>();
                        for (int index = 0; index < item.getThumb().size(); index++) {
                            BeanImg beanImg = new BeanImg();
                            beanImg.setThumb(item.getThumb().get(index));
                            beanImg.setUrl(item.getThumb().get(index));
                            beans.add(beanImg);
                        }
                        PicDetailActivity.start(NewServerDetailedActivity.this.getContext(), beans, position);
                    }
                }
            });

            server_name.setText(item.getTitle());
            service_money.setText(item.getPrice()); //服务价格
            service_number.setText(item.getCalled_number() + "次拨打"); //服务拨打次数

            // The address, area and opening-time lines are set only when non-empty; an empty value
            // leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(item.getAddress())) {
                service_address.setText("服务地址: " + item.getAddress());
            }
            if (!TextUtils.isEmpty(item.getArea())) {
                service_local.setText("服务范围: " + item.getArea());
            }
            if (!TextUtils.isEmpty(item.getOpen_time())) {
                service_go_time.setText("服务时间: " + item.getOpen_time());
            }
            // The height is read on the first pre-draw, after layout has measured the filled-in
            // header; the listener removes itself so later draws cannot overwrite it, and
            // returning true lets that draw go ahead.
            server_top_layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    server_top_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    headerHeight = server_top_layout.getHeight();
                    return true;
                }
            });

            //收藏和点赞
            if (item.getZan_number() > 0) {
                view_good_count.setText(item.getZan_number() + "");
                view_good_count.setVisibility(View.VISIBLE);

            } else {
                view_good_count.setVisibility(View.GONE);
            }
            // The icons mirror the server flags: 0 means not liked or not collected, and any other
            // value means set.
            if (item.getIszan() == 0) {
                btn_good.setImageResource(R.mipmap.ic_nd_good_neg);
            } else {
                btn_good.setImageResource(R.mipmap.ic_nd_good_act);
            }
            if (item.getIs_collect() == 0) {
                btn_coll.setImageResource(R.mipmap.ic_nd_coll_neg);
            } else {
                btn_coll.setImageResource(R.mipmap.ic_nd_coll_act);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Auto-play is stopped before super.onDestroy so the banner does not keep cycling after
        // the screen is gone.
        if (server_img != null) {
            server_img.stopAutoPlay();
        }
        super.onDestroy();
    }

    //展示电话窗口
    private void showPhoneDialog() {
        // The dialog is built only once, from the item's sec_id and telephone list; the listener
        // is set again on every show.
        if (telDialog == null) {
            ServerListBean bean = new ServerListBean();
            bean.setSec_id(detail.getSec_id());
            bean.setTelephone(detail.getTelephone());
            telDialog = new PhonePopupWindow(this.getContext(), bean);
        }
        telDialog.setListener(new PhonePopupWindow.OnPhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phone) {
                // Stored before calling so that, if callPhone has to request the permission,
                // onPsRequestSuc can dial the same number.
                NewServerDetailedActivity.this.phone = phone;
                callPhone(phone);
            }
        });
        Log.d("setTelPhone", "show:" + detail.getTelephone().size());
        // Anchored to the title_bar view and placed at the bottom of the window.
        telDialog.showAtLocation((View) this.findViewById(R.id.title_bar), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Adds a page and its title at the same index; the adapter reads both lists by position.
     */
    public void addFragment(BaseFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Both strips get the same three titles and follow one ViewPager, so selecting a tab in either
     * one moves the shared pager.
     */
    private void setupTabs(ViewPager viewPager, ServerDetailedBean.ServerDetailedItem item) {
        sliding_tabs.addTab(sliding_tabs.newTab().setText("商家详情"));
        sliding_tabs.addTab(sliding_tabs.newTab().setText("商家动态"));
        sliding_tabs.addTab(sliding_tabs.newTab().setText("商家活动"));
        sliding_tabs.setupWithViewPager(viewPager); // set TabLayout 与 ViewPager 关联
        sliding_tabs_two.addTab(sliding_tabs_two.newTab().setText("商家详情"));
        sliding_tabs_two.addTab(sliding_tabs_two.newTab().setText("商家动态"));
        sliding_tabs_two.addTab(sliding_tabs_two.newTab().setText("商家活动"));
        sliding_tabs_two.setupWithViewPager(viewPager); // set TabLayout_two 与 ViewPager 关联
        sliding_tabs.setSelectedTabIndicatorHeight(0);    //tablayout指示器高度为0
        sliding_tabs_two.setSelectedTabIndicatorHeight(0);    //tablayout_two指示器高度为0
        // The adapter reads the fragments list live, so it sees the three pages added below once
        // it is set on the pager.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        addFragment(ItemServerDetailFragment.newInstance(item), "商家详情");
        addFragment(ItemServerDynamicFragment.newInstance(item), "商家动态");
        addFragment(ItemServerActivityFragment.newInstance(item), "商家活动");
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        viewPager.setOffscreenPageLimit(3);
        // Tells HeaderViewPager which page's content is current; the first page starts, and each
        // page change switches to the selected fragment, which must implement ScrollableContainer
        // for the cast to succeed.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An inner class that reads the activity's fragments and titles lists, so getCount and
     * getPageTitle stay in step with addFragment.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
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
            return titles.get(position);
        }
    }

    //拨打电话  权限操作
    @Override
    public void onPsRequestSuc() {
        // Retries with the number stored when it was picked in the dialog.
        super.onPsRequestSuc();
        callPhone(phone);
    }

    //拨打电话  权限操作
    private static final String[] callPermissions = {Manifest.permission.CALL_PHONE};

    //拨打电话  权限操作
    private void callPhone(String phone) {
        // A null or empty number does nothing; otherwise the call starts only when every
        // permission in callPermissions is granted, and the view is reported to the presenter
        // first.
        if (!TextUtils.isEmpty(phone)) {
            boolean isAllGranted = true;
            for (String permission : callPermissions) {
                if (ContextCompat.checkSelfPermission(this.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                if (!TextUtils.isEmpty(phone)) {
                    presenter.reportView(detail.getSec_id());
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            } else {
                // Asks for the missing permission; after a grant, onPsRequestSuc calls back into
                // this method with the stored phone.
                PermissionHelper.getInstance().requestPermissions(this, this, callPermissions);
            }
        }
    }
}

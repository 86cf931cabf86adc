/*
 * Shows the profile page of the user whose id arrives in the "follow_id" extra. It fetches that
 * profile through EnjoyModel, fills the header views, and pages between a dynamics fragment and an
 * articles fragment in a ViewPager that two mirrored RadioGroups drive. onCreate must bind views,
 * read the id, register the receiver, build the fragments and only then call setClickListener,
 * which reads the fragment list. followData and mFollow_status are filled by the load callback,
 * changed by the receiver and the follow and unfollow responses, and read by the click handlers. A
 * follow toggle broadcasts PERSONAL_ACTION, which this activity's own receiver also hears, so it
 * then reloads the profile from the server.
 */
package com.lanratix.weitac.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.FollowApi;
import com.lanratix.weitac.circle.view.ArticleFragment;
import com.lanratix.weitac.circle.view.DynamicFragment;
import com.lanratix.weitac.circle.view.FaAttentionfansActivity;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.HeaderViewPager;
import com.lanratix.weitac.login.view.PersonalInfoActivity;
import com.lanratix.weitac.user.adapter.FragmentListAdapter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.JumpUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.SystemBarUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.BaseFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every click listener set here, dispatching by view id.
 */
public class MyPersonalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Profile id from the intent. It is passed to both fragments as "follow_uid" and used in the
     * profile query, the share URL, the follower lists and the blacklist query.
     */
    private String mFollow_id;
    @BindView(R.id.share_item)
    ImageView share_item;
    /**
     * Hidden when the viewed profile belongs to the logged-in user and shown otherwise.
     */
    @BindView(R.id.bom_layout)
    RelativeLayout bom_layout;

    @BindView(R.id.ic_bg)
    ImageView mIcBg;
    @BindView(R.id.icon_back)
    ImageView mIconBack;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.lay_status)
    RelativeLayout mLayStatus;
    /**
     * Second tab strip, made visible by the scroll listener in setClickListener once the reported
     * maxY exceeds headerHeight.
     */
    @BindView(R.id.lay_tab2)
    AspectFrameLayout lay_tab2;

    @BindView(R.id.ic_layout)
    RelativeLayout mIcLayout;
    @BindView(R.id.icon_portrait)
    ImageView mIconPortrait;

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.private_btn)
    TextView private_btn;
    @BindView(R.id.focus_btn)
    TextView focus_btn;
    @BindView(R.id.tv_enjoy_attention)
    TextView mTvEnjoyAttention;

    /**
     * Both groups hold one button per page, in the same order as the fragments list, so a child's
     * index is the page index.
     */
    @BindView(R.id.radioGroup1_enjoy)
    RadioGroup mRadioGroup1Enjoy;
    @BindView(R.id.radioGroup2_enjoy)
    RadioGroup mRadioGroup2Enjoy;

    @BindView(R.id.dyna1_fragment)
    RadioButton mDyna1Fragment;
    @BindView(R.id.enjoy1_fragment)
    RadioButton mEnjoy1Fragment;
    @BindView(R.id.dyna2_fragment)
    RadioButton mDyna2Fragment;
    @BindView(R.id.enjoy2_fragment)
    RadioButton mEnjoy2Fragment;
    @BindView(R.id.viewPager)
    ChildViewPager mVp;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    private List<BaseFragment> fragments;// 动态、文章页面
    private List<String> titles;
    private FragmentListAdapter pagerAdapter;//适配器
    private UpdateReceiver receiver;
    /**
     * Fan count as loaded. The follow and unfollow responses change followData's count instead, so
     * this copy keeps the loaded value.
     */
    private String followCount;

    private BeanFollow.DataBean followData;
    private EnjoyModel circleModel;
    private DynamicFragment dynamicFragment;
    private ArticleFragment articleFragment;

    private int statusBarHeight;
    /**
     * Stays "-1" until the first successful load. "0" means not following, and every other value
     * is shown and handled as following.
     */
    private String mFollow_status = "-1";
    /**
     * Stays 0 until the header's first pre-draw measurement, so before that any positive maxY
     * shows lay_tab2.
     */
    private int headerHeight = 0;

    /**
     * Only what == 1 is handled. The status string the receiver puts in msg.obj is ignored, and
     * the message just triggers a fresh server load.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadFollowData();
                    break;

            }
        }
    };

    /**
     * Starts this activity with the id under the "follow_id" key that onCreate reads back.
     */
    public static void openPage(Context context, String follow_id) {
        Intent intent = new Intent(context, MyPersonalActivity.class);
        intent.putExtra("follow_id", follow_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal);
        ButterKnife.bind(this);
        circleModel = new EnjoyModel();
        // Stops views inside the pager's pages from taking focus.
        mVp.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mFollow_id = getIntent().getStringExtra("follow_id");

        // setClickListener runs last because it reads fragments.get(0), which exists only after
        // initFragments.
        registerUpdateReceiver();
        initViews();
        initFragments();
        loadFollowData();

        setClickListener();
    }

    /**
     * Reloads the header and both fragments' lists. A fragment is skipped only if initFragments
     * has not yet created it.
     */
    @Override
    public void refreshNet() {
        loadFollowData();
        if (dynamicFragment != null) {
            dynamicFragment.loadDynamics();
        }
        if (articleFragment != null) {
            articleFragment.loadArticles();
        }
    }

    /**
     * Listens for two actions. It registers on getContext(), and onDestroy unregisters on the same
     * context.
     */
    public void registerUpdateReceiver() {
        receiver = new UpdateReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(CommonUtils.PERSONAL_ACTION);
        mFilter.addAction("isPraise");
        getContext().registerReceiver(receiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the receiver stops
        // getting broadcasts once the activity is destroyed.
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Updates the page from broadcasts sent by this or other screens, including the broadcasts
     * this activity sends after a follow toggle.
     */
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status change goes through updateHandler, which refetches the whole profile
            // instead of trusting the extra.
            if (intent.getAction().equals(CommonUtils.PERSONAL_ACTION)) {
                String strMyJson = intent.getStringExtra(CommonUtils.FOLLOW_STATUS_KEY);

                Message msg = new Message();
                msg.obj = strMyJson;
                msg.what = 1;
                updateHandler.sendMessage(msg);

            }


            // "upUserInfo" replaces avatar and nickname from the extras. "upUser" resets the
            // button to the not-followed look. Other types are ignored.
            if (intent.getAction().equals("isPraise")) {
                String type = intent.getStringExtra("type");
                String name;
                switch (type) {
                    case "upUserInfo":
                        name = intent.getStringExtra("name");
                        String ice = intent.getStringExtra("ice");
                        ImageLoader2.getInstance().loadImage(getContext(),
                                ice,
                                mIconPortrait,
                                ImageOptions.avatarOptions());
                        mTvNickname.setText(name);

                        break;
                    case "upUser":
                        String mFollow_id2 = intent.getStringExtra("id");
                        String isAttention = intent.getStringExtra("isAttention");
                        // Reacts only to an unfollow of this same profile. Any isAttention other
                        // than "add" counts as one, and a follow is left to the PERSONAL_ACTION
                        // reload.
                        if (mFollow_id2.equals(mFollow_id) && !isAttention.equals("add")) {
                            focus_btn.setText("关注");
                            Drawable drawable = getResources().getDrawable(R.mipmap.add_focus_img, null);
                            focus_btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            focus_btn.setCompoundDrawablePadding(5);
                            focus_btn.setTextColor(Color.parseColor("#f85959"));
                            // Keeps the field and followData in step, because the follow click
                            // reads mFollow_status and the private-message check reads followData.
                            mFollow_status = "0";
                            if (followData != null) {
                                followData.setFollow_status(mFollow_status);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Requests the profile and uses only the first entry of the result. Failures are ignored, so
     * the views keep earlier values and followData stays null if no load has succeeded yet.
     */
    private void loadFollowData() {
        Log.d("flag--", "MyPersonalActivity.java(loadData:207)-->>mFollow_id=" + mFollow_id);
        circleModel.getFollowList("1", 0, 15, mFollow_id, "3", new RequestCallback<BeanFollow>() {
            @Override
            public void suc(BeanFollow data) {
                // A null or empty result returns early and leaves all state as it was.
                if (data == null || data.getData() == null || data.getData().size() <= 0) return;
                followData = data.getData().get(0);
                followCount = followData.getFollow_count();
                mFollow_status = followData.getFollow_status();
                ImageLoader2.getInstance()
                        .loadImage(getContext(),
                                R.mipmap.ic_bg_personal,
                                mIcBg, ImageOptions.defaultOptions());
                ImageLoader2.getInstance()
                        .loadImage(getContext(), followData.getFollow_headpic(),
                                mIconPortrait, ImageOptions.avatarOptions());
                mTvNickname.setText(followData.getFollow_name());
                mTvAttention.setText("关注 " + followData.getUser_count());
                mTvFans.setText("粉丝 " + followCount);
                //当前登录用户查看自己的主页时隐藏关注按钮
                if (followData.getFollow_userid().equals(App.getUid())) {
                    focus_btn.setVisibility(View.GONE);
                    bom_layout.setVisibility(View.GONE);
                    mTvEnjoyAttention.setVisibility(View.VISIBLE);
                } else {
                    focus_btn.setVisibility(View.VISIBLE);
                    bom_layout.setVisibility(View.VISIBLE);
                }

                // "0" shows the add label and icon. Every other status, "-1" included, shows the
                // followed label with no icon.
                if (mFollow_status.equals("0")) {
                    focus_btn.setText("关注");
                    Drawable drawable = getResources().getDrawable(R.mipmap.add_focus_img);
                    // Needed because setCompoundDrawables uses the drawable's current bounds.
                    // Without them the icon would not appear at its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    focus_btn.setCompoundDrawables(drawable, null, null, null);
                    focus_btn.setCompoundDrawablePadding(5);
                    focus_btn.setTextColor(Color.parseColor("#f85959"));
                } else {
                    focus_btn.setText("已关注");
                    focus_btn.setCompoundDrawables(null, null, null, null);
                    focus_btn.setTextColor(Color.parseColor("#666666"));
                }

            }

            @Override
            public void fai(int code, String message) {

            }
        });
    }

    /**
     * Gives mLayStatus a top margin equal to the status bar height, so the bar sits below the
     * system status bar.
     */
    private void initViews() {
        statusBarHeight = SystemBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams ivHeaderViewLayoutParams =
                (RelativeLayout.LayoutParams) mLayStatus.getLayoutParams();
        ivHeaderViewLayoutParams.topMargin = statusBarHeight;
        mLayStatus.setLayoutParams(ivHeaderViewLayoutParams);

        private_btn.setOnClickListener(this);
        focus_btn.setOnClickListener(this);
    }


    /**
     * The list order sets the page indices: 0 is dynamics and 1 is articles. Both fragments share
     * one Bundle carrying the profile id. titles is created empty and is not given to the adapter.
     */
    public void initFragments() {
        fragments = new ArrayList<>();
        dynamicFragment = new DynamicFragment();
        articleFragment = new ArticleFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("follow_uid", mFollow_id);
        dynamicFragment.setArguments(mBundle);
        articleFragment.setArguments(mBundle);
        fragments.add(dynamicFragment);
        fragments.add(articleFragment);

        titles = new ArrayList<>();
        //初始化适配器
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        ((RadioButton) mRadioGroup1Enjoy.getChildAt(0)).setChecked(true);
        ((RadioButton) mRadioGroup2Enjoy.getChildAt(0)).setChecked(true);
        // The first buttons were checked before any group listener exists, so that does not
        // trigger a page change.
        mVp.setAdapter(pagerAdapter);
        // The listener removes itself, so headerHeight is measured only once, on the header's
        // first draw.
        mIcLayout.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mIcLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        headerHeight = mIcLayout.getMeasuredHeight();
                        return true;
                    }
                });
    }

    @Override
    public void setClickListener() {
        // Index 0 matches the pager's initial page, so the header scrolls against the dynamics
        // fragment until the page changes.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        // Keeps the scroll container and both radio groups in line with swipes.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the buttons here fires the group listeners, whose setCurrentItem call
                // then targets the page already selected.
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
                ((RadioButton) mRadioGroup1Enjoy.getChildAt(position)).setChecked(true);
                ((RadioButton) mRadioGroup1Enjoy.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
                ((RadioButton) mRadioGroup2Enjoy.getChildAt(position)).setChecked(true);
                ((RadioButton) mRadioGroup2Enjoy.getChildAt(position)).setTextColor(getResources().getColor(R.color.base_color));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Works out the page from the checked child's position, not from checkedId. It greys every
        // button, then colours the checked one. For example, checking the second button gives
        // currentPosition 1 and jumps to the articles page without animation.
        mRadioGroup1Enjoy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int currentPosition = 0;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) mRadioGroup1Enjoy.getChildAt(i);
                    radioButton.setTextColor(getResources().getColor(R.color.grey_666));
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(getResources().getColor(R.color.base_color));
                        currentPosition = i;
                    }
                }
                mVp.setCurrentItem(currentPosition, false);
            }
        });

        // Mirrors the first group's listener, so either tab strip can switch pages.
        mRadioGroup2Enjoy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int currentPosition = 0;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) mRadioGroup2Enjoy.getChildAt(i);
                    radioButton.setTextColor(getResources().getColor(R.color.grey_666));
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(getResources().getColor(R.color.base_color));
                        currentPosition = i;
                    }
                }
                mVp.setCurrentItem(currentPosition, false);
            }
        });

        // Shows the second tab strip only while maxY is greater than headerHeight. For example,
        // with a header of 600 px, a maxY of 700 shows it and a maxY of 500 hides it.
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int maxY, int currentY) {
                Log.d("setOnScrollListener", headerHeight + ":setOnScrollListener:" + maxY);

                //切换tab 条
                if (maxY > headerHeight) {
                    lay_tab2.setVisibility(View.VISIBLE);
                } else {
                    lay_tab2.setVisibility(View.GONE);
                }


            }
        });

        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        share_item.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvEnjoyAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
            case R.id.share_item:
                // The share link is built from the static host, the profile id and a share flag.
                String url = UrlConfig.staticHost + "/html/weitac-products/normal/app/personal-page.html?userid=" + mFollow_id + "&share=1";
                // Falls back to the generic title when the profile has not loaded or the name is
                // empty.
                String shareTitle = followData != null ? (!TextUtils.isEmpty(followData.getFollow_name()) ? followData.getFollow_name() + "的个人主页" : "个人主页") : "个人主页";
                SharePopupWindow mSharePopupWindow = new SharePopupWindow(getContext(), shareTitle, "个人主页", url
                        , "", "0", mFollow_id, "3", "2", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        toast("举报成功");
                    }
                });
                mSharePopupWindow.showAtBottom();
                break;

            // The info screen opens only when the login helper returns false.
            case R.id.tv_enjoy_attention:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    Intent mIntent = new Intent(getContext(), PersonalInfoActivity.class);
                    startActivity(mIntent);
                }
                break;

            case R.id.private_btn://私信
                checkAndSendPrivateMessage();
                break;

            case R.id.focus_btn://关注
                // Guards run in a fixed order: empty status, data not loaded, restricted account,
                // own profile. Because the initial status "-1" is not empty, clicks before the
                // first load stop at the followData check.
                if (TextUtils.isEmpty(mFollow_status)) return;
                if (followData == null) {
                    toast("数据获取中");
                    return;
                }
                if (App.getInstance().isRestrictedAccount()) {
                    InteractionUtils.showToast("该账户不允许关注", (Activity) getContext());
                    return;
                }

                if (followData.getFollow_userid().equals(App.getUid())) {
                    toast("不能关注自己");
                    return;
                }
                // "0" sends a follow request and every other status sends an unfollow. The button
                // stays disabled while a request runs, so a second tap cannot send a duplicate,
                // and both callbacks enable it again.
                if (mFollow_status.equals("0")) {
                    focus_btn.setEnabled(false);
                    FollowApi.followUser(followData.getFollow_userid(), "", "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            focus_btn.setEnabled(true);
                            Log.d("MyPersonalActivity", "onError: setOnClickListener:关注" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("MyPersonalActivity", "onResponse: setOnClickListener:关注" + response);
                            toast("关注成功");
                            CommonUtils.recordFollowedUser(mFollow_id);

                            followData.setFollow_status("1");
                            mFollow_status = "1";

                            focus_btn.setText("已关注");
                            focus_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            focus_btn.setTextColor(Color.parseColor("#666666"));

                            // Adjusts the shown count locally, so "12" becomes "13". parseInt
                            // throws if the stored count is not an integer string.
                            followData.setFollow_count(String.valueOf(Integer.parseInt(followData.getFollow_count()) + 1));
                            mTvFans.setText("粉丝 " + followData.getFollow_count());

                            // The PERSONAL_ACTION broadcast also reaches this activity's receiver,
                            // which reloads the profile and replaces these local changes with
                            // server values.
                            CommonUtils.sendBroadcastAction(getContext(), CommonUtils.REFRESH_FOLLOW_ACTION);//关注成功的时候
                            CommonUtils.sendBroadcastWithExtra(getContext(), CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, followData.getFollow_status() + "");
                            CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                            focus_btn.setEnabled(true);
                        }
                    });
                } else {
                    focus_btn.setEnabled(false);
                    FollowApi.unfollowUser(followData.getFollow_userid(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            focus_btn.setEnabled(true);
                            Log.d("MyPersonalActivity", "onError: setOnClickListener:取消" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("MyPersonalActivity", "onResponse: setOnClickListener:取消" + response);
                            toast("取消关注");
                            focus_btn.setEnabled(true);

                            followData.setFollow_status("0");
                            mFollow_status = "0";

                            focus_btn.setText("关注");
                            Drawable drawable = getResources().getDrawable(R.mipmap.add_focus_img, null);
                            focus_btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            focus_btn.setCompoundDrawablePadding(5);
                            focus_btn.setTextColor(Color.parseColor("#f85959"));

                            focus_btn.setEnabled(true);
                            // Lowers the count by one, so "13" becomes "12", with the same
                            // integer-string requirement as the follow branch.
                            followData.setFollow_count(String.valueOf(Integer.parseInt(followData.getFollow_count()) - 1));
                            mTvFans.setText("粉丝 " + followData.getFollow_count());

                            CommonUtils.sendBroadcastAction(getContext(), CommonUtils.REFRESH_FOLLOW_ACTION);
                            CommonUtils.sendBroadcastWithExtra(getContext(), CommonUtils.PERSONAL_ACTION, CommonUtils.FOLLOW_STATUS_KEY, followData.getFollow_status() + "");
                            CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                        }
                    });
                }
                break;

            case R.id.tv_attention:
                // "0" asks the list screen for the users this profile follows, and "1" below asks
                // for its fans.
                FaAttentionfansActivity.start(this, mFollow_id, "0");
                break;
            case R.id.tv_fans:
                FaAttentionfansActivity.start(this, mFollow_id, "1");

                break;


        }
    }

    /**
     * Checks run in this order: restricted account, own profile, profile not loaded, not
     * following. Login and the blacklist are checked only after all of them pass.
     */
    private void checkAndSendPrivateMessage() {
        if (App.getInstance().isRestrictedAccount()) {
            InteractionUtils.showToast("该账户不允许发私信", (Activity) getContext());
            return;
        }
        if (App.getUid().equals(mFollow_id)) {
            toast(getString(R.string.user_private_hint2));
            return;
        }
        if (followData == null) {
            toast("数据拉取中请稍后");
            return;
        }
        // Messaging is refused while the viewer does not follow this user.
        if ("0".equals(followData.getFollow_status())) {
            toast(getString(R.string.user_private_hint));
            return;
        }
        if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
            checkBlacklistThenChat();
        }
    }

    /**
     * Only a blacklist_status of "1" blocks the chat. Any other non-empty status opens it, and an
     * empty or missing status does nothing. Network errors are only logged. followData is non-null
     * here because the caller checked it.
     */
    private void checkBlacklistThenChat() {
        HttpManager.getInstance().post()
                .url(UrlConfig.queryBlacklistUserUrl)
                .addParams("black_source_type", "1")
                .addParams("blacklist_user_id", mFollow_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("isBlackUser", "Exception:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("isBlackUser", "onResponse:" + response);
                try {
                    // A response without a "data" object throws JSONException, which is caught and
                    // printed, so no chat opens.
                    String status = new JSONObject(response).getJSONObject("data").optString("blacklist_status");
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("1")) {
                            toast("您已拉黑该用户，无法发送私信");
                        } else {
                            JumpUtils.startPrivateChat(MyPersonalActivity.this, mFollow_id, followData.getFollow_name());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

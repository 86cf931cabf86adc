/*
 * Shows one community activity's details above a paged list of its sign-ups. The activity id comes
 * from the intent extra "str_key", and onResume asks ActivityDetailPresenter for the detail and
 * the first page of people. The presenter calls back showTop to fill the header and buttons, and
 * showList to fill the list. Collect and cancel results come back through showError and
 * showMessage, which re-enable the collect button that onClick disabled. activityBean is null
 * until showTop accepts a result, so the collect, sign-up, publisher and share branches of onClick
 * check it before use.
 */
package com.lanratix.weitac.circle.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.ActivityDetAdapter;
import com.lanratix.weitac.circle.bean.CircleActivityDetBean;
import com.lanratix.weitac.circle.bean.CircleActivityDetTopBean;
import com.lanratix.weitac.circle.callback.ActivityDetView;
import com.lanratix.weitac.circle.presenter.ActivityDetailPresenter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.SharePopupWindow;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleActivityDetActivity extends BaseMvpAcvicity implements View.OnClickListener, ActivityDetView {

    /**
     * Header views are looked up inside headerView by hand, because the header is inflated
     * separately and handed to the adapter rather than bound by ButterKnife.
     */
    private ImageView detImage;
    private TextView titleView, timeView, localView, publicView, peopleNumView,contentView;

    /**
     * Whether the description shows every line (true) or is capped at five (false); the
     * det_more_content branch of onClick toggles it.
     */
    private boolean expanded = false;
    private TextView moreContentView;
    @BindView(R.id.back)
    ImageView back;//返回
    @BindView(R.id.det_activity_collection)
    TextView det_activity_collection;//收藏
    @BindView(R.id.det_activity_participate)
    TextView det_activity_participate;//报名参与
    @BindView(R.id.refresh_listView)
    RefreshView refresh_listView;
    @BindView(R.id.share)
    ImageView share; //分享按钮
    private ActivityDetAdapter adapter;
    private View headerView;
    /**
     * Used for the detail load, every people-page load and the share URL.
     */
    private String activityId;
    /**
     * Set only by showTop, and only when the result has a non-empty activ_id; showError and
     * showMessage update its collect flag after a successful request.
     */
    private CircleActivityDetTopBean activityBean;
    /**
     * Shared with the adapter: showList changes this list in place and then notifies the adapter.
     */
    private List<CircleActivityDetBean> activityList = new ArrayList<>();

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        // An empty id means there is nothing to load, so the screen shows a notice and closes.
        activityId = getIntent().getStringExtra("str_key");
        if (TextUtils.isEmpty(activityId)) {
            toast("活动已被删除");
            finish();
        }
        // Inflated with no parent because the adapter adds it as a header view above the
        // participant rows.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_activity_det, null);
        detImage = (ImageView) headerView.findViewById(R.id.det_img);
        contentView = (TextView) headerView.findViewById(R.id.det_content);
        titleView = (TextView) headerView.findViewById(R.id.det_title);
        timeView = (TextView) headerView.findViewById(R.id.det_time);
        localView = (TextView) headerView.findViewById(R.id.det_local);
        publicView = (TextView) headerView.findViewById(R.id.det_public);
        peopleNumView = (TextView) headerView.findViewById(R.id.det_people_num);
        moreContentView = (TextView) headerView.findViewById(R.id.det_more_content);
        moreContentView.setOnClickListener(this);
        det_activity_collection.setOnClickListener(this);
        back.setOnClickListener(this);
        publicView.setOnClickListener(this);
        share.setOnClickListener(this);
        // The header is added before the adapter is attached, so the header is part of the first
        // layout.
        adapter = new ActivityDetAdapter(activityList);
        adapter.addHeaderView(headerView);
        refresh_listView.setAdapter(adapter);

    }

    /**
     * Reloads on every resume, including the return from the sign-up screen; passing true makes
     * showList replace the people list instead of appending to it.
     */
    @Override
    protected void onResume() {
        ((ActivityDetailPresenter) presenter).loadActivityDetail(activityId);
        ((ActivityDetailPresenter) presenter).loadActivityPeople(activityId, true);
        super.onResume();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh does nothing here, because reloading happens in onResume; load-more asks
        // for the next page with isRefresh false, and showList appends it.
        refresh_listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList refreshView, int currentPage) {

            }

            @Override
            public void onLoadMore(SuperList refreshView, int currentPage) {
                ((ActivityDetailPresenter) presenter).loadActivityPeople(activityId, false);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_det;
    }

    /**
     * createPresenter returns this instance, and later calls cast the inherited presenter field
     * back to ActivityDetailPresenter.
     */
    protected ActivityDetailPresenter newPresenter() {
        return new ActivityDetailPresenter(this);
    }


    /**
     * Collect, sign-up and publisher taps go ahead only when redirectToLoginIfNeeded returns false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back: // 返回
                finish();
                break;
            case R.id.det_activity_collection: // 收藏
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    if (activityBean == null || TextUtils.isEmpty(activityBean.getActiv_id())) {
                        toast("暂时无法收藏");
                        return;
                    }
                    // Disabled until showError or showMessage reports the request's outcome, so
                    // repeated taps can't send overlapping collect and cancel requests.
                    det_activity_collection.setEnabled(false);
                    // A flag of 0 means not yet collected, so the tap collects; any other value
                    // cancels.
                    if (activityBean.getActiv_iscollect() == 0) {
                        ((ActivityDetailPresenter) presenter).collectActivity(activityBean.getActiv_id());
                    } else {
                        ((ActivityDetailPresenter) presenter).cancelCollectActivity(activityBean.getActiv_id());
                    }
                }
                break;
            case R.id.det_activity_participate: // 报名参与
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    if (activityBean == null || TextUtils.isEmpty(activityBean.getActiv_id())) {
                        toast("活动无法报名");
                        return;
                    }
                    // A flag of 1 means the current user has already signed up.
                    if (activityBean.getActiv_isuser() == 1) {
                        toast("您已报名参加");
                        return;
                    }
                    // The creator's id is compared with the logged-in uid, so a creator can't sign
                    // up for their own activity.
                    if(activityBean.getActiv_create_id().equals(App.getUid())){
                        toast("不能参加自己创建的活动");
                        return;
                    }
                    // The whole bean is passed to the sign-up screen.
                    open(Circle_SignUp_Activity.class, activityBean);
                }
                break;
            // Toggles between a five-line cap and no cap, and swaps the arrow icon and label to
            // match.
            case R.id.det_more_content:
                if (expanded) {
                    contentView.setMaxLines(5);
                    expanded = false;
                    moreContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.activity_open, null), null);
                    moreContentView.setCompoundDrawablePadding(5);
                    moreContentView.setText("展开全文");


                } else {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    expanded = true;
                    moreContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.activity_open_item, null), null);
                    moreContentView.setCompoundDrawablePadding(5);
                    moreContentView.setText("收起");
                }
                break;
            case R.id.det_public: //发布者详情
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    if (activityBean == null || TextUtils.isEmpty(activityBean.getActiv_create_id())) {
                        toast("暂时无法查看发布者信息");
                        return;
                    }else{
                        MyPersonalActivity.openPage(getContext(),activityBean.getActiv_create_id());
                    }

                }
                break;
            case R.id.share://分享
                if (activityBean == null) {
                    break;
                }
                // The link carries the activity id, the current uid, share=1 and version_number=5
                // as query parameters after the configured detail URL.
                String shareUrl = (UrlConfig.communityActivityDetailUrl + "?activ_id=" + activityId + "&userid=" + App.getUid() + "&share=1" +
                        "&version_number=5");
                String title = activityBean.getActiv_title();
                String descriptionh = activityBean.getActiv_descrption();
                String icon = activityBean.getActiv_thumb();
                // An empty description is replaced with fixed text, so the share card always has a
                // subtitle.
                if (TextUtils.isEmpty(descriptionh)) {
                    descriptionh = "资讯详情";
                }
                SharePopupWindow shareView = new SharePopupWindow(getContext(),
                        title, descriptionh, shareUrl, icon, "0", "", "", "", new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        toast("举报成功");

                    }

                });
                // Share type "2" and the hidden report and block buttons set up the popup for this
                // screen before it is shown at the bottom.
                shareView.setShareType("2");
                shareView.hideReportAndBlockButtons();
                shareView.showAtBottom();
                break;

        }
    }

    @Override
    public void showTop(CircleActivityDetTopBean result) {

        // A null result or a missing activ_id is treated as a deleted activity, and the screen
        // closes.
        if (result == null || TextUtils.isEmpty(result.getActiv_id())) {
            toast("活动已被删除");
            finish();
            return;
        }
        activityBean = result;
        // Only the creator gets phone numbers shown in the participant rows; a null creator id
        // leaves them hidden.
        if(activityBean.getActiv_create_id() != null && activityBean.getActiv_create_id().equals(App.getUid())){
            adapter.setShowPhone(true);
        }else{
            adapter.setShowPhone(false);
        }
        // The stop time is in seconds and is scaled to milliseconds before the comparison; for
        // example, a stop time of 100 becomes 100000 ms.
        long currentTime = System.currentTimeMillis();
        if (currentTime > (activityBean.getActiv_stop_time() * 1000L)) {
            // Once the activity has ended, the sign-up button is greyed and relabelled, and this
            // method leaves it without a click listener.
            det_activity_participate.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
            det_activity_participate.setTextColor(getResources().getColor(R.color.color_666666));
            det_activity_participate.setText("已结束");
        } else {
            det_activity_participate.setOnClickListener(this);
        }

        // 图片
        ImageLoader2.getInstance().loadImage(getContext(), activityBean.getActiv_thumb(), detImage, ImageOptions.defaultOptions());
        titleView.setText(activityBean.getActiv_title());
        timeView.setText(TimeFormatUtils.formatDateTime(result.getActiv_start_time()) + "—" + TimeFormatUtils.formatDateTime(result.getActiv_stop_time()));
        localView.setText(activityBean.getActiv_address());
        publicView.setText(activityBean.getActiv_create_name());
        contentView.setText(activityBean.getActiv_descrption());
        peopleNumView.setText("报名 " + activityBean.getActiv_count());

        // The collect icon follows the server's flag: 1 shows the collected icon, anything else
        // the plain one.
        if (activityBean.getActiv_iscollect() == 1) {
            det_activity_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_nd_coll_act, null), null, null);
            det_activity_collection.setCompoundDrawablePadding(5);
        } else {
            det_activity_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_nd_coll_neg, null), null, null);
            det_activity_collection.setCompoundDrawablePadding(5);
        }

        // The line count is known only after layout, so the check runs in a one-shot pre-draw
        // listener. The listener removes itself and shows the expand link only when the text
        // reaches five lines. Returning false cancels this draw pass, so the frame that follows
        // already has the link's new visibility.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                //简介达到五行时显示“展开全文”
                if (contentView.getLineCount() >= 5) moreContentView.setVisibility(View.VISIBLE);
                else moreContentView.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * stopRefresh is always called. A null or empty page leaves the list untouched, even on
     * refresh.
     */
    @Override
    public void showList(boolean isRefresh, List<CircleActivityDetBean> result) {
        refresh_listView.stopRefresh();
        if (result != null && result.size() > 0) {
            // A refresh clears the old rows first, so page one replaces them; load-more appends.
            if (isRefresh) {
                activityList.clear();
            }
            activityList.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Result of a collect request: "200" marks the bean as collected and switches the icon, while
     * any other code shows a failure toast; a closing activity skips all of this.
     */
    @Override
    public void showError(String errorCode) {
        if (isFinishing()) return;
        det_activity_collection.setEnabled(true);
        if (errorCode.equals("200")) {
            activityBean.setActiv_iscollect(1);
            det_activity_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_nd_coll_act, null), null, null);
            det_activity_collection.setCompoundDrawablePadding(5);
            toast("收藏成功");

        } else {
            toast("收藏失败");
        }
    }

    /**
     * Result of a cancel request, the mirror of showError: "200" clears the collected flag and
     * restores the plain icon.
     */
    @Override
    public void showMessage(String errorCode) {
        if (isFinishing()) return;
        det_activity_collection.setEnabled(true);
        if (errorCode.equals("200")) {
            activityBean.setActiv_iscollect(0);
            det_activity_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_nd_coll_neg, null), null, null);
            det_activity_collection.setCompoundDrawablePadding(5);
            toast("取消成功");
        } else {
            toast("取消失败");
        }
    }

}

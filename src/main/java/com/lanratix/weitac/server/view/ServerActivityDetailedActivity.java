/*
 * Shows one service activity, identified by the "key" extra, with its details in a header row
 * above a list of participants. initView binds views, registers with EventBus and builds the
 * header; initData asks ActivityDetailPresenter for the detail, which returns through
 * onDetailLoaded. When the activity's author equals the current user id, participants are loaded
 * and paged by refresh and load-more, and a participant's phone tap leads to callPhone; other
 * users instead get a sign-up button that opens SignUpPopActivity. An UP_ISUSER event raises the
 * stored participant count and marks the user as joined.
 */
package com.lanratix.weitac.server.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.server.adapter.ServerParticipantAdapter;
import com.lanratix.weitac.server.callback.ActivityDetailCallback;
import com.lanratix.weitac.server.bean.ServerActivityDetailedBean;
import com.lanratix.weitac.server.bean.ServerParticipationBean;
import com.lanratix.weitac.server.presenter.ActivityDetailPresenter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.lanratix.weitac.weitac.ValueHolder;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新服务活动详情
 *
 */

public class ServerActivityDetailedActivity extends BaseMvpAcvicity implements View.OnClickListener,
        RefreshListener, ServerParticipantAdapter.CallListener, ActivityDetailCallback {


    @BindView(R.id.back)
    ImageView back;


    @BindView(R.id.news_line)
    View news_line;
    /**
     * 活动ID
     **/
    private String activityKey;

    @BindView(R.id.refreshView)
    RefreshView refreshView;
    /**
     * Null until onDetailLoaded receives a non-null bean; the sign-up click and the UP_ISUSER
     * handler read it.
     */
    private ServerActivityDetailedBean detailBean; //详情实体
    private ServerParticipantAdapter participantAdapter; //参与者列表

    /**
     * Header widgets, looked up by hand in initView because they live in the inflated header view,
     * not in the activity's own layout.
     */
    ImageView activityImage;
    TextView nameText, numberText, startText, addressText, phoneText, contentText;
    TextView signUpButton;
    LinearLayout detailLayout;


    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.tv_coll_message)
    TextView tv_coll_message;

    /**
     * Last number passed to onPhoneClick, kept so that onPsRequestSuc can place the call once
     * permission is granted.
     */
    private String phoneNumber; // 电话
    /**
     * Permissions callPhone checks before dialing; ACTION_CALL places the call directly and needs
     * CALL_PHONE.
     */
    private static final String[] callPermissions = {Manifest.permission.CALL_PHONE};

    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    /**
     * The id travels as the "key" extra, which initView reads into activityKey.
     */
    public static void start(Context context, String id) {

        Intent intent = new Intent(context, ServerActivityDetailedActivity.class);
        intent.putExtra("key", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detailde;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        /**活动ID**/
        activityKey = getIntent().getStringExtra("key");

        share.setVisibility(View.GONE);
        back.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so UP_ISUSER events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);

        View viewTop = LayoutInflater.from(this).inflate(R.layout.item_server_activity_detail, null);
        // The adapter starts empty and gets this activity as its CallListener, so phone taps come
        // back to onPhoneClick.
        participantAdapter = new ServerParticipantAdapter(new ArrayList<ServerParticipationBean.Result>(), this);
        refreshView.setAdapter(participantAdapter);

        /** 添加顶部View **/
        participantAdapter.addHeaderView(viewTop);

        activityImage = (ImageView) viewTop.findViewById(R.id.activity_detailed_img);
        nameText = (TextView) viewTop.findViewById(R.id.activity_detailed_name);
        numberText = (TextView) viewTop.findViewById(R.id.activity_detailed_number);
        startText = (TextView) viewTop.findViewById(R.id.activity_detailed_start);
        addressText = (TextView) viewTop.findViewById(R.id.activity_detailed_address);
        phoneText = (TextView) viewTop.findViewById(R.id.activity_detailed_phone);
        contentText = (TextView) viewTop.findViewById(R.id.activity_detailed_content);
        signUpButton = (TextView) viewTop.findViewById(R.id.activity_detailed_btn);
        detailLayout = (LinearLayout) viewTop.findViewById(R.id.activity_detailed_layout);
    }

    @Override
    protected void initData() {
        ((ActivityDetailPresenter) presenter).loadActivityDetail(activityKey);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新参加人数
     **/
    public void onEventMainThread(EventMessage event) {
        // Only for a non-author: the count string is parsed and raised by one, so "12" becomes
        // "13", and isuser is set to "1" so a later sign-up tap only shows the already-joined
        // toast.
        if ("UP_ISUSER".equalsIgnoreCase(event.getEventName())) {
            if (!detailBean.getSec_activ_auth().equals(App.getUid())) {
                int username = Integer.valueOf(detailBean.getSec_activ_count());
                username++;
                detailBean.setSec_activ_count(username + "");
                detailBean.setSec_activ_isuser("1");
                numberText.setText("共" + detailBean.getSec_activ_count() + "人参与此活动");
                numberText.setVisibility(View.GONE);
            }
        }
    }

    protected ActivityDetailPresenter newPresenter() {
        return new ActivityDetailPresenter(this);
    }

    @Override
    public void onDetailLoaded(ServerActivityDetailedBean activityDetailBean) {
        // A null detail shows tv_coll_message and hides the list, leaving detailBean unset.
        if (activityDetailBean==null){
            tv_coll_message.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            return;
        }
        news_line.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        detailBean = activityDetailBean;
        ImageLoader2.getInstance().loadImage(getContext(), detailBean.getSec_activ_url(), activityImage, ImageOptions.defaultOptions());
        nameText.setText(detailBean.getSec_activ_title());
        startText.setText("活动时间: " + TimeFormatUtils.formatDate(detailBean.getSec_activ_start_time()));
        addressText.setText("活动地址: " + detailBean.getAsec_activ_address());
        phoneText.setText("活动电话: " + detailBean.getSec_activ_iphone());
        contentText.setText(detailBean.getSec_activ_descrption());
        /** 等于自己 **/
        if (detailBean.getSec_activ_auth().equals(App.getUid())) {
            numberText.setVisibility(View.GONE);
            signUpButton.setVisibility(View.GONE);
            /** 不等于自己 **/
        } else {
            numberText.setVisibility(View.VISIBLE);
            numberText.setText("共" + detailBean.getSec_activ_count() + "人参与此活动");
            numberText.setVisibility(View.GONE);
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(this);
        }

        // Only the author gets the participant section: pull-up is enabled, this activity handles
        // refresh, and the first load is requested as a refresh.
        if (detailBean.getSec_activ_auth().equals(App.getUid())) {
            detailLayout.setVisibility(View.VISIBLE);
            refreshView.setPUEnable(true);
            refreshView.setRefreshListener(this);
            ((ActivityDetailPresenter) presenter).loadParticipants(true, activityKey);
        }
    }

    /**
     * List<ServerParticipationBean.Result>
     *
     * @param datas 参与者列表
     */
    @Override
    public void onParticipantsLoaded(boolean fromRefresh, List<ServerParticipationBean.Result> datas) {
        // Skipped once the activity is finishing. A refresh clears the old rows before adding and
        // a load-more appends; null or empty data leaves the rows unchanged but still stops the
        // indicator.
        if (!isFinishing()) {
            refreshView.stopRefresh();
            if (datas != null && datas.size() > 0) {
                if (fromRefresh)
                    participantAdapter.getData().clear();
                participantAdapter.addData(datas);
                participantAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefreshState(boolean refresh) {
        // A true refresh flag empties the rows; either way the indicator stops.
        if (!isFinishing()) {
            if (refresh) {
                participantAdapter.getData().clear();
                participantAdapter.notifyDataSetChanged();
            }
            refreshView.stopRefresh();
        }
    }

    @Override
    public void onCollectState(boolean isEnd) {
        if (!isFinishing()) {
            // The end-of-data toast is shown whatever value isEnd holds.
            DateUtils.showToast(this, getString(R.string.load_end));
            refreshView.stopRefresh();
        }
    }

    @Override
    public void onPsRequestSuc() {
        // After the permission request succeeds, the call is tried again with the number saved by
        // onPhoneClick.
        super.onPsRequestSuc();
        callPhone(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_detailed_btn:             // 报名
                // When redirectToLoginIfNeeded returns true the click stops here; a user already
                // marked "1" in isuser is told so instead of reopening sign-up.
                if (CommonUtils.redirectToLoginIfNeeded(getContext()))
                    return;
                if (detailBean.getSec_activ_isuser().equals("1")) {
                    toast("您已报名参加");
                    return;
                }
                Intent intent = new Intent(getContext(), SignUpPopActivity.class);
                // The whole detail bean is passed under "key"; the zero transition values turn off
                // the opening animation.
                intent.putExtra("key", detailBean);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.back:                             // 返回
                finish();
                break;
        }
    }

    /**
     * 打电话
     *
     * @param number 电话号码
     */
    private void callPhone(String number) {

        // An empty number does nothing. Every permission in callPermissions must be granted; if
        // any is missing the request is made and this call returns, to be repeated from
        // onPsRequestSuc.
        if (!TextUtils.isEmpty(number)) {
            boolean allGranted = true;
            for (String everyPermission : callPermissions) {
                allGranted &= ContextCompat.checkSelfPermission(getContext(), everyPermission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!allGranted) {
                PermissionHelper.getInstance().requestPermissions(this, this, callPermissions);
                return;
            } else {
                if (!TextUtils.isEmpty(number)) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
                }
            }
        }

    }

    /**
     * 拨打电话
     */
    @Override
    public void onPhoneClick(String phone) {
        this.phoneNumber = phone;
        callPhone(phoneNumber);
    }

    /**
     * A pull-down loads with true, which clears the rows in onParticipantsLoaded; load-more below
     * passes false so new rows are appended.
     */
    @Override
    public void onRefresh(SuperList superList, int skip) {
        ((ActivityDetailPresenter) presenter).loadParticipants(true, activityKey);
    }

    @Override
    public void onLoadMore(SuperList superList, int skip) {
        ((ActivityDetailPresenter) presenter).loadParticipants(false, activityKey);
    }
}

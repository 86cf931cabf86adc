package com.lanratix.weitac.user.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.view.FaAttentionfansActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.publish.view.ActivityManuCategory;
import com.lanratix.weitac.server.view.ServerManageActivity;
import com.lanratix.weitac.utils.CacheUtils;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.JumpUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.icon_portrait)
    ImageView mIconPortrait;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_login)
    LinearLayout mTvLogin;
    @BindView(R.id.linear_dashang)
    LinearLayout mLinearDashang;
    @BindView(R.id.linear_shoucang)
    LinearLayout mLinearShoucang;
    @BindView(R.id.ic_my_dainzan)
    ImageView mIcMyDainzan;
    @BindView(R.id.rev_tougao)
    RelativeLayout mRevTougao;
    @BindView(R.id.icon_my_tougao)
    ImageView mIconMyTougao;
    @BindView(R.id.tv_tougao)
    TextView mTvTougao;
    @BindView(R.id.rev_authen)
    RelativeLayout mRevAuthen;
    @BindView(R.id.icon_my_authen)
    ImageView mIconMyAuthen;
    @BindView(R.id.tv_authen)
    TextView mTvAuthen;
    @BindView(R.id.icon_authen_go)
    ImageView mIconAuthenGo;
    @BindView(R.id.icon_my_qingchu)
    ImageView mIconMyQingchu;
    @BindView(R.id.rev_clearcache)
    RelativeLayout mRevClearcache;
    @BindView(R.id.icon_my_banben)
    ImageView mIconMyBanben;
    @BindView(R.id.tv_banben)
    TextView mTvBanben;
    @BindView(R.id.icon_banben_go)
    TextView mIconBanbenGo;
    @BindView(R.id.rev_banben)
    RelativeLayout mRevBanben;
    @BindView(R.id.icon_my_yijian)
    ImageView mIconMyYijian;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.icon_feedback_go)
    ImageView mIconFeedbackGo;
    @BindView(R.id.icon_pingfen_go)
    ImageView mIconPingfenGo;
    @BindView(R.id.icon_my_exit)
    ImageView mIconMyExit;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.rev_exit)
    RelativeLayout mRevExit;
    @BindView(R.id.icon_xiaoxi_go)
    ImageView mIconXiaoxiGo;
    @BindView(R.id.tv_login_clearcacheTxt)
    TextView mTvLoginClearcacheTxt;
    @BindView(R.id.tv_login_clearcache)
    TextView mTvLoginClearcache;
    @BindView(R.id.tv_authen_status)
    TextView tvAuthenStatus;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.icon_xiaoxi)
    ImageView mIconXiaoxi;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    View rootView;
    @BindView(R.id.tv_authen_2_status)
    TextView tv_authen_2_status;
    @BindView(R.id.ic_go_personal)
    ImageView icGoPersonal;

    @BindView(R.id.ll_user_message)
    LinearLayout ll_user_message;
    @BindView(R.id.tv_user_message_count)
    TextView tv_user_message_count;

    @BindView(R.id.ll_user_private)
    LinearLayout ll_user_private;
    @BindView(R.id.tv_user_private_count)
    TextView tv_user_private_count;
    @BindView(R.id.advertising_layout)
    RelativeLayout advertising_layout;
    @BindView(R.id.black_layout)
    RelativeLayout black_layout;
    @BindView(R.id.merchants_layout)
    RelativeLayout merchants_layout;
    @BindView(R.id.rev_participate_layout)
    RelativeLayout rev_participate_layout;
    @BindView(R.id.rev_public_layout)
    RelativeLayout rev_public_layout;
    private AuthTypeReceiver authTypeReceiver;
    private EnjoyModel followModel;
    private BeanFollow.DataBean followData;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ydkj.weita.loginSuc");
        intentFilter.addAction(CommonUtils.AUTH_TYPE_ACTION);
        intentFilter.addAction("com.ydkj.weita.guanzhu");
        intentFilter.addAction(CommonUtils.PERSONAL_ACTION);
        intentFilter.addAction(CommonUtils.OUT_LOGIN_ACTION);
        authTypeReceiver = new AuthTypeReceiver();
        getContext().registerReceiver(authTypeReceiver, intentFilter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(authTypeReceiver);

        unregisterUnReadObserver();
        EventBus.getDefault().unregister(this);
    }

    private CameraPhotoPopup authenPopup;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, rootView);

        followModel = new EnjoyModel();
        userId = App.getUid();
        mIconBanbenGo.setText(DeviceUtils2.getInstance(getActivity()).getAppVersionName());

        if (App.isLogin()) {
            ImageLoader2.getInstance().loadImage(getContext(), App.getUserInfo().getUicon(), mIconPortrait, ImageOptions.avatarOptions());
            mTvNickname.setText(App.getUserInfo().getUname());
            rev_participate_layout.setVisibility(View.VISIBLE);
            rev_public_layout.setVisibility(View.VISIBLE);
        } else {
            tv_user_message_count.setVisibility(View.GONE);
            tv_user_private_count.setVisibility(View.GONE);
        }
        initData("0");
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (App.isLogin()) {
            queryAuthStatus();
        }
    }

    @Override
    public void initData(String url) {
        super.initData(url);

        try {
            String cacheSize = CacheUtils.getCacheSize(getContext());
            mTvLoginClearcacheTxt.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        queryMessageCount();
        queryAuthStatus();
        loadFollowCount();
        registerUnReadObserver();
    }


    public void loadFollowCount() {
        if (App.isLogin()) {
            followModel.getFollowList("1", 0, 15, App.getUid(), "3", new RequestCallback() {
                @Override
                public void suc(Object any) {
                    showFollowData((BeanFollow) any);
                }

                @Override
                public void fai(int resultCode, String msg) {
                    Log.d("NewsFragment", "fai: setFollow=" + msg);
                }

                public void showFollowData(BeanFollow beanFollow) {
                    if (beanFollow.getData().size() > 0) {
                        followData = beanFollow.getData().get(0);
                        String user_count = followData.getUser_count();
                        String follow_count = followData.getFollow_count();

                        tvAttention.setText(user_count + " 关注");
                        tvFans.setText(follow_count + " 粉丝");
                    }
                }
            });
        }
    }


    private void bindClickListeners(){
        mTvLogin.setOnClickListener(this);
        mIconPortrait.setOnClickListener(this);
        merchants_layout.setOnClickListener(this);
        mRevClearcache.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mRevBanben.setOnClickListener(this);
        tv_authen_2_status.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
        ll_user_private.setOnClickListener(this);
        mLinearDashang.setOnClickListener(this);
        mLinearShoucang.setOnClickListener(this);
        mRevTougao.setOnClickListener(this);
        mRevAuthen.setOnClickListener(this);
        icGoPersonal.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvFans.setOnClickListener(this);
        advertising_layout.setOnClickListener(this);
        black_layout.setOnClickListener(this);
        rev_participate_layout.setOnClickListener(this);
        rev_public_layout.setOnClickListener(this);
    }

    public void showAuthenPopup() {
        if (authenPopup == null) {
            authenPopup = new CameraPhotoPopup(getActivity());
        }
        authenPopup.showAtLocation((View) getActivity().findViewById(R.id.linear_authen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advertising_layout:
               if(!CommonUtils.redirectToLoginIfNeeded(getContext())){
                   showAuthenPopup();
               }
                break;
            case R.id.black_layout:
                if(!CommonUtils.redirectToLoginIfNeeded(getContext())){
                    JumpUtils.openUserInfo(getContext(), getString(R.string.title_black), 1);
                }
                break;
            case R.id.rev_public_layout:
                if(!CommonUtils.redirectToLoginIfNeeded(getContext())){
                    open(UserPublicActivity.class);
                }
                break;
            case R.id.rev_participate_layout:
                if(!CommonUtils.redirectToLoginIfNeeded(getContext())){
                    open(UserActivityListActivity.class);
                }
                break;
            case R.id.ic_go_personal:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())
                        && followData != null && !TextUtils.isEmpty(followData.getFollow_userid()))
                    MyPersonalActivity.openPage(getContext(), followData.getFollow_userid());
                break;
            case R.id.rev_authen:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    if(App.getInstance().isRestrictedAccount()){
                        toast("该账户不允许发布信息");
                        return;
                    }

                    if(TextUtils.isEmpty(App.getInstance().getAuthStatus())){
                        toast("认证信息获取中");
                        queryAuthStatus();
                        return;
                    }

                    if(App.getInstance().getAuthStatus().equals("1")){//未认证
                        AuthenActivity.start(getContext());
                    }else if(App.getInstance().getAuthType().equals("1")) {//个人投稿
                        if(App.getInstance().getAuthStatus().equals("2")){//认证中
                            AuthenExamineActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("3")){//通过
                            AuthenPassActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("4")){//不通过,重新认证
                            AuthenFailActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("5")){
                            AuthenLockActivity.start(getContext());
                        }
                    }else{//商家投稿
                        if(App.getInstance().getAuthStatus().equals("2")){//认证中
                            AuthenExamineActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("3")){//通过
                            AuthenPassActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("4")){//不通过,重新认证
                            AuthenFailActivity.start(getContext());
                        }else if(App.getInstance().getAuthStatus().equals("5")){
                            AuthenLockActivity.start(getContext());
                        }
                    }
                }
                break;

            case R.id.ll_user_message:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    startActivityForResult(new Intent(getContext(), MessageActivity.class), 2);
                }
                break;
            case R.id.ll_user_private:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    Map<String, Boolean> supportedList = new HashMap<>();
                    supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                    RongIM.getInstance().startConversationList(getActivity(), supportedList);
                }
                break;
            case R.id.merchants_layout:
                if(!CommonUtils.redirectToLoginIfNeeded(getContext())){
                    ServerManageActivity.start(getContext());
                }
                break;
            case R.id.rev_tougao:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    ActivityManuCategory.launch(getContext());
                }
                break;
            case R.id.tv_attention:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    FaAttentionfansActivity.start(getContext(), App.getUid(), "0");
                }
                break;
            case R.id.tv_fans:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    FaAttentionfansActivity.start(getContext(), App.getUid(), "1");
                }
                break;

            case R.id.icon_portrait:

                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        MyPersonalActivity.openPage(getContext(), App.getUid());
                }
                break;
            case R.id.tv_login:
                startActivity(new Intent(getContext(),SettingActivity.class));
                break;
            case R.id.tv_nickname:
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                        MyPersonalActivity.openPage(getContext(), App.getUid());
                }
                break;

            case R.id.linear_dashang:
            if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                startActivity(new Intent(getContext(), PayActivity.class));
            }
            break;
            case R.id.linear_shoucang:// 我的收藏
                if (!CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    startActivity(new Intent(getContext(), NewCollectionActivity.class));
                }
                break;

            case R.id.rev_clearcache:
                clearCache();
                InteractionUtils.showToast("缓存清除成功", getActivity());
                break;
            case R.id.rev_exit:
                if (App.isLogin()) {
                    showExitDialog();
                }
                break;
        }

    }

    private void updateAuthStatusView() {
        if (TextUtils.isEmpty(App.getInstance().getAuthStatus())) {
            queryAuthStatus();
        } else {

            if (App.getInstance().getAuthStatus().equals("1")) {//未认证
                tvAuthenStatus.setText("未认证");
            }else  if (App.getInstance().getAuthStatus().equals("3")) {//认证成功
                tvAuthenStatus.setText("认证成功");
                if(App.getInstance().getAuthType().equals("1")){//个人认证
                    mRevTougao.setVisibility(View.VISIBLE);
                    mRevAuthen.setVisibility(View.GONE);
                }else if(App.getInstance().getAuthType().equals("2")){//商家认证
                    merchants_layout.setVisibility(View.VISIBLE);
                    mRevAuthen.setVisibility(View.GONE);
                }
            }
            if (App.getInstance().getAuthStatus().equals("2")) {//认证中
                tvAuthenStatus.setText("认证中");
            } else if (App.getInstance().getAuthStatus().equals("4")) {//认证失败
                tvAuthenStatus.setText("认证失败");
            } else if (App.getInstance().getAuthStatus().equals("5")) {//锁定
                tvAuthenStatus.setText("锁定");
            }
        }

    }


    //认证信息
    public void queryAuthStatus() {
        if (App.isLogin()) {
            OkHttpUtils.post()
                    .url(UrlConfig.authQueryUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            Log.d("queryAuthen", "queryAuthen:" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if ("200".equals(data.optString("status"))) {
                                    String authStatus = data.optString("auth_status");
                                    String authType = data.optString("auth_type");
                                    if (TextUtils.isEmpty(authType))
                                        authType = "-1";
                                    App.getInstance().setAuthType(authType);
                                    App.getInstance().setAuthStatus(authStatus);
                                    updateAuthStatusView();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    public void queryMessageCount() {
        if (App.isLogin()) {
            OkHttpUtils.post()
                    .url(UrlConfig.notificationDotUrl)
                    .addParams("system_data", DeviceUtils2.getSystemData())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.getJSONObject("data");
                                int status = data.getInt("status");
                                if (status == 200) {
                                    int hongdian = data.getInt("hongdian_num");
                                    if (hongdian != 0) {
                                        DateUtils.setUnreadBadge(getContext(), hongdian, tv_user_message_count);
                                        tv_user_message_count.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_user_message_count.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else {
            tv_user_message_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (App.isLogin()) {
                String uicon = App.getUserInfo().getUicon();
                Log.d("NewsFragment", "登录返回：Uicon： " + App.getUserInfo().getUicon() + " name:" + App.getUserInfo().getUname());
                if (!TextUtils.isEmpty(uicon)) {
                    ImageLoader2.getInstance().loadImage(getContext(), uicon, mIconPortrait, ImageOptions.avatarOptions());
                    mTvNickname.setText(App.getUserInfo().getUname());
                }

                queryMessageCount();
                queryAuthStatus();
            }
        }
        if (requestCode == 2 && resultCode == 2) {
            if (App.isLogin()) {
                queryMessageCount();
            }
        }
    }

    private void showExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(App.getLoginType())) {
                    ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
                } else if ("2".equals(App.getLoginType())) {
                    ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
                } else if ("3".equals(App.getLoginType())) {
                    ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
                }
                App.logout();
                mIconPortrait.setImageResource(R.mipmap.my_head_portrait);
                mTvNickname.setText("登录");

                tvAuthenStatus.setText("未认证");
                tvAttention.setText("0 关注");
                tvFans.setText("0 粉丝");
                tv_user_message_count.setVisibility(View.GONE);
                tv_user_private_count.setVisibility(View.GONE);
                mRevTougao.setVisibility(View.GONE);
                merchants_layout.setVisibility(View.GONE);
                CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void clearCache() {
        CacheUtils.clearCache(getContext());
        mTvLoginClearcacheTxt.setText("0.00B");
    }

    public class AuthTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.d("NewsFragment", "NewsFragment.java(onReceive:168)-->>action" + action);
            if (action.equals(CommonUtils.AUTH_TYPE_ACTION)) {
                String authType = intent.getStringExtra("mAuthenType");
                App.getInstance().setAuthStatus(authType);
                updateAuthStatusView();
            } else if (action.equals("com.ydkj.weita.loginSuc")) {
                String uicon = App.getUserInfo().getUicon();
                Log.d("NewsFragment", "登录返回：Uicon： " + App.getUserInfo().getUicon() + " name:" + App.getUserInfo().getUname());
                if (!TextUtils.isEmpty(uicon)) {
                    ImageLoader2.getInstance().loadImage(getContext(), uicon, mIconPortrait, ImageOptions.avatarOptions());
                }
                mTvNickname.setText(App.getUserInfo().getUname());

                rev_participate_layout.setVisibility(View.VISIBLE);
                rev_public_layout.setVisibility(View.VISIBLE);

                queryMessageCount();
                queryAuthStatus();
                loadFollowCount();
                try {
                    String cacheSize = CacheUtils.getCacheSize(getContext());
                    mTvLoginClearcacheTxt.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equals("com.ydkj.weita.guanzhu")) {
                int pFans = intent.getIntExtra("user_count", 0);
                int attention = intent.getIntExtra("follow_count", 0);

                tvAttention.setText(pFans + " 关注");
                tvFans.setText(attention + " 粉丝");
            } else if (action.equals(CommonUtils.PERSONAL_ACTION)) {

                queryMessageCount();
                queryAuthStatus();
                loadFollowCount();
                try {
                    String cacheSize = CacheUtils.getCacheSize(getContext());
                    mTvLoginClearcacheTxt.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equals(CommonUtils.OUT_LOGIN_ACTION)) {
                mIconPortrait.setImageResource(R.mipmap.my_head_portrait);
                mTvNickname.setText("登录");

                tvAuthenStatus.setText("未认证");
                tvAttention.setText("0 关注");
                tvFans.setText("0 粉丝");
                tv_user_message_count.setVisibility(View.GONE);
                tv_user_private_count.setVisibility(View.GONE);
                mRevTougao.setVisibility(View.GONE);
                merchants_layout.setVisibility(View.GONE);
                mRevAuthen.setVisibility(View.VISIBLE);
                rev_participate_layout.setVisibility(View.GONE);
                rev_public_layout.setVisibility(View.GONE);
            }

        }
    }

    private void registerUnReadObserver() {
        if (App.isLogin()) {
            EventBus.getDefault().post(new EventMessage(null, CommonUtils.e_message_register_unread_observer));

            RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE);
        }
    }

    private void unregisterUnReadObserver() {
        if (unReadObserver != null)
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
    }


   public void onEventMainThread(EventMessage event) {
        if ("e_message_login".equalsIgnoreCase(event.getEventName())) {
            registerUnReadObserver();
        } else if ("e_message_logout".equalsIgnoreCase(event.getEventName())) {
            unregisterUnReadObserver();
        }
    }

    private IUnReadMessageObserver unReadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            if (i != 0) {
                DateUtils.setUnreadBadge(getContext(), i, tv_user_private_count);
                tv_user_private_count.setVisibility(View.VISIBLE);
            } else {
                tv_user_private_count.setVisibility(View.GONE);
            }
        }
    };
}

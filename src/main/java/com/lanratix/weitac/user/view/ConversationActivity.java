/*
 * Hosts a chat screen. It reads the chat title and target user id from the launching intent's data
 * URI and places a ConversationFragmentEx into fl_content. ConversationPresenter then loads the
 * target's follow info and checks chat history. Results come back through FollowCallback, which
 * updates the title, the identity badge, the fragment's adapter and the chat SDK's user cache, or
 * closes the screen. The share button opens a popup whose report and blacklist actions come back
 * through MessageMoreListener. While the screen is in front, it installs a global click handler
 * for portraits and messages.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.user.callback.FollowCallback;
import com.lanratix.weitac.user.popup.MessageMoreListener;
import com.lanratix.weitac.user.popup.MessageMorePopup;
import com.lanratix.weitac.user.presenter.ConversationPresenter;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;

public class ConversationActivity extends BaseActivity implements
        View.OnClickListener, FollowCallback,MessageMoreListener {

    @BindView(R.id.iv_user_identity)
    ImageView iv_user_identity;
    @BindView(R.id.sub_title)
    TextView sub_title;
    private ConversationFragmentEx fragment;
    /**
     * Created in initData; onReport and onBlacklist use it, so they rely on initData having run.
     */
    private ConversationPresenter presenter;
    /**
     * Built on the first share tap and reused after that.
     */
    private MessageMorePopup morePresenter;

    /**
     * Query parameter from the intent's data URI; null when the parameter is absent.
     */
    String targetId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        // initViews blanks the subtitle before initData sets it from the URI; in the reverse order
        // the title would be wiped.
        initViews();
        initData("");
        setClickListener();
        // The fragment starts with empty identities. onFollowLoaded pushes the real ones once
        // follow info arrives, and it null-checks fragment because the presenter request is
        // started before this line.
        fragment = new ConversationFragmentEx();
        Bundle bundle = new Bundle();
        bundle.putString("userIdentity",  "");
        bundle.putString("targetUserIdentity",  "");
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    protected void setNavigationBarColor() {
        Window window = this.getWindow();
        // setStatusBarColor exists only from Lollipop on, so earlier versions keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.black_bg_status));
        }
    }

    @Override
    public boolean setInterceptDown() {
        return true;
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        RongIM.setConversationClickListener(new ConversationClickHandler());
    }

    // The listener is global: each chat screen sets it while in front, so a finished chat leaves
    // none behind and a chat below gets its own back when it resumes.
    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setConversationClickListener(new ConversationClickHandler());
    }

    @Override
    protected void onPause() {
        RongIM.setConversationClickListener(null);
        super.onPause();
    }

    @Override
    public void initData(String type) {
        super.initData(type);
        Intent intent = getIntent();
        // getData() must be non-null: the activity expects to be opened with a URI carrying title
        // and targetId query parameters.
        String title = intent.getData().getQueryParameter("title");
        targetId = intent.getData().getQueryParameter("targetId");
        Log.e("ConversationActivity",title+"-"+targetId);
        // A missing or empty title leaves the subtitle blank until onFollowLoaded may fill in the
        // follow name.
        if (!TextUtils.isEmpty(title)) {
            sub_title.setText(title);
        }
        presenter = new ConversationPresenter(this, this);
        presenter.loadFollowInfo(targetId);
        presenter.checkChatHistory(targetId);
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.share)).setOnClickListener(this);
        sub_title.setText("");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);

        iv_user_identity.setVisibility(View.GONE);
    }

    /**
     * 用户身份
     */
    private void setUserIdentityIcon(String userIdentity, ImageView iconView) {
        // Maps the identity code to a badge: "1", "3" and "2" each pick a drawable, while an empty
        // value or any other code, such as "4", hides the icon.
        if (TextUtils.isEmpty(userIdentity)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            if ("1".equals(userIdentity)) { //自媒体
                iconView.setImageResource(R.drawable.zimeiti);
            } else if ("3".equals(userIdentity)) {//版主
                iconView.setImageResource(R.drawable.banzhu);
            } else if ("2".equals(userIdentity)) {//商家
                iconView.setImageResource(R.drawable.shangjia);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                if (morePresenter==null){
                    morePresenter = new MessageMorePopup(this,this);
                }
                morePresenter.showAtBottom();
                break;
        }
    }
    @Override
    public void onFollowLoaded(BeanFollow.DataBean dataBean) {
        // Presenter callbacks can arrive after finish(), so this guard skips UI work on a closing
        // activity.
        if (isFinishing()) {
            return;
        }
        // Keeps the URI title when the follow name is empty.
        if (!TextUtils.isEmpty(dataBean.getFollow_name())) {
            sub_title.setText(dataBean.getFollow_name());
        }
        setUserIdentityIcon(dataBean.getUser_mark(), iv_user_identity);
        // 刷新用户身份
        if (fragment != null && App.getUserInfo() != null) {
            // Passes the signed-in user's mark and the target's mark, so the adapter receives both
            // users' identities.
            fragment.updateUserIdentity(App.getUserInfo().getUser_mark(), dataBean.getUser_mark());
        }

        // 更新融云的用户信息缓存
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getFollow_userid(),
                dataBean.getFollow_name(),
                Uri.parse(dataBean.getFollow_headpic())));
    }

    @Override
    public void onFollowEnd() {
        if (isFinishing()) {
            return;
        }
        toast(getString(R.string.user_add_blacklist2));
    }

    @Override
    public void onFollowStart() {
        if (isFinishing()) {
            return;
        }

        // Broadcasts a "del" attention change for targetId, shows the blacklist toast and closes
        // the chat.
        CommonUtils.sendUserAttentionBroadcast(getContext(), targetId,"del");
        toast(getString(R.string.user_add_blacklist));
        finish();
    }

    @Override
    public void onReport() {
        // The report menu is anchored on the identity badge view. The two string codes are passed
        // to showReportMenu unchanged, and the toasts only report whether the request succeeded.
        CommonUtils.showReportMenu(iv_user_identity, this, presenter.getTargetUserId(), "0", "3", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                toast(getString(R.string.user_report_error));
            }

            @Override
            public void onResponse(String response, int id) {
                toast(getString(R.string.user_report_success));
            }
        });
    }

    @Override
    public void onBlacklist() {
        // show() is called before setting the custom layout so that the window content is replaced
        // after the dialog installs its own.
        final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.dialog).create();
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_exit);
        TextView titleBig = (TextView) builder.getWindow().findViewById(R.id.titleBig);
        titleBig.setText(getString(R.string.user_blacklist_hint1));
        titleBig.setVisibility(View.VISIBLE);
        TextView title = (TextView) builder.getWindow().findViewById(R.id.title);
        title.setText(getString(R.string.user_blacklist_hint2));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        builder.getWindow().findViewById(R.id.ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right after blockUser is called, without waiting for
                        // its result.
                        presenter.blockUser();
                        builder.dismiss();
                    }
                });
        builder.findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
    }


    // 聊天里的消息点击事件,头像点击事件
    private class ConversationClickHandler implements RongIM.ConversationClickListener {

        @Override
        public boolean onUserPortraitClick(Context context,
                                           Conversation.ConversationType conversationType, UserInfo userInfo,
                                           String targetId) {
            // Opens the tapped user's page only when the portrait carries a non-empty user id.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                MyPersonalActivity.openPage(getContext(), userInfo.getUserId());
            }
            // Every handler in this class returns false, reporting the event as not consumed.
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context,
                                               Conversation.ConversationType conversationType, UserInfo userInfo,
                                               String targetId) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }
}

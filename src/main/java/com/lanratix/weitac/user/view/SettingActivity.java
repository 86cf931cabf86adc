/*
 * Settings screen. One onClick switch handles the back, feedback, rate, clear-cache, about and
 * exit rows. On create it shows the current cache size and a fixed version label, and shows the
 * exit row only while logged in. Confirming exit signs out the third-party platform matching the
 * login type, clears the app's login state, hides the exit row, sends logout broadcasts and
 * events, logs out of RongIM and closes the screen.
 */
package com.lanratix.weitac.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanratix.weitac.R;
import com.lanratix.weitac.login.view.FeedBackActivity;
import com.lanratix.weitac.utils.CacheUtils;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rev_feedback)
    RelativeLayout mRevFeedback;
    @BindView(R.id.rev_dianzan)
    RelativeLayout mRevDianzan;
    @BindView(R.id.rev_clearcache)
    RelativeLayout mRevClearcache;
    @BindView(R.id.rev_banben)
    RelativeLayout mRevBanben;
    @BindView(R.id.rev_exit)
    RelativeLayout mRevExit;
    @BindView(R.id.icon_collection_back)
    ImageView icon_collection_back;
    @BindView(R.id.tv_login_clearcacheTxt)
    TextView mTvLoginClearcacheTxt;
    @BindView(R.id.icon_banben_go)
    TextView mIconBanbenGo;
    @BindView(R.id.about_my)
    RelativeLayout about_my;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mRevFeedback.setOnClickListener(this);
        mRevDianzan.setOnClickListener(this);
        mRevClearcache.setOnClickListener(this);
        mRevBanben.setOnClickListener(this);
        mRevExit.setOnClickListener(this);
        about_my.setOnClickListener(this);
        icon_collection_back.setOnClickListener(this);

        // If getCacheSize throws, the error is only printed, so the screen still opens and the
        // label keeps its layout text.
        try {
            mTvLoginClearcacheTxt.setText(CacheUtils.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version label is a fixed string set here.
        mIconBanbenGo.setText("1.2.3");
        // The exit row is shown only while logged in; onClick checks login again before opening
        // the dialog.
        if (App.isLogin()){
            mRevExit.setVisibility(View.VISIBLE);
        }else {
            mRevExit.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_collection_back:
                finish();
                break;
            case R.id.rev_feedback:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.rev_dianzan:
                // The rate row acts only when isAppInstalled returns false. It then opens
                // WebActivity with a page address under web_url and false for both bottomBar and
                // show_share; otherwise the tap does nothing.
                if(!CommonUtils.isAppInstalled(getContext())) {
                    Intent intent1 = new Intent(getContext(), WebActivity.class);
                    intent1.putExtra("web_url", "http://sj.qq.com/myapp/detail.htm?apkName=com.lanratix.weitac");
                    intent1.putExtra("bottomBar", false);
                    intent1.putExtra("show_share", false);
                    startActivity(intent1);
                }
                break;
            case R.id.rev_clearcache:
                // clearCache returns nothing, so the success toast is shown regardless of what
                // CacheUtils did.
                clearCache();
                InteractionUtils.showToast("缓存清除成功",(Activity) getContext());
                break;
            case R.id.rev_exit:
                if (App.isLogin()) {
                    showExitDialog();
                }
                break;
            case R.id.about_my:
                AboutActivity.start(getContext());
                break;
        }
    }
    private void showExitDialog(){
        // Shown before setContentView, because an AlertDialog builds its own layout on show and
        // would replace content set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login types "1", "2" and "3" select the Wechat, QQ and SinaWeibo platforms,
                // whose stored account is removed. Any other value skips this step.
                if("1".equals(App.getLoginType())) {
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.removeAccount(true);
                }else if("2".equals(App.getLoginType())) {
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.removeAccount(true);
                }else if("3".equals(App.getLoginType())) {
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.removeAccount(true);
                }
                // Local login state is cleared and the exit row hidden before the broadcasts and
                // the event are sent, so receivers already see the signed-out state.
                App.logout();
                App.setLoginType("0");
                App.setRongToken("");
                App.setUserName("");
                mRevExit.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction(CommonUtils.OUT_LOGIN_ACTION);
                SettingActivity.this.sendBroadcast(intent);
                CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                App.setLoginType("");
                RongIM.getInstance().logout();
                EventBus.getDefault().post(new EventMessage(null,"e_message_logout"));
                CommonUtils.sendAppLog(getContext(),"time", "logout","","","");
                dialog.dismiss();
                SettingActivity.this.finish();
            }
        });
        // Cancel only closes the dialog and changes no login state.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * After clearing, the label is set to a fixed "0.00B" instead of measuring the cache again.
     */
    public void clearCache() {
        CacheUtils.clearCache(getContext());
        mTvLoginClearcacheTxt.setText("0.00B");
    }
}

/*
 * Looks up each required view of the fragment in the root view `source` by resource id. Each view
 * is cast to the expected widget class and stored in the matching field of the target. `unbind`
 * later clears every one of those fields and drops the target. The constructor needs a `source`
 * that already holds the inflated layout, and `unbind` may run once per binding: a second call
 * throws. The fields cleared in `unbind` match the fields assigned in the constructor one for one,
 * so adding a bound view means editing both places.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

/**
 * The type parameter lets one binder serve `NewsFragment` or any subclass. Its fields are assigned
 * directly from this class, so they must be visible within the package.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  /**
   * Set from construction until `unbind`, and null afterwards; `unbind` uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each lookup throws if `source` has no view with that id, or if the view is not of the
   * requested class. A layout missing any of these 45 ids therefore fails at bind time rather than
   * later through a null field. The quoted text only names the field in that exception's message.
   */
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing id stops binding and leaves every later
    // field unassigned.
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", LinearLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIconPortrait = Utils.findRequiredViewAsType(source, R.id.icon_portrait, "field 'mIconPortrait'", ImageView.class);
    target.ll_user_message = Utils.findRequiredViewAsType(source, R.id.ll_user_message, "field 'll_user_message'", LinearLayout.class);
    target.ll_user_private = Utils.findRequiredViewAsType(source, R.id.ll_user_private, "field 'll_user_private'", LinearLayout.class);
    target.mLinearShoucang = Utils.findRequiredViewAsType(source, R.id.linear_shoucang, "field 'mLinearShoucang'", LinearLayout.class);
    target.mLinearDashang = Utils.findRequiredViewAsType(source, R.id.linear_dashang, "field 'mLinearDashang'", LinearLayout.class);
    target.mIconMyTougao = Utils.findRequiredViewAsType(source, R.id.icon_my_tougao, "field 'mIconMyTougao'", ImageView.class);
    target.mTvTougao = Utils.findRequiredViewAsType(source, R.id.tv_tougao, "field 'mTvTougao'", TextView.class);
    target.tv_user_private_count = Utils.findRequiredViewAsType(source, R.id.tv_user_private_count, "field 'tv_user_private_count'", TextView.class);
    target.tv_user_message_count = Utils.findRequiredViewAsType(source, R.id.tv_user_message_count, "field 'tv_user_message_count'", TextView.class);
    target.mIconXiaoxiGo = Utils.findRequiredViewAsType(source, R.id.icon_xiaoxi_go, "field 'mIconXiaoxiGo'", ImageView.class);
    target.mRevTougao = Utils.findRequiredViewAsType(source, R.id.rev_tougao, "field 'mRevTougao'", RelativeLayout.class);
    target.mIconMyYijian = Utils.findRequiredViewAsType(source, R.id.icon_my_yijian, "field 'mIconMyYijian'", ImageView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mIconFeedbackGo = Utils.findRequiredViewAsType(source, R.id.icon_feedback_go, "field 'mIconFeedbackGo'", ImageView.class);
    target.merchants_layout = Utils.findRequiredViewAsType(source, R.id.merchants_layout, "field 'merchants_layout'", RelativeLayout.class);
    target.mIcMyDainzan = Utils.findRequiredViewAsType(source, R.id.ic_my_dainzan, "field 'mIcMyDainzan'", ImageView.class);
    target.mIconPingfenGo = Utils.findRequiredViewAsType(source, R.id.icon_pingfen_go, "field 'mIconPingfenGo'", ImageView.class);
    target.black_layout = Utils.findRequiredViewAsType(source, R.id.black_layout, "field 'black_layout'", RelativeLayout.class);
    target.mIconMyQingchu = Utils.findRequiredViewAsType(source, R.id.icon_my_qingchu, "field 'mIconMyQingchu'", ImageView.class);
    target.mTvLoginClearcache = Utils.findRequiredViewAsType(source, R.id.tv_login_clearcache, "field 'mTvLoginClearcache'", TextView.class);
    target.mTvLoginClearcacheTxt = Utils.findRequiredViewAsType(source, R.id.tv_login_clearcacheTxt, "field 'mTvLoginClearcacheTxt'", TextView.class);
    target.mRevClearcache = Utils.findRequiredViewAsType(source, R.id.rev_clearcache, "field 'mRevClearcache'", RelativeLayout.class);
    target.mIconMyBanben = Utils.findRequiredViewAsType(source, R.id.icon_my_banben, "field 'mIconMyBanben'", ImageView.class);
    target.mTvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'mTvBanben'", TextView.class);
    target.mIconBanbenGo = Utils.findRequiredViewAsType(source, R.id.icon_banben_go, "field 'mIconBanbenGo'", TextView.class);
    target.mRevBanben = Utils.findRequiredViewAsType(source, R.id.rev_banben, "field 'mRevBanben'", RelativeLayout.class);
    target.mIconMyExit = Utils.findRequiredViewAsType(source, R.id.icon_my_exit, "field 'mIconMyExit'", ImageView.class);
    target.mTvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    target.mRevExit = Utils.findRequiredViewAsType(source, R.id.rev_exit, "field 'mRevExit'", RelativeLayout.class);
    target.mIconXiaoxi = Utils.findRequiredViewAsType(source, R.id.icon_xiaoxi, "field 'mIconXiaoxi'", ImageView.class);
    target.mIconMyAuthen = Utils.findRequiredViewAsType(source, R.id.icon_my_authen, "field 'mIconMyAuthen'", ImageView.class);
    target.mTvAuthen = Utils.findRequiredViewAsType(source, R.id.tv_authen, "field 'mTvAuthen'", TextView.class);
    target.mIconAuthenGo = Utils.findRequiredViewAsType(source, R.id.icon_authen_go, "field 'mIconAuthenGo'", ImageView.class);
    target.mRevAuthen = Utils.findRequiredViewAsType(source, R.id.rev_authen, "field 'mRevAuthen'", RelativeLayout.class);
    target.tvAuthenStatus = Utils.findRequiredViewAsType(source, R.id.tv_authen_status, "field 'tvAuthenStatus'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.icGoPersonal = Utils.findRequiredViewAsType(source, R.id.ic_go_personal, "field 'icGoPersonal'", ImageView.class);
    target.advertising_layout = Utils.findRequiredViewAsType(source, R.id.advertising_layout, "field 'advertising_layout'", RelativeLayout.class);
    target.tv_authen_2_status = Utils.findRequiredViewAsType(source, R.id.tv_authen_2_status, "field 'tv_authen_2_status'", TextView.class);
    target.rev_participate_layout = Utils.findRequiredViewAsType(source, R.id.rev_participate_layout, "field 'rev_participate_layout'", RelativeLayout.class);
    // Reaching the end of the constructor means all 45 fields hold non-null view references.
    target.rev_public_layout = Utils.findRequiredViewAsType(source, R.id.rev_public_layout, "field 'rev_public_layout'", RelativeLayout.class);
  }

  /**
   * Drops every view reference the constructor stored, so the fragment holds none of these views
   * once this returns. The caller keeps the returned `Unbinder` and calls this once.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the null check and all the clearing below work on one reference.
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of these assignments does not matter: each only drops a reference and none touches
    // the view itself.
    target.mImageView2 = null;
    target.mTvLogin = null;
    target.mTvNickname = null;
    target.mIconPortrait = null;
    target.ll_user_message = null;
    target.ll_user_private = null;
    target.mLinearShoucang = null;
    target.mLinearDashang = null;
    target.mIconMyTougao = null;
    target.mTvTougao = null;
    target.tv_user_private_count = null;
    target.tv_user_message_count = null;
    target.mIconXiaoxiGo = null;
    target.mRevTougao = null;
    target.mIconMyYijian = null;
    target.mTvFeedback = null;
    target.mIconFeedbackGo = null;
    target.merchants_layout = null;
    target.mIcMyDainzan = null;
    target.mIconPingfenGo = null;
    target.black_layout = null;
    target.mIconMyQingchu = null;
    target.mTvLoginClearcache = null;
    target.mTvLoginClearcacheTxt = null;
    target.mRevClearcache = null;
    target.mIconMyBanben = null;
    target.mTvBanben = null;
    target.mIconBanbenGo = null;
    target.mRevBanben = null;
    target.mIconMyExit = null;
    target.mTvExit = null;
    target.mRevExit = null;
    target.mIconXiaoxi = null;
    target.mIconMyAuthen = null;
    target.mTvAuthen = null;
    target.mIconAuthenGo = null;
    target.mRevAuthen = null;
    target.tvAuthenStatus = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.icGoPersonal = null;
    target.advertising_layout = null;
    target.tv_authen_2_status = null;
    target.rev_participate_layout = null;
    target.rev_public_layout = null;

    // Cleared last, after all fields, so only a completed unbind makes later calls throw.
    this.target = null;
  }
}

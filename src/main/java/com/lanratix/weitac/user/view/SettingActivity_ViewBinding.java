/*
 * Fills SettingActivity's nine annotated fields, seven row containers plus the version and
 * cache-size labels, by looking up each id in the source view. unbind sets every one back to null
 * and drops the target.
 */
package com.lanratix.weitac.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name is used in that error, so binding stops at the first layout mismatch.
    target.mRevFeedback = Utils.findRequiredViewAsType(source, R.id.rev_feedback, "field 'mRevFeedback'", RelativeLayout.class);
    target.mRevDianzan = Utils.findRequiredViewAsType(source, R.id.rev_dianzan, "field 'mRevDianzan'", RelativeLayout.class);
    target.mRevClearcache = Utils.findRequiredViewAsType(source, R.id.rev_clearcache, "field 'mRevClearcache'", RelativeLayout.class);
    target.mRevBanben = Utils.findRequiredViewAsType(source, R.id.rev_banben, "field 'mRevBanben'", RelativeLayout.class);
    target.mRevExit = Utils.findRequiredViewAsType(source, R.id.rev_exit, "field 'mRevExit'", RelativeLayout.class);
    target.icon_collection_back = Utils.findRequiredViewAsType(source, R.id.icon_collection_back, "field 'icon_collection_back'", ImageView.class);
    target.mTvLoginClearcacheTxt = Utils.findRequiredViewAsType(source, R.id.tv_login_clearcacheTxt, "field 'mTvLoginClearcacheTxt'", TextView.class);
    target.mIconBanbenGo = Utils.findRequiredViewAsType(source, R.id.icon_banben_go, "field 'mIconBanbenGo'", TextView.class);
    target.about_my = Utils.findRequiredViewAsType(source, R.id.about_my, "field 'about_my'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Returns early when already unbound, so calling unbind twice is harmless.
    if (target == null) {
      return;
    }
    target.mRevFeedback = null;
    target.mRevDianzan = null;
    target.mRevClearcache = null;
    target.mRevBanben = null;
    target.mRevExit = null;
    target.icon_collection_back = null;
    target.mTvLoginClearcacheTxt = null;
    target.mIconBanbenGo = null;
    target.about_my = null;
    // Clearing the target last means every field above is reset before this binding forgets the
    // activity.
    this.target = null;
  }
}

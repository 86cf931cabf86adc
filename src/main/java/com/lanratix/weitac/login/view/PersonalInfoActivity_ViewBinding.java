/*
 * ButterKnife view binding for PersonalInfoActivity. The constructor looks up each of the ten ids
 * in the source view and stores the view in the matching activity field; findRequiredViewAsType
 * throws if a view is absent or of another type. unbind clears those fields and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.lanratix.weitac.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain the layout, which is why onCreate binds after setContentView.
   */
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIconFeedBack = Utils.findRequiredViewAsType(source, R.id.icon_feed_back, "field 'mIconFeedBack'", ImageView.class);
    target.mTvSettingsFinish = Utils.findRequiredViewAsType(source, R.id.tv_settings_finish, "field 'mTvSettingsFinish'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", AspectFrameLayout.class);
    target.mTvMyChangeportrait = Utils.findRequiredViewAsType(source, R.id.tv_my_changeportrait, "field 'mTvMyChangeportrait'", TextView.class);
    target.mIconMyPortrait = Utils.findRequiredViewAsType(source, R.id.icon_my_portrait, "field 'mIconMyPortrait'", ImageView.class);
    target.mTvMyNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_nickname, "field 'mTvMyNickname'", TextView.class);
    target.mEtMyNickname = Utils.findRequiredViewAsType(source, R.id.et_my_nickname, "field 'mEtMyNickname'", EditText.class);
    target.mTvMyDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_desc, "field 'mTvMyDesc'", TextView.class);
    target.mEtMyDesc = Utils.findRequiredViewAsType(source, R.id.et_my_desc, "field 'mEtMyDesc'", EditText.class);
    target.mLinearPersonal = Utils.findRequiredViewAsType(source, R.id.linear_personal, "field 'mLinearPersonal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconFeedBack = null;
    target.mTvSettingsFinish = null;
    target.mTitleBar = null;
    target.mTvMyChangeportrait = null;
    target.mIconMyPortrait = null;
    target.mTvMyNickname = null;
    target.mEtMyNickname = null;
    target.mTvMyDesc = null;
    target.mEtMyDesc = null;
    target.mLinearPersonal = null;

    // Dropping the reference stops this binder from keeping the activity alive.
    this.target = null;
  }
}

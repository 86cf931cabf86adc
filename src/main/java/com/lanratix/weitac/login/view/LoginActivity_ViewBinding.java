/*
 * Connects the LoginActivity view fields to the inflated layout. The constructor looks up each id
 * in the source view, casts the view to the field's declared type and assigns it. unbind sets the
 * same fields back to null and drops the target, so a second call throws.
 */
package com.lanratix.weitac.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;

/**
 * target is held until unbind, which sets it to null.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails when an id is absent or the view has another type; the string
     * argument names the field that error reports.
     */
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.iconLoginBack = Utils.findRequiredViewAsType(source, R.id.icon_login_back, "field 'iconLoginBack'", ImageView.class);
        target.tvLoginModifypwd = Utils.findRequiredViewAsType(source, R.id.tv_login_modifypwd, "field 'tvLoginModifypwd'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AspectFrameLayout.class);
        target.iconLoginUser = Utils.findRequiredViewAsType(source, R.id.icon_login_user, "field 'iconLoginUser'", ImageView.class);
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        // The field is typed as a plain View, so no cast is needed here.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.iconLoginPwd = Utils.findRequiredViewAsType(source, R.id.icon_login_pwd, "field 'iconLoginPwd'", ImageView.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        target.tvMyLogin = Utils.findRequiredViewAsType(source, R.id.tv_my_login, "field 'tvMyLogin'", TextView.class);
        target.tvMyRegister = Utils.findRequiredViewAsType(source, R.id.tv_my_register, "field 'tvMyRegister'", TextView.class);
        target.tvMyForgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_my_forgetpwd, "field 'tvMyForgetpwd'", TextView.class);
        target.tvMyOtherlogintxt = Utils.findRequiredViewAsType(source, R.id.tv_my_otherlogintxt, "field 'tvMyOtherlogintxt'", TextView.class);
        target.iconLoginWechat = Utils.findRequiredViewAsType(source, R.id.icon_login_wechat, "field 'iconLoginWechat'", ImageView.class);
        target.iconLoginQq = Utils.findRequiredViewAsType(source, R.id.icon_login_qq, "field 'iconLoginQq'", ImageView.class);
        target.iconLoginBlog = Utils.findRequiredViewAsType(source, R.id.icon_login_blog, "field 'iconLoginBlog'", ImageView.class);
        target.tv_login_agree = Utils.findRequiredViewAsType(source, R.id.tv_login_agree, "field 'tv_login_agree'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iconLoginBack = null;
        target.tvLoginModifypwd = null;
        target.share = null;
        target.titleBar = null;
        target.iconLoginUser = null;
        target.etLoginPhone = null;
        target.view = null;
        target.iconLoginPwd = null;
        target.etLoginPwd = null;
        target.tvMyLogin = null;
        target.tvMyRegister = null;
        target.tvMyForgetpwd = null;
        target.tvMyOtherlogintxt = null;
        target.iconLoginWechat = null;
        target.iconLoginQq = null;
        target.iconLoginBlog = null;
        target.tv_login_agree = null;

        // Clearing target is what makes the check at the top throw on a later call.
        this.target = null;
    }
}

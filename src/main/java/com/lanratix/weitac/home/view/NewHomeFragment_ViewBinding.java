/*
 * ButterKnife binder for NewHomeFragment. The constructor looks up each bound view by id in the
 * inflated layout and assigns it to the fragment's field, and unbind sets those fields back to
 * null.
 */
package com.lanratix.weitac.home.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 新首页   viewbinding
 */
public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {

    protected T target;

    public NewHomeFragment_ViewBinding(T target,View source){
        this.target=target;
        // findRequiredViewAsType throws, naming the field, if an id is absent or of another type,
        // so a layout mismatch shows at bind time.
        target.scroll_container=Utils.findRequiredViewAsType(source,R.id.scroll_container,"field 'scroll_container'",MagicIndicator.class);
        target.view_pager=Utils.findRequiredViewAsType(source,R.id.view_pager,"field 'view_pager'",ViewPager.class);
        target.channel_selection=Utils.findRequiredViewAsType(source,R.id.channel_selection,"field 'channel_selection'",ImageView.class);  /*bindView 转换*/
        target.btn_search=Utils.findRequiredViewAsType(source,R.id.btn_search,"field 'btn_search'",ImageView.class);  /*bindView 转换*/
        target.channel_up=Utils.findRequiredViewAsType(source,R.id.channel_up,"field 'channel_up'",ImageView.class);  /*bindView 转换*/

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scroll_container = null;
        target.view_pager = null;
        target.channel_selection = null;
        target.btn_search = null;
        target.channel_up = null;

        this.target = null;
    }
}

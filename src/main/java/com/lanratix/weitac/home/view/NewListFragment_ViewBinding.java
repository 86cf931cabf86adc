/*
 * ButterKnife binder that sets NewListFragment's refreshable list from the inflated layout,
 * throwing if the id is missing. It clears the field on unbind, and a second unbind throws.
 */
package com.lanratix.weitac.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

/**
 * viewBinding
 * item_home_detail
 */
public class NewListFragment_ViewBinding<T extends NewListFragment> implements Unbinder {
    protected T target;
    public NewListFragment_ViewBinding(T target,View source){
        this.target=target;
        target.item_home_detail=Utils.findRequiredViewAsType(source,R.id.item_home_detail,"field 'item_home_detail'", RefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_home_detail = null;

        this.target = null;
    }


}

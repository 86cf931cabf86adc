/*
 * Binds the five ButterKnife-annotated views of CircleListActivity from the source view by id:
 * four with typed lookups, and the plain View spacer with an untyped one. A missing view makes the
 * lookup throw. unbind clears the same fields and the target, and returns early when it is called
 * again. The header views are not covered here because CircleListActivity finds them itself.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleListActivity_ViewBinding<T extends CircleListActivity> implements Unbinder {
    protected T target;

    public CircleListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
        target.mViewDiv = Utils.findRequiredView(source, R.id.view_div, "field 'mViewDiv'");
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mLinearLayTab2 = Utils.findRequiredViewAsType(source, R.id.linear_lay_tab2, "field 'mLinearLayTab2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.mTvEmpty = null;
        target.mRefreshListView = null;
        target.mViewDiv = null;
        target.mBack = null;
        target.mLinearLayTab2 = null;
        this.target = null;
    }

}

package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;

public class CircleSelectActivity_ViewBinding<T extends CircleSelectActivity> implements Unbinder {
    protected T target;

    public CircleSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_circle_finish = Utils.a(source, R.id.btn_circle_finish, "field 'btn_circle_finish'", ImageView.class);
        target.btn_circle_public = Utils.a(source, R.id.btn_circle_public, "field 'btn_circle_public'", TextView.class);
        target.ic_search_layout = Utils.a(source, R.id.ic_search_layout, "field 'ic_search_layout'", RelativeLayout.class);
        target.mRefreshListView = Utils.a(source, R.id.refresh_listView, "field 'mRefreshListView'", RefreshView.class);
    }

}

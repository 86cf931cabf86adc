/*
 * Finds each @BindView view of CirclePublicTVImgActivity in the given root view and assigns it to
 * the activity's field. ButterKnife.bind(this) in onCreate creates one of these bindings.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or its view
 * has another type.
 */
package com.lanratix.weitac.publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildGridView;

public class CirclePublicTVImgActivity_ViewBinding<T extends CirclePublicTVImgActivity> implements Unbinder {

    /**
     * Kept until unbind clears it. The view fields on the activity stay assigned.
     */
    protected T target;

    public CirclePublicTVImgActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btn_circle_finish = Utils.findRequiredViewAsType(source, R.id.btn_circle_finish, "field 'btn_circle_finish'", TextView.class);
        target.btn_circle_public = Utils.findRequiredViewAsType(source, R.id.btn_circle_public, "field 'btn_circle_public'", TextView.class);
        target.circle_et = Utils.findRequiredViewAsType(source, R.id.circle_et, "field 'circle_et'", EditText.class);
        target.child_view = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'child_view'", ChildGridView.class);
        target.circle_positioning = Utils.findRequiredViewAsType(source, R.id.circle_positioning, "field 'circle_positioning'", TextView.class);
        target.circle_number = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circle_number'", TextView.class);
        target.circle_select = Utils.findRequiredViewAsType(source, R.id.circle_select, "field 'circle_select'", FrameLayout.class);
        target.circle_select_tv = Utils.findRequiredViewAsType(source, R.id.circle_select_tv, "field 'circle_select_tv'", TextView.class);
        target.layout_position = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layout_position'", FrameLayout.class);
    }

    // Releases the bound target.
    @Override
    public void unbind() {
        this.target = null;
    }
}

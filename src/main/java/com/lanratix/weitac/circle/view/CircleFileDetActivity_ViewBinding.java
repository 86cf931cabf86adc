/*
 * Connects each annotated view field of CircleFileDetActivity to its view in the layout when the
 * activity's initView calls ButterKnife.bind(this). The constructor looks up every id under the
 * source view and assigns the typed result to the matching target field, and unbind drops this
 * object's hold on the target.
 */
package com.lanratix.weitac.circle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;

/**
 * The type bound on T lets the same binding fill the fields of a subclass of the activity.
 */
public class CircleFileDetActivity_ViewBinding<T extends CircleFileDetActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception if an id is missing or its view has another
     * type. The quoted description names the field in that message, so a layout change that drops
     * one of these ids fails here, at bind time.
     */
    public CircleFileDetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.file_img_layout = Utils.findRequiredViewAsType(source, R.id.file_img_layout, "field 'file_img_layout'", FrameLayout.class);
        target.file_img = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'file_img'", PhotoView.class);
        target.file_down_img = Utils.findRequiredViewAsType(source, R.id.file_down_img, "field 'file_down_img'", TextView.class);
        target.file_down_img_layout = Utils.findRequiredViewAsType(source, R.id.file_down_img_layout, "field 'file_down_img_layout'", LinearLayout.class);
        target.file_down_progress_img_tv = Utils.findRequiredViewAsType(source, R.id.file_down_progress_img_tv, "field 'file_down_progress_img_tv'", TextView.class);
        target.file_down_progress_img = Utils.findRequiredViewAsType(source, R.id.file_down_progress_img, "field 'file_down_progress_img'", ProgressBar.class);
        target.file_del_progress_img = Utils.findRequiredViewAsType(source, R.id.file_del_progress_img, "field 'file_del_progress_img'", ImageView.class);
        target.file_video_layout = Utils.findRequiredViewAsType(source, R.id.file_video_layout, "field 'file_video_layout'", LinearLayout.class);
        target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
        target.file_net_look = Utils.findRequiredViewAsType(source, R.id.file_net_look, "field 'file_net_look'", LinearLayout.class);
        target.file_down_video = Utils.findRequiredViewAsType(source, R.id.file_down_video, "field 'file_down_video'", TextView.class);
        target.file_down_progress_tv = Utils.findRequiredViewAsType(source, R.id.file_down_progress_tv, "field 'file_down_progress_tv'", TextView.class);
        target.file_down_progress_video = Utils.findRequiredViewAsType(source, R.id.file_down_progress_video, "field 'file_down_progress_video'", ProgressBar.class);
        target.file_del_progress_video = Utils.findRequiredViewAsType(source, R.id.file_del_progress_video, "field 'file_del_progress_video'", ImageView.class);
        target.file_down_video_layout = Utils.findRequiredViewAsType(source, R.id.file_down_video_layout, "field 'file_down_video_layout'", LinearLayout.class);
    }

    // 释放对目标页面的引用
    @Override
    public void unbind() {
        // Only this object's reference is cleared. The view fields already assigned on the
        // activity keep their values.
        this.target = null;
    }

}

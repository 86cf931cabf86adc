/*
 * Renders a circle's activities as list rows with title, head count, address, formatted start time
 * and cover image, shading expired ones. convert casts each item to CircleActivityListBean and
 * delegates to bindItem. A time status of 2 marks an activity as expired: the row gets a grey
 * background and an end badge, and a tap on it only shows a toast unless setCanViewExpired(true)
 * was called. Any other tap opens CircleActivityDetActivity with the activity id under "str_key".
 * A long press forwards the row position to the listener set through setLongClickListener.
 */
package com.lanratix.weitac.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.circle.view.CircleActivityDetActivity;
import com.lanratix.weitac.user.callback.CircleActivityView;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CircleActivityListBean, or this cast throws ClassCastException.
        bindItem(helper, (CircleActivityListBean) item);
    }

    public ActivityListAdapter(List data) {
        super(R.layout.item_circle_activity_list, data);
    }

    /**
     * The click listener reads this field at tap time rather than at bind time, so a change takes
     * effect on the next tap without rebinding.
     */
    private boolean canViewExpired = false;

    public void setCanViewExpired(boolean canViewExpired) {
        this.canViewExpired = canViewExpired;
    }

    /**
     * Optional; while it is null, long presses return false and are not consumed.
     */
    private CircleActivityView longClickListener;

    public void setLongClickListener(CircleActivityView longClickListener) {
        this.longClickListener = longClickListener;
    }

    protected void bindItem(final BaseViewHolder helper, final CircleActivityListBean bean) {
        //标题
        helper.setText(R.id.item_activity_title, bean.getActiv_title());
        //数量
        helper.setText(R.id.item_activity_people, bean.getActiv_count() + "");
        //地址
        helper.setText(R.id.item_activity_local, bean.getActiv_address());
        //时间
        helper.setText(R.id.item_activity_time, TimeFormatUtils.formatDate(bean.getActiv_start_time()));

        //活动状态
        //2:已过期
        if (bean.getActiv_time_status() == 2) {
            //已经过期
            helper.setBackgroundColor(R.id.item_activity_layout,
                    mContext.getResources().getColor(R.color.grey_f2));

            helper.setImageResource(R.id.item_activity_status, R.mipmap.item_circle_activity_end);
        } else {
            // Both branches set the background and badge explicitly because rows are recycled, and
            // otherwise an expired row's grey would linger on a later active row.
            helper.setBackgroundColor(R.id.item_activity_layout,
                    mContext.getResources().getColor(R.color.white_ff));

            helper.setImageResource(R.id.item_activity_status, R.mipmap.item_circle_activity_start);
        }

        //图片
        ImageLoader2.getInstance().loadImage(mContext, bean.getActiv_thumb(),
                (ImageView) helper.getView(R.id.item_activity_img), ImageOptions.defaultOptions());

        // getLayoutPosition is read at press time, so the value reflects where the row sits now
        // rather than where it was when bound.
        helper.setOnLongClickListener(R.id.item_activity_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onCountLoaded(helper.getLayoutPosition());
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
                return false;
            }
        });

        helper.setOnClickListener(R.id.item_activity_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: status 2 with canViewExpired false shows the toast, while status 2 with
                // it true, or any other status, opens the detail page. The toast casts mContext to
                // Activity, so the adapter needs an Activity context.
                if (!canViewExpired && bean.getActiv_time_status() == 2) {
                    InteractionUtils.showToast("活动已过期,无法查看", (Activity) mContext);
                } else {
                    Intent intent = new Intent(mContext, CircleActivityDetActivity.class);
                    intent.putExtra("str_key", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

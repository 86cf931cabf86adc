/*
 * Binds each enrolled participant of an activity into a list row showing avatar, name, description
 * and, when enabled, phone number. The host builds it with the data list and may call setShowPhone
 * before rows bind. BaseQuickAdapter calls convert for each row, which casts the item and hands it
 * to bindItem. Tapping the avatar first runs the login check in CommonUtils and then opens the
 * participant's personal page by uid.
 */
package com.lanratix.weitac.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.CircleActivityDetBean;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityDetAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a CircleActivityDetBean; any other type throws
        // ClassCastException at this cast.
        bindItem(helper, (CircleActivityDetBean) item);
    }

    /**
     * Read on each bind, so rows already on screen keep their old phone text until they are bound
     * again.
     */
    private boolean showPhone = false;

    public ActivityDetAdapter(List data) {
        super(R.layout.item_circle_activity_det_list, data);
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    protected void bindItem(BaseViewHolder helper, final CircleActivityDetBean bean) {

        ImageLoader2.getInstance().loadImage(mContext,
                bean.getAct_enroll_head_pic(), (ImageView) helper.getView(R.id.det_activity_list_img),
                ImageOptions.avatarOptions());

        helper.setText(R.id.det_activity_list_name, bean.getAct_enroll_name());

        helper.setText(R.id.det_activity_list_introduce, bean.getAct_enro_descri());

        // When showPhone is false the phone view is not written at all, so a recycled row keeps
        // whatever text it last held.
        if (showPhone) {
            helper.setText(R.id.det_activity_list_phone, bean.getAct_enro_mobile());
        }

        helper.setOnClickListener(R.id.det_activity_list_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when redirectToLoginIfNeeded reports true, so the personal page
                // opens only when it returns false.
                if (CommonUtils.redirectToLoginIfNeeded(mContext)) return;
                MyPersonalActivity.openPage(mContext, bean.getAct_enro_uid());
            }
        });
    }
}

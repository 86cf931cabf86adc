/*
 * Binds the rows of an activity's participant list, showing each participant's name and mobile
 * number. The phone text and the call icon both pass that number to the CallListener given at
 * construction, so the host decides what to do with it. With a null listener the taps do nothing.
 */
package com.lanratix.weitac.server.adapter;

import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerParticipationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 活动参与者列表适配器
 */
public class ServerParticipantAdapter extends BaseQuickAdapter<ServerParticipationBean.Result,BaseViewHolder>{
    private CallListener listener;

    @Override
    protected void convert(BaseViewHolder holder, ServerParticipationBean.Result result) {
        bindParticipant(holder, result);
    }

    public ServerParticipantAdapter(List<ServerParticipationBean.Result> data,CallListener listener) {
        super(R.layout.layout_server_activity_p, data);
        // The listener may be null; every click handler checks for that before calling it.
        this.listener = listener;
    }

    protected void bindParticipant(BaseViewHolder holder, final ServerParticipationBean.Result result) {
        holder.setText(R.id.tv_1,result.sec_act_enro_name);
        holder.setText(R.id.tv_2,result.sec_act_enro_mobile);
        holder.getLayoutPosition();
        // The phone text and the call icon pass the same value, so tapping either one has the same
        // effect.
        holder.setOnClickListener(R.id.tv_2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhoneClick(result.sec_act_enro_mobile);
                }

            }
        });
        holder.setOnClickListener(R.id.iv_activity_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhoneClick(result.sec_act_enro_mobile);
                }

            }
        });

    }

    /**
     * The host implements this and receives the mobile number string of the tapped row.
     */
    public interface CallListener {
        void onPhoneClick(String num);
    }

}

/*
 * Shows system notices in a RecyclerView, built on BaseListAdapter2, which supplies the inflater
 * and the item list. Each item_my_system_det row gets the notice content and, when present, the
 * notice time formatted with dateFormat.
 */
package com.lanratix.weitac.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.user.bean.BeanSystemDet;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.List;

public class MySystemDetAdapter extends BaseListAdapter2<BeanSystemDet.DataBean.DataResBean>{

    private Context context13;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_my_system_det,parent,false);
        return new SysdetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only ever creates SysdetViewHolder
        // instances.
        SysdetViewHolder viewHolder = (SysdetViewHolder) holder;
        List<BeanSystemDet.DataBean.DataResBean> beans = getItems();
         viewHolder.mTvSysdetCon.setText(beans.get(position).getNotice_content());
         String time = beans.get(position).getNotice_time();
        // The time text is written only when notice_time is non-empty; otherwise the view is left
        // as it was.
        if (!TextUtils.isEmpty(time)) {
            String time2 = new TimeFormatUtils().formatTimestamp(time,TimeFormatUtils.dateFormat);

            viewHolder.mTvSysdetTime.setText(time2);
        }
    }

    public MySystemDetAdapter(Context context) {
        super(context);
        context13 = context;
    }

    /**
     * Butter Knife fills the three fields from the ids in the annotations when the holder is
     * constructed.
     */
    public static class SysdetViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.view_sysdet_div)
        View mViewSysdetDiv;
        @BindView(R.id.tv_sysdet_con)
        TextView mTvSysdetCon;
        @BindView(R.id.tv_sysdet_time)
        TextView mTvSysdetTime;
        public SysdetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

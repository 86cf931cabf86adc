/*
 * Shows a blacklist as rows built by BaseQuickAdapter from the item_black layout. For each entry
 * it fills the name and avatar, opens the user's personal page when the avatar is tapped, and
 * passes taps on the release control to the listener given at construction. The adapter does not
 * remove rows itself: the listener gets the entry and its position and decides what to do.
 */
package com.lanratix.weitac.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.user.bean.BlackListBean;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter {
    private OnRelieveClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // BaseQuickAdapter passes items untyped, so each one is cast here; the list given to the
        // constructor must hold only BlackListBean.DataBean entries.
        bindItem(helper, (BlackListBean.DataBean) item);
    }

    public interface OnRelieveClickListener {
        void onRelieveClick(BlackListBean.DataBean item, int position);
    }

    public BlackListAdapter(List<BlackListBean.DataBean> data, OnRelieveClickListener listener) {
        super(R.layout.item_black, data);
        this.listener = listener;
    }

    protected void bindItem(BaseViewHolder holder, final BlackListBean.DataBean item) {

        //头像
        holder.setText(R.id.focus_name, item.user_name);
        ImageLoader2.getInstance().loadImage(mContext, item.head_picture, (ImageView) holder.getView(R.id.focus_img), ImageOptions.avatarOptions());
        holder.setOnClickListener(R.id.focus_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPersonalActivity.openPage(mContext, item.user_id);
            }
        });

        // Read when the row is bound, so the listener gets the layout position from that moment
        // rather than from click time.
        final int position = holder.getLayoutPosition();
        //解除黑名单事件
        holder.setOnClickListener(R.id.tv_black_relieve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the release tap does nothing.
                if (listener != null) {
                    listener.onRelieveClick(item, position);
                }
            }
        });
    }


}

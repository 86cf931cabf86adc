/*
 * Shows the liker avatars of a detail entry as grid cells, reusing each cell view through a holder
 * stored in its tag. getView loads the liker's thumbnail with the avatar image options. It also
 * sets a tap on the avatar that opens that user's personal page by user id.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.model.EnjoyDetModel;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseListAdapter;

/**
 * 我的享列表适配器----享详情--点赞头像
 */

public class MyEnjoyGridlikeAdapter extends BaseListAdapter<EnjoyDetModel.BeanHead.ZanListBean> {

    private Context context;
    private EnjoyModel dataModel;

    public MyEnjoyGridlikeAdapter(Context context) {
        super(context);
        this.context = context;
        this.dataModel = new EnjoyModel();//创建实体类
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        EnjoyGridlikeHolder holder;
        // A cell is inflated only when no reused view is given, which keeps one holder per cell; a
        // reused view returns its holder from the tag.
        if (view == null) {
            view = getInflater().inflate(R.layout.item_enjoy_det_gridlike, parent, false);
            holder = new EnjoyGridlikeHolder(view);
            view.setTag(holder);
        } else {
            holder = (EnjoyGridlikeHolder) view.getTag();
        }
        // The item and listener are set only when the adapter has data. With a count of zero, the
        // cell is returned unchanged.
        if (getCount() > 0) {
            final EnjoyDetModel.BeanHead.ZanListBean zanListBean = getItem(position);
            ImageLoader2.getInstance().loadImage(getContext(), zanListBean.getZanhead_thumb(), holder.iconEnjoyListLike, ImageOptions.avatarOptions());

            // Replacing the listener on each bind ties a reused cell to its current liker, not to
            // the one it showed earlier.
            holder.iconEnjoyListLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPersonalActivity.openPage(getContext(), zanListBean.getUser_id());
                }
            });
        }
        return view;
    }

    /**
     * Holds the avatar image view of one cell, which the constructor fills by id.
     */
    static class EnjoyGridlikeHolder {
        @BindView(R.id.icon_enjoy_list_like)
        ImageView iconEnjoyListLike;

        public EnjoyGridlikeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

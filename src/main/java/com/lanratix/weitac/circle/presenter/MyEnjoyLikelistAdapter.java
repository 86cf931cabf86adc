/*
 * Fills a RecyclerView list of users who liked an entry, one row per item. onCreateViewHolder
 * hands off to createHolder, which inflates the row and binds its views. onBindViewHolder then
 * reads the item at the row's position, loads the avatar, sets the name followed by a comma and a
 * space, and shows the formatted like time. It also makes the avatar open that user's personal
 * page.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyDet;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseListAdapter2;

import java.util.List;

/**
 * 赞列表的适配器
 */

public class MyEnjoyLikelistAdapter extends BaseListAdapter2<BeanEnjoyDet.DataBean.DetailBean.ZanListBean> {

    private Context context;
    private EnjoyModel dataModel;

    /**
     * BaseListAdapter2 supplies the items, the inflater and the context; the context is also kept
     * here so click handlers can open pages.
     */
    public MyEnjoyLikelistAdapter(Context context) {
        super(context);
        this.context = context;
        this.dataModel = new EnjoyModel();//创建实体类
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is not used, so every row gets the same layout.
     */
    public EnjoyLikeListHolder createHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_enjoy_list_like, parent, false);
        return new EnjoyLikeListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EnjoyLikeListHolder viewHolder = (EnjoyLikeListHolder) holder;
        // The click handler captures this list reference and reads the item at this position when
        // tapped, not when the row is bound.
        final List<BeanEnjoyDet.DataBean.DetailBean.ZanListBean> items = getItems();

        String zan_userlist_name = items.get(position).getName();
        ImageLoader2.getInstance().loadImage(getContext(), items.get(position).getZanhead_thumb(), viewHolder.iconEnjoyListLike, ImageOptions.avatarOptions());

        viewHolder.iconEnjoyListLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPersonalActivity.openPage(context, items.get(position).getUser_id());
            }
        });

        // A liker named Sam is shown as "Sam, " in the name view, followed by the time in its own
        // view.
        viewHolder.tvEnjoyListLikeName.setText(items.get(position).getName() + ", ");

        TimeFormatUtils formatUtils = new TimeFormatUtils();
        // The like time is turned into a string and formatted with the shared date-time pattern,
        // and a new formatter is created for each bound row.
        String time = formatUtils.formatTimestamp(String.valueOf(items.get(position).getZan_time() ), TimeFormatUtils.dateTimeFormat);
        viewHolder.tvEnjoyListLikeTime.setText(time);

    }


    /**
     * The constructor passes the row view to RecyclerView.ViewHolder before binding the fields by
     * id, so the holder is tied to its row first.
     */
    static class EnjoyLikeListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_enjoy_list_like)
        ImageView iconEnjoyListLike;
        @BindView(R.id.tv_enjoy_list_like_name)
        TextView tvEnjoyListLikeName;
        @BindView(R.id.tv_enjoy_list_like_tag)
        TextView tvEnjoyListLikeTag;
        @BindView(R.id.tv_enjoy_list_like_time)
        TextView tvEnjoyListLikeTime;
        @BindView(R.id.view_enjoy_list_like_div)
        View viewEnjoyListLikeDiv;

        public EnjoyLikeListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}

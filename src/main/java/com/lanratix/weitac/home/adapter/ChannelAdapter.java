package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.home.bean.Channel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of the channel dialog: header "我的频道", the selected channels (type 3), header
 * "频道推荐", then the unselected channels (type 4). Tapping a selected channel moves it to the
 * head of the unselected block, tapping an unselected one moves it to the end of the selected
 * block, and a long press on a selected channel starts a drag. The moves themselves are done by
 * the host (ChannelDragListener), which also tells the home page.
 */
public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel, BaseViewHolder> {
    public static final int TYPE_MY_HEADER = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_MY = 3;
    public static final int TYPE_OTHER = 4;
    /** The home column ("1") stays selected: the tab presenter keeps it even when the server drops it. */
    private static final String FIXED_COLUMN = "1";

    private ChannelDragListener dragListener;

    public ChannelAdapter(Context context, List<Channel> data) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_MY_HEADER, R.layout.item_channel_header);
        addItemType(TYPE_OTHER_HEADER, R.layout.item_channel_header);
        addItemType(TYPE_MY, R.layout.item_channel);
        addItemType(TYPE_OTHER, R.layout.item_channel);
    }

    public void setDragListener(ChannelDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Number of channels now in the selected block.
     */
    public int getSelectedCount() {
        int count = 0;
        for (Channel channel : mData) {
            if (channel.getItemType() == TYPE_MY) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Channel item) {
        switch (item.getItemType()) {
            case TYPE_MY_HEADER:
                helper.setText(R.id.channel_title, item.Title);
                helper.setText(R.id.channel_hint, "点击移除，长按拖动排序");
                break;
            case TYPE_OTHER_HEADER:
                helper.setText(R.id.channel_title, item.Title);
                helper.setText(R.id.channel_hint, "点击添加频道");
                break;
            case TYPE_MY:
                helper.setText(R.id.channel_name, item.Title);
                helper.getView(R.id.channel_new).setVisibility(View.GONE);
                helper.setOnClickListener(R.id.channel_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FIXED_COLUMN.equals(item.TitleCode)) {
                            return;
                        }
                        moveToUnselected(helper.getAdapterPosition());
                    }
                });
                helper.setOnLongClickListener(R.id.channel_name, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (dragListener != null && !FIXED_COLUMN.equals(item.TitleCode)) {
                            dragListener.startDrag(helper);
                        }
                        return true;
                    }
                });
                break;
            case TYPE_OTHER:
                helper.setText(R.id.channel_name, "+ " + item.Title);
                // "no" marks a column the server added since the user last saw this list.
                helper.getView(R.id.channel_new).setVisibility("no".equals(item.isAdd) ? View.VISIBLE : View.GONE);
                helper.setOnClickListener(R.id.channel_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveToSelected(helper.getAdapterPosition());
                    }
                });
                helper.setOnLongClickListener(R.id.channel_name, null);
                break;
        }
    }

    /**
     * Position of the "频道推荐" header, i.e. one past the selected block.
     */
    private int otherHeaderPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == TYPE_OTHER_HEADER) {
                return i;
            }
        }
        return mData.size();
    }

    // The type changes before the host is told, so its getSelectedCount() already counts the move.
    private void moveToUnselected(int position) {
        if (position < 0 || dragListener == null) {
            return;
        }
        int to = otherHeaderPosition();
        mData.get(position).setItemType(TYPE_OTHER);
        dragListener.moveUnselectedItem(position, to);
        notifyItemChanged(to);
    }

    private void moveToSelected(int position) {
        if (position < 0 || dragListener == null) {
            return;
        }
        int to = otherHeaderPosition();
        mData.get(position).setItemType(TYPE_MY);
        dragListener.moveSelectedItem(position, to);
        notifyItemChanged(to);
    }
}

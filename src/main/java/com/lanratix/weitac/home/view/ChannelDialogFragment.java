/*
 * Shows a full-screen dialog where the user reorders channels in a four-column grid, with a
 * selected section and a recommended section. newInstance stores both lists in the arguments. Once
 * the view exists, setupChannels merges them into one list behind two header rows, tags the
 * entries with item type 3 or 4, and attaches a drag helper. Drag callbacks from the adapter move
 * entries in that shared list and pass shifted indices to the change listener. On dismiss the list
 * is turned back into selected columns and a saved unselected list, and only then does the dismiss
 * listener run.
 */
package com.lanratix.weitac.home.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanratix.weitac.R;
import com.lanratix.weitac.home.adapter.ChannelAdapter;
import com.lanratix.weitac.home.listener.ChannelChangeListener;
import com.lanratix.weitac.home.adapter.ChannelDragListener;
import com.lanratix.weitac.home.adapter.ChannelItemTouchCallback;
import com.lanratix.weitac.home.util.EventTracker;
import com.lanratix.weitac.home.bean.Channel;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelDialogFragment extends DialogFragment implements ChannelDragListener {

    /**
     * 使用@BindView 注解初始化View
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    View fragmentView;

    private ChannelAdapter channelAdapter;
    private ItemTouchHelper itemTouchHelper;
    private ChannelChangeListener changeListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Flat list behind the adapter: a header, the selected channels, a second header, then the
     * unselected channels. Drags mutate it in place, so its indices match adapter positions.
     */
    private List<Channel> channels = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Filled in onDismiss before the dismiss listener runs, so that listener can read the final
     * selection through getColumns.
     */
    List<WarpHomeTab.Data.ColumnsBean> columns = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the slide animation is
        // only set in dialog mode.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
        }
        fragmentView = inflater.inflate(R.layout.fragment_channel, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupChannels uses mRecyclerView.
        ButterKnife.bind(this, view);
        setupChannels();
    }


    public void setChangeListener(ChannelChangeListener listener) {
        this.changeListener = listener;
    }

    public static ChannelDialogFragment newInstance(List<Channel> listSelected, List<Channel> listUnselected) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        Bundle b = new Bundle();
        // The cast to Serializable holds only for lists that implement it, such as ArrayList.
        b.putSerializable("dataSelected", (Serializable) listSelected);//ArrayList转成需要实现Serializable接口
        b.putSerializable("dataUnselected", (Serializable) listUnselected);
        fragment.setArguments(b);

        return fragment;
    }

    //给我的频道和频道推荐关联
    private void assignItemType(List<Channel> channels, int itemType) {
        for (int i = 0; i < channels.size(); i++) {
            // Mutates the passed Channel objects, which are the same ones later added to the
            // adapter list.
            channels.get(i).setItemType(itemType);
        }
    }

    private void setupChannels() {
        channels.add(new Channel(1, "我的频道", "", ""));
        Bundle b = getArguments();
        List<Channel> listSelected = (List<Channel>) b.getSerializable("dataSelected");
        List<Channel> listUnselected = (List<Channel>) b.getSerializable("dataUnselected");
        assignItemType(listSelected, 3);
        assignItemType(listUnselected, 4);

        channels.addAll(listSelected);

        channels.add(new Channel(2, "频道推荐","",""));
        // The recommended header is added even when there are no unselected channels, so that
        // section always shows.
        if (listUnselected != null && listUnselected.size() > 0) {
            channels.addAll(listUnselected);
        }

        channelAdapter = new ChannelAdapter(getContext(), channels);
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(channelAdapter);

        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = channelAdapter.getItemViewType(position);
                // Channel cells take one of four columns, and other types such as the headers fill
                // a whole row. For example, 5 selected channels lay out as a header row, a row of
                // 4, then a row of 1.
                return (viewType == 3 || viewType == 4) ? 1 : 4;
            }
        });

        ChannelItemTouchCallback touchCallback = new ChannelItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        channelAdapter.setDragListener(this);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @OnClick(R.id.view_back)
    public void onClick(View view) {
        dismiss();
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        List<WarpHomeTab.Data.ColumnsBean> unselect = new ArrayList<>();

        // Walks the list in its current, possibly reordered order, so columns keeps the user's
        // final ordering. Header rows match neither type and are skipped.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getItemType() == 3) {
                Channel bean = channels.get(i);
                WarpHomeTab.Data.ColumnsBean tempMyChannelBean = new WarpHomeTab.Data.ColumnsBean();
                tempMyChannelBean.setColumn_id(bean.TitleCode);
                tempMyChannelBean.setColumn_name(bean.Title);
                columns.add(tempMyChannelBean);
            } else if (channels.get(i).getItemType() == 4) {
                Channel bean = channels.get(i);
                WarpHomeTab.Data.ColumnsBean tempMyChannelBean = new WarpHomeTab.Data.ColumnsBean();
                tempMyChannelBean.setColumn_id(bean.TitleCode);
                tempMyChannelBean.setColumn_name(bean.Title);
                unselect.add(tempMyChannelBean);
            }
        }

        setColumns(columns);
        // Unselected channels are stored under this key as a JSON array of id/name beans.
        EventTracker.putString("explore_title_unselected", gson.toJson(unselect));
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public List<WarpHomeTab.Data.ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<WarpHomeTab.Data.ColumnsBean> columns) {
        this.columns = columns;
    }

    @Override
    public void startDrag(BaseViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onChannelMoved(int fromPosition, int toPosition) {
        if (changeListener != null) {
            // Subtracting 1 drops the leading header row, so a move from 3 to 1 reaches the
            // listener as 2 to 0. The listener hears about it before the local list changes.
            changeListener.onChannelMoved(fromPosition - 1, toPosition - 1);
        }
        moveItem(fromPosition, toPosition);
    }

    private void moveItem(int fromPosition, int toPosition) {
        Channel temp = channels.get(fromPosition);
        // Removing and then inserting at toPosition matches notifyItemMoved: moving 1 to 4 in
        // [h,a,b,c,d] gives [h,b,c,d,a].
        channels.remove(fromPosition);
        channels.add(toPosition, temp);
        channelAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void moveSelectedItem(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
        if (changeListener != null) {
            // getSelectedCount is read after moveItem. For example, a move from 8 to 2 with a
            // count of 5 reaches the listener as 2 and 1.
            changeListener.moveSelectedItem(fromPosition - 1 - channelAdapter.getSelectedCount(), toPosition - 1);
        }
    }

    @Override
    public void moveUnselectedItem(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
        if (changeListener != null) {
            // The target index drops both headers and the selected count, so (2, 9) with a count
            // of 5 becomes (1, 2).
            changeListener.moveUnselectedItem(fromPosition - 1, toPosition - 2 - channelAdapter.getSelectedCount());
        }
    }
}

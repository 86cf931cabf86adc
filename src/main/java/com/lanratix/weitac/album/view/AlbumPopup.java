/*
 * Presents one album's images full-screen in a popup window built from the activity_album layout,
 * with the same toggle-and-limit logic as the album screen. setData must be called before showing.
 * It copies the image references into the popup's own list but keeps the caller's selected list
 * itself, so every pick or unpick changes the caller's list directly. The confirm button passes
 * that list to the OnSelectListener and the back button dismisses; dismissing also hides the count
 * dialog.
 */
package com.lanratix.weitac.album.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopup extends PopupWindow implements View.OnClickListener {


    private View contentView;
    private ImageView backButton;
    private RefreshView listView;
    private TextView sureButton;
    private CommentDialog countDialog;
    private TextView countText;

    private int maxSelect;
    private int albumIndex;
    private Context context;
    /**
     * Holds the same BeanImg objects as the album, so checked flags set here stay on the album's
     * images between openings.
     */
    private List<BeanImg> images = new ArrayList<>();
    /**
     * Replaced by the caller's list in setData; this empty list is used only if a tap happens
     * before that.
     */
    private List<BeanImg> selected = new ArrayList<>();
    private AlbumPopup.PopupAdapter adapter;
    private AlbumPopup.OnSelectListener listener;

    public AlbumPopup(Context context, int maxSelect) {
        this.context = context;
        this.maxSelect = maxSelect;
        // init needs the context, so it runs after the field is set.
        init();
    }

    public void setSelectListener(AlbumPopup.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The count dialog is a separate window, so it is hidden here as well.
        super.dismiss();
        if (countDialog != null) {
            countDialog.dismiss();
        }
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_album, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input, including back, while shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backButton = (ImageView) contentView.findViewById(R.id.view_back);
        listView = (RefreshView) contentView.findViewById(R.id.list_view);
        sureButton = (TextView) contentView.findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        setContentView(contentView);

        listView.setPUEnable(false);
        listView.setPDEnable(false);
        adapter = new AlbumPopup.PopupAdapter(context);
        listView.setAdapter(adapter);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object otherBean, int position) {
                switch (view.getId()) {
                    case R.id.img_album:
                        // The lock keeps the size check and the add or remove on the shared list
                        // together.
                        synchronized (selected) {
                            boolean selectedFlag = images.get(position).isChecked();
                            // Only new picks are limited. With maxSelect 9 and 9 selected, tapping
                            // an unchecked image shows the toast and the break leaves the switch,
                            // skipping the refresh and the count; tapping a checked image still
                            // removes it.
                            if (!selectedFlag && selected.size() >= maxSelect) {
                                InteractionUtils.showToast("最多选择" + maxSelect + "张", (Activity) context);
                                break;
                            } else {
                                BeanImg imgPos = images.get(position);
                                imgPos.setChecked(!selectedFlag);
                                // The album index and position are stored so the image can be
                                // found again by album and row, and the thumb is set to the
                                // image's own url.
                                imgPos.setX(albumIndex);
                                imgPos.setY(position);
                                imgPos.setThumb(imgPos.getUrl());
                                if (images.get(position).isChecked()) {
                                    selected.add(imgPos);
                                } else if (selected.contains(imgPos)) {
                                    selected.remove(imgPos);
                                }
                            }
                        }
                        adapter.notifyItemChanged(position);
                        showCount(selected.size());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                if (listener != null) {
                    // Hands over the shared list itself; the popup stays open unless the listener
                    // dismisses it.
                    listener.onSelected(selected);
                }
                break;
            case R.id.view_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setData(List<BeanImg> mlist, List<BeanImg> selected, int albumIndex) {
        // Clears and refills rather than reassigning, so the adapter keeps reading the same list.
        images.clear();
        images.addAll(mlist);
        // No copy is made: the caller's list becomes the selection this popup edits.
        this.selected = selected;
        this.albumIndex = albumIndex;
        adapter.notifyDataSetChanged();
    }

    class PopupAdapter extends ClickableAdapter {

        public PopupAdapter(Context context) {
            super(context);
        }

        @Override
        public Object getItem(int pos) {
            return images.get(pos);
        }

        @Override
        public int getItemLayout(int pos) {
            return R.layout.item_album;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageView img_album = (ImageView) itemViewHolder.findView(R.id.img_album);
            CheckBox checkBox = (CheckBox) itemViewHolder.findView(R.id.check);
            // Row state comes from each bean's checked flag and is set again on every bind because
            // rows are recycled.
            boolean selected = images.get(position).isChecked();
            checkBox.setChecked(selected);
            img_album.setTag(R.id.item_position, position);
            itemViewHolder.bindClickListener(position, R.id.img_album, this);
            ImageLoader2.getInstance().loadImage(context, images.get(position).getUrl(), img_album, ImageOptions.defaultOptions());
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onScrollStarted(RecyclerView parent, int positionStart, int itemCount) {

        }

        @Override
        public void onScrollStopped(RecyclerView parent, int positionStart, int itemCount) {

        }
    }

    /**
     * 已选择多少个
     */
    private void showCount(int size) {
        // Built on the first toggle and reused; the text shows the current size, for example 4
        // after four picks.
        if (countDialog == null) {
            countDialog = new CommentDialog.Builder().setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogSimpleStyle_bottomanima)
                    .setLayout(R.layout.dialog_album_select_count)
                    .setCancelable(true).setCanceledOnTouchOutside(true).setFullWidth(true).setDimEnabled(false)
                    .build(context);
        }
        countDialog.show();
        if (countText == null) {
            countText = (TextView) countDialog.findView(R.id.view_count);
        }
        countText.setText("共选择了" + size + "个文件");
    }

    /**
     * Receives the selection when the confirm button is tapped.
     */
    public interface OnSelectListener {
        void onSelected(List<BeanImg> selected);
    }
}

package com.lanratix.weitac.cusviews.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;

/**
 * Full-screen bottom sheet of picture actions. Type 1 (a shown picture): 保存图片 / 取消, ids
 * tv_pop_save and tv_pop_cancel. Type 2 (getting a picture): 拍照 / 从相册选择 / 取消, ids tv_camera,
 * tv_photos and tv_cancel. Every tap is passed to the listener with the tapped view, and the caller
 * dismisses; a tap outside the buttons closes the sheet.
 */
public class PhotoSourcePopup extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    public static final int TYPE_SAVE = 1;
    public static final int TYPE_PICK = 2;

    private OnItemClickListener listener;

    public PhotoSourcePopup(Context context, int type) {
        View contentView;
        if (type == TYPE_SAVE) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_new, null);
            TextView save = (TextView) contentView.findViewById(R.id.tv_pop_save);
            save.setText("保存图片");
            save.setOnClickListener(this);
            contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_dialog_advertising, null);
            contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
            contentView.findViewById(R.id.tv_photos).setOnClickListener(this);
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        }
        // The root fills the window, so a tap that no button takes lands here and closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.setOnItemClick(v);
        } else {
            dismiss();
        }
    }
}

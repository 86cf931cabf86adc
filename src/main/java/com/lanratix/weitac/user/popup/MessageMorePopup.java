/*
 * Shows a full-screen, transparent popup offering report and blacklist actions and passes the
 * choice to a MessageMoreListener. The constructor inflates the layout and attaches one shared
 * click listener to both cancel views and both action rows. showAtBottom needs the context to be
 * an Activity, because it anchors to that activity's decor view. Cancel views only dismiss. Each
 * action dismisses first and then calls the listener when one is set.
 */
package com.lanratix.weitac.user.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;

/**
 * 消息更多
 */
public class MessageMorePopup extends PopupWindow {
    private Context context;
    /**
     * May be null; action clicks then only close the popup.
     */
    private MessageMoreListener listener;

    public MessageMorePopup(Context context, MessageMoreListener listener) {
        this.context = context;
        this.listener = listener;
        // Field initializers run before the constructor body, so clickListener already exists when
        // initView attaches it.
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes only from the setWidth and setHeight
        // calls below.
        View view = inflater.inflate(R.layout.pop_message_more, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(clickListener);
        ((FrameLayout) view.findViewById(R.id.fl_cancel)).setOnClickListener(clickListener);
        ((LinearLayout) view.findViewById(R.id.ll_message_report)).setOnClickListener(
                clickListener);
        ((LinearLayout) view.findViewById(R.id.ll_message_blacklist)).setOnClickListener(
                clickListener);
        setContentView(view);
        // 宽高铺满
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可点击
        this.setFocusable(true);
        // Focusable lets the popup take the back key; outside touches are also accepted so they
        // can close it.
        this.setOutsideTouchable(true);
        this.update();
        // A background drawable is set because PopupWindow on older platform versions only
        // dismisses on outside touch or back when one is present.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // 透明背景
        this.setBackgroundDrawable(dw);
    }

    public void showAtBottom() {
        // A non-Activity context makes this cast throw ClassCastException; with MATCH_PARENT
        // height the bottom gravity and zero offsets still cover the whole window.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                case R.id.fl_cancel:
                    dismiss();
                    break;
                case R.id.ll_message_report:// 举报
                    // The popup is already closed when onReport runs, so the callback can show its
                    // own UI without the popup on top.
                    dismiss();

                    if (listener != null) {
                        listener.onReport();
                    }

                    break;
                case R.id.ll_message_blacklist:// 加入黑名单
                    dismiss();
                    if (listener != null) {
                        listener.onBlacklist();
                    }
                    break;

                default:
                    break;
            }
        }
    };
}

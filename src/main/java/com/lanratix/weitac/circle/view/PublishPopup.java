/*
 * A full-screen popup where the user types an activity description and hands it to an
 * OnPublishListener. The publish button checks the length: the text must be non-empty and from 30
 * to 2000 characters. Otherwise it shows a toast and stays open; if the text is valid, it calls
 * the listener if one is set and then dismisses. The back button dismisses at once when the field
 * is empty, and otherwise asks for confirmation through showExitDialog.
 */
package com.lanratix.weitac.circle.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.utils.InteractionUtils;

public class PublishPopup extends PopupWindow {

    /**
     * Cast to Activity for the toasts, so callers must pass an Activity.
     */
    private final Context context;
    private LastInputEditText nameEdit;
    private OnPublishListener listener;

    public PublishPopup(Context context) {
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_public_cricle, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the edit field can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);

        nameEdit = (LastInputEditText) contentView.findViewById(R.id.et_activity_name);
        contentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text asks for confirmation instead of closing at once.
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showExitDialog();
                } else {
                    PublishPopup.this.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_server_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityname = nameEdit.getText().toString();
                if (TextUtils.isEmpty(activityname)) {
                    InteractionUtils.showToast("请输入活动介绍", (Activity) context);
                } else if (activityname.length() < 30) {
                    InteractionUtils.showToast("活动介绍字数不能小于30个字", (Activity) context);
                } else if (activityname.length() > 2000) {
                    InteractionUtils.showToast("活动介绍字数不能大于2000个字", (Activity) context);
                } else {
                    // The listener is optional; the popup still dismisses after valid input even
                    // when no listener is set.
                    if(listener != null) {
                        listener.onPublish(activityname);
                    }
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnPublishListener listener) {
        this.listener = listener;
    }


    public void setText(String text) {
        this.nameEdit.setText(text);
    }

    public String getText() {
        return nameEdit.getText().toString();
    }

    public void showExitDialog() {
        // The custom layout is set on the window after show(), replacing the dialog's content, and
        // its views are then looked up from that window.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.title);
        tv_title.setText("确认退出?");
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the popup as well as the dialog.
                        PublishPopup.this.dismiss();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Receives the description only after it has passed the length checks.
     */
    public interface OnPublishListener{
        void onPublish(String description);
    }

}

/*
 * Lets the user pick an opening and a closing time on two 24-hour pickers and sends them to the
 * PublishView as one "start-end" string. Each picker's change listener keeps its own string field
 * up to date. The confirm button checks both fields and, only when both are set, passes the joined
 * text on and closes the popup.
 */
package com.lanratix.weitac.publish.view;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.presenter.PublishView;

public class TimePickerPopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private TextView confirmButton;
    private ImageView closeButton;
    private String startTime;
    private String endTime;
    private PublishView presenter;
    private ServerPublicActivity activity;
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;

    public TimePickerPopupWindow(ServerPublicActivity context, PublishView presenter) {
        this.activity = context;
        this.presenter = presenter;
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        initView();
    }

    private void initView() {

        contentView = LayoutInflater.from(activity).inflate(R.layout.item_server_time, null);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_time);
        confirmButton.setOnClickListener(this);
        startTimePicker = (TimePicker) contentView.findViewById(R.id.start_time);
        endTimePicker = (TimePicker) contentView.findViewById(R.id.end_time);
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);
        // Both pickers start at 0:00 before the listeners are attached, so startTime and endTime
        // stay null until the user actually moves each picker; confirming before that shows a
        // toast instead.
        startTimePicker.setCurrentHour(0);
        startTimePicker.setCurrentMinute(0);

        endTimePicker.setCurrentHour(0);
        endTimePicker.setCurrentMinute(0);

        closeButton = (ImageView) contentView.findViewById(R.id.search_close);
        closeButton.setOnClickListener(this);
        setContentView(contentView);
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Numbers are joined without padding, so 9 hours 5 minutes becomes "9:5", not
                // "09:05".
                startTime = hourOfDay + ":" + minute;
            }
        });

        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endTime = hourOfDay + ":" + minute;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_close:
                dismiss();
                break;
            case R.id.tv_time:
                // Each empty check returns early with a prompt and leaves the popup open, so the
                // user can still pick.
                if (TextUtils.isEmpty(startTime)){
                    activity.toast("请选择开始营业时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)){
                    activity.toast("请选择结束时间");
                    return;
                }
                // With start 9:5 and end 18:30 the presenter receives "9:5-18:30". The popup
                // closes only on this path or through the close button.
                presenter.onMessage(startTime+"-"+endTime);
                dismiss();
                break;

        }
    }

}

/*
 * Shows a full-screen popup with five report choices and a dismiss control. Tapping a choice
 * passes a reason string to the registered OnReportListener and then closes the popup. The
 * constructor sets up the window and calls initViews, which inflates the layout and sends all six
 * clicks to this class's onClick. The listener is optional and can be set after construction,
 * because onClick reads it only when a tap happens.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;

public class ReportPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Stays null until setListener is called; while it is null, taps still dismiss the popup but
     * report nothing.
     */
    private OnReportListener listener;

    private Context context;
    private View contentView;
    private TextView reportOption1;
    private TextView reportOption2;
    private TextView reportOption3;
    private TextView reportOption4;
    private TextView reportOption5;
    private TextView dismissView;

    public ReportPopup(Context context) {
        super();
        this.context = context;
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        // 0xffffff has a zero alpha byte, so the window background is fully transparent and only
        // the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        initViews();
    }

    public void setListener(OnReportListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // Inflated with no parent and passed to setContentView before the lookups below, which all
        // search this view.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_report, null);
        setContentView(contentView);
        reportOption1 = (TextView) contentView.findViewById(R.id.repore_1);
        reportOption2 = (TextView) contentView.findViewById(R.id.repore_2);
        reportOption3 = (TextView) contentView.findViewById(R.id.repore_3);
        reportOption4 = (TextView) contentView.findViewById(R.id.repore_4);
        reportOption5 = (TextView) contentView.findViewById(R.id.repore_5);
        dismissView = (TextView) contentView.findViewById(R.id.repore_dissmiss);
        reportOption1.setOnClickListener(this);
        reportOption2.setOnClickListener(this);
        reportOption3.setOnClickListener(this);
        reportOption4.setOnClickListener(this);
        reportOption5.setOnClickListener(this);
        dismissView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Options 1 to 4 report the text their own TextView shows, so editing those layout
            // strings changes what listeners receive.
            case R.id.repore_1:
                if(listener != null) {
                    listener.onReport(reportOption1.getText().toString());
                }
                dismiss();
                break;
            case R.id.repore_2:
                if(listener != null) {
                    listener.onReport(reportOption2.getText().toString());
                }
                dismiss();
                break;
            case R.id.repore_3:
                if(listener != null) {
                    listener.onReport(reportOption3.getText().toString());
                }
                dismiss();
                break;
            case R.id.repore_4:
                if(listener != null) {
                    listener.onReport(reportOption4.getText().toString());
                }
                dismiss();
                break;
            // Option 5 reports a fixed string instead of its view's text.
            case R.id.repore_5:
                if(listener != null) {
                    listener.onReport("我有话说");
                }
                dismiss();
                break;
            // The dismiss control closes the popup without calling the listener.
            case R.id.repore_dissmiss:
                dismiss();
                break;
        }
    }

    /**
     * The caller implements this to receive the chosen reason string; every reporting path
     * dismisses the popup right after the call.
     */
    public interface OnReportListener {
        public void onReport(String report);
    }
}

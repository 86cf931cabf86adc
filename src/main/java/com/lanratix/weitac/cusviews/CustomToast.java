package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;

import java.util.List;

/**
 * Toast with a custom layout, re-shown every 3 s until a countdown of the requested length runs
 * out.
 */
public class CustomToast {

    private TextView messageView;
    private LinearLayout customParent;
    private Toast toast;
    private Handler handler;

    public CustomToast(Context context, ViewGroup parent, Handler handler) {
        this.handler = handler;
        // The toast needs a view of its own: one attached to parent (the activity's layout) could
        // not be added to the toast window. parent only supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.cus_toast, parent, false);
        messageView = (TextView) view.findViewById(R.id.toast_name);
        customParent = (LinearLayout) view.findViewById(R.id.toast_custom_parent);
        if (toast == null)
            toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

    }

    public CustomToast(Context context, ViewGroup parent) {
        this(context, parent, new Handler());
    }

    public TextView getMessageView() {
        return messageView;
    }

    public LinearLayout getCustomParent() {
        return customParent;
    }

    private ToastTimer countDownTimer;
    private boolean canShow = true;
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleShow();
        }
    };

    /**
     * messages must hold at least one entry, and only the first is shown. intervals is the total
     * time in ms. While a run is active, calls only change the text and replace the timer object
     * without starting it.
     */
    public void showMessages(List<String> messages, int intervals) {
        countDownTimer = new ToastTimer(intervals, 1000);
        messageView.setText(messages.get(0));

        if (canShow) {
            countDownTimer.start();
            canShow = false;
            scheduleShow();
        }

    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
        handler.removeCallbacks(showRunnable);
        canShow = true;
    }

    /**
     * Shows again every 3 s. The loop ends when cancel() removes the pending re-show and sets
     * canShow back to true.
     */
    private void scheduleShow() {
        if (!canShow) {
            toast.show();
            handler.postDelayed(showRunnable, 3000);
        }
    }

    class ToastTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ToastTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The end of the countdown stops the repeat loop.
            CustomToast.this.cancel();
        }
    }
}

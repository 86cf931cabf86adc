/*
 * Bottom-anchored dialog that lets the user pick a date on three wheels (year, month, day) and
 * hands the chosen date string to a MessageCallback when the confirm view is tapped. The
 * constructor runs initView, which sizes and installs the layout and then calls bindViews.
 * bindViews seeds selectedYear, selectedMonth and selectedDay from the given birthday string, or
 * from now, before createWheelPicker builds the wheels from them. The birthday field holds the
 * result: it starts as the passed-in or formatted current date and is rewritten as year-MM-dd each
 * time a wheel stops scrolling. Cancel dismisses without calling back.
 */
package com.lanratix.weitac.server.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.callback.MessageCallback;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.view.wheelview.WheelView;
import com.lanratix.weitac.view.wheelview.adapters.NumericWheelAdapter;
import com.lanratix.weitac.view.wheelview.WheelScrollListener;

import java.util.Calendar;
import java.util.Date;

public class BirthdayPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout wheelContainer;
    private MessageCallback callback;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * These are defaults only; bindViews overwrites all three before createWheelPicker reads them.
     * selectedMonth is zero-based like Calendar.MONTH.
     */
    private int selectedYear = 1996;
    private int selectedMonth = 0;
    private int selectedDay = 1;
    private String birthday;
    private View pickerView;
    /**
     * Lowest year on the year wheel; the wheel index is year minus minYear, so 1996 sits at index
     * 86.
     */
    private int minYear = 1910;
    /**
     * When true the year wheel runs 100 years past the current year instead of stopping at it.
     */
    private boolean futureEnabled;

    public BirthdayPickerDialog(Context context, boolean futureEnabled, MessageCallback messageCallback, String birthday) {
        super(context, R.style.basebase_dialog_prompt);
        this.context = context;
        this.callback = messageCallback;
        this.birthday = birthday;
        this.futureEnabled = futureEnabled;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_user_birthday_pop, null);
        View llUsrView = rootView.findViewById(R.id.ll_user_parent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llUsrView.getLayoutParams();
        // The panel width is the shorter screen side, so in landscape it does not stretch across
        // the full screen width.
        int width = Math.min(rootView.getResources().getDisplayMetrics().widthPixels,
                rootView.getResources().getDisplayMetrics().heightPixels);
        params.width = width;
        llUsrView.setLayoutParams(params);
        setContentView(rootView);
        // Gravity is set on the window attributes after setContentView so the dialog sits at the
        // bottom of the screen.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCancelable(true);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        wheelContainer = (LinearLayout) rootView.findViewById(R.id.ll_user_birthday);
        ((TextView) rootView.findViewById(R.id.tv_user_cancel)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tv_user_success)).setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // A non-empty birthday is parsed by DateUtils into millis. Otherwise today is used and
        // birthday is filled with its formatted form, so confirming without scrolling still sends
        // a value.
        if (!TextUtils.isEmpty(birthday)) {
            calendar.setTimeInMillis(DateUtils.parseDateToMillis(birthday));
        } else {
            Date date = new Date();
            long timeInMillis = date.getTime();
            birthday = DateUtils.formatDate(timeInMillis);
            calendar.setTime(date);
        }
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        wheelContainer.addView(createWheelPicker());
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Builds the three wheels and positions them on the seeded date. Month is shifted to 1-based
     * for display: selectedMonth 0 (January) gives initMonth 1 and month index 0.
     */
    private View createWheelPicker() {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        if (futureEnabled) {
            maxYear = maxYear + 100;
        }
        int initYear = selectedYear;
        int initMonth = selectedMonth + 1;
        int initDay = selectedDay;
        pickerView = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null);
        yearWheel = (WheelView) pickerView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, minYear, maxYear);
        numericWheelAdapter1.setLabel("年");
        numericWheelAdapter1.setTextColor(context.getResources().getColor(R.color.color_222222));
        yearWheel.setViewAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(false);
        yearWheel.addScrollingListener(wheelListener);
        monthWheel = (WheelView) pickerView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        numericWheelAdapter2.setTextColor(context.getResources().getColor(R.color.color_222222));
        monthWheel.setViewAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(false);
        monthWheel.addScrollingListener(wheelListener);
        dayWheel = (WheelView) pickerView.findViewById(R.id.day);
        dayWheel.setBackgroundColor(context.getResources().getColor(R.color.white_ff));
        // The day wheel gets its adapter from updateDayWheel, so its range follows
        // DateUtils.getDaysInMonth for the seeded year and month.
        updateDayWheel(initYear, initMonth);
        dayWheel.setCyclic(false);
        dayWheel.addScrollingListener(wheelListener);
        // Number of rows each wheel shows at once, applied to all three wheels.
        int textSize = 7;
        yearWheel.setVisibleItems(textSize);
        monthWheel.setVisibleItems(textSize);
        dayWheel.setVisibleItems(textSize);
        // Current items are indices, not values: year 1996 with minYear 1910 is index 86, month 3
        // is index 2, day 5 is index 4.
        yearWheel.setCurrentItem(initYear - minYear);
        monthWheel.setCurrentItem(initMonth - 1);
        dayWheel.setCurrentItem(initDay - 1);
        return pickerView;
    }

    /**
     * Shared by all three wheels; only the scroll-finished event does any work.
     */
    private WheelScrollListener wheelListener = new WheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = yearWheel.getCurrentItem() + minYear;//年
            int n_month = monthWheel.getCurrentItem() + 1;//月
            updateDayWheel(n_year, n_month);
            String m;
            if (monthWheel.getCurrentItem() + 1 < 10) {
                m = "0" + (monthWheel.getCurrentItem() + 1);
            } else {
                m = "" + (monthWheel.getCurrentItem() + 1);
            }
            String d;
            if (dayWheel.getCurrentItem() + 1 < 10) {
                d = "0" + (dayWheel.getCurrentItem() + 1);
            } else {
                d = "" + (dayWheel.getCurrentItem() + 1);
            }
            String date = n_year + "-" + m + "-" + d;
            birthday = date;
        }
    };

    /**
     * Replaces the day wheel adapter with a new one running from 1 to the month's day count from
     * DateUtils, using a two-digit format and the 日 label; month here is 1-based.
     */
    private void updateDayWheel(int year, int month) {
        int max_day = DateUtils.getDaysInMonth(year, month);
        NumericWheelAdapter adapter3 = new NumericWheelAdapter(context, 1, max_day, "%02d");
        adapter3.setLabel("日");
        adapter3.setTextColor(context.getResources().getColor(R.color.color_222222));
        dayWheel.setViewAdapter(adapter3);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_cancel:
                dismiss();
                break;
            case R.id.tv_user_success:
                if (callback != null) {
                    callback.onMessage(birthday);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}

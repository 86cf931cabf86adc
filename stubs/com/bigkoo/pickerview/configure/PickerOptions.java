/*
 * Replacement for Android-PickerView's PickerOptions (com.bigkoo.pickerview, not served by a
 * registry): the settings TimePickerBuilder fills in. type = which of year..second are shown,
 * date = selected date, startDate/endDate = the range, label_year..label_seconds = the labels.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}

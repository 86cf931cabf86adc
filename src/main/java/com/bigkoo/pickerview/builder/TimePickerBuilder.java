package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {//必须实现的参数
        options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * 年月日时分秒 的显示与否
     *
     * @param type 例如：new boolean[]{true, true, true, false, false, false}
     */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /**
     * 设置选中时间
     *
     * @param date 选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /**
     * 设置时间起止点
     *
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * 单位
     *
     * @param year    年的单位
     * @param month   月的单位
     * @param day     日的单位
     * @param hours   时的单位
     * @param minutes 分的单位
     * @param seconds 秒的单位
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        options.label_year = year;
        options.label_month = month;
        options.label_day = day;
        options.label_hours = hours;
        options.label_minutes = minutes;
        options.label_seconds = seconds;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}

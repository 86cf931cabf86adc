package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b;

import java.util.Calendar;

public class TimePickerBuilder {
    private com.bigkoo.pickerview.c.a options;

    public TimePickerBuilder(Context context, e listener) {//必须实现的参数
        options = new com.bigkoo.pickerview.c.a(2);
        options.E = context;
        options.a = listener;
    }

    /**
     * 年月日时分秒 的显示与否
     *
     * @param type 例如：new boolean[]{true, true, true, false, false, false}
     */
    public TimePickerBuilder setType(boolean[] type) {
        options.h = type;
        return this;
    }

    /**
     * 设置选中时间
     *
     * @param date 选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.i = date;
        return this;
    }

    /**
     * 设置时间起止点
     *
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.j = startDate;
        options.k = endDate;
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
        options.p = year;
        options.q = month;
        options.r = day;
        options.s = hours;
        options.t = minutes;
        options.u = seconds;
        return this;
    }

    public b build() {
        return new b(options);
    }
}

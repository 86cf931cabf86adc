/*
 * Date helpers that all use the device's default time zone and locale through Calendar and
 * SimpleDateFormat. parseDate returns seconds, matching the second-based times elsewhere.
 */
package com.lanratix.weitac.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：当天判断、当前日期、按格式解析成时间戳
 */
public class DateUtils2 {

    /**
     * 今天的日期，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // A new formatter per call, because SimpleDateFormat keeps internal state between calls.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * date是否落在今天（默认时区）
     */
    public static boolean isToday(Date date) {
        // Compares year and day of year of now and of date, so two times on the same calendar day
        // match no matter the hour.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 按pattern解析时间文本，返回秒级时间戳（接口的时间都是秒）；空串或格式不符返回0
     */
    public static long parseDate(String text, String pattern) {
        // Null or empty text returns 0 without touching the formatter.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // getTime is in milliseconds; dividing by 1000 drops the rest, so 1999 ms becomes 1
            // second.
            return new SimpleDateFormat(pattern).parse(text).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

/*
 * Time display helpers built on shared static SimpleDateFormat instances and on the shared
 * Formatter in MediaFileUtils. Most inputs are Unix timestamps in seconds, multiplied by 1000
 * before a Date is built; formatCurrentDateTime instead formats the current clock.
 * formatRelativeTime turns a timestamp in seconds into text such as minutes, hours or days ago.
 * Once a week has passed, it uses formatChatTime's "today" or month-day text instead.
 */
package com.lanratix.weitac.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {
    /**
     * SimpleDateFormat keeps mutable state, so each of these shared instances must be used from
     * one thread at a time.
     */
    public static SimpleDateFormat monDayFormat = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormatS = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat timeHourFormat = new SimpleDateFormat("HH");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Takes whole seconds, not milliseconds: 125 prints "02:05" and 3725 prints "1:02:05".
     */
    public static String formatSecondsDuration(int duration) {
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;

        MediaFileUtils.formatBuilder.setLength(0);
        return hours > 0 ? MediaFileUtils.formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : MediaFileUtils.formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Formats milliseconds as minutes, seconds and hundredths: 83456 gives minute 1, remainder
     * 23456, second 23 and hundredth 45, so "01:23:45". Minutes are not wrapped at 60.
     */
    public static String formatMillisClock(int playheadTime) {
        int minute = playheadTime / 60000;
        int remainder = playheadTime % 60000;
        int second = remainder / 1000;
        int hundredth = (remainder % 1000) / 10;

        String strHundredth;
        if (hundredth > 9) {
            strHundredth = "" + hundredth;
        } else {
            strHundredth = "0" + hundredth;
        }

        String strMinute;
        if (minute > 9) {
            strMinute = "" + minute;
        } else {
            strMinute = "0" + minute;
        }

        String strSecond;
        if (second > 9) {
            strSecond = "" + second;
        } else {
            strSecond = "0" + second;
        }

        return strMinute + ":" + strSecond + ":" + strHundredth;
    }

    /**
     * Unlike the other helpers this is an instance method; the seconds value must fit in an int,
     * and the caller's pattern decides the output.
     */
    public String formatTimestamp(String timestamp, SimpleDateFormat format) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        long time = Long.valueOf(timestamp);
        int intVal = Integer.parseInt(timestamp);
        return format.format(new Date(intVal * 1000L));
    }


    /**
     * 聊天时间：今天显示时分，否则显示月日
     */

    public static String formatChatTime(long timestamp) {
        Log.e("mmdd", "" + timestamp);

        if (TextUtils.isEmpty("" + timestamp)) {
            return "";
        }
        // A zero timestamp gives an empty string instead of the epoch date.
        if (timestamp == 0) {
            return "";
        }
        // Converts seconds to milliseconds; DateUtils2.isToday then chooses "今天 HH:mm" for today
        // and "MM月dd日" for any other day.
        Date date = new Date(timestamp * 1000);
        if (DateUtils2.isToday(date)) {
            return "今天 " + hourFormat.format(date);
        } else {
            return monDayFormat.format(date);
        }
    }


    /**
     * 日期
     */
    public static String formatDate(long timestamp) {
        // A timestamp in seconds, shown as yyyy-MM-dd.
        Date date = new Date(timestamp * 1000);
        return dateFormat.format(date);
    }

    /**
     * 当前时间
     */
    public static String formatCurrentDateTime(long timestamp) {

        Date date = new Date(timestamp);
        Date curdate = new Date(System.currentTimeMillis());
        return dateTimeFormat.format(curdate);
    }


    /**
     * 时间详情
     */
    public static String formatDateTime(long timestamp) {
        // A timestamp in seconds, shown as yyyy-MM-dd HH:mm:ss.
        Date date = new Date(timestamp * 1000);
        return dateTimeFormat.format(date);
    }

    // 判断 xx分钟前
    public static String formatRelativeTime(String specialTime) {
        if (TextUtils.isEmpty(specialTime)) {
            return "0";
        }
        StringBuffer sb = new StringBuffer();
        // Time elapsed since the timestamp; a future timestamp gives a negative ms value and falls
        // through to "刚刚".
        long time = Long.parseLong(specialTime) * 1000;
        long now = System.currentTimeMillis();
        long ms = now - time;
        // ms / 1000 is integer division before ceil, so second is truncated, while the others
        // divide by a float and round up: 90000 ms gives second 90, minute 2, hour 1 and day 1.
        long second = (long) Math.ceil(ms / 1000);
        long minute = (long) Math.ceil(ms / 60 / 1000.0f);
        long hour = (long) Math.ceil((ms / 60) / 60 / 1000.0f);
        long day = (long) Math.ceil(((ms / 24) / 60) / 60 / 1000.0f);

        // Each test uses value - 1 > 0, so a unit is used only once its rounded-up value reaches
        // 2; with 90000 ms the minute branch wins and the result is "2分钟前".
        if (day - 1 > 0) {
            // From 7 rounded-up days on, this returns formatChatTime's date text directly, with no
            // "前" suffix.
            if (day >= 7) { // 显示日期
                return sb.append(formatChatTime(Long.valueOf(specialTime).longValue())).toString();
            } else {
                sb.append(day + "天");
            }
        } else if (hour - 1 > 0) {
            if (hour >= 24) {
                sb.append("昨天");
            } else if (hour >= 48) {
                sb.append("前天");
            } else {
                sb.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            if (minute == 60) {
                sb.append("1小时");
            } else {
                sb.append(minute + "分钟");
            }
        } else if (second - 1 > 0) {
            if (second == 60) {
                sb.append("1分钟");
            } else {
                sb.append("刚刚");
            }
        } else {
            sb.append("刚刚");
        }
        // "前" is added to every result built here except the three standalone words.
        if (!sb.toString().equals("昨天") && !sb.toString().equals("刚刚") && !sb.toString().equals("前天")) {
            sb.append("前");
        }
        return sb.toString();
    }

}

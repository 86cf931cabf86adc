package com.lanratix.weitac.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.CustomToast;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DateUtils {

    /**
     * A null activity is ignored and nothing is shown. Otherwise the message is shown for 2000 ms
     * in the custom toast layout.
     */
    public static void showToast(Activity context, String message) {
        if (context != null) {
            CustomToast toast = new CustomToast(context, (ViewGroup)
                    context.findViewById(R.id.toast_custom_parent));
            toast.getCustomParent().setBackgroundResource(R.drawable.new_toast_customer_style);
            toast.getMessageView().setTextColor(Color.parseColor("#999999"));
            toast.showMessages(wrapInList(message), 2000);
        }
    }

    private static List<String> wrapInList(String message) {
        List<String> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }

    /**
     * Returns 0 for an empty or unparseable string, so 0 means "no date"; formatDate maps 0 back
     * to "". The date is read as midnight in the default time zone.
     */
    public static long parseDateToMillis(String dateStr) {
        long res = 0;
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(dateStr);
                res = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static String formatDate(long time) {
        // 0 is the "no date" value from parseDateToMillis, so it renders as an empty string rather
        // than 1970-01-01.
        if (0 == time) {
            return "";
        }
        CharSequence sb = DateFormat.format("yyyy-MM-dd", time);
        return sb.toString();
    }

    public static int getDaysInMonth(int year, int month) {
        // Any year divisible by 4 gives February 29 days. Case 0 falls through to default when the
        // month is not February, and every non-February month then reaches the second switch.
        switch (year % 4) {
            case 0:
                if (month == 2)
                    return 29;
            default:
                if (month == 2)
                    return 28;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
        }
        // Covers 4, 6, 9 and 11, and also any value outside 1..12.
        return 30;
    }

    /**
     * 比较日期大小
     * 1：start晚于end -1：start早于end 0：同一天
     */
    public static int compareDates(String start, String end) {
        // State stays 0 when either string fails to parse, which is the same result as "same day".
        // Both dates are compared at midnight in the default time zone.
        int state = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = sdf.parse(start);
            Date dt2 = sdf.parse(end);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                state = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                state = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return state;
    }

    /**
     * 同步用户的黑名单状态
     */
    public static void syncUserBlackStatus(){
        // Does nothing but log when no user is logged in.
        if (App.isLogin()) {
            Log.d("setUserBlackStatus", "一登陆");
            HttpManager.getInstance().post().url(UrlConfig.queryBlacklistUserUrl)
                    .addParams("black_source_type", "2")
                    .addParams("blacklist_user_id", App.getUid())
                    .addParams("system", DeviceUtils2.getSystemData())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("setUserBlackStatus", "Exception:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    handleBlackStatusResponse(response, id);
                }

                public void handleBlackStatusResponse(String response, int id) {
                    String status;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject json = jsonObject.optJSONObject("data");
                        status = json.optString("status");
                        // The stored blacklist status changes only when status is "200". On any
                        // other status or a JSONException it keeps its previous value. The raw
                        // response is logged in every case.
                        if (status.equals("200")) {
                            String blackStatus = json.optString("blacklist_status");
                            App.getInstance().setBlacklistStatus(blackStatus);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("setUserBlackStatus", "setUserBlackStatus:" + response);
                }
            });
        } else {
            Log.d("setUserBlackStatus", "没登陆");
        }
    }
    public static void setUnreadBadge(Context context, int badgeNumber, TextView unReadBadge) {
        // Counts above 99 show "99+" on a wider background with a fixed minimum size.
        if (badgeNumber > 99) {
            unReadBadge.setBackgroundResource(R.drawable.bg_user_msg_hint2);
            unReadBadge.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.size_13dp));
            unReadBadge.setMinWidth(context.getResources().getDimensionPixelOffset(R.dimen.size_25dp));
            unReadBadge.setText("99+");
        } else {
            unReadBadge.setBackgroundResource(R.drawable.bg_user_msg_hint);
            // Reset the minimum size so that a reused view that showed "99+" shrinks back.
            unReadBadge.setMinWidth(0);
            unReadBadge.setMinHeight(0);
            unReadBadge.setText(String.valueOf(badgeNumber));
        }
    }
}

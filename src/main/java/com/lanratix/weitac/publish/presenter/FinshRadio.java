/*
 * Broadcast receiver that finishes the activity passed to its constructor whenever a broadcast it
 * is registered for arrives; the intent's content is ignored.
 */
package com.lanratix.weitac.publish.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收广播，关闭activity
 */

public class FinshRadio extends BroadcastReceiver {
    private Activity activity;
    public FinshRadio(Activity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}

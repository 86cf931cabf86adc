/*
 * Broadcast receiver whose constructor and onReceive are empty, so every delivered broadcast is
 * ignored.
 */
package com.lanratix.weitac.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZanReceiver extends BroadcastReceiver {

    public ZanReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent data) {
    }
}

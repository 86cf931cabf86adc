/*
 * Pairs an event name with an Intent payload for EventBus; subscribers match on the name and read
 * extras from the intent.
 */
package com.lanratix.weitac.utils;

import android.content.Intent;

public class EventMessage {
    private String eventName;
    private Intent intent;

    public EventMessage() {

    }

    public EventMessage(Intent intent, String eventName) {
        this.intent = intent;
        this.eventName = eventName;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public String getEventName() {
        return this.eventName;
    }
}

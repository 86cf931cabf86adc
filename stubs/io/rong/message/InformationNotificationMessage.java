/*
 * Stand-in for RongCloud's InformationNotificationMessage (io.rong.message, not served by a
 * registry): a grey notice line inside a conversation, not sent by any user.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {

    private String message;

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getText() {
        return message == null ? "" : message;
    }
}

/*
 * Stand-in for RongCloud's TextMessage (io.rong.message, not served by a registry): a plain text
 * message, the one kind the stand-in conversation screen sends.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getText() {
        return content == null ? "" : content;
    }
}

/*
 * Stand-in for RongCloud IMLib's MessageContent (not served by a registry): the base of every
 * message body. getText() is what the stand-in's chat screens display for it.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    /** Text shown for this content in the message list and the conversation list. */
    public abstract String getText();
}

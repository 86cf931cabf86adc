/*
 * Stand-in for RongCloud IMLib's Message (not served by a registry): one stored message of a
 * conversation, kept in memory by the stand-in RongIMClient.
 */
package io.rong.imlib.model;

/**
 * Holds only the fields this client fills, set once through an all-fields constructor, whereas the
 * SDK builds messages with Message.obtain. A null received status becomes flag 0, which reads as
 * unread.
 */
public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Receive flags of an incoming message; bit 1 = read, as in the IM SDK. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) == 1;
        }

        public void setRead() {
            flag |= 1;
        }
    }

    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private ReceivedStatus receivedStatus;
    private long sentTime;
    private MessageContent content;

    public Message(int messageId, Conversation.ConversationType type, String targetId, String senderUserId,
                   MessageDirection direction, ReceivedStatus receivedStatus, long sentTime, MessageContent content) {
        this.messageId = messageId;
        this.conversationType = type;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = direction;
        this.receivedStatus = receivedStatus == null ? new ReceivedStatus(0) : receivedStatus;
        this.sentTime = sentTime;
        this.content = content;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }
}

/*
 * Immutable flag event; hasUnread returns the value fixed at construction.
 */
package belmevo.app.backend.msg.event;

/**
 * 是否有未读站内信(角标状态)。
 */
public class MessageUnreadEvent {
    private final boolean unread;

    public MessageUnreadEvent(boolean unread) {
        this.unread = unread;
    }

    public boolean hasUnread() {
        return unread;
    }
}

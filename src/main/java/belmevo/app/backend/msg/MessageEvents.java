/*
 * Carries the outcome of each message operation to listeners. Every nested event extends
 * ResultEvent, so a subscriber can read code and message from any of them. Each subclass adds what
 * its operation concerns: the cached list, a detail, or the id deleted or marked read.
 */
package belmevo.app.backend.msg;

import java.util.List;

import belmevo.app.backend.msg.database.MessageEntity;

/**
 * Results of the message requests. code is the server code, or -10000 when no server answer came.
 */
public class MessageEvents {

    /**
     * The base type every result event extends; it holds only the code and the message text.
     */
    public static class ResultEvent {
        private final int code;
        private final String message;

        public ResultEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /** 站内信列表, 带当前缓存中的全部消息 */
    public static class MessageListEvent extends ResultEvent {
        /**
         * Holds the reference passed in, without a copy, so later changes to that list show here.
         */
        private final List<MessageEntity> messages;

        public MessageListEvent(int code, String message, List<MessageEntity> messages) {
            super(code, message);
            this.messages = messages;
        }

        public List<MessageEntity> getMessages() {
            return messages;
        }
    }

    /** 站内信详情, 失败时 content 为 null */
    public static class MessageDetailEvent extends ResultEvent {
        /**
         * The requested id is kept even on failure, so a listener can match an answer whose
         * content is null.
         */
        private final String id;
        private final String content;

        public MessageDetailEvent(int code, String message, String id, String content) {
            super(code, message);
            this.id = id;
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Names the message the delete was for.
     */
    public static class DeleteMessageEvent extends ResultEvent {
        private final String id;

        public DeleteMessageEvent(int code, String message, String id) {
            super(code, message);
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Names the message the mark-read request concerned.
     */
    public static class MarkReadEvent extends ResultEvent {
        private final String id;

        public MarkReadEvent(int code, String message, String id) {
            super(code, message);
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Carries no id, because the mark-all request names a time rather than messages.
     */
    public static class MarkAllReadEvent extends ResultEvent {
        public MarkAllReadEvent(int code, String message) {
            super(code, message);
        }
    }
}

/*
 * Gson model of one list entry. The time key fills createTime and read fills readState.
 * MessageEntity has fields of the same names and types, so an item's values map directly onto a
 * row.
 */
package belmevo.app.backend.msg.model;

import com.google.gson.annotations.SerializedName;

/**
 * 站内信列表项: 读取状态 0 未读, 1 已读.
 */
public class MessageItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /** The text a list row previews (MessageItemViewModel shows MessageEntity.getContent). */
    @SerializedName("content")
    private String content;
    /**
     * Kept as the server's text, which MessageService.markAllRead sends back as its cutoff.
     */
    @SerializedName("time")
    private String createTime;
    @SerializedName("read")
    private int readState;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadState() {
        return readState;
    }
}

/*
 * Gson target for one detail answer. getMessageDetail takes a list of ids, so id ties each content
 * back to the message requested.
 */
package belmevo.app.backend.msg.model;

import com.google.gson.annotations.SerializedName;

/**
 * 站内信详情。
 */
public class MessageDetailItem {
    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}

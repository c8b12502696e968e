/*
 * Room row for one message, keyed by the server id. Room reads and writes the private fields
 * through the getters and setters. The one-argument constructor takes the id, which has no setter.
 */
package belmevo.app.backend.msg.database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 本地保存的站内信. syncFlag 为 1 表示本轮同步中服务器返回过该条.
 */
@Entity(tableName = "message")
public class MessageEntity {
    @PrimaryKey
    @NonNull
    private String id;
    private String title;
    private String createTime;
    /**
     * Uses the same 0 unread and 1 read values as MessageItem; MessageDao.markAllRead sets it to
     * 1.
     */
    private int readState;
    /**
     * The constructor leaves it null until setContent fills it.
     */
    private String content;
    /**
     * An int that starts at 0, so a new entity counts as unsynced unless it is set to 1 before
     * insert.
     */
    private int syncFlag;

    public MessageEntity(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }
}

/*
 * Room DAO over the message table. Its comments imply a sync order: clearSyncFlags, then insert
 * the server's rows with syncFlag 1, then deleteUnsynced to drop rows the server no longer
 * returned.
 */
package belmevo.app.backend.msg.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * 站内信表的访问接口。
 */
@Dao
public interface MessageDao {
    /**
     * createTime is text, so DESC sorts it as strings. That matches time order only when all times
     * share one fixed-width format, and markAllRead compares the same way.
     */
    @Query("SELECT * FROM message ORDER BY createTime DESC")
    List<MessageEntity> getAll();

    @Query("SELECT * FROM message WHERE id = :id")
    MessageEntity findById(String id);

    /**
     * With REPLACE, a row with an existing id is replaced whole, so any field left unset on the
     * new entity, such as content, becomes null.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MessageEntity> entities);

    @Update
    void update(List<MessageEntity> entities);

    @Delete
    void delete(MessageEntity entity);

    @Query("DELETE FROM message")
    void deleteAll();

    /** 开始一轮同步: 清除所有同步标记 */
    @Query("UPDATE message SET syncFlag = 0")
    void clearSyncFlags();

    /** 结束一轮同步: 删除本轮服务器未返回的站内信 */
    @Query("DELETE FROM message WHERE syncFlag = 0")
    void deleteUnsynced();

    /** 把创建时间不晚于 type 的站内信标记为已读 */
    @Query("UPDATE message SET readState = 1 WHERE createTime <= :type")
    void markAllRead(String type);
}

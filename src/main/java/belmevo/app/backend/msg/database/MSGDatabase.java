/*
 * Room database holding the single message entity, at version 1 and without a schema export;
 * messageDao gives its one DAO.
 */
package belmevo.app.backend.msg.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * 站内信数据库 (yq-message.db)。
 */
@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class MSGDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();
}

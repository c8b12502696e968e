/*
 * Holds the one DAO of the track record table for a database connection. The constructor clones
 * the shared DaoConfig of that DAO and gives the clone its own identity scope of the requested
 * type. It then builds the DAO on that config and registers it for TrackRecord entities. clear()
 * empties that scope.
 */
package belmevo.app.trackrecorddal;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class TrackRecordDALSession extends AbstractDaoSession {

    private final DaoConfig trackRecordDALModelDaoConfig;

    private final TrackRecordDALModelDao trackRecordDALModelDao;

    public TrackRecordDALSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from other sessions built from the
        // same config map.
        trackRecordDALModelDaoConfig = daoConfigMap.get(TrackRecordDALModelDao.class).clone();
        trackRecordDALModelDaoConfig.initIdentityScope(type);

        trackRecordDALModelDao = new TrackRecordDALModelDao(trackRecordDALModelDaoConfig, this);

        registerDao(TrackRecord.class, trackRecordDALModelDao);
    }
    
    public void clear() {
        // After this, loads no longer return cached entity instances and build them from the rows
        // again.
        trackRecordDALModelDaoConfig.getIdentityScope().clear();
    }

    public TrackRecordDALModelDao getTrackRecordDALModelDao() {
        return trackRecordDALModelDao;
    }

}

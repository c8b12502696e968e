/*
 * Wraps greenDAO access to the track record table. The constructor opens the database, which runs
 * creation or upgrade through TrackRecordDALMaster. It then builds four reusable queries ordered
 * by lastUpdateTime and fills an in-memory cache of every row, keyed by trackNo. Each insert,
 * update and delete first posts a TrackRecordEvent that carries the records and their cached
 * previous states. It then writes in one transaction and refreshes the cache. Reads go straight to
 * the DAO or the prebuilt queries, so the cache only supplies previous state for events; it is a
 * plain HashMap with no locking, under a @MainThread annotation.
 */
package belmevo.app.trackrecorddal;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;

@MainThread
public class TrackRecordDALManager {
    public static final String logTag = TrackRecordDALManager.class.getPackage().getName() + ".b";
    // 数据变更广播总线
    private final EventBus eventBus;
    /**
     * Built once in the constructor and reused, and all four sort by lastUpdateTime descending.
     * allQuery has no filter, while activeQuery drops rows whose trackNoModifiedState is 4.
     */
    private Query<TrackRecord> allQuery;
    private Query<TrackRecord> activeQuery;
    //包裹表已完成查询
    private Query<TrackRecord> completedQuery;
    //包裹表进行中查询
    private Query<TrackRecord> pendingQuery;
    /**
     * Filled with clone() results of every row at construction and after each successful insert or
     * update, and deletes remove entries. Only postChange reads it.
     */
    private Map<String, TrackRecord> recordCache;
    private TrackRecordDALMaster daoMaster;
    private TrackRecordDALSession daoSession;
    private TrackRecordDALModelDao modelDao;

    /**
     * Loads every row straight from the session's DAO, with no filter or ordering, bypassing the
     * prebuilt queries and the cache.
     */
    public List<TrackRecord> getAllRecords(){
        return daoSession.getTrackRecordDALModelDao().loadAll();
    }

    public TrackRecordDALModelDao getModelDao() {
        return modelDao;
    }

    /**
     * Uses a private EventBus and the database name 17Track.db.
     */
    public TrackRecordDALManager(Context context) {
        this(context, null, "17Track.db");
    }


    /**
     * 创建数据库并初始化查询
     *
     * @param context      context对象
     * @param eventBus     数据变更广播总线
     * @param databaseName 指定的数据库名称
     */
    public TrackRecordDALManager(Context context, @Nullable EventBus eventBus, @NonNull final String databaseName) {

        // Without a bus from the caller, events go to a private instance, so subscribers get them
        // only after registerSubscriber on this manager.
        if (eventBus == null) {
            this.eventBus = new EventBus();
        } else {
            this.eventBus = eventBus;
        }
        // getWritableDatabase opens or creates the file. For a file with a lower stored version,
        // Android runs TrackRecordUpgradeOpenHelper.onUpgrade here, before the DAO master is
        // built.
        try {
            // 创建数据库帮助类
            TrackRecordDALMaster.TrackRecordOpenHelper helper = new TrackRecordDALMaster.TrackRecordUpgradeOpenHelper(context, databaseName, null);
            // 创建DaoMaster对象
            daoMaster = new TrackRecordDALMaster(helper.getWritableDatabase());
        } catch (SQLiteException e) {
            Logger.error(logTag, "创建数据库帮助类出错 exception:%s", e.toString());
            // On failure the database file is deleted through the application context, not the
            // context parameter, and the process exits.
            AppContext.getContext().deleteDatabase(databaseName);
            System.exit(0);
        }

        // newDaoSession() uses IdentityScopeType.Session, so repeated loads of one key in this
        // session can return the same entity instance.
        daoSession = daoMaster.newDaoSession();
        modelDao = daoSession.getTrackRecordDALModelDao();

        //创建查询。
        WhereCondition unDeleteCondition = TrackRecordDALModelDao.Properties.trackNoModifiedState.notEq(4);
        Property lastUpdateTimeProperty = TrackRecordDALModelDao.Properties.lastUpdateTime;
        Property archiveProperty = TrackRecordDALModelDao.Properties.isArchived;
        // pendingQuery and completedQuery split the rows kept by unDeleteCondition by isArchived
        // false and true. A row with trackNoModifiedState 4 appears in neither, only in allQuery.
        pendingQuery = modelDao.queryBuilder().where(archiveProperty.eq(false)).where(unDeleteCondition).orderDesc(lastUpdateTimeProperty).build();
        completedQuery = modelDao.queryBuilder().where(archiveProperty.eq(true)).where(unDeleteCondition).orderDesc(lastUpdateTimeProperty).build();
        activeQuery = modelDao.queryBuilder().where(unDeleteCondition).orderDesc(lastUpdateTimeProperty).build();
        allQuery = modelDao.queryBuilder().orderDesc(lastUpdateTimeProperty).build();

        // A SQLiteException while loading the cache takes the same delete-and-exit path as opening
        // the database.
        recordCache = new HashMap<>();
        try {
            // 获取所有的包裹
            cacheRecords(modelDao.loadAll());
        } catch (SQLiteException e) {
            Logger.error(logTag, "创建数据库帮助类出错 exception:%s", e.toString());
            AppContext.getContext().deleteDatabase(databaseName);
            System.exit(0);
        }
    }

    /**
     * 重置trackRecord;
     *
     * @param trackRecord trackRecord数据对象
     * @return 返回重置后的数据对象
     */
    public TrackRecord resetToDefaults(TrackRecord trackRecord) {
        // Mutates the passed object in place and returns it, and nothing is written to the
        // database. The trackNo key is left as it was. trackNoModifiedState becomes 1, so the
        // active, pending and completed queries no longer exclude it.
        trackRecord.setFirstCarrierId(0);
        trackRecord.setSecondCarrierId(0);
        trackRecord.setTrackNoAlias((String) null);
        trackRecord.setPackageState(0);
        trackRecord.setTrackRet((Integer) null);
        trackRecord.setLatestEventDetail((String) null);
        trackRecord.setLatestEventTime((String) null);
        trackRecord.setMultiMatchCarrier((String) null);
        trackRecord.setTrackResult((String) null);
        trackRecord.setTrackStateType(2);
        trackRecord.setHasRead(true);
        // lastUpdateTime becomes now, which puts the record first in every query's descending
        // order.
        trackRecord.setLastUpdateTime(new Date(System.currentTimeMillis()));
        trackRecord.setTrackTime((Date) null);
        trackRecord.setTrackNoModifiedState(1);
        trackRecord.setServerLastModifiedTime((Date) null);
        trackRecord.setTranslateResult(null);
        trackRecord.setShowTranslateResult(false);
        trackRecord.setIsArchived(false);
        trackRecord.setFirstCarrierUser(false);
        trackRecord.setSecondCarrierUser(false);
        trackRecord.setTagType((Integer) null);
        return trackRecord;
    }

    /**
     * 创建记录
     *
     * @param trackRecord 该文档内容所存储在的对象。
     */
    public TrackRecord insertRecord(TrackRecord trackRecord) {
        // A one-element list sends the record through the same event, write and cache path as a
        // batch.
        List<TrackRecord> temp = new ArrayList<>();
        temp.add(trackRecord);
        insertRecords(temp);
        return trackRecord;
    }

    /**
     * 插入数据
     *
     * @param trackRecords 数据集合
     */
    public List<TrackRecord> insertRecords(List<TrackRecord> trackRecords) {
        // An empty list returns at once with no event posted.
        if (trackRecords.size() == 0) {
            return trackRecords;
        }
        // 在缓存更新前发出事件，以带上旧状态
        postChange(1, trackRecords);
        Logger.debug(logTag, "插入单号 %s", trackRecords);
        // insertOrReplaceInTx writes all records in one transaction and replaces any row with the
        // same key. The cache is refreshed only if that write does not throw.
        try {
            // 插入数据
            modelDao.insertOrReplaceInTx(trackRecords);
            cacheRecords(trackRecords);
        } catch (SQLiteException sqle) {
            // A SQLiteException is logged and swallowed, and the caller still gets the list back.
            Logger.error(logTag, "数据库操作失败 %s", sqle);
        }
        return trackRecords;
    }


    /**
     * 更新一条记录
     *
     * @param trackRecord 包含了更新后的数据
     */
    public void updateRecord(TrackRecord trackRecord) {
        List<TrackRecord> temp = new ArrayList<>();
        temp.add(trackRecord);
        updateRecords(temp);
    }

    /**
     * 批量更新数据
     *
     * @param trackRecords 数据范围
     */
    public void updateRecords(List<TrackRecord> trackRecords) {
        // Works on a copy so records can be removed while the original is iterated. Each record
        // costs one primary-key load, and records with no stored row are dropped: three records
        // with one unknown leave two to update.
        List<TrackRecord> updateRecord = new ArrayList<>(trackRecords);
        for (TrackRecord record : trackRecords) {
            if (modelDao.load(record.getTrackNo()) == null) {
                updateRecord.remove(record);
            }
        }
        // When none of the records exist, no event is posted and nothing is written.
        if (updateRecord.isEmpty()) {
            return;
        }
        // 在缓存更新前发出事件，以带上旧状态
        postChange(2, updateRecord);
        Logger.debug(logTag, "更新单号 %s", trackRecords);
        try {
            // The cache is updated only for the filtered list, and only after updateInTx succeeds.
            modelDao.updateInTx(updateRecord);
            cacheRecords(updateRecord);
        } catch (SQLiteException sqle) {
            Logger.error(logTag, "数据库操作失败 %s", sqle);
        }
    }

    /**
     * 删除数据
     *
     * @param trackRecords 数据集合
     */
    public void deleteRecords(List<TrackRecord> trackRecords) {
        // There is no empty check here, so an empty list still posts an operator 4 event with no
        // records.
        postChange(4, trackRecords);
        Logger.debug(logTag, "删除单号 %s", trackRecords.toString());
        try {
            // 删除数据
            modelDao.deleteInTx(trackRecords);
            // Cache entries are removed only after deleteInTx returns, so a SQLiteException leaves
            // them in place.
            for (TrackRecord trackRecord : trackRecords) {
                recordCache.remove(trackRecord.getTrackNo());
            }
        } catch (SQLiteException sqle) {
            Logger.error(logTag, "数据库操作失败 %s", sqle);
        }
    }

    /**
     * 根据主键查询单条数据
     *
     * @param trackNo 包裹号
     * @return 包裹
     */
    @Nullable
    public TrackRecord findRecord(String trackNo) {
        // A null or empty trackNo returns null without touching the DAO.
        if (TextUtils.isEmpty(trackNo)) {
            return null;
        }
        if (modelDao == null) {
            throw new RuntimeException();
        }
        return modelDao.load(trackNo);
    }

    @Nullable
    public TrackRecord findActiveRecord(String trackNo) {
        TrackRecord trackRecord = findRecord(trackNo);
        // A stored row with trackNoModifiedState 4 counts as absent, matching the filter of the
        // active queries.
        if (trackRecord != null && trackRecord.getTrackNoModifiedState().intValue() != 4) {
            return trackRecord;
        } else {
            return null;
        }
    }

    /**
     * 根据主键集合查询列表数据
     *
     * @param trackNoList 包裹号集合
     * @return 返回查询结果
     */
    @Nullable
    public List<TrackRecord> findActiveRecords(List<String> trackNoList) {
        List<TrackRecord> result = new ArrayList<>();
        // Keeps input order and skips numbers with no active row.
        for (String trackNo : trackNoList) {
            TrackRecord trackRecord = findActiveRecord(trackNo);
            if (trackRecord != null) {
                result.add(trackRecord);
            }
        }
        // Returns null rather than an empty list when nothing matches, including for an empty
        // input list.
        if (result.size() > 0) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * 获取简单查询列表
     *
     * @param query 具体查询请求
     * @return 返回查询结果
     */
    public List<TrackRecord> queryRecords(Query<TrackRecord> query) {
        try {
            // greenDAO queries are bound to the thread that built them, and forCurrentThread gives
            // the instance for the calling thread.
            return query.forCurrentThread().list();
        } catch (SQLiteException sqle) {
            // A failed query is logged and yields an empty list, the same result as a table with
            // no matching rows.
            Logger.error(logTag, "查询数据异常 error:%s,query:%s", sqle, query.toString());
            return new ArrayList<>();
        }
    }

    /**
     * 查询包裹表所有包裹
     *
     * @return 列表
     */
    public List<TrackRecord> queryAllRecords() {
        return queryRecords(allQuery);
    }

    /**
     * 查询未删除的包裹列表
     *
     * @return 列表
     */
    public List<TrackRecord> queryActiveRecords() {
        return queryRecords(activeQuery);
    }

    /**
     * 包裹表进行中的包裹列表
     *
     * @return 列表
     */
    public List<TrackRecord> queryPendingRecords() {
        return queryRecords(pendingQuery);
    }

    /**
     * 包裹表已完成的包裹列表
     *
     * @return 列表
     */
    public List<TrackRecord> queryCompletedRecords() {
        return queryRecords(completedQuery);
    }

    /**
     * 注册订阅者
     *
     * @param subscriber 数据变更回调接口
     */
    public void registerSubscriber(Object subscriber) {
        // EventBus rejects a second registration of the same subscriber, so one already registered
        // is skipped.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 数据变更后触发该事件
     *
     * @param operator     变更类型
     * @param trackRecords 数据集合
     */
    private void postChange(int operator, List<TrackRecord> trackRecords) {
        // 创建原有状态的map;
        HashMap<TrackRecord, TrackRecord> oldState = new HashMap<>();
        // 把当前把要改变的数据状态放入map
        for (TrackRecord trackRecord : trackRecords) {
            try {
                // Maps each incoming record to its cached entry. A record not yet cached, such as
                // one inserted for the first time, maps to null.
                oldState.put(trackRecord, recordCache.get(trackRecord.getTrackNo()));
            } catch (DaoException ignored) {
            }
        }
        // 创建变更事件
        TrackRecordEvent args = new TrackRecordEvent(operator, new ArrayList<>(trackRecords), oldState);

        // The event holds a new ArrayList, so later changes to the caller's list do not alter it,
        // though the record objects are the same references.
        eventBus.post(args);
    }

    private void cacheRecords(List<TrackRecord> recordList) {
        for (TrackRecord record : recordList) {
            // Stores clone() of each record rather than the record itself, and a later put for the
            // same trackNo replaces the entry.
            recordCache.put(record.getTrackNo(), (TrackRecord) record.clone());
        }
    }
}

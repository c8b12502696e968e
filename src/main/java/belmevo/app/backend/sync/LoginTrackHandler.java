/*
 * Reacts to account-change events from the UserManager by rewriting the locally stored track
 * records through TrackRecordDALManager. The constructor registers the handler with the
 * UserManager, and each onEventMainThread call picks one of two paths from the previous and
 * current login types. Leaving login type 4 deletes every record and hands the records that were
 * active to the SyncResultListener. Any other change deletes records whose modified state is 4 and
 * stamps the rest with state 1.
 */
package belmevo.app.backend.sync;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.backend.account.AccountChangedEvent;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.cache.CacheGroup;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * <pre>
 * 类说明：当用户登陆状态改变时，为相关单号记录打上对应的标识
 *  单号
 * 已注销————》登录         打上标记为新增
 * 已登录————》登出       单号删除
 * 已登录————》不同账号登陆      打上标记为新增
 * </pre>
 */

public class LoginTrackHandler {

    public static final String TAG = "belmevo.app.backend.a.b.c";
    private final UserManager eventBus;
    private final TrackRecordDALManager trackRecordDao;
    /**
     * Only the logout path calls it, and it does so with no null check, so setListener must run
     * before such an event arrives.
     */
    private SyncResultListener listener;


    public LoginTrackHandler(TrackRecordDALManager trackRecordDao, UserManager eventBus) {
        this.trackRecordDao = trackRecordDao;
        this.eventBus = eventBus;
        eventBus.registerListener(this);
    }

    public void setListener(SyncResultListener listener) {
        this.listener = listener;
    }

    /**
     * 用户登陆、注销的时候  更新或则删除本地单号
     * @param event 登陆/注销
     */
    public void onEventMainThread(AccountChangedEvent event) {
        // This runs before the isChanged check, so the full record list is loaded even for events
        // that are then ignored.
        List<TrackRecord> records = trackRecordDao.getAllRecords();
        if (!event.isChanged()) {
            return;
        }
        // This path is taken only for a move away from type 4. A change that stays at type 4, or
        // goes from another type to 4, falls to the else branch.
        if (event.getPreviousLoginType() == 4 && event.getLoginType() != 4) {
            Logger.info(TAG, "登出,删除所有单号", new Object[0]);
            List<TrackRecord> activeRecords = trackRecordDao.queryActiveRecords();
            CacheGroup diff = null;
            // diff stays null when no record is active, so the listener then receives null rather
            // than an empty CacheGroup.
            if (activeRecords != null && activeRecords.size() > 0) {
                diff = new CacheGroup();
                diff.updated.addAll(activeRecords);
            }
            // Deletes the whole list read at the start, not only the active subset copied into
            // diff.
            trackRecordDao.deleteRecords(records);
            listener.onResult(diff);
        } else {
            // 状态为4的单号删除，其余单号标记为新增
            List<TrackRecord> needUpdate = new ArrayList<>();
            List<TrackRecord> needDelete = new ArrayList<>();
            for (TrackRecord record : records) {
                if (record.getTrackNoModifiedState() == 4) {
                    needDelete.add(record);
                } else {
                    record.setTrackNoModifiedState(1);
                    needUpdate.add(record);
                }
            }
            // The two lists never overlap, because each record lands in exactly one of them.
            trackRecordDao.deleteRecords(needDelete);
            trackRecordDao.updateRecords(needUpdate);
            Logger.info(TAG, "登录或uid改变,标记所有单号为新增", new Object[0]);
        }
    }

    interface SyncResultListener {
        void onResult(CacheGroup rollback);
    }
}

/*
 * Keeps the local track-number database in step with the server. A full sync fetches every number
 * through allNumbersFetcher and hands the resulting diff to numberInfoFetcher. Outcomes are posted
 * as PageEntry and PageSlot events on this manager's own EventBus. Between syncs, database change
 * events mark each changed record with a modified state, queue a request in pendingChanges keyed
 * by track number, and submit the queue after submitDelayMs of quiet. Work only happens while
 * started is true, which the login check and AccountChangedEvent toggle through start and stop.
 */
package belmevo.app.backend.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.account.AccountChangedEvent;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.TrackSyncRequest;
import belmevo.app.backend.cache.CacheGroup;
import belmevo.app.backend.cache.PageCatalog;
import belmevo.app.backend.cache.PageEntry;
import belmevo.app.backend.cache.PageIndex;
import belmevo.app.backend.cache.PageSlot;
import belmevo.app.backend.cache.SyncState;
import belmevo.app.backend.sync.request.AllNumbersFetcher;
import belmevo.app.backend.sync.request.ResultListener;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.trackrecorddal.TrackRecordEvent;

/**
 * 服务启动后会触发单号同步, 并监听数据库变动提交修改
 */
public class SyncManager implements ResultListener, LoginTrackHandler.SyncResultListener, TrackSyncTask.TaskResultListener {
    public static final String TAG = "belmevo.app.backend.a.b.e";
    /**
     * Debounce delay: every queued change restarts this countdown before submitTask runs.
     */
    private final int submitDelayMs;
    /**
     * Wait before syncTask retries a failed full sync.
     */
    private final int retryDelayMs;
    private TrackSyncTask numberInfoFetcher;
    private AllNumbersFetcher allNumbersFetcher;
    private LoginTrackHandler modifySubmitter;
    private TrackRecordDALManager recordDao;
    private final EventBus eventBus;
    /**
     * Changes waiting to be submitted, keyed by track number, so a later change to the same number
     * replaces the earlier request; null when nothing is queued.
     */
    private PageCatalog pendingChanges;
    // 同步状态: 0 同步中, 1 已完成, -1 失败
    private int syncState = 1;
    /**
     * Set when a full sync succeeds and cleared by a failed submission or by stop. A successful
     * submission starts a new full sync only while this is false.
     */
    private boolean needsRefresh = false;
    private boolean started = false;
    /**
     * Posted with retryDelayMs after a failed full sync; startSync removes it, so a new sync does
     * not leave an old retry behind.
     */
    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            startSync();
        }
    };
    private final Runnable submitTask = new Runnable() {
        @Override
        public void run() {

            // startSync and an earlier successful hand-off set this to null, so a timer that fires
            // afterwards does nothing.
            if (pendingChanges == null) {
                return;
            }
            Logger.info(TAG, "提交修改请求");
            SyncState batch = new SyncState();
            batch.session = pendingChanges;
            batch.pending = new PageIndex();

            // If the task refuses the batch, the changes stay queued and the countdown restarts,
            // so they are tried again after another submitDelayMs.
            if (numberInfoFetcher.start(batch)) {
                pendingChanges = null;
            } else {
                scheduleSubmit();
            }

        }
    };
    private final UserManager networkMonitor;


    /**
     * Builds the real collaborators from injected services; passing a null bus makes the main
     * constructor create a private EventBus.
     */
    SyncManager(
            UserManager userManager,
            OrderRequests orderRequests,
            BuyerRequest buyerRequest,
            BuyerConfiguration BuyerConfiguration,
            TrackRecordDALManager recordDao,
            UserManager networkMonitor
    ) {
        this(
                (new LoginTrackHandler(recordDao, userManager)),
                new TrackSyncTask(
                        orderRequests,
                        buyerRequest,
                        recordDao),
                new AllNumbersFetcher(orderRequests, buyerRequest, recordDao),
                recordDao,
                networkMonitor,
                null,
                BuyerConfiguration);
    }

    SyncManager(LoginTrackHandler modifySubmitter, TrackSyncTask numberInfoFetcher, AllNumbersFetcher allNumbersFetcher, TrackRecordDALManager recordDao, UserManager networkMonitor, @Nullable EventBus eventBus, BuyerConfiguration BuyerConfiguration) {
        this.modifySubmitter = modifySubmitter;
        this.numberInfoFetcher = numberInfoFetcher;
        this.allNumbersFetcher = allNumbersFetcher;
        this.recordDao = recordDao;
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        this.eventBus = eventBus;
        this.networkMonitor = networkMonitor;
        this.submitDelayMs = BuyerConfiguration.getSyncPendingDelay();
        this.retryDelayMs = BuyerConfiguration.getSyncRetryDelay();

        // Listeners are wired before the login check, so the sync that start() may launch can
        // report back to this object.
        this.allNumbersFetcher.setListener(this);
        this.numberInfoFetcher.setListener(this);
        this.modifySubmitter.setListener(this);
        recordDao.registerSubscriber(this);
        networkMonitor.registerListener(this);

        // Syncing starts right away only for a logged-in user whose role is 4. Otherwise records
        // in modified state 4 are purged, and the manager stays stopped until an account event
        // starts it.
        boolean isLoggedIn = this.networkMonitor.isLoggedIn() && networkMonitor.getCurrentUser() != null && networkMonitor.getCurrentUser().getRole() == 4;
        if (!isLoggedIn) {
            collectPendingRecords();
        } else {
            start();
        }
    }

    /**
     * 将状态为4的单号从数据库中清除
     *
     * @return 被清除的单号
     */
    @Nullable
    private CacheGroup collectPendingRecords() {
        // Every record in modified state 4 is both deleted and added to updated; a new, possibly
        // empty group is returned even when nothing matches.
        CacheGroup pendingGroup = new CacheGroup();
        List<TrackRecord> failedRecords = new ArrayList<>();
        List<TrackRecord> records = recordDao.queryAllRecords();
        for (TrackRecord record : records) {
            if (record.getTrackNoModifiedState() == 4) {
                failedRecords.add(record);
                pendingGroup.updated.add(record);
            }
        }
        // Skips the delete call entirely when nothing matched.
        if (failedRecords.size() != 0) {
            recordDao.deleteRecords(failedRecords);
        }
        return pendingGroup;
    }

    private void start() {
        started = true;
        startSync();
    }

    /**
     * Does not remove a queued syncTask retry; if that retry fires later, startSync returns early
     * because started is false.
     */
    private void stop() {
        started = false;
        allNumbersFetcher.cancel();
        numberInfoFetcher.cancel();
        needsRefresh = false;
        ThreadUtils.removeCallbacks(submitTask);
    }

    /**
     * Forwards a non-empty group as opcode 3; a null or empty group produces no event.
     */
    @Override
    public void onResult(CacheGroup cacheGroup) {
        if (cacheGroup != null && cacheGroup.updated.size() > 0) {
            postResult(3, cacheGroup);
        }
    }

    public void startSync() {
        if (!started) {
            Logger.info(TAG, "服务未启动,不执行同步");
            return;
        }
        // A running full fetch is left alone rather than restarted, so repeated calls while one is
        // in flight are ignored.
        if (allNumbersFetcher.isFetching()) {
            Logger.info(TAG, "同步请求正在执行");
            return;
        }
        Logger.info(TAG, "开始同步单号");
        // Any in-flight submission and all queued changes are discarded before the full fetch
        // starts, and both timers are cleared so neither fires during the sync.
        numberInfoFetcher.cancel();
        pendingChanges = null;
        ThreadUtils.removeCallbacks(submitTask);
        ThreadUtils.removeCallbacks(syncTask);

        // The value 0 is what onResult(boolean, SyncState) uses to tell a full-sync result from a
        // submission result.
        syncState = 0;
        allNumbersFetcher.fetch();
    }

    @Override
    public void submitChanges(@NonNull SyncState syncState) {
        // The diff produced by allNumbersFetcher goes to numberInfoFetcher as one batch; the
        // return value is ignored here, unlike in submitTask.
        numberInfoFetcher.start(syncState);
    }

    @Override
    public void onNetworkError(@Nullable VolleyError error) {
        Logger.info(TAG, "获取全部请求网络错误,同步失败:%s", error);
        // A failed full fetch posts a PageEntry with a null cache and schedules syncTask, so
        // retries keep coming every retryDelayMs while the manager is started.
        syncState = -1;
        eventBus.post(new PageEntry(syncState, null));
        ThreadUtils.postDelayed(syncTask, retryDelayMs);
    }

    @Override
    public void onResult(boolean success, SyncState state) {
        // A syncState still at 0 means this result ends a full sync; any other value means it is
        // the outcome of a change submission.
        if (syncState == 0) {
            if (success) {
                needsRefresh = true;
                syncState = 1;
                Logger.info(TAG, "同步单号完成,标记未读单号%s", state.cache.ids);
                // Opcode 0 reports the finished sync with its cache; the PageEntry posted after
                // this branch carries the new syncState whether the sync succeeded or failed.
                postResult(0, state.cache);
            } else {
                syncState = -1;
                Logger.info(TAG, "同步失败");
                ThreadUtils.postDelayed(syncTask, retryDelayMs);
            }

            //同步状态通知
            eventBus.post(new PageEntry(syncState, state.cache));

        } else {
            if (success) {
                // needsRefresh stays true after a successful full sync, so later successful
                // submissions just post opcode 1. Only after a failed submission has cleared the
                // flag does the next success start a full sync.
                if (!needsRefresh) {
                    startSync();
                }
                Logger.info(TAG, "修改提交完成");
                postResult(1, state.cache);
            } else {
                needsRefresh = false;
                Logger.info(TAG, "修改提交失败");
            }
        }
    }

    /**
     * 监听到数据库修改之后, 加入到待修改列表. 并在一段时间后启动修改同步请求
     * 如果需要的话,同步请求会重试
     */
    public void onEventMainThread(TrackRecordEvent recordEvent) {
        // Type 4 events are ignored first. Changes arriving while stopped or during a full fetch
        // are not queued at all.
        if (recordEvent.getType() == 4) {
            return;
        }
        if (!started) {
            return;
        }
        if (allNumbersFetcher.isFetching()) {
            return;
        }
        Logger.info(TAG, "监听到数据库变动");
        HashMap<TrackRecord, TrackRecord> oldRecordMap = recordEvent.getRecordMap();

        // Only event types 1 and 2 are processed; any other type is just logged.
        switch (recordEvent.getType()) {
            case 1:
            case 2:
                List<TrackRecord> modifiedTrackRecords = recordEvent.getRecords();
                for (TrackRecord newTrackRecord : modifiedTrackRecords) {
                    //只处理单号发生实质变化的记录
                    final int modifiedState = newTrackRecord.getTrackNoModifiedState();
                    // For each record, state 8 is reset to 0 and not queued, and state 4 has its
                    // server data wiped and is queued. States 0 to 2 are queued unless nothing
                    // tracked changed; any other state is skipped.
                    switch (modifiedState) {
                        case 8:
                            newTrackRecord.setTrackNoModifiedState(0);
                            break;
                        case 4:
                            resetRecord(newTrackRecord);
                            queueModified(newTrackRecord);
                            break;
                        case 0:
                        case 1:
                        case 2:
                            // The lookup uses the new record as the key, so it relies on
                            // TrackRecord's equals and hashCode matching the old and new copies.
                            TrackRecord oldRecord = oldRecordMap.get(newTrackRecord);
                            if (oldRecord == null) {
                                //数据库layer新增加的记录
                                newTrackRecord.setTrackNoModifiedState(1);
                            } else {
                                int oldModifiedState = oldRecord.getTrackNoModifiedState();
                                // Only a record that was in sync (old state 0) is compared field
                                // by field; a record whose old state was already pending is queued
                                // again as it is. Example: an alias changed from null to "home" on
                                // an old state-0 record gives state 2, while an unchanged record
                                // is skipped by continue.
                                if (oldModifiedState == 0) {
                                    if (!TextUtils.equals(oldRecord.getTrackNoAlias(), newTrackRecord.getTrackNoAlias())
                                            || oldRecord.getIsArchived() != newTrackRecord.getIsArchived()
                                            || oldRecord.getFirstCarrierId() != newTrackRecord.getFirstCarrierId()
                                            || oldRecord.getSecondCarrierId() != newTrackRecord.getSecondCarrierId()
                                            || !objectsEqual(oldRecord.getTagType(), newTrackRecord.getTagType())
                                            ) {
                                        newTrackRecord.setTrackNoModifiedState(2);
                                    } else {
                                        continue;
                                    }
                                }
                            }
                            queueModified(newTrackRecord);
                            break;
                    }

                }
                break;
            default:
                Logger.warn(TAG, "未知的修改类型");
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }


    /**
     * Queues a request built from the record and restarts the debounce timer. If a batch is
     * already running, the number is also recorded in that batch's tags.
     */
    private void queueModified(TrackRecord existedRecord) {
        if (pendingChanges == null) {
            pendingChanges = new PageCatalog();
        }
        Logger.info(TAG, "数据库有变动,提交修改");

        TrackSyncRequest request = new TrackSyncRequest(existedRecord);
        // A second change to the same number within the delay replaces the first request.
        pendingChanges.pages.put(existedRecord.getTrackNo(), request);

        SyncState currentBatch = numberInfoFetcher.getCurrentBatch();
        if (currentBatch != null) {
            currentBatch.tags.add(existedRecord.getTrackNo());
        }
        scheduleSubmit();
    }

    /**
     * 数据库实体记录已改变,清除残余信息
     */
    private void resetRecord(TrackRecord parcelReset) {
        //物流商清零
        parcelReset.setFirstCarrierId(0);
        parcelReset.setSecondCarrierId(0);
        parcelReset.setPackageState(0);
        //清空事件细节
        parcelReset.setLatestEventDetail((String) null);
        //未归档
        parcelReset.setIsArchived(false);
        //单号状态
        parcelReset.setTrackStateType(2);
        //阅读状态
        parcelReset.setHasRead(true);
        parcelReset.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //清空结果
        parcelReset.setTrackResult(null);
        // All server-derived results, the tag and the info id are cleared as well, together with
        // the carrier and state fields above.
        parcelReset.setMultiMatchCarrier(null);
        parcelReset.setTrackRet(null);
        parcelReset.setLatestUnreadTrackTime((Date) null);
        parcelReset.setLatestUnreadEventHash(null);
        parcelReset.setFirstCarrierUser(false);
        parcelReset.setSecondCarrierUser(false);
        parcelReset.setTagType(null);
        parcelReset.setTrackInfoId(null);
    }

    private void scheduleSubmit() {
        // Removing before posting restarts the countdown. Example: three edits 100 ms apart lead
        // to one submission, submitDelayMs after the last edit.
        ThreadUtils.removeCallbacks(submitTask);
        ThreadUtils.postDelayed(submitTask, submitDelayMs);
    }

    /**
     * 添加订阅者
     */
    public void registerSubscriber(Object subscriber) {
        // A subscriber that is already registered is not passed to EventBus a second time.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 取消订阅者
     */
    public void unregisterSubscriber(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    /**
     * Opcodes used here: 0 for a finished full sync, 1 for a finished submission, and 3 for a
     * group from onResult(CacheGroup).
     */
    private void postResult(int opCode, CacheGroup cacheGroup) {
        eventBus.post(new PageSlot(opCode, cacheGroup));
    }

    /**
     * 登录账号发生变化时,取消此前的任何请求
     */
    public void onEventMainThread(final AccountChangedEvent account) {
        // Login type -1 only stops the manager. A changed account stops and restarts it, which
        // cancels old requests and begins a new full sync.
        if (account.getLoginType() == -1) {
            stop();
        } else if (account.isChanged()) {
            stop();
            start();
        }
    }

}

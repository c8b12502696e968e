package belmevo.app.backend.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.TrackSyncOrderModel;
import belmevo.app.backend.cache.CacheGroup;
import belmevo.app.backend.cache.SyncState;
import belmevo.app.backend.sync.request.ModifySubmitter;
import belmevo.app.backend.sync.request.NumberInfoFetcher;
import belmevo.app.backend.sync.request.ResultListener;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;
import belmevo.app.commonbusinesslayer.ChangeDetector;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * <pre>
 * 类说明：提供订单和单号的同步
 *     提交本地修改并获得更新，
 *     比较最新的服务数据和本地数据获得差异，写入数据库
 * </pre>
 */

class TrackSyncTask implements ResultListener {


    public static final String TAG = "belmevo.app.backend.a.b.d";
    private TrackRecordDALManager trackRecordDao;
    private final ModifySubmitter remoteSync;
    private TaskResultListener listener;
    private final NumberInfoFetcher localSync;
    private SyncState currentBatch;
    /**
     * Posted from start() when both results are already on the batch, so completion happens from
     * the posted task rather than inside start().
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            submitChanges(null);
        }
    };

    TrackSyncTask(OrderRequests requestFactory, BuyerRequest requestScheduler,
                  TrackRecordDALManager trackRecordDao) {
        this(trackRecordDao,new ModifySubmitter(requestFactory, requestScheduler),
                new NumberInfoFetcher(requestFactory, requestScheduler));
    }


    TrackSyncTask(TrackRecordDALManager trackRecordDao,ModifySubmitter remoteSync, NumberInfoFetcher localSync) {
        this.trackRecordDao = trackRecordDao;
        this.remoteSync = remoteSync;
        this.localSync = localSync;
        this.remoteSync.setListener(this);
        this.localSync.setListener(this);
    }

    /**
     * Ends the batch without calling the listener and removes any pending posted completion.
     */
    public void cancel() {
        currentBatch = null;
        ThreadUtils.remove(timeoutTask);
        remoteSync.cancel();
        localSync.cancel();
    }


    /**
     * Only one batch runs at a time; a second call returns false and leaves the running batch as
     * it is.
     */
    boolean start(@NonNull SyncState batch) {
        if (currentBatch != null) {
            Logger.info(TAG, "单号同步正在执行", new Object[0]);
            return false;
        }
        Logger.info(TAG, "开始提交/获得更新", new Object[0]);
        // Set before submit and fetch, because their callbacks read currentBatch.
        currentBatch = batch;
        remoteSync.submit(batch);
        localSync.fetch(batch);

        // When both results are already present after submit and fetch, completion is posted
        // instead of waiting for a callback.
        if (batch.failed != null && batch.synced != null) {
            ThreadUtils.post(timeoutTask);
        }

        return true;
    }

    @Override
    public void onNetworkError(@Nullable VolleyError error) {
        notifyResult(false);
    }

    @Override
    public void submitChanges(SyncState batch) {
        // Called as each side finishes, and only the call that finds both results present builds
        // and saves the diff. The argument is ignored; currentBatch must be set.
        if (currentBatch.failed != null && currentBatch.synced != null) {
            Logger.info(TAG, "同步单号完成,写入数据库", new Object[0]);
            currentBatch.cache = buildDiff(currentBatch);
            saveDiff(currentBatch.cache);
            notifyResult(true);
        }
    }


    //比较服务端数据与本地记录，得到差异
    private CacheGroup buildDiff(SyncState batch) {
        HashSet<String> tagNos;
        // Numbers in batch.tags count as already handled, so they are neither merged nor deleted.
        tagNos = new HashSet<>(batch.tags);
        CacheGroup diff = new CacheGroup();
        // Synced entries are processed first, so when a number appears in both lists the synced
        // model wins.
        for (TrackSyncOrderModel trackEntry : batch.synced.entries.values()) {
            String trackNo = trackEntry.getTrackNo();

            if (tagNos.contains(trackNo)) {
                continue;
            }
            applyEntry(trackEntry, diff);
            tagNos.add(trackNo);
        }
        for (TrackSyncOrderModel trackEntry : batch.failed.entries.values()) {
            String trackNo = trackEntry.getTrackNo();
            if (tagNos.contains(trackNo)) {
                continue;
            }
            applyEntry(trackEntry, diff);
            tagNos.add(trackNo);
        }

        HashSet<String> candidates;
        // Numbers that were sent or listed but came back in no model go to diff.updated, and
        // saveDiff deletes them when they still exist locally.
        candidates = new HashSet<String>(batch.pending.keys);
        candidates.addAll(batch.synced.keys);
        candidates.addAll(batch.failed.keys);
        for (String trackNo : candidates) {
            if (tagNos.contains(trackNo)) {
                continue;
            }
            TrackRecord track = trackRecordDao.findRecord(trackNo);
            if (track != null) {
                tagNos.add(trackNo);
                diff.updated.add(track);
            }
        }
        return diff;
    }

    private void applyEntry(TrackSyncOrderModel trackEntry, CacheGroup diff) {
        String trackNo = trackEntry.getTrackNo();
        TrackRecord track = trackRecordDao.findRecord(trackNo);
        // A number missing locally is created and put in diff.removed, which saveDiff inserts; an
        // existing record goes to diff.added, which saveDiff updates.
        if (track == null) {
            track = new TrackRecord();
            track.setTrackNo(trackNo);

            trackRecordDao.resetToDefaults(track);
            // resetTrackRecord writes the same -1000, so new records and carrier-changed records
            // start from the same track ret.
            track.setTrackRet(-1000);
            diff.removed.add(track);
        } else {
            diff.added.add(track);
            // Numbers whose archived flag differs from the server's "isa" are listed in diff.urls.
            if (track.getIsArchived() != trackEntry.isArrived()) {
                diff.urls.add(trackNo);
            }

            // A carrier change on either side wipes the local result and skips needsUpdate;
            // otherwise a detected status change marks the record unread.
            if (track.getFirstCarrierId() != trackEntry.getWeight1() || track.getSecondCarrierId() != trackEntry.getWeight2()) {
                resetTrackRecord(track);
                diff.tokens.add(trackNo);
            } else if (needsUpdate(trackEntry, track)) {
                diff.ids.add(trackNo);
                track.setHasRead(false);
            }
        }
        // Runs after the comparisons above, so they compare the old local values with the server's
        // values.
        fillTrackRecord(trackEntry, track);
    }

    @VisibleForTesting
    void saveDiff(CacheGroup diff) {
        trackRecordDao.insertRecords(new ArrayList<TrackRecord>(diff.removed));
        trackRecordDao.updateRecords(new ArrayList<TrackRecord>(diff.added));
        trackRecordDao.deleteRecords(new ArrayList<TrackRecord>(diff.updated));
    }

    //用服务端数据填充本地记录
    private void fillTrackRecord(@NonNull TrackSyncOrderModel syncEntry, @NonNull TrackRecord trackRecord) {
        Date updateTime = DateUtils.toDate(syncEntry.getUpdateTime());

        trackRecord.setTrackNoAlias(syncEntry.getRemark());
        trackRecord.setFirstCarrierId(syncEntry.getWeight1());
        trackRecord.setSecondCarrierId(syncEntry.getWeight2());

        trackRecord.setServerLastModifiedTime(updateTime);

        trackRecord.setTrackStateType(syncEntry.getTimestamp());

        trackRecord.setIsArchived(syncEntry.isArrived());
        // Every merged record ends with modified state 8, whatever state it had before.
        trackRecord.setTrackNoModifiedState(8);
        trackRecord.setFirstCarrierUser(syncEntry.getWeight1Updated());
        trackRecord.setSecondCarrierUser(syncEntry.getWeight2Updated());

        trackRecord.setTagType(syncEntry.getTag());

        trackRecord.setTrackInfoId(syncEntry.getTrackId());

        // 本地没有查询结果时，用最新物流信息填充
        String latestMsg = syncEntry.getStateText();
        // Fills the latest event only when there is no local track result, so an existing result
        // is not overwritten.
        if (!TextUtils.isEmpty(latestMsg) && TextUtils.isEmpty(trackRecord.getTrackResult())) {
            TrackResultModel.Event event;
            try {
                // Malformed JSON skips only the event fields; the fields set above stay as they
                // are.
                event = new Gson().fromJson(latestMsg, TrackResultModel.Event.class);
            } catch (Exception ignored) {
                return;
            }
            trackRecord.setLatestEventDetail(event.describeLocation());

            // getErrorCode returns the int read from key "e".
            trackRecord.setPackageState(syncEntry.getErrorCode());
            trackRecord.setLatestEventTime(event.getTime());

        }
    }

    /**
     * Clears everything derived from the old carriers; fillTrackRecord sets the new carrier IDs
     * afterwards.
     */
    private void resetTrackRecord(TrackRecord trackRecord) {
        trackRecord.setTrackResult((String) null);
        trackRecord.setPackageState(0);

        trackRecord.setLatestEventDetail((String) null);
        trackRecord.setLatestEventTime((String) null);
        trackRecord.setMultiMatchCarrier((String) null);

        trackRecord.setTrackTime((Date) null);
        trackRecord.setTrackRet(-1000);

        trackRecord.setLatestUnreadEventHash((Integer) null);
        trackRecord.setLatestUnreadTrackTime((Date) null);

        trackRecord.setFirstCarrierUser(false);
        trackRecord.setSecondCarrierUser(false);

        trackRecord.setTagType((Integer) null);
        trackRecord.setTrackInfoId(null);


    }


    private boolean needsUpdate(TrackSyncOrderModel syncEntry, TrackRecord trackRecord) {
        int phase = syncEntry.getPhase();
        // Phase 0 or an empty time string from the server leaves nothing to compare, so the record
        // is not marked unread.
        if (phase == 0 || TextUtils.isEmpty(syncEntry.getTrackTitle())) {
            return false;
        }
        int serverFirstId = syncEntry.getWeight1();
        int serverSecondId = syncEntry.getWeight2();
        boolean serverFinished = syncEntry.isFinished();
        boolean serverSigned = syncEntry.isSigned();
        Date serverTimestamp = DateUtils.toDate(syncEntry.getTrackTitle());
        // The same phase value again, boxed for ChangeDetector.
        Integer serverStatus = syncEntry.getPhase();

        String json = trackRecord.getTrackResult();
        // Without a stored result, or with one that fails to parse, the record is not marked
        // unread.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        TrackResultModel model;
        try {
            model = new Gson().fromJson(json, TrackResultModel.class);
        } catch (Exception ignored) {
            return false;
        }
        if (model == null) {
            return false;
        }
        int firstId = model.getFirstCarrierId();
        int secondId = model.getSecondCarrierId();
        boolean firstHasStatuses = ChangeDetector.hasTrackStatuses(model.getFirstCarrierEventList());
        boolean secondHasStatuses = ChangeDetector.hasTrackStatuses(model.getSecondCarrierEventList());
        return ChangeDetector.hasStatusChanged(trackRecord.getLatestUnreadEventHash(), trackRecord.getLatestUnreadTrackTime(), firstId, secondId, firstHasStatuses, secondHasStatuses, serverStatus, serverTimestamp, serverFirstId, serverSecondId, serverFinished, serverSigned);
    }


    public void setListener(TaskResultListener listener) {
        this.listener = listener;
    }

    public SyncState getCurrentBatch() {
        return currentBatch;
    }


    interface TaskResultListener {
        void onResult(boolean isSucceed, SyncState batch);

    }

    private void notifyResult(boolean isSucceed) {
        Logger.info(TAG, "调用回调,isSucceed:" + isSucceed, new Object[0]);
        // Cleared before the listener runs, so the listener can start a new batch from inside
        // onResult.
        SyncState batch = currentBatch;
        currentBatch = null;
        // Cancels both sides, so a late callback from either one does not reach this task after
        // the batch has ended.
        remoteSync.cancel();
        localSync.cancel();
        listener.onResult(isSucceed, batch);
    }
}

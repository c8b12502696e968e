/*
 * Coordinates track-number lookups against a backend proxy. query() records each accepted
 * TrackQuery in trackedQueries by track number and starts one BackendTrackQuery for those not
 * already running. The backend then calls onResponse(), which keeps only results that still match
 * the tracked number, provider and code, merges them into TrackRecords through QueryResultMerger
 * and posts QueryResponse events on the EventBus. stopQuery(), cancelQuery() and backend errors
 * remove tracked entries, and cleanupFinishedQueries() resets backend requests none of whose
 * remaining tracks is still tracked. currentStatus summarises the state after each step.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.ProxyService;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.QueryResult;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackNumberItem;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.Tools.AppThreadPool;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public class TrackQueryService implements ProxyService {
    public static final String TAG = TrackQueryService.class.getName();
    /**
     * Backend requests started by query() that may still deliver results; they leave through
     * cleanupFinishedQueries() or stopQuery(), both of which reset them.
     */
    private Set<BackendTrackQuery> runningQueries = new HashSet<>();
    // 999：没有查询中的单号，1：查询中，-100：已停止或已取消
    private int currentStatus = 999;
    /**
     * Latest query per track number. An entry is removed when its result is accepted, when it is
     * cancelled or when the service stops, and a new query with a different provider or code
     * replaces it.
     */
    private final Map<String, TrackQuery> trackedQueries = new HashMap<>();
    /**
     * Turns backend results plus their matching queries into the TrackRecords carried by posted
     * events.
     */
    private QueryResultMerger assembler;

    private final BackendTrackQueryFactory queryFactory;
    private final EventBus eventBus;
    private final QueryFilter filter;
    private final TrackRecordDALManager trackRecordDao;
    private final BackendTrackConfiguration proxyConfig;

    /**
     * Returns a copy, so callers cannot change the service's map and the snapshot is unaffected by
     * later removals.
     */
    public Map<String, TrackQuery> getTrackedQueries() {
        return new HashMap<>(trackedQueries);
    }

    public TrackQueryService(TrackRecordDALManager dalManager, @NonNull BackendTrackQueryFactory queryFactory,
                             @NonNull QueryResultMerger merger, @Nullable EventBus eventBus,
                             @Nullable QueryFilter queryFilter, BackendTrackConfiguration config) {
        this.queryFactory = queryFactory;
        assembler = merger;
        // A null bus gets a private EventBus, so listeners must then come in through register().
        this.eventBus = eventBus != null ? eventBus : new EventBus();
        filter = queryFilter;
        trackRecordDao = dalManager;
        proxyConfig = config;
    }

    /**
     * Wires the default factory and merger, a pass-through filter that returns the input set
     * unchanged, and a private EventBus.
     */
    public TrackQueryService(RequestManager2 networkClient, TrackRecordDALManager dalManager, BackendTrackConfiguration config) {
        this(dalManager,
                new BackendTrackQueryFactory(networkClient, AppThreadPool.getInstance(), config),
                new QueryResultMerger(dalManager),
                null,
                new QueryFilter() {
                    @Override
                    public Set<TrackQuery> filter(Set<TrackQuery> rawQueries) {
                        return rawQueries;
                    }
                },
                config);
    }

    /**
     * Rebuilds queries from stored records using the records' own carrier ids, so both changed
     * flags come out false. The queries then go through query() with its 40-item limit.
     */
    public void restoreQueries(List<TrackRecord> records) {
        HashSet<TrackQuery> queries = new HashSet<>();
        for (int i = 0; i < records.size(); i++) {
            TrackRecord record = records.get(i);
            queries.add(new TrackQuery(record.getTrackNo(), record.getFirstCarrierId(), record.getSecondCarrierId()));
        }
        query(queries);
    }

    public void queryTrack(TrackQuery query) {
        HashSet<TrackQuery> set = new HashSet<TrackQuery>();
        set.add(query);
        query(set);
    }

    /**
     * Accepts up to 40 queries. A number whose tracked query has the same provider and code is not
     * restarted, and numbers with no stored record are skipped. The rest start together in one
     * backend request and are announced with a code 0 event.
     */
    public void query(@NonNull Set<TrackQuery> trackQueries) {

        // The limit counts the set before filtering; an oversized set is rejected whole, with only
        // a log entry and no event.
        if (trackQueries.size() > 40) {
            Logger.error(TAG, "请求数量超过限制");
            return;
        }
        Set<TrackQuery> filtered = filter.filter(trackQueries);

        HashSet<TrackQuery> pendingQueries = new HashSet<>(filtered);

        List<TrackRecord> requestedRecords = new ArrayList<>();

        for (TrackQuery query : filtered) {
            String trackNo = query.getTrackNo();

            // An identical tracked query means a request is already running, so this query is left
            // out of pendingQueries. A differing one is dropped so that results for its old
            // provider or code no longer match.
            TrackQuery savedQuery = trackedQueries.get(trackNo);
            if (savedQuery != null) {

                if (query.getTrackNo().equals(savedQuery.getTrackNo()) &&
                        query.getProviderId() == savedQuery.getProviderId() &&
                        query.getCode() == savedQuery.getCode()) {
                    pendingQueries.remove(query);
                } else {
                    trackedQueries.remove(trackNo);
                }
            }

            // Queries without a stored record are neither tracked nor started.
            TrackRecord record = trackRecordDao.findRecord(query.getTrackNo());
            if (record == null) {
                pendingQueries.remove(query);
                continue;
            }
            requestedRecords.add(record);
            query.setProviderChanged(query.getProviderId() != record.getFirstCarrierId());
            query.setCodeChanged(query.getCode() != record.getSecondCarrierId());
            // Stores this object even when an equal one was already tracked; later matching
            // compares fields, so either object works.
            trackedQueries.put(trackNo, query);

        }

        Logger.debug(TAG, "启动查询 请求单号:%s 启动单号:%s", trackQueries, pendingQueries);

        // The event must list only records of queries actually started. The list built in the loop
        // also holds already-running ones, so it is rebuilt from pendingQueries.
        if (pendingQueries.size() != 0) {
            requestedRecords.clear();
            for (TrackQuery query : pendingQueries) {
                requestedRecords.add(trackRecordDao.findRecord(query.getTrackNo()));
            }

        }

        if (pendingQueries.size() != 0) {
            // The filtered set's toString() names the request, and this service is passed as the
            // ProxyService that receives onResponse().
            BackendTrackQuery queryProxyModel = queryFactory.createRequest(filtered.toString(), this);
            queryProxyModel.startQuery(FunctionalUtils.map(new ArrayList<TrackQuery>(pendingQueries),
                    new FunctionalUtils.Mapper<TrackQuery, TrackNumberItem>() {
                        @Override
                        public TrackNumberItem apply(TrackQuery item) {
                            return new TrackNumberItem(item.getTrackNo(), item.getProviderIdText(), item.getCodeText());
                        }
                    }));
            runningQueries.add(queryProxyModel);
        }

        // Resets older backend requests whose tracks were all superseded above. Example: number A
        // is running with provider 1 and is re-queried with provider 2; the old request's
        // remaining A says "1", no longer matches, and the request is reset.
        cleanupFinishedQueries();
        // Status is raised to 1 when anything is tracked, but it is not lowered here when nothing
        // is.
        if (trackedQueries.size() != 0) {
            currentStatus = 1;
        }

        if (pendingQueries.size() != 0) {
            // No event is posted when nothing new started, for example when every query was
            // already running or had no record.
            eventBus.post(new QueryResponse(0, currentStatus, requestedRecords, null));
        }
    }

    /**
     * Handles a backend callback. An error code of zero or less stops everything. Otherwise each
     * result is kept only if its pending track still matches the tracked query's number, provider
     * text and code text, and kept entries leave trackedQueries.
     */
    @Override
    public void onResponse(BackendTrackQuery model, List<QueryResult> results, Exception error) {
        Logger.debug(TAG, "查询回调调用 返回结果:%s", results);
        if (model.getErrorCode() <= 0) {
            stopAndNotify(model.getErrorCode());
            return;
        }

        List<QueryResult> mergeResults = new ArrayList<>();
        Map<String, TrackQuery> mergeRequests = new HashMap<>();
        for (QueryResult result : results) {
            String trackNo = result.getNumber();

            TrackNumberItem item = model.getPendingTracks().get(trackNo);
            TrackQuery savedRequest = trackedQueries.get(trackNo);
            // A mismatch means the number was cancelled, stopped or re-queried with other carriers
            // after this request started, so its result is stale and is ignored.
            if (savedRequest == null || !savedRequest.getTrackNo().equals(item.getNumber()) ||
                    !savedRequest.getProviderIdText().equals(item.getFirstCarrier()) ||
                    !savedRequest.getCodeText().equals(item.getSecondCarrier())) {
                continue;
            }
            mergeRequests.put(trackNo, savedRequest);
            trackedQueries.remove(trackNo);

            mergeResults.add(result);
        }

        // Runs before the status is computed, so requests left with no tracked tracks are reset
        // first.
        cleanupFinishedQueries();
        currentStatus = trackedQueries.size() == 0 ? 999 : 1;

        // While other numbers are still running, a callback that brought no current results posts
        // nothing. Once nothing is tracked, an event is posted even if it is empty, so listeners
        // see the finish.
        if (currentStatus == 1 && mergeResults.size() == 0) {
            return;
        }

        // Posts code 2 with status 999 when this callback finished the last tracked number,
        // otherwise code 1 with status 1. Example: two tracked numbers and one matching result
        // give code 1.
        List<TrackRecord> mergedRecords = assembler.mergeRecords(currentStatus, mergeResults, mergeRequests);
        // 2：全部查询结束，1：部分结果返回
        eventBus.post(new QueryResponse(currentStatus != 1 ? 2 : 1,
                currentStatus,
                mergedRecords,
                error));
    }

    /**
     * Ends every tracked query with the backend's error status. Placeholder results are built for
     * all tracked numbers and merged before stopQuery() clears the map that supplies both the
     * numbers and their queries.
     */
    private void stopAndNotify(int status) {
        List<QueryResult> results = QueryResult.fromTrackNos(trackedQueries.keySet());

        List<TrackRecord> mergedRecords = assembler.mergeRecords(status, results, getTrackedQueries());
        stopQuery();
        // Overrides the -100 set by stopQuery(), so getStatus() reports the backend error code
        // afterwards.
        currentStatus = status;
        eventBus.post(new QueryResponse(-1, status, mergedRecords, null));
    }

    /**
     * Clears tracking and resets every running backend request without posting an event; results
     * arriving afterwards match no tracked query.
     */
    public void stopQuery() {
        Logger.debug(TAG, "停止查询");
        trackedQueries.clear();
        for (BackendTrackQuery model : runningQueries) {
            model.reset();
        }
        runningQueries.clear();
        currentStatus = -100;
    }

    /**
     * Removes the given numbers from tracking and ignores numbers that are not tracked. When at
     * least one is removed, requests left without tracked tracks are reset, and a code -2 event
     * with status -100 lists the cancelled records.
     */
    public void cancelQuery(Set<String> trackNos) {
        Logger.debug(TAG, "取消查询 单号:%s", trackNos);

        Set<String> cancelled = new HashSet<>();
        Map<String, TrackQuery> cancelledRequests = new HashMap<>();
        for (String trackNo : trackNos) {
            TrackQuery request = trackedQueries.get(trackNo);
            if (request == null) {
                continue;
            }
            trackedQueries.remove(trackNo);
            cancelledRequests.put(trackNo, request);
            cancelled.add(trackNo);
        }
        if (cancelled.size() == 0) {
            return;
        }

        cleanupFinishedQueries();
        // Service status becomes -100 only when the cancel emptied tracking; otherwise other
        // numbers are still running and it is 1, though the event itself always carries -100.
        currentStatus = (trackedQueries.size() == 0) ? -100 : 1;
        List<QueryResult> results = QueryResult.fromTrackNos(cancelled);

        List<TrackRecord> canceledRecords = assembler.mergeRecords(-100, results, cancelledRequests);
        eventBus.post(new QueryResponse(-2, -100, canceledRecords, null));
    }

    /**
     * Skips receivers that are already registered, so repeated calls do not register one twice.
     */
    public void register(Object receiver) {
        if (!eventBus.isRegistered(receiver)) {
            eventBus.register(receiver);
        }
    }

    public void unregister(Object receiver) {
        eventBus.unregister(receiver);
    }

    /**
     * A backend request stays in runningQueries while at least one of its remaining tracks matches
     * a tracked query by number, provider text and code text; otherwise it is reset and removed.
     * The loop iterates over a copy because entries are removed during it.
     */
    private void cleanupFinishedQueries() {
        ArrayList<BackendTrackQuery> queryModels = new ArrayList<>(runningQueries);
        for (BackendTrackQuery query : queryModels) {
            boolean isRequested = false;
            for (TrackNumberItem track : query.getRemainingTracks().values()) {
                TrackQuery request = trackedQueries.get(track.getNumber());
                if (request == null || !request.getProviderIdText().equals(track.getFirstCarrier()) ||
                        !request.getCodeText().equals(track.getSecondCarrier())) {
                    continue;
                }
                isRequested = true;
                break;
            }

            if (!isRequested) {
                query.reset();
                runningQueries.remove(query);
            }
        }

        // Tracked numbers with no running request would never get a result, so this state is
        // logged as an error.
        if (runningQueries.size() == 0 && trackedQueries.size() != 0) {
            Logger.error(TAG, "所有Proxy查询结束但仍有正在查询的model");
        }
    }

    public int getStatus() {
        return currentStatus;
    }
}

/*
 * Fetches the server's list of all track numbers and compares it with the local database. The
 * comparison decides which numbers to download, which edits to resubmit and which local numbers
 * the server no longer lists. fetch sends one overview request, and a successful response is
 * diffed by diffRecords and passed to the listener's submitChanges. Errors and non-zero codes go
 * to onNetworkError. pendingRequest is the only mutable state besides the listener: it is non-null
 * while a request is outstanding and drives isFetching and cancel.
 */
package belmevo.app.backend.sync.request;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Date;
import java.util.List;

import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.TrackRef;
import belmevo.app.backend.sync.model.TrackRefsResponse;
import belmevo.app.backend.sync.model.TrackSyncRequest;
import belmevo.app.backend.cache.PageCatalog;
import belmevo.app.backend.cache.PageIndex;
import belmevo.app.backend.cache.SyncState;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.commonbusinesslayer.TrackNOValidation;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public class AllNumbersFetcher {
    public static final String TAG = "belmevo.app.backend.a.b.a.b";
    private OrderRequests apiClient;
    private BuyerRequest requestQueue;
    private TrackRecordDALManager recordDao;
    private ApiRequest pendingRequest;
    private ResultListener listener;

    public AllNumbersFetcher(OrderRequests orderRequests, BuyerRequest buyerRequest, TrackRecordDALManager recordDao) {
        this.apiClient = orderRequests;
        this.requestQueue = buyerRequest;
        this.recordDao = recordDao;
    }

    public void fetch() {
        // Cancelling the old request first keeps only one overview request live.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = apiClient.queryOrderOverview(new ApiRequest.ResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Object obj) {
                handleResponse((ApiResponse<TrackRefsResponse>) obj);
            }

            public void handleResponse(ApiResponse<TrackRefsResponse> response) {
                onFetchResponse(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFetchError(error);
            }
        });
        requestQueue.addRequest(pendingRequest);
    }


    @VisibleForTesting
    void onFetchResponse(ApiResponse<TrackRefsResponse> response) {
        // Cleared before calling back, so isFetching already reports idle inside the listener.
        pendingRequest = null;
        // Code 0 means success; any other code is treated like a network failure with a null
        // error.
        if (response.getCode() == 0) {
            SyncState resultPages = diffRecords(response.getData().getTrackInfos());

            listener.submitChanges(resultPages);
        } else {
            Logger.info(TAG, "获取全部单号请求返回失败");
            listener.onNetworkError(null);
        }
    }

    private void onFetchError(VolleyError error) {
        pendingRequest = null;
        listener.onNetworkError(error);
    }

    @VisibleForTesting
    public SyncState diffRecords(List<TrackRef> trackRefs) {

        PageCatalog outdated = new PageCatalog();
        // Starts as every local record; each record the server still lists is removed, so what
        // remains is local-only.
        List<TrackRecord> deleted = recordDao.getAllRecords();

        for (TrackRef trackRef : trackRefs) {
            String trackNo = trackRef.getNumber();
            // Server numbers that are null or fail validation are skipped and never reach either
            // list.
            if (trackNo == null || TrackNOValidation.isLengthInvalid(trackNo) || TrackNOValidation.hasInvalidChars(trackNo)) {
                Logger.warn(TAG, "后端返回单号格式不对 %s", trackNo);
                continue;
            }
            TrackRecord record = recordDao.findRecord(trackRef.getNumber());
            // A number unknown locally is queued for download in pageIds.
            if (record == null) {
                outdated.pageIds.add(trackRef.getNumber());
                continue;
            }

            long lastUpdatedTime = DateUtils.parseDate(trackRef.getUpdateTime()).getTime();
            Date localSyncedTime = record.getServerLastModifiedTime();
            deleted.remove(record);

            // State 0 downloads when the server time differs, no local time is stored, or
            // trackInfoId is empty. State 2 downloads on a time mismatch and otherwise resubmits
            // the local edit. States 1 and 4 always resubmit, and other states add nothing.
            // Example: state 2 with both times at 1000 ms gives a request in pages.
            switch (record.getTrackNoModifiedState()) {
                case 0:
                    if (localSyncedTime == null || lastUpdatedTime != localSyncedTime.getTime() || TextUtils.isEmpty(record.getTrackInfoId())) {
                        outdated.pageIds.add(record.getTrackNo());
                    }
                    break;
                case 2:
                    if (localSyncedTime == null || lastUpdatedTime != localSyncedTime.getTime()) {
                        outdated.pageIds.add(record.getTrackNo());
                    } else {
                        TrackSyncRequest modifiedRequest = new TrackSyncRequest(record);
                        outdated.pages.put(trackRef.getNumber(), modifiedRequest);
                    }
                    break;
                case 1:
                case 4:
                    TrackSyncRequest request = new TrackSyncRequest(record);
                    outdated.pages.put(trackRef.getNumber(), request);
                    break;
            }
        }


        PageIndex pending = new PageIndex();
        // For local-only records, states 0, 2 and 4 go to pending.keys and state 1 is submitted as
        // a new number; other states are ignored.
        for (TrackRecord record : deleted) {
            switch (record.getTrackNoModifiedState()) {
                case 0:
                case 2:
                case 4:
                    pending.keys.add(record.getTrackNo());
                    break;
                case 1:
                    TrackSyncRequest request = new TrackSyncRequest(record);
                    outdated.pages.put(record.getTrackNo(), request);
                    break;
            }
        }
        SyncState syncResult = new SyncState();
        syncResult.session = outdated;
        syncResult.pending = pending;
        return syncResult;
    }

    /**
     * A cancelled request counts as not fetching even while the field is still set.
     */
    public boolean isFetching() {
        return pendingRequest != null && !pendingRequest.isCanceled();
    }

    public void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

}

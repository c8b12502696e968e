/*
 * Downloads track details for the numbers in a batch's session.pageIds and records which ones came
 * back. fetch stores the batch and sends one list query. On code 0, returned records go into
 * entries and missing numbers into keys of a PageIndex stored as batch.failed, and then the
 * listener's submitChanges is called. Network errors and other codes go to onNetworkError.
 */
package belmevo.app.backend.sync.request;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.SyncScheduler;
import belmevo.app.backend.sync.model.TrackSyncOrderModel;
import belmevo.app.backend.cache.PageIndex;
import belmevo.app.backend.cache.SyncState;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.log.Logger;

public class NumberInfoFetcher {

    public static final String TAG = "belmevo.app.backend.a.b.a.d";

    private OrderRequests apiClient;
    private BuyerRequest requestQueue;
    private ApiRequest pendingRequest;
    private SyncState syncResult;
    private ResultListener listener;

    public NumberInfoFetcher(OrderRequests apiClient, BuyerRequest requestQueue) {
        this.apiClient = apiClient;
        this.requestQueue = requestQueue;
    }

    public void fetch(@NonNull SyncState batch) {
        syncResult = batch;
        Set<String> fetchingKeys = batch.session.pageIds;
        // With nothing to fetch, the batch gets an empty index and there is no listener callback.
        if (fetchingKeys.size() == 0) {
            batch.failed = new PageIndex();
            return;

        }
        pendingRequest = apiClient.queryOrderList(
                fetchingKeys,
                new ApiRequest.ResponseListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Object o) {
                        handleResponse((ApiResponse<SyncScheduler>) o);
                    }

                    public void handleResponse(ApiResponse<SyncScheduler> response) {
                        onFetchResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(TAG, "获取请求网络错误,同步失败:%s", error);
                        //通知sync manager获取失败
                        listener.onNetworkError(error);
                    }
                }
        );
        requestQueue.addRequest(pendingRequest);
        Logger.info(TAG, "发送获得请求");
    }


    private void onFetchResponse(ApiResponse<SyncScheduler> response) {
        if (response.getCode() == 0) {
            SyncScheduler changeResult = response.getData();
            PageIndex fetchedPages = new PageIndex();
            List<TrackSyncOrderModel> successInfos = changeResult.getTrackInfos();
            for (TrackSyncOrderModel success : successInfos) {
                fetchedPages.entries.put(success.getTrackNo(), success);
            }
            // Example: ask for A, B and C and get back A and C; entries then holds A and C, and
            // keys holds B.
            Set<String> failedKeys = new HashSet<>(syncResult.session.pageIds);
            for (TrackSyncOrderModel success : successInfos) {
                failedKeys.remove(success.getTrackNo());
            }
            fetchedPages.keys.addAll(failedKeys);

            syncResult.failed = fetchedPages;
            listener.submitChanges(syncResult);
        } else {
            Logger.info(TAG, "单号获取请求失败");
            listener.onNetworkError(null);
        }
    }


    public void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // Also forgets the stored batch, so a later fetch starts clean.
        syncResult = null;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

}

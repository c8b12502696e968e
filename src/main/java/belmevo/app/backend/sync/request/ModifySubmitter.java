/*
 * Sends a batch of queued track-number edits to the server and sorts the reply into outcomes
 * stored on the same batch. submit remembers the batch in syncResult and sends one request
 * carrying every value of session.pages. The response handler fills batch.synced and then calls
 * the listener's submitChanges. Network errors and non-zero codes go to onNetworkError instead.
 * cancel drops both the request and the remembered batch.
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
import belmevo.app.backend.sync.model.TrackSyncOrderModel;
import belmevo.app.backend.sync.model.TrackSyncResult;
import belmevo.app.backend.cache.PageIndex;
import belmevo.app.backend.cache.SyncState;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.log.Logger;

public class ModifySubmitter {
    public static final String TAG = "belmevo.app.backend.a.b.a.c";
    private OrderRequests apiClient;
    private BuyerRequest requestQueue;
    private ApiRequest pendingRequest;
    private ResultListener listener;
    private SyncState syncResult;

    public ModifySubmitter(OrderRequests apiClient, BuyerRequest requestQueue) {
        this.apiClient = apiClient;
        this.requestQueue = requestQueue;
    }

    public void submit(@NonNull SyncState batch) {
        syncResult = batch;
        // An empty batch gets an empty synced index and returns without any listener callback.
        if (batch.session.pages.size() == 0) {
            batch.synced = new PageIndex();
            return;
        }

        pendingRequest = apiClient.modifyOrderTrackNo(
                batch.session.pages.values(),
                new ApiRequest.ResponseListener() {

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(final Object obj) {
                        handleResponse((ApiResponse<TrackSyncResult>) obj);
                    }

                    public void handleResponse(ApiResponse<TrackSyncResult> response) {
                        syncResponse(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        Logger.info(TAG, "提交请求网络错误,同步失败:%s", error);
                        //通知sync manager提交失败
                        listener.onNetworkError(error);
                    }
                }
        );
        requestQueue.addRequest(pendingRequest);
        Logger.info(TAG, "发送提交请求");
    }


    private void syncResponse(ApiResponse<TrackSyncResult> response) {
        if (response.getCode() == 0) {
            TrackSyncResult changeResult = response.getData();
            List<TrackSyncOrderModel> successInfos = changeResult.getSuccessTrackInfos();
            List<TrackSyncOrderModel> failedInfos = changeResult.getFailedTrackInfos();
            PageIndex resultPages = new PageIndex();
            //单号修改失败
            if (failedInfos.size() != 0) {
                Logger.info(TAG, "有单号修改失败 :%s", failedInfos);
                for (TrackSyncOrderModel failed : failedInfos) {
                    resultPages.tagKeys.add(failed.getTrackNo());
                }
            }
            //单号修改成功
            for (TrackSyncOrderModel success : successInfos) {
                resultPages.entries.put(success.getTrackNo(), success);
            }

            // Numbers that were sent but appear in neither server list end up in keys. Example:
            // send A, B and C, with A reported as succeeded and B as failed; entries then holds A,
            // tagKeys holds B and keys holds C.
            Set<String> unchangedKeys = new HashSet<>(syncResult.session.pages.keySet());
            for (TrackSyncOrderModel success : successInfos) {
                unchangedKeys.remove(success.getTrackNo());
            }

            for (TrackSyncOrderModel failed : failedInfos) {
                unchangedKeys.remove(failed.getTrackNo());
            }
            resultPages.keys.addAll(unchangedKeys);

            syncResult.synced = resultPages;
            // The same batch object that submit received is completed and passed back to the
            // listener.
            listener.submitChanges(syncResult);
        } else {
            Logger.info(TAG, "提交请求返回失败");
            listener.onNetworkError(null);
        }
    }

    public void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // Clearing the stored batch as well as the request leaves the submitter idle for the next
        // submit.
        syncResult = null;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

}

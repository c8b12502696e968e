/*
 * Joins the request hub when constructed and hears every finished Volley request. It keeps only
 * requests that are ApiRequests, not cancelled and named. For each of these it logs the outcome
 * and network time at debug level and reports the same values as an event.
 */
package belmevo.app.fundamental.NetworkCommunication;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import belmevo.app.fundamental.NetworkCommunication.request.ApiRequest;
import belmevo.app.fundamental.log.Logger;

/**
 * 接口统计: reports every finished named API request, with its outcome and network time, to the
 * log and the tracker.
 */
public class ApiReportListener implements RequestQueue.RequestFinishedListener {
    private static final String TAG = "ApiReportListener";

    public ApiReportListener(RequestFinishedHub hub) {
        // Registration happens in the constructor, so a listener reports from the moment it is
        // built.
        hub.addListener(this);
    }

    @Override
    public void onRequestFinished(Request request) {
        // Cancelled requests are skipped, so they count as neither success nor failure.
        if (!(request instanceof ApiRequest) || request.isCanceled()) {
            return;
        }
        ApiRequest apiRequest = (ApiRequest) request;
        String apiName = apiRequest.getApiName();
        if (TextUtils.isEmpty(apiName)) {
            return;
        }
        String result = apiRequest.getError() == null ? "成功" : "失败";
        long time = apiRequest.getNetworkTimeConsuming();
        Logger.debug(TAG, "接口 %s %s 耗时 %d ms", apiName, result, time);
        Logger.reportEvent("接口", apiName, result, time);
    }
}

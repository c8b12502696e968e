package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import java.util.List;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.QueryResult;

/**
 * 接收BackendTrackQuery查询结果的回调
 */
public interface ProxyService {
    /**
     * Called with the finished numbers of one response, or with a null list and the error when a
     * request failed. The query's getErrorCode() tells which case it is.
     */
    void onResponse(BackendTrackQuery model, List<QueryResult> results, Exception error);
}

/*
 * Adds nothing to JsonRequest: every argument goes straight to the parent constructor, so sending,
 * parsing and both listeners behave as JsonRequest defines them.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import com.android.volley.Response;

import belmevo.app.fundamental.NetworkCommunication.request.JsonRequest;

/**
 * 默认的查询请求: 以POST发送JSON文本,按responseClass解析返回
 */
public class FallbackQueryRequest<T> extends JsonRequest<T> {
    public FallbackQueryRequest(String url, String apiName, Class<T> responseClass, String body,
                                Response.ErrorListener errorListener, Response.Listener<T> listener) {
        super(url, apiName, responseClass, body, errorListener, listener);
    }
}

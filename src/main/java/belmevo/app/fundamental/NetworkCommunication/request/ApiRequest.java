/*
 * Base Volley request that records the raw NetworkResponse and any VolleyError so callers can read
 * timing, headers and failure after the request has run. Subclasses supply parsing and delivery,
 * and their parseNetworkResponse must call this one first, because that is the only place the
 * response is stored. Each request starts with a 30-second timeout and one retry, and sends a From
 * header carrying the app version code. The cache policy integer also acts as Volley's shouldCache
 * switch.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import belmevo.app.fundamental.context.AppContext;

/**
 * 代表一个需要支持统计的Request
 *
 */

public abstract class ApiRequest<T> extends Request<T>implements CachePolicyProvider{
    /**
     * Used as the timeout in milliseconds: 30000 ms with one retry and a backoff multiplier of 0,
     * so the retry gets the same 30 s.
     */
    private static final int RETRY_TIME=30000;
    private NetworkResponse networkResponse;
    private VolleyError error;
    /**
     * Starts at 0, which leaves Volley's own shouldCache setting untouched until setCachePolicy is
     * called.
     */
    private int cachePolicy=0;

    private final String apiName;

    public ApiRequest(int method, String url,@Nullable String apiName, Response.ErrorListener listener) {
        super(method, url, listener);
        // Subclass constructors that call setRetryPolicy after super replace this policy, as
        // ImageRequest does.
        this.setRetryPolicy(new DefaultRetryPolicy(RETRY_TIME,1,0));
        this.apiName=apiName;
    }

    @Override
    @CallSuper
    @VisibleForTesting
    public Response<T> parseNetworkResponse(NetworkResponse response){
        // Returns null, which subclasses treat as no error before they go on to parse the bytes
        // themselves.
        networkResponse=response;
        return null;
    }

    @Override
    public Map<String,String> getHeaders(){
        // A new map is built on every call, so subclasses can add entries to the returned map
        // without affecting other requests.
        Map<String,String> headers=new HashMap<>();
        headers.put("From",String.format(Locale.ENGLISH,"SAMPLEAPP_%s_Android", AppContext.getVersionCode()));
        return headers;
    }

    /**
     *
     * @return 返回网络请求消耗的时间,如果没有就返回-1
     */
    public long getNetworkTimeConsuming(){
        // Returns -1 until parseNetworkResponse has stored a response.
        if(networkResponse!=null)
            return networkResponse.networkTimeMs;
        else
            return -1;
    }

    /**
     *
     * @return 网络是否已经连接
     */
    public boolean isNetworkConnectSucceed(){
        // True once parseNetworkResponse has stored a response, even if parsing it then produced
        // an error.
        return networkResponse!=null;
    }

    @Nullable
    public Map<String,String> getResponseHeader(){
        if(networkResponse!=null)
            return networkResponse.headers;
        else return null;
    }

    /**
     * 获取请求的返回结果
     * @return
     */
    public NetworkResponse getNetworkResponse(){
        return networkResponse;
    }

    public String getApiName(){
        return apiName;
    }


    @Override
    public void deliverError(VolleyError volleyError) {
        // Kept before passing it on, so getError can report the failure after the error listener
        // has run.
        this.error=volleyError;
        super.deliverError(volleyError);
    }

    public VolleyError getError() {
        return error;
    }

    @Override
    @VisibleForTesting
    abstract public void deliverResponse(T response);

    @Override
    public int getCachePolicy() {
        return cachePolicy;
    }

    /**
     * 自定义缓存策略, -1 表示不使用缓存
     * @param shouldCache
     */
    public void setCachePolicy(int shouldCache){
        // Any value other than -1 turns Volley caching on; 0 and 5 both enable it, and the number
        // itself is only reported through getCachePolicy.
        this.cachePolicy=shouldCache;
        if(shouldCache==-1)
            this.setShouldCache(false);
        else
            this.setShouldCache(true);
    }
}

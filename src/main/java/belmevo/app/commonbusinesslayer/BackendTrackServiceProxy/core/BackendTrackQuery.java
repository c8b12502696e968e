/*
 * Runs one polling track query against the backend. startQuery fills the pending numbers and sends
 * a request. Each successful response removes the numbers whose result status is 0 and reports
 * them to the ProxyService callback, and numbers still pending are requested again after a delay
 * posted on the Handler, with the continue token from the last response. The session ends when
 * every number is resolved, when the server returns a code other than 1, on a request error, or
 * when the total timeout passes; startQuery calls reset first, which cancels any pending poll and
 * in-flight request.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.QueryResponse;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.QueryResult;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackNumberItem;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackRequestModel;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.NetworkCommunication.request.JsonRequest;
import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.log.LogFormat;
import belmevo.app.fundamental.log.Logger;

public class BackendTrackQuery {
    /**
     * Numbers not yet resolved; only these are sent with each request, while allTrackDictionary
     * keeps every number of the session. Both are keyed by number, so a duplicate number keeps the
     * last item given.
     */
    private Map<String, TrackNumberItem> trackDictionary = new HashMap<>();
    private Map<String, TrackNumberItem> allTrackDictionary = new HashMap<>();
    private String requestTag;
    /**请求队列*/
    private RequestManager2 requestQueue;
    /**接收查询结果的回调*/
    private final ProxyService requestFactory;
    /**延迟运行*/
    private Handler handler;
    /**上一个请求 */
    private JsonRequest previousRequest;
    /**此次接口调用的请求次数*/
    private int requestCount;

    private final BackendTrackConfiguration configuration;

    public  static final String CLASS_NAME = "belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.d";

    /**
     * 继续token
     */
    private String continueToken = "";

    /**
     * 当前查询的返回码
     **/
    private int errorCode = 999;

    /**
     * Session start in epoch milliseconds, compared with the total timeout before each request.
     */
    private long startTime = 0;

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            onQueryError(error);
        }
    };

    private Response.Listener<QueryResponse> responseListener = new Response.Listener<QueryResponse>() {
        @Override
        public void onResponse(QueryResponse response) {
            onQueryResponse(response);
        }
    };

    /**
     * A single instance is posted for every poll so that reset can remove it with removeCallbacks.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            sendNextRequest();
        }
    };

    /**
     * @param requestTag     用来标记请求的tag
     * @param handler        管理线程的handler
     * @param requestQueue   管理请求的请求队列
     * @param requestFactory 接收查询结果的回调
     * @param configuration  配置类
     */
    public BackendTrackQuery(@NonNull String requestTag, @NonNull Handler handler,
                             @NonNull RequestManager2 requestQueue, @NonNull ProxyService requestFactory,
                             BackendTrackConfiguration configuration) {
        this.requestTag = requestTag;
        this.handler = handler;
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
        this.configuration = configuration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns a copy, so callers cannot change which numbers are still polled.
     */
    public Map<String, TrackNumberItem> getRemainingTracks() {
        return new HashMap<>(trackDictionary);
    }

    public Map<String, TrackNumberItem> getPendingTracks() {
        return new HashMap<>(allTrackDictionary);
    }

    /**
     * 调用查询方法
     * <p/>
     */
    public void startQuery(@NonNull List<TrackNumberItem> trackNumbers) {
        //记录日志，标记调用查询方法时查询的单号是什么
        Logger.debug(CLASS_NAME, "调用查询方法，查询单号为：" + Arrays.toString(trackNumbers.toArray()));

        // An empty list returns before reset, so a query already running continues untouched.
        if ((trackNumbers.size() == 0)) {
            Logger.error(CLASS_NAME, "list为空 %s", LogFormat.callerInfo());
            return;
        }

        reset();
        startTime = System.currentTimeMillis();
        // 1 marks a session in progress; responses and errors overwrite it.
        errorCode = 1;
        for (TrackNumberItem trackNumberItem : trackNumbers) {
            //将单号加入两个字典
            allTrackDictionary.put(trackNumberItem.getNumber(), trackNumberItem);
            trackDictionary.put(trackNumberItem.getNumber(), trackNumberItem);
        }

        sendNextRequest();
    }

    /**
     * 发起下次查询请求
     */
    private void sendNextRequest() {
        //超出总超时时间 返回最后一次的查询结果
        if (System.currentTimeMillis() - startTime > configuration.getTotalTimeout()) {
            // Reached when, for example, a session started at time 0 is still polling after the
            // default 150000 ms. The error goes through onQueryError, where the mapper turns it
            // into -995 when a network is active.
            onQueryError(new BackendTrackTimeoutError()); // 统一到一种网络超时的错误上
            return;
        }

        // Counts every request of the session; the total goes to analytics once all numbers
        // resolve.
        requestCount++;

        // The first request carries an empty continue token; later ones carry the token from the
        // last successful response.
        TrackRequestModel model = new TrackRequestModel(this.continueToken, new ArrayList<>(trackDictionary.values()));
        final String jsonString = model.toJson3();

        Logger.debug(CLASS_NAME, "开启请求,后台查询请求json为 %s", jsonString);

        // 生成URL
        final String url = new String(BackendTrackEndpoint.QUERY_URL);

        // 完成实例化
        try {
            // Builds the configured request class through its (url, name, response class, body,
            // error listener, listener) constructor. Any failure, such as a missing class, no such
            // constructor or a type mismatch, falls back to FallbackQueryRequest with the same
            // arguments.
            previousRequest = configuration.getRequestClass().getDeclaredConstructor(
                    String.class, String.class,
                    Class.class, String.class,
                    Response.ErrorListener.class, Response.Listener.class).newInstance(
                    url, "查询请求",
                    QueryResponse.class, jsonString,
                    errorListener, responseListener
            );
        } catch (Exception e) {
            // 默认的一个实现
            Logger.error(CLASS_NAME, "实例化请求出错：" + e);
            FallbackQueryRequest req =
                    new FallbackQueryRequest<>(
                            url, "查询请求",
                            QueryResponse.class, jsonString,
                            errorListener, responseListener);
            previousRequest = req;
        }

        // Each attempt uses the configured timeout; a backoff multiplier of 0 keeps that timeout
        // unchanged across retries.
        previousRequest.setRetryPolicy(
                new DefaultRetryPolicy(configuration.getRequestTimeout(), configuration.getRequestRetryCount(), 0));
        requestQueue.addWithTag(previousRequest, requestTag);
    }

    /**
     * 查询时服务返回的方法
     * <p/>
     * 将成功的结果回调至调用类
     */
    private void onQueryResponse(QueryResponse response) {
        Logger.debug(CLASS_NAME, "后台请求查询成功");
        // Cleared so that a later reset does not cancel a request that has already completed.
        previousRequest = null;
        errorCode = response.getCode();
        // A code other than 1 ends the session. The callback gets no results, no poll is
        // scheduled, and the unresolved numbers stay in trackDictionary.
        if (errorCode != 1) {
            Logger.debug(CLASS_NAME, "后台请求查询出现异常,异常代码为:" + errorCode);
            Analytics.sendEvent("查询", "查询失败", "code:" + errorCode);
            requestFactory.onResponse(this, null, null);
            return;
        }

        continueToken = response.getContinueToken();

        // Despite its name, this collects the smallest positive status among unresolved results,
        // used as a wait in seconds; zero and negative statuses are ignored. For statuses 30 and
        // 10 it ends as 10.
        double maxPollingDate = 0;
        List<QueryResult> successResult = new ArrayList<>();
        //该轮循环只查询请求返回结果，不做逻辑处理
        for (QueryResult item : response.getResults()) {
            int status = item.getStatus();
            if (status == 0) {
                // 成功就保存数据，传递成功数据
                successResult.add(item);
                // 从trackDictionary中去除指定的元素
                trackDictionary.remove(item.getNumber());
                continue;
            }

            // 如果状态不是0，就处理成建议的下次轮询时间
            if ((status > 0)
                    && ((maxPollingDate == 0) || (status < maxPollingDate)))
                maxPollingDate = status;
        }

        // With the default factor of 0.5, a smallest status of 10 gives 5 seconds, and a status of
        // 1 gives 0.5, which is raised to 1. When no positive status arrives, the interval from
        // the previous round is kept.
        if (maxPollingDate != 0) {
            pollIntervalSeconds = maxPollingDate * configuration.getFactor();
            // 间隔最少为1秒
            pollIntervalSeconds = pollIntervalSeconds > 1 ? pollIntervalSeconds : 1;
        }

        //该请求还有缺少有效数据时，延迟再次请求数据，否则重置错误代码
        if (trackDictionary.size() > 0) {
            // Another round is scheduled while numbers remain, whether or not this round resolved
            // any.
            handler.postDelayed(pollRunnable, (long) (pollIntervalSeconds * 1000.0));
        } else {
            // 999 is also the initial value, and here it marks a session that finished with every
            // number resolved.
            errorCode = 999;
            Logger.debug(CLASS_NAME, "后台查询请求结束");

            Analytics.sendValueEvent("查询", "查询成功", "数值为查询模块完整请求所需请求个数", requestCount, 1);
        }

        // Rounds that resolve nothing do not call back; rounds that do pass only the newly
        // resolved results.
        if (successResult.size() == 0) {
            return;
        }

        requestFactory.onResponse(this, successResult, null);
    }

    /** 下次轮询的间隔（秒） */
    private double pollIntervalSeconds = 1;

    /**
     * Ends the session without scheduling another poll. The callback gets null results with the
     * error, and unresolved numbers stay until the next reset.
     */
    private void onQueryError(VolleyError errorcontent) {
        Logger.debug(CLASS_NAME, "后台查询请求失败 %s", errorcontent);

        previousRequest = null;

        errorCode = BackendTrackErrorMapper.mapErrorCode(errorcontent);
        requestFactory.onResponse(this, null, errorcontent);

        Analytics.sendEvent("查询", "查询失败", "" + errorcontent);
    }

    public void reset() {
        Logger.debug(CLASS_NAME, "后台查询请求服务重置");
        continueToken = "";
        // -100 marks a query between reset and the next startQuery.
        errorCode = -100;
        pollIntervalSeconds = 1;
        startTime = 0;
        allTrackDictionary.clear();
        trackDictionary.clear();
        handler.removeCallbacks(pollRunnable);

        if (previousRequest != null) {
            previousRequest.cancel();
        }

        requestCount = 0;
    }
}

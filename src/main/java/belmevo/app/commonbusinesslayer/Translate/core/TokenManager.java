/*
 * Queues translation requests behind a shared access token and sends them through the request
 * queue. submit sends a request at once when the cached token is still valid; otherwise it parks
 * the request in pendingRequests and starts a token fetch, with at most one fetch running at a
 * time. The fetch's success callback stores the new token and sends each parked request that is
 * not canceled. The failure callback cancels those requests and fails them with the same error.
 * Both callbacks clear tokenRequest, so a later submit can start a new fetch.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.LinkedList;
import java.util.List;

import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.log.Logger;

/**
 * 维护AccessToken的请求过程,对请求进行处理分发
 */
public class TokenManager {
    /**
     * Requests waiting for a token, in submission order; the list is emptied once each token fetch
     * finishes, whether it succeeded or failed.
     */
    private final List<TranslateRequest> pendingRequests = new LinkedList<TranslateRequest>();
    private final RequestManager2 requestQueue;
    private AccessToken token;//当前使用的AccessToken
    /**
     * The token request in flight, or null when none is running; it is the guard that keeps
     * fetches from overlapping.
     */
    private TokenRequest tokenRequest;
    private final TranslateConfig config;

    /**
     * 实例化TokenManager
     *
     * @param queue  进行请求的RequestQueue
     * @param config 请求的超时与重试配置
     */
    public TokenManager(@NonNull RequestManager2 queue, TranslateConfig config) {
        requestQueue = queue;
        this.config = config;
    }

    /**
     * 提交TranslateRequest,如果有可用的AccessToken设置到TranslateRequest中
     *
     * @param request 等待处理的TranslateRequest
     */
    public void submit(TranslateRequest request) {
        if (token != null && token.isValid()) {
            Logger.debug(TranslateConstants.TAG, "使用原token进行请求 %s", token);
            request.setToken(token);
            requestQueue.add2(request);
        } else {
            pendingRequests.add(request);
            fetchToken();
        }
    }

    /**
     * 获取AccessToken
     */
    private void fetchToken() {
        // The request was already added to pendingRequests, so the running fetch will send it too
        // when it completes, and no second fetch is started.
        if (tokenRequest != null) {
            Logger.debug(TranslateConstants.TAG, "有token请求正在执行,等待");
            return;
        }
        // Clearing the old token sends later submits to the pending list until the new token
        // arrives.
        token = null;
        Logger.debug(TranslateConstants.TAG, "启动token请求");
        tokenRequest = new TokenRequest(
                new Response.Listener<AccessToken>() {
                    @Override
                    public void onResponse(AccessToken response) {
                        TokenManager.this.onTokenReceived(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TokenManager.this.onTokenError(error);
                    }
                },
                config
        );
        requestQueue.add2(tokenRequest);
    }

    /**
     * 成功获取token的处理逻辑
     *
     * @param tokenData 获得的token
     */
    void onTokenReceived(AccessToken tokenData) {
        // Reset first so that a later expired token can start a fresh fetch.
        tokenRequest = null;
        token = tokenData;
        Logger.debug(TranslateConstants.TAG, "token获得成功,启动等待请求 PendingList:%s", pendingRequests.toString());
        for (TranslateRequest pendingRequest : pendingRequests) {
            // Canceled requests are dropped instead of sent; the list is cleared afterwards either
            // way.
            if (!pendingRequest.isCanceled()) {
                pendingRequest.setToken(tokenData);
                requestQueue.add2(pendingRequest);
            }
        }
        pendingRequests.clear();
    }

    /**
     * 获取token失败的处理逻辑,将会执行所有的等待队列的错误监听器返回
     *
     * @param error token请求的错误
     */
    void onTokenError(VolleyError error) {
        Logger.debug(TranslateConstants.TAG, "token获得失败,调用等待请求失败回调");
        tokenRequest = null;
        for (TranslateRequest pendingRequest : pendingRequests) {
            if (!pendingRequest.isCanceled()) {
                // Each live request is canceled, handed the token error and marked delivered, so
                // its own error listener reports the token failure.
                pendingRequest.cancel();
                pendingRequest.deliverError(error);
                pendingRequest.markDelivered();
            }
        }

        pendingRequests.clear();
    }
}

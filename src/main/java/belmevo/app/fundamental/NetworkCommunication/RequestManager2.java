package belmevo.app.fundamental.NetworkCommunication;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import belmevo.app.fundamental.configuration.ConfigLoader;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;

/**
 * 通用请求队列: the queue for the plain Volley requests (tracking query, translation, version,
 * captcha), attached to the app's request hub.
 */
public class RequestManager2 {
    public static final String TAG = "RequestManager2";
    /**
     * These requests carry addresses of their own, outside the configurations: they follow the
     * configured server as well.
     */
    static final HurlStack.UrlRewriter REDIRECT = new HurlStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String originalUrl) {
            return ConfigLoader.redirect(originalUrl);
        }
    };
    private final RequestQueue queue;

    public RequestManager2(RequestFinishedHub hub) {
        Context context = AppContext.getContext();
        HurlStack stack = Logger.isDebug() ? new TlsHurlStack() : new HurlStack(REDIRECT, TlsCompat.createSocketFactory());
        queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "common")), new CachingNetwork(stack));
        hub.attach(queue);
        queue.start();
    }

    public RequestQueue getQueue() {
        return queue;
    }

    /**
     * Queues the request under the given tag, so queue.cancelAll(tag) can drop it with the others.
     */
    public <T> Request<T> addWithTag(Request<T> request, Object tag) {
        request.setTag(tag);
        Logger.debug(TAG, "发送请求:%s", request.getUrl());
        return queue.add(request);
    }

    public <T> Request<T> add2(Request<T> request) {
        return addWithTag(request, TAG);
    }
}

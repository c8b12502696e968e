/*
 * Base for request managers. Each instance builds and starts its own Volley RequestQueue, backed
 * by a disk cache in a subfolder of the app cache directory named after the manager. It also
 * registers that queue with a RequestFinishedHub. Subclasses submit ApiRequest objects through
 * addRequest or addRequestWithTag.
 */
package belmevo.app.backend.common.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.NetworkCommunication.CachingNetwork;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.NetworkCommunication.TlsCompat;
import belmevo.app.fundamental.NetworkCommunication.TlsHurlStack;
import belmevo.app.fundamental.log.Logger;

/**
 * 所有请求管理类的基类。
 *
 */
public abstract class BaseRequestManager {
    public static final String TAG = "belmevo.app.backend.common.a.a";
    protected RequestQueue requestQueue;

    public BaseRequestManager(@NonNull String name, @NonNull Context context, @NonNull RequestFinishedHub hub) {
        this(name, context, hub, null);
    }

    public BaseRequestManager(@NonNull String name, @NonNull Context context, @NonNull RequestFinishedHub hub,
                              @Nullable HurlStack stack) {

        // The shorter constructors pass no stack and a pool size of 1, so a single network thread
        // handles requests one at a time.
        this(name, context, hub, stack, 1);
    }

    /**
     * 构造函数，使用指定的线程池大小。
     *
     * @param name       请求队列名
     * @param context    上下文
     * @param hub        请求完毕的枢纽
     * @param stack      网络栈
     * @param poolSize   线程池大小
     */
    public BaseRequestManager(@NonNull String name, @NonNull Context context, @NonNull RequestFinishedHub hub,
                              @Nullable HurlStack stack, int poolSize) {
        //判断是否载入网络栈
        if (stack == null) {
            if (Logger.isDebug()) {
                stack = new TlsHurlStack();
            } else {

                stack = new HurlStack(null, TlsCompat.createSocketFactory());
            }
        }
        // Managers given the same name share one cache folder, so each subclass passes its own
        // name.
        File cacheDir = new File(context.getCacheDir(), name);
        CachingNetwork network = new CachingNetwork(stack);
        DiskBasedCache cache = new DiskBasedCache(cacheDir);
        // Instantiate the RequestQueue with the network
        requestQueue = new RequestQueue(cache, network, poolSize);
        // 连接回调和请求队列
        hub.attach(requestQueue);
        // Start the queue
        requestQueue.start();
    }

    public <T> void addRequest(ApiRequest<T> request) {
        addRequestWithTag(request, null);
    }

    public <T> void addRequestWithTag(ApiRequest<T> request, String tag) {
        // A null or empty tag falls back to TAG, so all untagged requests share one tag and can be
        // cancelled together through the queue.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        Logger.debug(TAG, "发送请求:%s", request.getUrl());
        requestQueue.add(request);
    }
}

/*
 * Builds BackendTrackQuery instances that share one network client, Handler and configuration,
 * while each query gets its own tag and result callback.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import android.os.Handler;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.ProxyService;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;

public class BackendTrackQueryFactory {
    private final Handler handler;
    private final RequestManager2 networkClient;
    private final BackendTrackConfiguration configuration;

    public BackendTrackQueryFactory(RequestManager2 networkClient, Handler handler, BackendTrackConfiguration configuration) {
        this.networkClient = networkClient;
        this.handler = handler;
        this.configuration = configuration;
    }

    /**
     * Returns a new query on every call; the caller starts it with startQuery, and all queries
     * made here post their polls on the same Handler.
     */
    public BackendTrackQuery createRequest(String requestTag, ProxyService requestFactory) {
        return new BackendTrackQuery(requestTag, handler, networkClient, requestFactory, configuration);
    }
}

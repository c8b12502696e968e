package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

/**
 * 后台查询服务的地址
 */
class BackendTrackEndpoint {
    /**
     * BackendTrackQuery turns this into a String for every request.
     */
    static final char[] QUERY_URL = "https://t.tracker.example/rest/track/query".toCharArray();
}

/*
 * Exposes a request's custom cache policy number through one getter.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

public interface CachePolicyProvider {
    /**
     * 获取自定义的缓存策略
     */
    int getCachePolicy();
}

package belmevo.app.backend.common.request;

/**
 * request 的方法和地址描述接口。
 * Comment: 用于 request 的实现
 *
 */
public interface RequestSpec<T> {
    /**
     * @return cache key
     */
    String getCacheKey();

    /**
     * @return the url of the request.
     */
    String getUrl();

    /**
     * @return volley 的常量
     */
    int getMethod();

    /**
     * @return 生成 Request Body
     */
    byte[] getBody();

}

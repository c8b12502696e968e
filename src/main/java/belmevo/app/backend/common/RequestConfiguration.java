package belmevo.app.backend.common;

/**
 * 模块请求相关的配置参数接口。
 *
 */
public interface RequestConfiguration {
    /**
     * 获取请求超时时限。
     *
     * @return 请求超时时限（毫秒）
     */
    int getRequestTimeout();
}

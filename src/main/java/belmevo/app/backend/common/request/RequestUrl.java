/*
 * Immutable triple naming one endpoint. MessageConfiguration builds one per message API from its
 * getApiUrl value, a method name and a version string.
 */
package belmevo.app.backend.common.request;

/**
 * 接口地址描述：服务地址、方法名和版本号。
 */
public class RequestUrl {
    private final String baseUrl;
    private final String methodName;
    private final String version;

    public RequestUrl(String baseUrl, String methodName, String version) {
        this.baseUrl = baseUrl;
        this.methodName = methodName;
        this.version = version;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getVersion() {
        return version;
    }
}

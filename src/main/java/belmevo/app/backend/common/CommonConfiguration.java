/*
 * Holds the common module's request settings: server address, timeout, retry count and the
 * prebuilt country-by-IP endpoint. The endpoint's base comes from getServerUrl during
 * construction, so baseUrl and commonPath must be assigned before it is built.
 */
package belmevo.app.backend.common;

import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;
import belmevo.app.fundamental.log.Logger;

/**
 * 通用模块的配置。
 *
 */
@ModuleName("CommonConfiguration")
public class CommonConfiguration extends ModuleConfiguration implements RequestConfiguration {
    @PropertyName("commonPath")
    private String commonPath;
    @PropertyName("requestTimeout")
    private int requestTimeout;
    private String baseUrl;
    private RequestUrl getCountryByIpRequest;
    @PropertyName("requestRetryCount")
    private int requestRetryCount;

    public CommonConfiguration() {
        Logger.isDebug();

        baseUrl = "https://user.shipment.example";
        commonPath = "/userapi";

        // getServerUrl joins baseUrl and commonPath with no separator, so commonPath keeps its
        // leading slash; building this earlier would embed "null" from the unassigned fields.
        getCountryByIpRequest = new RequestUrl(getServerUrl(), "GetCountryByIp", "a1.0");

        // 请求超时时限毫秒
        requestTimeout = 120000;
        // 请求重试次数
        requestRetryCount = 1;
    }

    public RequestUrl getCountryByIpRequest() {
        return getCountryByIpRequest;
    }

    @Override
    public int getRequestTimeout() {
        return requestTimeout;
    }

    public String getServerUrl() {
        return baseUrl + commonPath;
    }
}

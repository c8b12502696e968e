package belmevo.app.backend.msg;

import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

/**
 * Endpoint and timeout settings for the in-app message (inbox) service.
 */
@ModuleName("MessageConfiguration")
public class MessageConfiguration extends ModuleConfiguration implements RequestConfiguration {
    /**
     * Served from the user host, so the uid login cookie goes along. baseUrl and msgCallPath must
     * stay above the endpoint fields, which call getApiUrl() while the object is being built.
     */
    private String baseUrl = "https://user.parcel-app.example";
    @PropertyName("msgCallPath")
    private String msgCallPath = "/msgapi";
    private RequestUrl hasUnreadApi = new RequestUrl(getApiUrl(), "HasUnreadMessage", "a1.0");
    private RequestUrl messageListApi = new RequestUrl(getApiUrl(), "GetMessageList", "a1.0");
    private RequestUrl messageDetailApi = new RequestUrl(getApiUrl(), "GetMessageDetail", "a1.0");
    private RequestUrl delMessageApi = new RequestUrl(getApiUrl(), "DelMessage", "a1.0");
    private RequestUrl setReadApi = new RequestUrl(getApiUrl(), "SetMessageRead", "a1.0");
    private RequestUrl setAllReadApi = new RequestUrl(getApiUrl(), "SetAllMessageRead", "a1.0");
    @PropertyName("requestTimeout")
    private int requestTimeout = 120000;

    public RequestUrl getHasUnreadApi() {
        return hasUnreadApi;
    }

    public RequestUrl getMessageListApi() {
        return messageListApi;
    }

    public RequestUrl getMessageDetailApi() {
        return messageDetailApi;
    }

    public RequestUrl getDelMessageApi() {
        return delMessageApi;
    }

    public RequestUrl getSetReadApi() {
        return setReadApi;
    }

    public RequestUrl getSetAllReadApi() {
        return setAllReadApi;
    }

    public String getApiUrl() {
        return baseUrl + msgCallPath;
    }

    @Override
    public int getRequestTimeout() {
        return requestTimeout;
    }
}

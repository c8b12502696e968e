/*
 * Holds the pay module's endpoint and request settings. The constructor builds the base URL from
 * host and API path, and from it three RequestUrl entries for the purchase, validate and
 * buyer-members calls. It also sets the default timeout and retry count, which request code later
 * reads from this object through its getters.
 */
package belmevo.app.pay;

import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

@ModuleName("PayConfiguration")
public class PayConfiguration extends ModuleConfiguration implements RequestConfiguration {

    private String host;

    @PropertyName("userCallPath")
    private String apiPath;

    private RequestUrl purchaseRequest;
    private RequestUrl validateRequest;
    private RequestUrl buyerMembersRequest;

    @PropertyName("requestTimeout")
    private int requestTimeout;

    @PropertyName("requestRetryCount")
    private int requestRetryCount;

    public PayConfiguration(){
        Logger.init();

        host = "https://pay.parcel.example";
        apiPath = "/payapi";

        // getApiUrl() must run after host and apiPath are assigned above; each RequestUrl receives
        // the base string as it is at this moment, so later changes to host or apiPath do not
        // reach these three entries.
        purchaseRequest = new RequestUrl(getApiUrl(), "purchase", "a1.0");
        validateRequest = new RequestUrl(getApiUrl(), "validate", "a2.0");
        buyerMembersRequest = new RequestUrl(getApiUrl(), "getBuyerMembers", "a1.0");

        // 2 * 60 * 1000 = 120000, which is two minutes when read as milliseconds.
        requestTimeout = 2 * 60 * 1000;//default request timeout
        requestRetryCount = 1;
    }

    public RequestUrl getPurchaseRequest() {
        return purchaseRequest;
    }

    public RequestUrl getValidateRequest() {
        return validateRequest;
    }

    public RequestUrl getBuyerMembersRequest() {return buyerMembersRequest;}

    public String getApiUrl() {
        return host + apiPath;
    }

    @Override
    public int getRequestTimeout() {
        return requestTimeout;
    }
}

/*
 * Builds the delivery-area request from CommonConfiguration's country-by-IP endpoint. The returned
 * request is not sent here; the caller must add it to a queue, for instance through
 * BaseRequestManager.addRequest.
 */
package belmevo.app.backend.common;

import com.android.volley.Response;

import belmevo.app.backend.common.model.DeliveryArea;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;

public class DeliveryAreaRequestFactory {
    public static final String TAG = "belmevo.app.backend.common.d";
    private final CommonConfiguration requestManager;

    public DeliveryAreaRequestFactory(CommonConfiguration manager) {
        requestManager = manager;
    }

    public ApiRequest createDeliveryAreaRequest(ApiRequest.ResponseListener<DeliveryArea> listener, Response.ErrorListener errorListener) {
        Logger.debug(TAG, "构造获取配送区域请求", new Object[0]);

        RequestUrl request = requestManager.getCountryByIpRequest();
        // JsonRequestBody makes this a POST to the endpoint's "/call" path with no Param. The
        // configuration also supplies the timeout, and the Json payload is parsed as DeliveryArea.
        return new ApiRequest<>(new JsonRequestBody<>(request),
                DeliveryArea.class, listener,
                errorListener, requestManager);
    }
}

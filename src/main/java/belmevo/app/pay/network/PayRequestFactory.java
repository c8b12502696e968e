/*
 * Assembles ApiRequest objects for the three pay endpoints held in PayConfiguration: creating a
 * purchase record, fetching buyer-member prices, and validating a payment. Each method builds a
 * JSON body against its RequestUrl and pairs it with a response class or custom deserializer and
 * the caller's listeners. The configuration is also handed to every ApiRequest as its
 * RequestConfiguration.
 */
package belmevo.app.pay.network;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.pay.PayConfiguration;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.purchase.model.OrderResponse;
import belmevo.app.purchase.model.PaymentQueryResponse;
import belmevo.app.purchase.model.PaymentResponse;

/**
 * 生成支付模块请求实体
 */

public class PayRequestFactory {
    private static final String TAG = "belmevo.app.c.b.d";

    private final PayConfiguration configuration;

    public PayRequestFactory(PayConfiguration configuration){
        this.configuration = configuration;
    }

    public ApiRequest createPaymentRecordRequest(String goodsUrl, String sku, int currency, int productId, ApiRequest.ResponseListener<OrderResponse> listener, Response.ErrorListener errorListener){
        Logger.debug(TAG, "构造创建支付记录请求", new Object[0]);
        RequestUrl requestUrl = configuration.getPurchaseRequest();
        Map<String, Object> skuInfomation = new HashMap<>();
        skuInfomation.put("sku", sku);
        // Each purchase record carries exactly one SKU, with quantity fixed at 1.
        skuInfomation.put("q", 1);
        // The goodsUrl argument is sent under the "name" key.
        skuInfomation.put("name", goodsUrl);
        List<Map<String, Object>> skuList = new ArrayList<>();
        skuList.add(skuInfomation);

        Map<String, Object> postData = new HashMap<>();
        postData.put("currency", currency);
        postData.put("platform", 2);
        // productId is sent under the "type" key.
        postData.put("type", productId);
        postData.put("skuList", skuList);

        return new ApiRequest<>(new JsonRequestBody(requestUrl, postData), OrderResponse.class, listener, errorListener, configuration);
    }

    public ApiRequest createBuyerMembersProductRequest(int currency, ApiRequest.ResponseListener<List<SkuPrice>> listener, Response.ErrorListener errorListener){
        Logger.debug(TAG, "构造获取买家会员商品信息请求", new Object[0]);
        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put("currency", currency);
        JsonRequestBody requestBody = new JsonRequestBody<>(configuration.getBuyerMembersRequest(), postData);

        // A custom deserializer is used because the price list sits inside the payload under
        // "list" rather than forming the whole payload.
        return new ApiRequest<>(requestBody, new ApiRequest.ApiResponseDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return parsePayload(json, typeOfT, context);
            }

            public ApiResponse.Payload<List<SkuPrice>> parsePayload(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // The element passed in must be a JSON object, or getAsJsonObject throws
                // IllegalStateException; if "list" is absent, json becomes null and Gson returns a
                // null list.
                json = json.getAsJsonObject().get("list");
                // The anonymous TypeToken subclass keeps the List<SkuPrice> element type, which
                // erasure would otherwise lose, so the items become SkuPrice objects.
                Type productsType = new TypeToken<List<SkuPrice>>(){}.getType();
                return ApiResponse.Payload.of(new Gson().<List<SkuPrice>>fromJson(json, productsType));
            }
        }, listener, errorListener, configuration);
    }

    public ApiRequest createVerifyDataRequest(PaymentResponse paymentResponse, ApiRequest.ResponseListener<PaymentQueryResponse> listener, Response.ErrorListener errorListener){
        Logger.debug(TAG, "构造校验数据请求", new Object[0]);
        RequestUrl requestUrl = configuration.getValidateRequest();
        // The PaymentResponse object itself is passed as the body, with no fields added or renamed
        // here.
        JsonRequestBody requestBody = new JsonRequestBody(requestUrl, paymentResponse);

        return new ApiRequest<>(requestBody, PaymentQueryResponse.class, listener, errorListener, configuration);
    }
}

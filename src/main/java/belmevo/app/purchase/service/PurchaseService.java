/*
 * Starts a purchase by sending an order request through PayHttpClient and reports a PurchaseResult
 * to the caller's ResultCallback. A network error or a malformed order reply becomes a failure,
 * and a non-zero backend code is passed through with its message. A valid reply with exactly one
 * store SKU succeeds with the order id, that SKU and the payment provider ids currently available
 * from PaymentManager.
 */
package belmevo.app.purchase.service;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.PaymentManager;
import belmevo.app.purchase.model.OrderResponse;

public class PurchaseService {
    public final static String TAG = PurchaseService.class.getName();

    private final PayHttpClient requestQueue;
    private final PayRequestFactory requestFactory;
    private final PaymentManager providerStore;
    private final Context context;

    public PurchaseService(Context context, PayHttpClient requestQueue, PayRequestFactory requestFactory, PaymentManager providerStore) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
        this.providerStore = providerStore;
    }

    /**
     * Builds the payment record request from the arguments, queues it and returns it; the outcome
     * arrives later through the callback, not through the return value.
     */
    public ApiRequest purchase(String payload, String itemId, int price, final int retailPrice, final ResultCallback callback) {
        ApiRequest purchaseRequest = requestFactory
                .createPaymentRecordRequest(payload, itemId, price, retailPrice,
                        new ApiRequest.ResponseListener<OrderResponse>() {
                            @Override
                            public void onResponse(ApiResponse<OrderResponse> response) {
                                handlePurchaseResponse(response, callback);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or HTTP errors give the generic failure -21030001 with
                                // no message.
                                callback.onResult(PurchaseResult.failure(-21030001, null));
                            }
                        });
        requestQueue.addRequest(purchaseRequest);
        return purchaseRequest;
    }

    private void handlePurchaseResponse(ApiResponse<OrderResponse> response, ResultCallback callback) {
        // Non-zero backend codes are forwarded unchanged, together with the backend's message.
        if (response.getCode() != 0) {
            callback.onResult(PurchaseResult.failure(response.getCode(), response.getMessage()));
            return;
        }
        OrderResponse orderModel = response.getData();
        // Each missing piece checked from here on (data, order, order id, single SKU, SKU value)
        // fails with -21030001 and keeps the backend message.
        if (orderModel == null) {
            Logger.error(TAG, "purchase 没有返回模型");
            callback.onResult(PurchaseResult.failure(-21030001, response.getMessage()));
            return;
        }
        OrderResponse.OrderInfo order = orderModel.getOrder();
        if (order == null || TextUtils.isEmpty(order.getId())) {
            Logger.error(TAG, "purchase 没有返回 order " + order);
            callback.onResult(PurchaseResult.failure(-21030001, response.getMessage()));
            return;
        }
        List<OrderResponse.OrderSku> skuList = order.getSkuList();
        // Exactly one SKU is required; an empty list and a list of two entries both fail.
        if (skuList == null || skuList.size() != 1) {
            Logger.error(TAG, "purchase 返回 skuList 异常" + order);
            callback.onResult(PurchaseResult.failure(-21030001, response.getMessage()));
            return;
        }
        String sku = skuList.get(0).getStoreSku();
        if (TextUtils.isEmpty(sku)) {
            Logger.error(TAG, "purchase 没有返回 storeSku " + order);
            callback.onResult(PurchaseResult.failure(-21030001, response.getMessage()));
            return;
        }
        List<Integer> providerIds = collectProviderIds(orderModel);
        // Having no available payment provider fails with -21030102 even though the order itself
        // was valid.
        if (providerIds.size() == 0) {
            Logger.error(TAG, "没有合适的支付商 " + order);
            // 没有支付商可用

            callback.onResult(PurchaseResult.failure(-21030102, null));
            return;
        }
        callback.onResult(PurchaseResult.success(0, sku, order.getId(), providerIds));
    }

    /**
     * The result comes only from PaymentManager's available channel ids, copied into a new list in
     * the set's iteration order.
     */
    private List<Integer> collectProviderIds(OrderResponse model) {
        // 返回所有可用的支付商，未按订单筛选
        Set<Integer> ids = providerStore.getAvailableChannelIds();
        return new ArrayList<>(ids);
    }
}

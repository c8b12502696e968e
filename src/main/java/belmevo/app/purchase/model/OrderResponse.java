/*
 * Gson model of the order returned by the purchase request: an order id and its store SKU list.
 * PurchaseService requires that list to hold exactly one entry with a non-empty storeSku.
 */
package belmevo.app.purchase.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {
    @SerializedName("order")
    private OrderInfo order;

    public OrderInfo getOrder() {
        return order;
    }

    public static class OrderInfo {
        @SerializedName("id")
        private String id;

        @SerializedName("skuList")
        private List<OrderSku> skuList;

        public String getId() {
            return id;
        }

        public List<OrderSku> getSkuList() {
            return skuList;
        }
    }

    /**
     * One SKU line; on success its storeSku becomes PurchaseResult.storeSku.
     */
    public static class OrderSku {
        @SerializedName("storeSku")
        private String storeSku;

        public String getStoreSku() {
            return storeSku;
        }
    }
}

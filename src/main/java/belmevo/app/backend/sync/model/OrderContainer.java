/*
 * Gson wrapper that reads the JSON object under the key order into an OrderInfo.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 类说明：订单封装类对象
 * </pre>
 */
public class OrderContainer {

    @SerializedName("order")
    private OrderInfo order;

    public OrderInfo getOrder() {
        return order;
    }


}

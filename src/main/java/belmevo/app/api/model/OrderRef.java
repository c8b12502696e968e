/*
 * Gson reads an order id from key "id" and a boolean from "hf"; the boolean is primitive, so it
 * reads false when "hf" is absent.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单引用
 */
public class OrderRef {

    @SerializedName("id")
    public String orderId;
    @SerializedName("hf")
    public boolean flag;

    public String getOrderId() {
        return orderId;
    }

    public boolean getFlag() {
        return flag;
    }
}

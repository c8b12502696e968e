/*
 * Gson reads one private string, the payment type, from the JSON key "pt"; getPaymentType is its
 * only accessor.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 支付信息
 */
public class PaymentInfo {

    @SerializedName("pt")
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }
}

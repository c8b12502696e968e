/*
 * Gson model of a payment query result: a list of payment items, each with a numeric Code and the
 * OrderId it belongs to, mapped from capitalised JSON keys.
 */
package belmevo.app.purchase.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentQueryResponse {
    @SerializedName("Payments")
    private List<PaymentItem> payments;

    public List<PaymentItem> getPayments() {
        return payments;
    }

    public class PaymentItem {
        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return orderId;
        }

        @SerializedName("Code")
        private int code;
        @SerializedName("OrderId")
        private String orderId;
    }
}

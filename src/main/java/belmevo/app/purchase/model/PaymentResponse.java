/*
 * Gson model of a payment report: the provider id plus a list of payment records, each pairing an
 * order id with free-form extra data.
 */
package belmevo.app.purchase.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {
    @SerializedName("Payments")
    private List<PaymentRecord> payments;

    public void setPayments(List<PaymentRecord> payments) {
        this.payments = payments;
    }

    public List<PaymentRecord> getPayments() {
        return payments;
    }

    /**
     * Set only through the constructor and written to JSON as ProviderId.
     */
    @SerializedName("ProviderId")
    private int providerId;
    public PaymentResponse(int providerId) {
        this.providerId = providerId;
    }

    public int getProviderId() {
        return providerId;
    }

    public static class PaymentRecord {
        public PaymentRecord(String orderId, Object extra, String localCode) {
            this.orderId = orderId;
            this.extra = extra;
            this.localCode = localCode;
        }

        @SerializedName("orderID")
        private String orderId;
        /**
         * Declared as Object, so Gson serialises whatever runtime value is stored, and on reading
         * it yields generic maps, lists or primitives.
         */
        @SerializedName("Extra")
        private Object extra;
        /**
         * transient keeps this value out of Gson serialisation and deserialisation, so it exists
         * only on objects built locally.
         */
        private transient String localCode;

        public String getOrderId() {
            return orderId;
        }

        public Object getExtra() {
            return extra;
        }

        public String getLocalCode() {
            return localCode;
        }
    }
}

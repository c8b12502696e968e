/*
 * Immutable pair of the purchase JSON text and its signature. The SerializedName names make Gson
 * use the keys the server expects instead of the Java field names, and the getters return both
 * values as stored.
 */
package belmevo.app.payment.google;

import com.google.gson.annotations.SerializedName;

/**
 * 谷歌返回的一条购买记录: 原始JSON与其签名,作为Extra随支付记录交给服务器验证
 * (keys PurchaseData and Signature)
 */
public class PurchaseInfo {
    @SerializedName("PurchaseData")
    private final String purchaseData;
    @SerializedName("Signature")
    private final String signature;

    public PurchaseInfo(String purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}

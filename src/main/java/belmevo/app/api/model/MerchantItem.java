/*
 * Holds one merchant as Gson decodes it from the short keys in the annotations. Absent keys leave
 * strings null and counts 0. count holds the link count and quantity the product count, so the
 * names alone don't tell them apart.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告商
 */
public class MerchantItem {

    /**
     * 广告商Id
     */
    @SerializedName("md")
    public String merchantId;
    /**
     * 广告商名称
     */
    @SerializedName("mn")
    public String name;
    /**
     * 描述
     */
    @SerializedName("des")
    public String description;
    /**
     * 广告数量
     */
    @SerializedName("lc")
    public int count;
    /**
     * 产品数量
     */
    @SerializedName("pc")
    public int quantity;
    /**
     * Logo
     */
    @SerializedName("lk")
    public String logoKey;
    /**
     * Logo版本
     */
    @SerializedName("iv")
    public String logoCode;

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Returns merchantId, the same as getMerchantId.
     */
    public String getId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getLogoKey() {
        return logoKey;
    }

    public String getLogoCode() {
        return logoCode;
    }
}

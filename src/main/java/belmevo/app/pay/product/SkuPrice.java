/*
 * Gson model for one priced SKU in the buyer-members list. The JSON keys key, sku, original, price
 * and tag map to these fields. It has only getters, so values come from deserialization alone.
 */
package belmevo.app.pay.product;

import com.google.gson.annotations.SerializedName;

public class SkuPrice {
    @SerializedName("key")
    private int pricingKey;
    @SerializedName("sku")
    private String sku;
    /**
     * A key missing from the JSON leaves its field at its default of 0 or null.
     */
    @SerializedName("original")
    private double originalPrice;
    @SerializedName("price")
    private double price;
    @SerializedName("tag")
    private String tag;

    public int getPricingKey() {
        return pricingKey;
    }

    public String getSku() {
        return sku;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }
}

/*
 * Holds one offer link as Gson decodes it from the short keys in the annotations. When a key is
 * missing, the string fields stay null and discountRate and expireTime stay 0. Unlike HistoryItem,
 * countryCode here is a String.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告(优惠链接)
 */
public class LinkItem {

    /**
     * 广告商Id
     */
    @SerializedName("md")
    public String merchantId;
    /**
     * 广告Id
     */
    @SerializedName("ld")
    public String linkId;
    /**
     * 优惠码
     */
    @SerializedName("cd")
    public String code;
    /**
     * 描述
     */
    @SerializedName("des")
    public String description;
    /**
     * 折扣率
     */
    @SerializedName("di")
    public int discountRate;
    /**
     * 有效期(毫秒)
     */
    @SerializedName("et")
    public long expireTime;
    /**
     * 商家Logo
     */
    @SerializedName("lk")
    public String logoKey;
    /**
     * 国家
     */
    @SerializedName("cs")
    public String countryCode;

    public String getMerchantId() {
        return merchantId;
    }

    public String getLinkId() {
        return linkId;
    }

    /**
     * Returns linkId, the same value as getLinkId, for code that asks any item for a generic id.
     */
    public String getId() {
        return linkId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLogoKey() {
        return logoKey;
    }

    public String getCountryCode() {
        return countryCode;
    }
}

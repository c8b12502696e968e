/*
 * Gson builds each product from a JSON object whose short keys map to its id, module, name, image
 * address, reference and current price, currency, country code and a discount integer. The prices
 * are doubles and the discount is an int, so a missing key leaves 0 there, while a missing string
 * stays null. The mode field has no getter and can be read only as the public field.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 产品
 */
public class Product {

    /**
     * 产品Id
     */
    @SerializedName("pd")
    public String productId;
    /**
     * 模块
     */
    @SerializedName("md")
    public String mode;
    /**
     * 模块名称
     */
    @SerializedName("mn")
    public String moduleName;
    /**
     * 产品名称
     */
    @SerializedName("pn")
    public String productName;
    /**
     * 产品图片地址
     */
    @SerializedName("iu")
    public String imageUrl;
    /**
     * 原价
     */
    @SerializedName("rpi")
    public double referencePrice;
    /**
     * 现价
     */
    @SerializedName("pi")
    public double price;
    /**
     * 货币
     */
    @SerializedName("cur")
    public String currency;
    /**
     * 国家代码
     */
    @SerializedName("cs")
    public String countryCode;
    /**
     * 折扣
     */
    @SerializedName("di")
    public int discountIndex;

    public String getProductId() {
        return productId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Both prices are taken as sent; nothing here checks that the current price is below the
     * reference price or derives the discount from them.
     */
    public double getReferencePrice() {
        return referencePrice;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getDiscountIndex() {
        return discountIndex;
    }
}

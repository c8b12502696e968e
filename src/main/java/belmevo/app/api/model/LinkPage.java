/*
 * Gson fills this page model from JSON: short string keys supply the mode, module name,
 * description, info and URL, and three lists carry recommended links, other links and products.
 * The fields are public, so callers can read them directly or through the getters; any list or
 * string missing from the JSON stays null, except info.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 链接页面
 */
public class LinkPage {

    @SerializedName("md")
    public String mode;
    @SerializedName("mn")
    public String moduleName;
    @SerializedName("des")
    public String description;
    /**
     * Starts as an empty string, so getInfo returns "" rather than null when the JSON has no "iv"
     * key; an explicit JSON null for "iv" still overwrites it with null.
     */
    @SerializedName("iv")
    public String info = "";
    @SerializedName("Url")
    public String url;
    @SerializedName("LinkRecommendList")
    public List<LinkItem> recommendedLinks;
    @SerializedName("LinkOtherList")
    public List<LinkItem> otherLinks;
    @SerializedName("ProList")
    public List<Product> products;

    public String getMode() {
        return mode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public List<LinkItem> getRecommendedLinks() {
        return recommendedLinks;
    }

    public List<LinkItem> getOtherLinks() {
        return otherLinks;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getInfo() {
        return info;
    }

}

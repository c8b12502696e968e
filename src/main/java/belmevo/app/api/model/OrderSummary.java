/*
 * Gson fills this summary from JSON with three integer counts and three lists of merchants, links
 * and products. The fields are public and also have getters.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单摘要
 */
public class OrderSummary {

    /**
     * Each count comes from its own key and is never computed from a list's size, so nothing here
     * ties a count to its list; a missing count reads as 0 because the fields are primitive ints.
     */
    @SerializedName("MerCount")
    public int merchantCount;
    @SerializedName("LinkCount")
    public int linkCount;
    @SerializedName("ProCount")
    public int productCount;

    @SerializedName("MerList")
    public List<MerchantItem> merchants;
    @SerializedName("LinkList")
    public List<LinkItem> links;
    @SerializedName("ProList")
    public List<Product> products;

    public int getMerchantCount() {
        return merchantCount;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<MerchantItem> getMerchants() {
        return merchants;
    }

    public List<LinkItem> getLinks() {
        return links;
    }

    public List<Product> getProducts() {
        return products;
    }
}

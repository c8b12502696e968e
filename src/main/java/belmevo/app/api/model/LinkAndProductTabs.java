/*
 * Holds four lists that Gson fills from one JSON object, two of link items and two of products,
 * each under its own key and returned by its own getter.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkAndProductTabs {
    @SerializedName("LinkListTab1")
    private List<LinkItem> linkListTab1;
    @SerializedName("LinkListTab2")
    private List<LinkItem> linkListTab2;
    /**
     * Gson matches the annotation value, not the field name, so only a change to "ProList" or
     * "ProList2" alters which JSON key fills these lists; a list whose key is absent stays null.
     */
    @SerializedName("ProList")
    private List<Product> products;
    @SerializedName("ProList2")
    private List<Product> productsTab2;

    public List<LinkItem> getLinkListTab1() {
        return linkListTab1;
    }

    public List<LinkItem> getLinkListTab2() {
        return linkListTab2;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Product> getProductsTab2() {
        return productsTab2;
    }
}

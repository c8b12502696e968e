/*
 * Holds one visited-item record as Gson decodes it from the short JSON keys in the annotations. A
 * missing key leaves mid, title and price null, and countryCode and accessTime at 0. The getters
 * return the fields unchanged.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 访问历史
 */
public class HistoryItem {

    /**
     * 广告商Id
     */
    @SerializedName("md")
    public String mid;
    /**
     * 标题
     */
    @SerializedName("ti")
    public String title;
    /**
     * 价格
     */
    @SerializedName("pi")
    public String price;
    /**
     * 国家代码
     */
    @SerializedName("ccd")
    public int countryCode;
    /**
     * 访问时间(毫秒)
     */
    @SerializedName("at")
    public long accessTime;

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public long getAccessTime() {
        return accessTime;
    }
}

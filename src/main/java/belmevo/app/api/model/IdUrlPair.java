/*
 * Gson maps a JSON object's "id" and "url" keys onto this pair of strings, read back through two
 * getters.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

public class IdUrlPair {
    @SerializedName("id")
    public String orderId;
    @SerializedName("url")
    public String url;

    public String getOrderId() { return this.orderId; }

    public String getUrl() { return this.url; }
}

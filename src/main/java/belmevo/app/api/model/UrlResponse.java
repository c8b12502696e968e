/*
 * Gson reads a single string from the JSON key "url" into this response.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

public class UrlResponse {
    @SerializedName("url")
    public String url;

    public String getUrl() { return this.url; }
}

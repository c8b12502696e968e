/*
 * Gson reads the numeric country code from FCountry; when absent, getCode returns 0.
 */
package belmevo.app.backend.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 按IP得到的配送区域（国家代码）。
 */
public class DeliveryArea {
    @SerializedName("FCountry")
    private int code;

    public int getCode() {
        return code;
    }
}

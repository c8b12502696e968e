/*
 * Gson fills this status object from JSON with an integer result code, a boolean status and
 * strings for the last check date, description, message and info. Each value is read through its
 * getter.
 */
package belmevo.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 返回响应状态
 */
public class ResponseStatus {

    /**
     * 响应码
     */
    @SerializedName("ccd")
    public int resultCode;
    /**
     * 上次查询时间
     */
    @SerializedName("lcd")
    public String lastCheckDate;
    /**
     * 状态
     */
    @SerializedName("sta")
    public boolean status;
    /**
     * 描述信息
     */
    @SerializedName("des")
    public String description;
    /**
     * 消息
     */
    @SerializedName("md")
    public String message;
    /**
     * 信息
     */
    @SerializedName("iv")
    public String info = "";

    public int getResultCode() {
        return resultCode;
    }

    /**
     * The date stays the raw string from the JSON; it is not parsed into a date here.
     */
    public String getLastCheckDate() {
        return lastCheckDate;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Returns "" rather than null when the JSON omits "iv", because the field starts as an empty
     * string; the primitive code and status read 0 and false when their keys are missing.
     */
    public String getInfo() {
        return info;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }
}

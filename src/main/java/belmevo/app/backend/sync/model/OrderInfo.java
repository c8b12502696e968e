/*
 * Gson model of one order, mapping abbreviated JSON keys to image URL, track id, pay type,
 * platform and order numbers, order time and source. It also has a helper that cuts the order time
 * down to its date.
 */
package belmevo.app.backend.sync.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import belmevo.app.fundamental.Tools.DateUtils;

/**
 * <pre>
 * 类说明：订单封装对象
 * </pre>
 */

public class OrderInfo {


    @SerializedName("oimgurl")
    private String imageUrl;
    @SerializedName("tid")
    private String trackId;
    /**
     * Boxed, so an absent pt key stays null, unlike source, which defaults to 0.
     */
    @SerializedName("pt")
    private Integer payType;
    @SerializedName("ptoid")
    private String platformOrderId;
    @SerializedName("opn")
    private String orderNo;
    @SerializedName("otime")
    private String orderTime;
    @SerializedName("source")
    private int source;


    public String getImageUrl() {
        return imageUrl;
    }

    public String getTrackId() {
        return trackId;
    }


    public Integer getPayType() {
        return payType;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getSource() {
        return source;
    }

    /**
     * Returns an empty string for a null or empty otime. Otherwise it parses the value with the
     * pattern yyyy-MM-dd HH:mm:ss and reformats it with yyyy-MM-dd, dropping the time of day.
     */
    public String getOrderDate(){
        String time = getOrderTime();
        if (TextUtils.isEmpty(time)){
            return "";
        }
        Date date = DateUtils.parse(time,"yyyy-MM-dd HH:mm:ss");
        String yMdStr = DateUtils.format(date,"yyyy-MM-dd");
        return yMdStr;
    }
}

/*
 * Holds one tracking number with its first and second carrier codes as an immutable entry of a
 * batch query, serialized by Gson under the short keys num, fc and sc.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * 要批量查询的一条记录
 */
public class TrackNumberItem {

    @SerializedName("num")
    private String number;

    //第一运输商
    @SerializedName("fc")
    private String firstCarrier;

    //第二运输商
    @SerializedName("sc")
    private String secondCarrier;

    public TrackNumberItem(String number, String firstCarrier, String secondCarrier) {
        this.number = number;
        this.firstCarrier = firstCarrier;
        this.secondCarrier = secondCarrier;
    }

    public String getNumber() {
        return number;
    }

    public String getFirstCarrier() {
        return firstCarrier;
    }

    public String getSecondCarrier() {
        return secondCarrier;
    }

    @Override public String toString() {
        // Uses Locale.ENGLISH so the output never depends on the device locale; null fields print
        // as null.
        return String.format(Locale.ENGLISH,"%s[%s,%s,%s]", getClass().getName(), number, firstCarrier,secondCarrier);
    }

}

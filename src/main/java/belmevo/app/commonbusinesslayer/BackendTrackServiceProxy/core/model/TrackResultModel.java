/*
 * Maps one tracking result from the backend's short JSON keys into typed fields through Gson: ids
 * and states for two carriers, origin and destination countries, each carrier's source language
 * and event list, and a latest event. Event holds one step and renders its place and description
 * as a single string. The translation code uses that string both as the text to translate and as
 * the key of stored translations.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个记录的查询结果模型
 */
public class TrackResultModel {
    /**
     * The int fields keep Java's default 0 when Gson finds no matching key, so a 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("w1")
    private int firstCarrierId;

    @SerializedName("w2")
    private int secondCarrierId;

    @SerializedName("b")
    private int originCountryId;

    @SerializedName("c")
    private int destinationCountryId;

    @SerializedName("is1")
    private int firstCarrierInfoStateId;

    @SerializedName("is2")
    private int secondCarrierInfoStateId;

    /**
     * Source language codes of each carrier's event text. The translation code compares them with
     * the target language and skips translation when they are equal or empty.
     */
    @SerializedName("ln1")
    private String firstCarrierLanguage;

    @SerializedName("ln2")
    private String secondCarrierLanguage ;

    @SerializedName("ylt1")
    private String firstCarrierLastCollectionTime ;

    @SerializedName("ylt2")
    private String secondCarrierLastCollectionTime ;

    @SerializedName("e")
    private int packageState;

    @SerializedName("hs")
    private int hasStatus;

    /**
     * Either event list is null when its key is absent, so callers check for null before
     * iterating.
     */
    @SerializedName("z1")
    private List<Event> firstCarrierEventList;

    @SerializedName("z2")
    private List<Event> secondCarrierEventList;

    @SerializedName("z0")
    private Event latestEvent;

    public int getFirstCarrierId() {
        return firstCarrierId;
    }

    public int getSecondCarrierId() {
        return secondCarrierId;
    }

    public int getOriginCountryId() {
        return originCountryId;
    }

    public int getDestinationCountryId() {
        return destinationCountryId;
    }

    public int getFirstCarrierInfoStateId() {
        return firstCarrierInfoStateId;
    }

    public int getSecondCarrierInfoStateId() {
        return secondCarrierInfoStateId;
    }

    public String getFirstCarrierLanguage() {
        return firstCarrierLanguage;
    }

    public String getSecondCarrierLanguage() {
        return secondCarrierLanguage;
    }

    public int getPackageState() {
        return packageState;
    }

    public int getHasStatus() {
        return hasStatus;
    }

    public List<Event> getFirstCarrierEventList() {
        return firstCarrierEventList;
    }

    public String getFirstCarrierLastCollectionTime() {
        return firstCarrierLastCollectionTime;
    }

    public String getSecondCarrierLastCollectionTime() {
        return secondCarrierLastCollectionTime;
    }

    public List<Event> getSecondCarrierEventList() {
        return secondCarrierEventList;
    }

    public Event getLatestEvent() {
        return latestEvent;
    }

    @Override public String toString() {
        return "TrackResultModel{" +
                "firstCarrierId=" + firstCarrierId +
                ", secondCarrierId=" + secondCarrierId +
                ", originCountryId=" + originCountryId +
                ", destinationCountryId=" + destinationCountryId +
                ", firstCarrierInfoStateId=" + firstCarrierInfoStateId +
                ", secondCarrierInfoStateId=" + secondCarrierInfoStateId +
                ", firstCarrierLanguage='" + firstCarrierLanguage + '\'' +
                ", secondCarrierLanguage='" + secondCarrierLanguage + '\'' +
                ", firstCarrierLastCollectionTime='" + firstCarrierLastCollectionTime + '\'' +
                ", secondCarrierLastCollectionTime='" + secondCarrierLastCollectionTime + '\'' +
                ", packageState=" + packageState +
                ", firstCarrierEventList=" + firstCarrierEventList +
                ", secondCarrierEventList=" + secondCarrierEventList +
                ", latestEvent=" + latestEvent +
                '}';
    }

    /**
     * 事件模型
     */
    public static class Event{
        /**
         * Any Event field may be null or empty; describeLocation treats both alike through
         * TextUtils.isEmpty.
         */
        @SerializedName("a")
        private String time;

        @SerializedName("b")
        private String coordinate;

        @SerializedName("c")
        private String location;

        @SerializedName("d")
        private String locationMore;

        @SerializedName("z")
        private String detail;

        public String getTime() {
            return time;
        }

        /**
         * Joins the non-empty values of location, locationMore and detail, in that order, with ",
         * ". For example, location A, an empty locationMore and detail B give "A, B"; all three
         * empty give "". The three branches differ only in which value comes first. Keep this
         * exact output, because saved translations are keyed by the string.
         */
        public String describeLocation() {
            StringBuilder sb = new StringBuilder("");
            if (!TextUtils.isEmpty(location)) {
                sb.append(location);
                if (!TextUtils.isEmpty(locationMore)) {
					sb.append(", ");
					sb.append(locationMore);
				}
                if (!TextUtils.isEmpty(detail)) {
					sb.append(", ");
					sb.append(detail);
				}
            } else if (!TextUtils.isEmpty(locationMore)) {
                sb.append(locationMore);
				if (!TextUtils.isEmpty(detail)) {
					sb.append(", ");
					sb.append(detail);
				}
            } else if (!TextUtils.isEmpty(detail)){
                sb.append(detail);
            }
            // Never returns null, so the result can be used directly as a set element or a map
            // key.
            return sb.toString();
        }

        @Override public String toString() {
            return "Event{" +
                    "time='" + time + '\'' +
                    ", coordinate='" + coordinate + '\'' +
                    ", location='" + location + '\'' +
                    ", locationMore='" + locationMore + '\'' +
                    ", detail='" + detail + '\'' +
                    '}';
        }
    }
}

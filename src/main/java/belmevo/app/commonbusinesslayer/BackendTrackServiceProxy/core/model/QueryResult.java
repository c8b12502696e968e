package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import belmevo.app.fundamental.Tools.DateUtils;

/**
 * 后台查询返回的一个单号的结果
 */
public class QueryResult {
    @SerializedName("num")
    private String number;

    /**
     * 0 finished, above 0 the suggested wait in seconds before the next poll, below 0 not yet known.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("track")
    private TrackResultModel result;

    @SerializedName("ftime")
    private String firstQueryTime;

    public QueryResult(String number) {
        this.number = number;
    }

    /**
     * One result without data for each number, used when a query stops or is cancelled.
     */
    public static List<QueryResult> fromTrackNos(Collection<String> trackNos) {
        List<QueryResult> results = new ArrayList<>();
        for (String trackNo : trackNos) {
            results.add(new QueryResult(trackNo));
        }
        return results;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public TrackResultModel getResult() {
        return result;
    }

    /**
     * The server's time of the first query of this number, or null when it sent none.
     */
    public Date getFirstQueryTime() {
        return firstQueryTime != null ? DateUtils.parse(firstQueryTime) : null;
    }
}

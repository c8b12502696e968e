package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台查询接口的返回模型
 */
public class QueryResponse {
    /**
     * 1 means the query goes on; any other value ends it.
     */
    @SerializedName("code")
    private int code;

    /**
     * Sent back as "guid" with the next poll.
     */
    @SerializedName("guid")
    private String continueToken;

    @SerializedName("data")
    private List<QueryResult> results;

    public int getCode() {
        return code;
    }

    public String getContinueToken() {
        return continueToken;
    }

    /**
     * A reply without "data" gives an empty list.
     */
    public List<QueryResult> getResults() {
        return results != null ? results : new ArrayList<QueryResult>();
    }
}

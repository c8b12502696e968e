/*
 * Gson model pairing a track number (key no) with its server update time string (key ut), as the
 * query reply returns them.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 类说明: 服务端返回的查询接口结果中的单号及更新时间
 * </pre>
 */
public class TrackRef {

    @SerializedName("no")
    private String number;

    @SerializedName("ut")
    private String updateTime;

    public String getNumber() {
        return number;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

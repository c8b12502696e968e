/*
 * Gson model holding the TrackRef list under TrackInfos, which gives numbers and update times
 * only, unlike the fuller TrackSyncOrderModel list in SyncScheduler.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * 类说明: 服务端返回的查询接口结果
 * </pre>
 */
public class TrackRefsResponse {
    public static final String TAG = "belmevo.app.backend.a.a.a.d";
    @SerializedName("TrackInfos")
    private List<TrackRef> trackInfos;

    public List<TrackRef> getTrackInfos() {
        return trackInfos;
    }
}

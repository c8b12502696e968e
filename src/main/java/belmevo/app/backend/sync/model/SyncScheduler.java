/*
 * Gson model of a sync reply: the TrackSyncOrderModel list under TrackInfos, which stays null when
 * that key is absent.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * 类说明：同步接口返回的单号列表
 * </pre>
 */

public class SyncScheduler {
    public static final String TAG = "belmevo.app.backend.a.a.a.a";
    @SerializedName("TrackInfos")
    private List<TrackSyncOrderModel> trackInfos;

    public List<TrackSyncOrderModel> getTrackInfos() {
        return trackInfos;
    }
}

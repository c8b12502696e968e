/*
 * Gson model of a sync upload reply, splitting the returned records into SuccessTrackInfos and
 * FailedTrackInfos lists of TrackSyncOrderModel. Either list is null when its key is missing.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * 类说明：接收同步单号/订单的结果
 * </pre>
 */

public class TrackSyncResult {
    private static final String TAG = "belmevo.app.backend.a.a.a.h";
    @SerializedName("SuccessTrackInfos")
    private List<TrackSyncOrderModel> successTrackInfos;
    @SerializedName("FailedTrackInfos")
    private List<TrackSyncOrderModel> failedTrackInfos;

    public List<TrackSyncOrderModel> getSuccessTrackInfos() {
        return successTrackInfos;
    }

    public List<TrackSyncOrderModel> getFailedTrackInfos() {
        return failedTrackInfos;
    }
}

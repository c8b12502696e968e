/*
 * Gson model sent to the server for one track record. It copies values from a TrackRecord into
 * final fields at construction, under the same short keys the sync reply uses, plus ot.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

import belmevo.app.trackrecorddal.TrackRecord;

public class TrackSyncRequest {
    @SerializedName("no")
    private final String trackNo;//单号

    @SerializedName("rm")
    private final String remark;//备注

    @SerializedName("w1")
    private final int weight1;//承运商1

    @SerializedName("w2")
    private final int weight2;//承运商2

    @SerializedName("ts")
    private final int timestamp;

    @SerializedName("isa")
    private final boolean arrived;

    @SerializedName("isw1u")
    private final boolean weight1Updated;

    @SerializedName("isw2u")
    private final boolean weight2Updated;
    @SerializedName("tag")
    private final Integer tag;

    /**
     * Carries the record's modified state, the value that LoginTrackHandler sets to 1 after a
     * login change.
     */
    @SerializedName("ot")
    private final int orderType;


    public TrackSyncRequest(TrackRecord record){
        trackNo=record.getTrackNo();
        remark=record.getTrackNoAlias();
        weight1=record.getFirstCarrierId();
        weight2=record.getSecondCarrierId();
        // Keys do not follow the source getter names: ts takes the track state type, isa the
        // archived flag, and the isw keys the user-carrier flags.
        timestamp=record.getTrackStateType();
        arrived=record.getIsArchived();
        weight1Updated =record.isFirstCarrierUser();
        weight2Updated =record.isSecondCarrierUser();
        tag=record.getTagType();
        orderType=record.getTrackNoModifiedState();
    }

    @Override
    public String toString() {
        return "[TrackNoSyncOrderModel trackNo:" + trackNo + "]";
    }
}

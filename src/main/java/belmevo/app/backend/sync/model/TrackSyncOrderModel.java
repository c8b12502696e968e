/*
 * Gson model of one synced track record read from the server, mapping short JSON keys to fields
 * exposed through read-only getters. Absent primitive fields read as 0 or false, while the string
 * fields and the boxed tag read as null.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 类说明：单号/订单数据同步实体类
 * </pre>
 */


public class TrackSyncOrderModel{


    @SerializedName("no")
    private String trackNo;//单号
    @SerializedName("ut")
    private String updateTime;//服务器最后更新时间
    @SerializedName("rm")
    private String remark;//备注
    @SerializedName("w1")
    private int weight1;//承运商1
    @SerializedName("w2")
    private int weight2;//承运商2
    /**
     * The ts key is read into timestamp; TrackSyncRequest fills the same key from the record's
     * track state type.
     */
    @SerializedName("ts")
    private int timestamp;
    @SerializedName("z0")
    private String stateText;//单号最新物流信息 json
    @SerializedName("e")
    private int trackTitle; //轨迹状态
    @SerializedName("tt")
    private String errorCode; //轨迹时间
    @SerializedName("isa")
    private boolean arrived;
    @SerializedName("isfe")
    private boolean finished;
    @SerializedName("isse")
    private boolean signed;
    @SerializedName("ph")
    private int phase;//承运商阶段
    @SerializedName("isw1u")
    private boolean weight1Updated;
    @SerializedName("isw2u")
    private boolean weight2Updated;
    @SerializedName("tag")
    private Integer tag;//标签
    @SerializedName("tid")
    private String trackId;


    /**
     * Prints only the track number, under a label that differs from the class name.
     */
    @Override
    public String toString() {
        return "[TrackNoSyncOrderModel trackNo:" + trackNo + "]";
    }


    public String getTrackNo() {
        return trackNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getWeight1() {
        return weight1;
    }

    public int getWeight2() {
        return weight2;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getStateText() {
        return stateText;
    }


    /**
     * Returns the int read from key e, which is held in the field named trackTitle.
     */
    public int getErrorCode() {
        return trackTitle;
    }

    /**
     * Returns the string read from key tt, which is held in the field named errorCode.
     */
    public String getTrackTitle(){
        return errorCode;
    }
    public boolean isArrived() {
        return arrived;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getPhase() {
        return phase;
    }


    /**
     * Autoboxes the primitive flag, so it never returns null.
     */
    public Boolean getWeight1Updated() {
        return weight1Updated;
    }

    public Boolean getWeight2Updated() {
        return weight2Updated;
    }

    public Integer getTag() {
        return tag;
    }
    public String getTrackId() {
        return trackId;
    }
}

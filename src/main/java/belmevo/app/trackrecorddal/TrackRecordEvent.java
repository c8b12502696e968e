/*
 * Carries one change to track records: the change type code, the records after the change, and a
 * map from each record to its cached copy from before the change.
 */
package belmevo.app.trackrecorddal;

import java.util.HashMap;
import java.util.List;

/**
 * 单号数据变更事件: 变更类型(1 插入, 2 更新, 4 删除), 变更后的记录, 以及每条记录变更前的缓存副本.
 */
public class TrackRecordEvent {
    private final int type;
    private final List<TrackRecord> records;
    private final HashMap<TrackRecord, TrackRecord> recordMap;

    public TrackRecordEvent(int type, List<TrackRecord> records, HashMap<TrackRecord, TrackRecord> recordMap) {
        this.type = type;
        this.records = records;
        this.recordMap = recordMap;
    }

    public int getType() {
        return type;
    }

    public List<TrackRecord> getRecords() {
        return records;
    }

    /**
     * Returns the map as passed in, not a copy, so every holder of the event sees the same map.
     */
    public HashMap<TrackRecord, TrackRecord> getRecordMap() {
        return recordMap;
    }
}

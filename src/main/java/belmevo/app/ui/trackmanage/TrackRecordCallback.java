package belmevo.app.ui.trackmanage;

import java.util.List;
import java.util.Map;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.trackrecorddal.TrackRecord;

/**
 * Receives loaded records and query-status updates; trackNos may be null when only the overall
 * status is reported.
 */
public interface TrackRecordCallback {
	/**
	 * 当要追踪的单号设定好数据后回调此接口
	 *
	 * @param records 单号记录
	 */
	void onTrackRecordsLoaded(List<TrackRecord> records);
	
	/**
	 * 要追踪的单号的查询结果更新时回调此接口 
	 *
	 * @param trackNos 更新的trackNo列表
	 * @param status   整体的状态
	 * @param queries  当前正在查询的单号
	 */
	void onTrackItemsUpdated(List<String> trackNos, int status, Map<String, TrackQuery> queries);
}

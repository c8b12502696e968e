/*
 * Reads and updates stored track records through a DAL manager taken from TrackDependencies, and
 * each change method follows one pattern: look the records up, set fields, write them back with
 * one update call and return them. A lookup that returns null ends the method with null and writes
 * nothing. addTrackRecords first checks a subscription quota, pending records plus the new numbers
 * against the sync count from the backend config, and shows a toast instead of saving when the
 * total is over it.
 */
package belmevo.app.ui.trackmanage;

import android.support.annotation.Nullable;

import java.util.Date;
import java.util.List;

import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.globals.keys.ErrorMessages;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 单号具体操作的帮助类
 *
 */
public class TrackRecordManager {
	//region 成员
	private final TrackRecordDALManager trackRecordDal = TrackDependencies.getInstance().getTrackRecordManager();
	private final TrackSyncController backendService = TrackDependencies.getInstance().getBackendConfig();
	//endregion

	/**
	 * 根据状态获取单号记录
	 *
	 * @param status 状态
	 * @return 记录列表
	 */
	public List<TrackRecord> getRecordsByStatus(int status) {
		// 0 returns active, 1 pending and 2 completed records; any other value falls back to
		// active records.
		switch (status) {
			case 0:
				return trackRecordDal.queryActiveRecords();
			case 1:
				return trackRecordDal.queryPendingRecords();
			case 2:
				return trackRecordDal.queryCompletedRecords();
			default:
				return trackRecordDal.queryActiveRecords();
		}
	}

	/**
	 * 获取单号记录
	 *
	 * @param trackNo 单号
	 * @return 记录
	 */
	@Nullable
	public TrackRecord getRecord(String trackNo) {
		return trackRecordDal.findActiveRecord(trackNo);
	}

	/**
	 * 将指定单号记录的修改状态设为4并保存
	 *
	 * @param trackNos 单号列表
	 * @return 处理后的单号记录
	 */
	@Nullable
	public List<TrackRecord> archiveRecords(List<String> trackNos) {
		List<TrackRecord> records = trackRecordDal.findActiveRecords(trackNos);
		if (records == null) {
			return null;
		}
		for (TrackRecord record : records) {
			record.setTrackNoModifiedState(4);
		}
		trackRecordDal.updateRecords(records);
		return records;
	}

	/**
	 * 添加单号，刷新更新时间并取消归档标记
	 *
	 * @param trackNos 待处理的单号
	 * @return 成功处理的单号记录
	 */
	@Nullable
	public List<TrackRecord> addTrackRecords(List<String> trackNos) {
		//region 检查用量
		int pendingCount = trackRecordDal.queryPendingRecords().size();
		int maxCount = backendService.getSyncCount();
		// Example: 95 pending, a limit of 100 and 10 new numbers gives 105 > 100, so nothing is
		// saved and the toast reports 95 and 5; reaching the limit exactly is allowed.
		if (trackNos.size() + pendingCount > maxCount) {//超过最大可订阅单号总量
			showLimitWarning("-11010106", pendingCount, maxCount - pendingCount);
			return null;
		}
		//endregion


		List<TrackRecord> records = trackRecordDal.findActiveRecords(trackNos);
		if (records == null) {
			return null;
		}
		// The first record gets now + 1 ms, the second now + 2 ms, and so on, so sorting by update
		// time keeps the list's order.
		int i = 0;//保证在同一时间内更新的单号顺序不变
		for (TrackRecord record : records) {
			i++;
			record.setLastUpdateTime(new Date(System.currentTimeMillis() + i));
			record.setIsArchived(false);
		}
		trackRecordDal.updateRecords(records);
		return records;
	}

	/**
	 * 添加单号，刷新更新时间，同时设置归档和已读标记
	 *
	 * @param trackNos 待处理的单号
	 * @return 成功处理的单号记录, null表示单号无效
	 */
	@Nullable
	public List<TrackRecord> addTrackRecordsWithPush(List<String> trackNos) {
		List<TrackRecord> records = trackRecordDal.findActiveRecords(trackNos);
		if (records == null) {
			return null;
		}
		int i = 0;//保证在同一时间内更新的单号顺序不变
		for (TrackRecord record : records) {
			i++;
			record.setLastUpdateTime(new Date(System.currentTimeMillis() + i));
			// Unlike addTrackRecords, no quota check runs here, and records are marked archived
			// and read.
			record.setIsArchived(true);
			record.setHasRead(true);
		}
		trackRecordDal.updateRecords(records);
		return records;
	}

	/**
	 * 设置指定单号的已读标记
	 *
	 * @param trackNo 单号
	 * @return 处理后的单号记录，null表示单号不存在
	 */
	@Nullable
	public TrackRecord subscribeRecord(String trackNo) {
		// Uses findRecord, not the findActiveRecord lookup of getRecord; refreshRecord and
		// setRecordFlag use the same lookup.
		TrackRecord record = trackRecordDal.findRecord(trackNo);
		if (record == null) {
			return null;
		}
		record.setHasRead(true);
		trackRecordDal.updateRecord(record);
		return record;
	}

	/**
	 * 刷新指定单号的更新时间
	 *
	 * @param trackNo 单号
	 * @return 处理后的单号记录，null表示单号不存在
	 */
	@Nullable
	public TrackRecord refreshRecord(String trackNo) {
		TrackRecord record = trackRecordDal.findRecord(trackNo);
		if (record == null) {
			return null;
		}
		record.setLastUpdateTime(new Date(System.currentTimeMillis()));
		trackRecordDal.updateRecord(record);
		return record;
	}

	/**
	 * 设置指定单号的翻译结果显示标记
	 *
	 * @param trackNo 单号
	 * @return 单号记录，null表示单号不存在
	 */
	@Nullable
	public TrackRecord setRecordFlag(String trackNo, boolean flag) {
		TrackRecord record = trackRecordDal.findRecord(trackNo);
		if (record == null) {
			return null;
		}
		record.setShowTranslateResult(flag);
		trackRecordDal.updateRecord(record);
		return record;
	}

	/**
	 * 弹出提示框表示已超出最大可订阅单号总量
	 */
	private void showLimitWarning(String errorCode, int canSubscribe, int canAdd) {
		// The lookup must return a string; {0} takes the pending count and {1} the remaining room
		// floored at 0, so 102 pending with a limit of 100 gives room -2, shown as 0.
		String warning = ErrorMessages.byCode.lookup(errorCode);
		warning = warning.replace("{0}", String.valueOf(canSubscribe));
		warning = warning.replace("{1}", canAdd <= 0 ? 0 + "" : canAdd + "");
		ToastUtils
				.showToast(TrackDependencies.getInstance().getContext(), warning);
	}
}

/*
 * Keeps the Firebase app index in step with stored track records by handling record events from
 * the DAL manager. A delete event (type 4) removes the index URLs of the event's own records. Any
 * other event ignores the event's records and re-reads all pending records instead. For each
 * pending record it adds or updates an entry, or removes the entry when the record's modified
 * state is 4. Entries are keyed by a deep-link URL ending in the tracking number, so update and
 * remove for one number hit the same entry.
 */
package belmevo.app.businesslayer.appindexing;

import android.text.TextUtils;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.trackrecorddal.TrackRecordEvent;

/**
 * 更新谷歌搜索索引
 * <br>
 */
public class AppIndexUpdater {
	private TrackRecordDALManager trackRecordDao;

	public AppIndexUpdater(TrackRecordDALManager trackRecordDao) {
		this.trackRecordDao = trackRecordDao;
		// Subscribes during construction, so events can arrive as soon as the object exists.
		trackRecordDao.registerSubscriber(this);
	}

	public void onEventMainThread(TrackRecordEvent eventArgs) {
		// 事件类型 4 表示删除
		if (eventArgs.getType() != 4) {
			updateIndexes(eventArgs.getRecords());
		} else {
			removeIndexes(eventArgs.getRecords());
		}
	}

	/**
	 * 删除链接索引
	 *
	 * @param records 要删除的记录
	 */
	private void removeIndexes(List<TrackRecord> records) {
		// With an empty list it returns early, so remove is never called with an empty array.
		if (records.size() == 0) {
			return;
		}
		String[] urls = new String[records.size()];
		for (int i = 0; i < records.size(); i++) {
			urls[i] = buildUrl(records.get(i));
		}

		FirebaseAppIndex.getInstance().remove(urls);
		Logger.info(logTag, "移除单号索引 %s", Arrays.asList(urls));
	}

	private void updateIndexes(List<TrackRecord> records) {
		/*构建索引，一个索引对应一个单号*/
		ArrayList<Indexable> indexList = new ArrayList<>();
		List<String> invalidSet = new ArrayList<>();

		//更新索引列表
		List<TrackRecord> list = trackRecordDao.queryPendingRecords();

		for (TrackRecord t : list) {
			// 修改状态 4 表示已删除
			if (t.getTrackNoModifiedState().intValue() == 4) {
				invalidSet.add(buildUrl(t));
			} else {
				Indexable i = buildIndexable(t);
				indexList.add(i);
			}
		}
		FirebaseAppIndex instance = FirebaseAppIndex.getInstance();
		// Both lists can be filled by one pass, so one call can send both an update and a remove;
		// each is skipped when its list is empty.
		if (indexList.size() != 0) {
			Indexable[] array = indexList.toArray(new Indexable[indexList.size()]);
			instance.update(array);
			Logger.info(logTag, "更新单号索引 %s", Arrays.asList(array));
		}

		if (invalidSet.size() != 0) {
			String[] urls = invalidSet.toArray(new String[invalidSet.size()]);
			instance.remove(urls);
			Logger.info(logTag, "移除单号索引 %s", Arrays.asList(urls));
		}
	}

	private Indexable buildIndexable(TrackRecord record) {
		String number = record.getTrackNo();
		if (!TextUtils.isEmpty(record.getTrackNoAlias())) {
			// With an alias, the name becomes "alias number"; for example, alias Gift and number
			// AB1 give "Gift AB1".
			number = String.format(Locale.ENGLISH, "%s %s", record.getTrackNoAlias(), number);
		}

		return Indexables.noteDigitalDocumentBuilder()
				.setName(number)
				.setText(buildText(record))
				.setUrl(buildUrl(record)).build();

	}

	private String buildUrl(TrackRecord record) {
		return String.format(Locale.ENGLISH, "%s%s",
				"belmevo://m.shipment-status.example/result?nums=", record.getTrackNo());
	}

	private String buildText(TrackRecord record) {
		String s = record.getLatestEventDetail();
		// With no latest event detail, the text comes from the dialog factory's translation of the
		// record instead.
		if (s != null) {
			return s;
		} else {
			return YQApplication.getComponent().getDialogFactory().translate(record);
		}

	}

	public final static String logTag = "belmevo.app.businesslayer.appindexing.a";
}

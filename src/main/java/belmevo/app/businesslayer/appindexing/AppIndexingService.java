/*
 * Background intent service that re-reads all pending track records and sends one Firebase index
 * entry per record in a single update call. Entries are built the same way as in AppIndexUpdater:
 * the name from the alias and number, the text from the latest event detail or a translated
 * fallback, and a deep-link URL ending in the tracking number. Unlike that updater, it never
 * removes entries.
 */
package belmevo.app.businesslayer.appindexing;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;

public class AppIndexingService extends IntentService {
	public AppIndexingService() {
		super("AppIndexingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ArrayList<Indexable> indexList = new ArrayList<>();
		//更新索引列表
		List<TrackRecord> list = YQApplication.getComponent().getTrackRecordDao().queryPendingRecords();
		for (TrackRecord t : list) {
			Indexable i = buildIndexable(t);
			indexList.add(i);

		}
		// With no pending records, the update call and the log line are skipped.
		if (indexList.size() > 0) {
			Indexable[] array = indexList.toArray(new Indexable[indexList.size()]);
			FirebaseAppIndex.getInstance().update(array);
			Logger.info(logTag, "添加索引 单号：%s", list);
		}
	}

	private Indexable buildIndexable(TrackRecord record) {
		/*构建索引，一个索引对应一个单号*/

		String number = record.getTrackNo();
		if (!TextUtils.isEmpty(record.getTrackNoAlias())) {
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
		if (s != null) {
			return s;
		} else {
			return YQApplication.getComponent().getDialogFactory().translate(record);
		}

	}

	public final static String logTag = "belmevo.app.businesslayer.appindexing.AppIndexingService";
}

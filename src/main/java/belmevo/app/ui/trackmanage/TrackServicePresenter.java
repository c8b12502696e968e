/*
 * Bridges a TrackRecordCallback to the track query service. register and unregister attach this
 * presenter to the service, after which onEventMainThread receives each QueryResponse, reports the
 * loaded records and the updated numbers to the listener, and opens the captcha screen on status
 * -8. Submissions build TrackQuery objects from stored records, or from raw values for a single
 * number, and hand them to the service; loadRecordsAndSubmit resolves numbers against the local
 * store first.
 */
package belmevo.app.ui.trackmanage;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.QueryResponse;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.dialog.captcha.CaptchaDialogFragment;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;

/**
 * 与Backend交互的管理类
 *
 */
public class TrackServicePresenter {
	//region 成员
	private TrackRecordCallback listener;//事件监听器
	//依赖组件
	private TrackQueryService trackServiceProxy = TrackDependencies.getInstance().getBackendService();
	private TrackRecordDALManager trackRecordDal = TrackDependencies.getInstance().getTrackRecordManager();
	//endregion
	public TrackServicePresenter(TrackRecordCallback listener) {
		this.listener = listener;
	}
	//region 设置监听
	public void register() {
		trackServiceProxy.register(this);
	}
	public void unregister() {
		trackServiceProxy.unregister(this);
	}
	//endregion

	/**
	 * 通知监听器当前的状态
	 */
	public void notifyCurrent() {
		// Passes null as the number list, so the listener receives only the overall status and the
		// current queries.
		listener.onTrackItemsUpdated(null, trackServiceProxy.getStatus(), trackServiceProxy.getTrackedQueries());
	}

	/**
	 * 提交订阅或查询
	 *
	 * @param records 单号记录
	 */
	public void submitTrackRecords(List<TrackRecord> records) {
		// Records become one set of queries sent in a single call; an empty list still sends an
		// empty set.
		HashSet<TrackQuery> queries = new HashSet<>();
		for (int i = 0; i < records.size(); i++) {
			TrackRecord record = records.get(i);
			TrackQuery query = new TrackQuery(record.getTrackNo(), record.getFirstCarrierId(), record.getSecondCarrierId());
			queries.add(query);
		}
		trackServiceProxy.query(queries);
	}

	//单号查询结果回调
	@SuppressWarnings("unused")
	public void onEventMainThread(QueryResponse response) {
		if (listener == null) {
			return;
		}
		// Records are reported before the update, so the listener already holds the loaded data
		// when told which numbers changed.
		listener.onTrackRecordsLoaded(response.getTrackRecords());
		List<String> trackNos = new ArrayList<>();//本次结果需要更新的单号
		for (TrackRecord record : response.getTrackRecords()) {
			trackNos.add(record.getTrackNo());
		}
		listener.onTrackItemsUpdated(trackNos, response.getStatus(), trackServiceProxy.getTrackedQueries());
		// -8: 查询被防火墙拦截, 打开验证码对话框, 通过后重新提交这些单号
		if (response.getStatus() == -8) {
			Intent intent = new Intent(AppContext.getContext(), YQFragmentActivity.class);
			intent.putExtra("CLASS_NAME", CaptchaDialogFragment.class.getName());
			intent.putStringArrayListExtra("CaptchaTrackNoList", new ArrayList<>(trackNos));
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			AppContext.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * 查询单号，首先需要从本地匹配，只有匹配到的才传递给查询组件
	 */
	public void loadRecordsAndSubmit(List<String> trackNos) {
		List<TrackRecord> records = new ArrayList<>();
		// Numbers missing locally are logged and dropped; the rest are still submitted.
		for (String trackNo : trackNos) {
			TrackRecord record = trackRecordDal.findRecord(trackNo);
			if (record != null) {
				records.add(record);
			} else {
				Logger.log("特殊事件", "验证码回来后查找不到返回的单号");
			}
		}
		//提交给查询组件
		submitTrackRecords(records);
	}

	/**
	 * 添加单个单号的查询
	 */
	public void submitTrack(String trackNo, int firstCarrier, int secondCarrier) {
		TrackQuery query = new TrackQuery(trackNo, firstCarrier, secondCarrier);
		trackServiceProxy.queryTrack(query);
	}

	/**
	 * 取消指定单号的查询
	 */
	public void cancelTracks(List<String> trackNos) {
		trackServiceProxy.cancelQuery(new HashSet<>(trackNos));
	}
}

/*
 * Runs translation of a track record's results and tells a RecordListener how it ended. translate
 * asks TranslateManager to start: result 1 reports success at once, 0 shows a progress dialog
 * tagged "translate", and any other code reports failure. Once the presenter is registered on the
 * default EventBus, TranslateEvents close the dialog and report the outcome. The dialog-closing
 * paths cast the callback to TrackResultViewModel2 to reach its activity, so the callback must be
 * that type.
 */
package belmevo.app.ui.trackmanage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import de.greenrobot.event.EventBus;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateEvent;
import belmevo.app.commonbusinesslayer.Translate.task.TranslateManager;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.base.dialog.progress.TranslateProgressDialogFragment;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel2;

/**
 * 处理翻译的帮助类
 *
 */
public class TranslatePresenter {
	//region 成员
	private RecordListener callback;//结果回调
	//依赖组件
	private TranslateManager translateService = TrackDependencies.getInstance().getTranslator();
	//endregion

	public TranslatePresenter(RecordListener callback) {
		this.callback = callback;
	}

	//region 设置监听
	public void register() {
		// The check makes repeated register calls harmless, since EventBus rejects a second
		// registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
	}
	//endregion

	/**
	 * 根据指定的记录获取关联的翻译结果
	 *
	 * @param record 单号记录
	 * @return 翻译结果
	 */
	public Map<String, String> getTranslateParams(TrackRecord record) {
		return translateService.getTranslatedResult(record);
	}

	/**
	 * 翻译指定的单号
	 *
	 * @param record 单号记录
	 */
	public void translate(AppCompatActivity activity, TrackRecord record) {
		if (callback == null) {
			return;
		}
		String language = TrackDependencies.getInstance().getTrackFormatter().getTranslateLanguage();
		int result = translateService.translate(record, language, null);
		//如果已经翻译过了，则直接显示
		if (result == 1) {
			Analytics2.logEvent("结果页-翻译", "查看翻译后");
			callback.onTranslateFinished(record.getTrackNo());
		} else if (result == 0) {
			Analytics2.logEvent("结果页-翻译", "启动翻译");
			//等待回调
			showTranslateProgress(activity);
		} else {
			// Any code other than 0 and 1 is passed on as is, with an empty message.
			callback.onTranslateFailed(result, "");
		}
	}

	/**
	 * 翻译回调
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(TranslateEvent event) {
		if (callback == null) {
			return;
		}
		switch (event.getStatus()) {
			case -1://翻译错误
				// Event errors are reported with the fixed code -501, not the event's own status.
				callback.onTranslateFailed(-501, event.getErrorMessage());
				break;
			case 1:
			case 2:
				callback.onTranslateFinished(event.getTrackNo());
				break;
			default:
				break;
		}
		//状态不为0时关闭进度框
		if (event.getStatus() != 0) {
			openTranslateFragment();
		}
	}

	/**
	 * Takes the activity from the callback, so it throws ClassCastException unless the callback is
	 * a TrackResultViewModel2.
	 */
	private void openTranslateFragment() {
		//关闭翻译进度框
		TrackDependencies.getInstance().getToolbox().dismissDialog(((TrackResultViewModel2) callback).activity, "translate");
	}

	/**
	 * 点击按钮时表现转圈
	 */
	public void showTranslateProgress(AppCompatActivity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("cancelable", true);
		bundle.putString("title", CarrierStrings.translateProgressTitle.getValue());
		bundle.putString("message", CarrierStrings.translateProgressMessage.getValue());
		TrackDependencies.getInstance().getToolbox().showDialog(activity, TranslateProgressDialogFragment.class, bundle, "translate");
	}

	/**
	 * 停止翻译
	 */
	public void cancelTranslate(String trackNo) {
		Analytics2.logEvent("结果页-翻译", "取消翻译");
		translateService.cancel(trackNo);
	}


	/**
	 * 点击翻译按钮
	 */
	public void onTranslateClick() {
		//如果有进行中的任务，就转圈
		if (translateService.getTasks() != null && translateService.getTasks().size() != 0) {
			// A null task collection and an empty one both lead to the dismiss branch.
			showTranslateProgress(((TrackResultViewModel2)callback).activity);
		} else {
			//否则关闭进度框
			openTranslateFragment();
		}
	}

}

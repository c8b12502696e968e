/*
 * Translates the event texts of saved tracking records and stores the results on each record.
 * translate parses the record's result JSON, reuses earlier saved translations, maps same-language
 * texts to themselves and sends at most one request per carrier. Shared callbacks merge the
 * replies into the task. Once both requests are cleared, the result is checked against every event
 * text, saved through the DAO and reported to the listener and the EventBus. Running tasks sit in
 * a map keyed by tracking number. EventBus codes are 0 started, 1 or 2 succeeded, -1 failed and -2
 * cancelled.
 */
package belmevo.app.commonbusinesslayer.Translate.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;
import belmevo.app.commonbusinesslayer.ChangeDetector;
import belmevo.app.commonbusinesslayer.Translate.core.TokenManager;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateError;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateRequest;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

public class TranslateManager {
	public static final String TAG = "belmevo.app.commonbusinesslayer.Translate.a.a";
	/**
	 * In-flight tasks by tracking number, at most one per number, since translate cancels any
	 * earlier task first. Entries are removed on success, error, cancel or clear.
	 */
	Map<String, TranslateTask> tasks = new HashMap<>();

	private final TrackRecordDALManager trackRecordDao;
	private final TokenManager translateClient;
	private final EventBus eventBus;
	private final TranslateConfig languageSettings;

	//完整的创建
	public TranslateManager(@NonNull TrackRecordDALManager trackRecordDao,
							@NonNull TokenManager translateClient, @Nullable EventBus eventBus,
							TranslateConfig languageSettings) {
		this.translateClient = translateClient;
		this.trackRecordDao = trackRecordDao;
		// A null bus falls back to the process-wide default bus.
		this.eventBus = eventBus == null ? EventBus.getDefault() : eventBus;
		this.languageSettings = languageSettings;
	}

	public TranslateManager(TrackRecordDALManager trackRecordDao, RequestManager2 requestManager,
			TranslateConfig languageSettings) {
		this(trackRecordDao, new TokenManager(requestManager, languageSettings), null, languageSettings);
	}

	/**
	 * Returns -2 when the record, its tracking number or its result is missing, when the result
	 * JSON does not parse, or when there are no events. Returns -1 when no target or source
	 * language applies or when a synchronous save fails. Returns 1 when everything was resolved
	 * without the network and saved, and 0 when requests were sent and the outcome arrives later
	 * through the listener.
	 */
	public int translate(final TrackRecord trackRecord, String toLanguage,
						 final TranslateListener listener) {
		if (!canTranslate(trackRecord)) {
			Logger.debug(TAG, "没有对应单号内容,无法进行翻译", (new Object[] {}));
			return -2;
		}
		TrackResultModel trackResult;
		try {
			Gson gson = new Gson();
			trackResult = gson.fromJson(trackRecord.getTrackResult(), TrackResultModel.class);
		} catch (Exception e) {
			return -2;
		}

		int canTranslate = checkTranslatable(trackResult, toLanguage);

		if (canTranslate != 0) {
			return canTranslate;
		}
		final String trackNo = trackRecord.getTrackNo();

		// A new run for the same number replaces the old one. The old callbacks capture the old
		// task object, so they never touch the new task's translations.
		TranslateTask previousOne = tasks.get(trackNo);
		if (previousOne != null) {
			Logger.debug(TAG, "取消原有翻译", (new Object[] {}));
			previousOne.cancel();
			tasks.remove(trackNo);
		}

		final TranslateTask task = new TranslateTask();
		// This is the task's own map, so entries added below are already in place when network
		// replies are merged in.
		final Map<String, String> translatedResult = task.getTranslations();

		task.setTrackNo(trackNo);
		task.setListener(listener);

		// Both requests share these listeners; onTranslateSuccess works out which request a reply
		// belongs to.
		Response.Listener<Map<String, String>> responseListener = new Response.Listener<Map<String, String>>() {
			@Override
			public void onResponse(Map<String, String> translations) {
				onTranslateSuccess(task, translations);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onTranslateError(task, error);
			}
		};

		//取原保存中的翻译结果
		Map<String, String> originalResult = null;
		String originalResultJson = trackRecord.getTranslateResult();
		if (originalResultJson != null) {
			try {
				Gson gson = new Gson();
				TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {
				};

				// A corrupt saved translation is only logged; the run then goes on as if nothing
				// had been saved.
				originalResult = gson.fromJson(originalResultJson, typeToken.getType());
			} catch (Exception exception) {
				Logger.error(TAG, "原保存翻译结果解析失败");
			}
		}

		//两个，发两个请求
		//第一个
		List<TrackResultModel.Event> firstCarrierEvents = trackResult.getFirstCarrierEventList();
		String firstCarrierLanguage = trackResult.getFirstCarrierLanguage();

		// An empty list adds nothing. With the same or an unknown source language, each text maps
		// to itself; for example, target en and source EN compare equal because case is ignored.
		if (firstCarrierEvents == null || firstCarrierEvents.size() == 0) {
		} else if (toLanguage.equalsIgnoreCase(firstCarrierLanguage)
				|| TextUtils.isEmpty(firstCarrierLanguage)) {
			//如果语言一样，不需要调用翻译
			for (TrackResultModel.Event event : firstCarrierEvents) {
				String detail = event.describeLocation();
				translatedResult.put(detail, detail);
			}
		} else {
			Set<String> texts = collectTexts(firstCarrierEvents);
			//找出原有的翻译结果
			if (originalResult != null) {
				Set<String> originalSet = new HashSet<String>(texts);
				for (String text : originalSet) {
					String translated = originalResult.get(text);
					// A text that was translated before, or an empty text, is dropped from the
					// request and copied into the result, so the request carries only new texts.
					// An empty text with no saved value is still stored with a null value, so
					// isComplete counts it.
					if (TextUtils.isEmpty(text) || !TextUtils.isEmpty(translated)) {
						texts.remove(text);
						translatedResult.put(text, translated);
					}
				}
			}

			if (texts.size() > 0) {
				TranslateRequest firstRequest = new TranslateRequest(texts, firstCarrierLanguage,
						toLanguage, responseListener, errorListener, languageSettings);
				task.setFirstRequest(firstRequest);
			}
		}

		//第二个

		List<TrackResultModel.Event> secondCarrierEvents = trackResult.getSecondCarrierEventList();
		String secondCarrierLanguage = trackResult.getSecondCarrierLanguage();

		if (secondCarrierEvents == null || secondCarrierEvents.size() == 0) {
		} else if (toLanguage.equalsIgnoreCase(secondCarrierLanguage)
				|| TextUtils.isEmpty(secondCarrierLanguage)) {
			//如果语言一样，不需要调用翻译
			for (TrackResultModel.Event event : secondCarrierEvents) {
				String detail = event.describeLocation();
				translatedResult.put(detail, detail);
			}
		} else {
			Set<String> texts = collectTexts(secondCarrierEvents);
			//找出原有的翻译结果
			if (originalResult != null) {
				Set<String> originalSet = new HashSet<String>(texts);
				for (String text : originalSet) {
					String translated = originalResult.get(text);
					if (TextUtils.isEmpty(text) || !TextUtils.isEmpty(translated)) {
						texts.remove(text);
						translatedResult.put(text, translated);
					}
				}
			}

			if (texts.size() > 0) {
				TranslateRequest secondRequest = new TranslateRequest(texts, secondCarrierLanguage,
						toLanguage, responseListener, errorListener, languageSettings);
				task.setSecondRequest(secondRequest);
			}
		}

		// With no request pending, the result is final now. It is saved only if it covers every
		// event text; otherwise the method returns -1.
		if (task.getFirstRequest() == null && task.getSecondRequest() == null) {
			//如果所有的都是同语言不需要调用翻译，直接保存
			if (isComplete(translatedResult, trackResult)) {
				if (saveResult(translatedResult, trackRecord)) {
					return 1;
				} else {
					return -1;
				}
			} else {
				return -1;
			}
		}

		// The entry is stored before submission, so that the later callbacks, cancel and cancelAll
		// all see it.
		tasks.put(trackNo, task);
		if (task.getFirstRequest() != null) {
			translateClient.submit(task.getFirstRequest());
		}
		if (task.getSecondRequest() != null) {
			translateClient.submit(task.getSecondRequest());
		}

		postEvent(0, trackNo, null);

		return 0;
	}

	/**
	 * Called on each reply. The reply is merged first. Then the request whose texts are all keys
	 * of this reply is cleared, checking the first request before the second. When both are
	 * cleared the task completes; a reply that matches neither leaves both pending.
	 */
	void onTranslateSuccess(TranslateTask task, Map<String, String> translations) {
		task.getTranslations().putAll(translations);

		Set<String> translatedTexts = translations.keySet();
		//如果有一个全部翻译成功，就只判断另一个
		if (task.getFirstRequest() != null && translatedTexts.containsAll(task.getFirstRequest().getTexts())) {
			task.setFirstRequest((TranslateRequest)null);
		} else if (task.getSecondRequest() != null && translatedTexts.containsAll(task.getSecondRequest().getTexts())) {
			task.setSecondRequest(null);
		} else {
			//找不到对应的请求
			Logger.error(TAG, "翻译完成,但找不到对应的请求");
		}

		if (task.getFirstRequest() == null && task.getSecondRequest() == null) {
			onTranslateFinished(task);
		}
	}

	void onTranslateError(TranslateTask task, VolleyError error) {
		// Removes the task and cancels any request still pending, so one failing request also
		// stops the other. The listener, analytics and the -1 event fire only if the task is not
		// already finished. A null error, used for local failures, gives a null message.
		String trackNo = task.getTrackNo();
		tasks.remove(trackNo);

		TranslateRequest firstRequest = task.getFirstRequest();
		if (firstRequest != null) {
			firstRequest.cancel();
		}
		TranslateRequest secondRequest = task.getSecondRequest();
		if (secondRequest != null) {
			secondRequest.cancel();
		}

		if (!task.isFinished()) {
			String errorMsg = null;
			if (error instanceof TranslateError) {
				errorMsg = ((TranslateError)error).getErrorMessage();
			}

			TranslateListener listener = task.getListener();
			if (listener != null) {
				listener.onError(trackNo, errorMsg);
			}

			Analytics.sendEvent("翻译", "翻译失败", "trackNo:" + trackNo + "_" + errorMsg);

			postEvent(-1, trackNo, errorMsg);
		}

	}

	void onTranslateFinished(TranslateTask task) {
		// Removed first so the task no longer counts in the tasks.size() check further down.
		tasks.remove(task.getTrackNo());
		if (task.isFinished()) {
			return;
		}
		String trackNo = task.getTrackNo();

		// Reloads the record from the DAO instead of using the one passed to translate, so
		// completeness is judged against the result stored now.
		TrackRecord record = trackRecordDao.findRecord(trackNo);
		Map<String, String> translations = task.getTranslations();

		if (record == null) {
			//找不到对应数据库模型
			onTranslateError(task, null);
			return;
		}

		TrackResultModel trackResult = null;

		try {
			Gson gson = new Gson();
			trackResult = gson.fromJson(record.getTrackResult(), TrackResultModel.class);

		} catch (Exception exception) {
			Logger.error(TAG, String.format("翻译完成后数据库模型解析错误:%s", exception));
		}

		if (trackResult == null) {
			//找不到对应数据库模型
			onTranslateError(task, null);
			return;
		}

		if (isComplete(translations, trackResult)) {
			if (saveResult(translations, record)) {
				TranslateListener listener = task.getListener();
				if (listener != null) {
					listener.onSuccess(trackNo, translations);
				}
				Analytics.sendEvent("翻译", "翻译成功");
				// Posts 2 when this was the last running task, and 1 while others are still
				// running.
				postEvent(tasks.size() == 0 ? 2 : 1, trackNo, null);
			} else {
				onTranslateError(task, null);
			}
		} else {
			Logger.error(TAG, "翻译完成,但是结果对应不上,trackNo:" + trackNo);
			onTranslateError(task, null);
		}
	}

	/**
	 * Returns false only when JSON conversion fails; otherwise the record is updated in place and
	 * written back through the DAO.
	 */
	private boolean saveResult(Map<String, String> translations, TrackRecord record) {
		String translationResult = null;
		try {
			Gson gson = new Gson();
			translationResult = gson.toJson(translations);
		} catch (Exception exception) {
			Logger.error(TAG, "解析翻译结果错误:" + exception);
		}

		if (translationResult == null) {
			return false;
		}

		record.setTranslateResult(translationResult);
		trackRecordDao.updateRecord(record);

		return true;
	}

	//从经数据库记录总获取翻译结果，记录中没有翻译返回null
	public Map<String, String> getTranslatedResult(TrackRecord trackRecord) {
		if (TextUtils.isEmpty(trackRecord.getTrackResult())
				|| TextUtils.isEmpty(trackRecord.getTranslateResult())) {
			return null;
		}
		TrackResultModel trackResult = null;

		try {
			Gson gson = new Gson();
			trackResult = gson.fromJson(trackRecord.getTrackResult(), TrackResultModel.class);

		} catch (Exception exception) {
		}
		if (trackResult == null) {
			return null;
		}

		Map<String, String> translations = null;
		String translationResult = trackRecord.getTranslateResult();
		if (translationResult != null) {
			try {
				Gson gson = new Gson();
				TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {
				};

				translations = gson.fromJson(translationResult, typeToken.getType());
			} catch (Exception exception) {
			}
		}
		if (translations == null) {
			return null;
		}

		if (isComplete(translations, trackResult)) {
			return translations;
		}

		return null;
	}

	/**
	 * Posts the -2 event only for a number that has a running task; unknown numbers are ignored.
	 */
	public void cancel(String trackNo) {
		TranslateTask task = tasks.get(trackNo);
		if (task != null) {
			task.cancel();
			postEvent(-2, trackNo, null);
			tasks.remove(trackNo);
		}

	}

	public void cancelAll() {
		// Iterates over a copy from getTasks because cancel removes entries, which would break
		// iteration over the live map.
		Map<String, TranslateTask> map = getTasks();
		Set<String> trackNos = map.keySet();
		for (String trackNo : trackNos) {
			cancel(trackNo);
		}
	}

	public void clearTranslations() {
		// Clears saved translations on every record in one batch update, then cancels running
		// tasks without posting cancel events.
		List<TrackRecord> records = trackRecordDao.queryAllRecords();
		for (TrackRecord record : records) {
			record.setTranslateResult(null);
		}
		trackRecordDao.updateRecords(records);

		//取消所有进行中的翻译任务
		for (TranslateTask task : tasks.values()) {
			task.cancel();
		}
		tasks.clear();
	}

	private Set<String> collectTexts(List<TrackResultModel.Event> events) {
		// Duplicate texts collapse into one, and a null list gives an empty set.
		Set<String> texts = new HashSet<>();
		if (events != null) {
			for (TrackResultModel.Event event : events) {
				texts.add(event.describeLocation());
			}
		}
		return texts;
	}

	//翻译结果是否包含所有事件的文本
	private boolean isComplete(Map<String, String> translatedResult, TrackResultModel trackResult) {
		List<TrackResultModel.Event> firstEventList = trackResult.getFirstCarrierEventList();
		List<TrackResultModel.Event> secondEventList = trackResult.getSecondCarrierEventList();

		Set<String> sourceSet = collectTexts(firstEventList);
		sourceSet.addAll(collectTexts(secondEventList));

		// With no event texts at all, nothing counts as translated, so an empty result is never
		// saved.
		if (sourceSet.size() == 0) {
			return false;
		}

		// Only keys are checked, and a value may be null or empty. For example, source texts {A,B}
		// with keys {A,B,C} are complete, while keys {A} alone are not.
		return translatedResult.keySet().containsAll(sourceSet);
	}

	private void postEvent(int errorCode, String trackNo, String errorMsg) {
		TranslateEvent event = new TranslateEvent(errorCode, trackNo, errorMsg);
		eventBus.post(event);
	}

	public Map<String, TranslateTask> getTasks() {
		// Returns a copy so callers can iterate while tasks are added or removed.
		return new HashMap<>(tasks);
	}

	/**
	 * True only for a non-null record with a non-empty tracking number and a non-empty tracking
	 * result; the result is not parsed here.
	 */
	public boolean canTranslate(TrackRecord trackRecord) {
		if (trackRecord == null || TextUtils.isEmpty(trackRecord.getTrackNo())) {
			Logger.error(TAG, "没有对应单号,无法进行翻译");

			return false;
		}

		if (TextUtils.isEmpty(trackRecord.getTrackResult())) {
			//没有对应单号的查到结果,不能进行翻译
			Logger.debug(TAG, "没有查询结果,无法翻译", (new Object[] {}));

			return false;
		}
		return true;
	}

	/**
	 * Returns -1 for an empty target and -2 when neither list has statuses according to
	 * ChangeDetector. Returns 0 when a list that has statuses also has a source language, and -1
	 * otherwise.
	 */
	public int checkTranslatable(TrackResultModel trackResult, String toLanguage) {
		if (TextUtils.isEmpty(toLanguage)) {
			Logger.error(TAG, "没有对应单号语言,无法进行翻译");
			return -1;
		}

		List<TrackResultModel.Event> firstCarrierEvents = trackResult.getFirstCarrierEventList();
		List<TrackResultModel.Event> secondCarrierEvents = trackResult.getSecondCarrierEventList();
		if (!ChangeDetector.hasTrackStatuses(firstCarrierEvents)
				&& !ChangeDetector.hasTrackStatuses(secondCarrierEvents)) {
			Logger.debug(TAG, "没有事件,无法翻译", (new Object[] {}));
			return -2; //没有内容翻译
		}

		String firstCarrierLanguage = trackResult.getFirstCarrierLanguage();
		String secondCarrierLanguage = trackResult.getSecondCarrierLanguage();
		if (!TextUtils.isEmpty(firstCarrierLanguage)
				&& ChangeDetector.hasTrackStatuses(firstCarrierEvents)) {
			return 0;
		}

		if (!TextUtils.isEmpty(secondCarrierLanguage)
				&& ChangeDetector.hasTrackStatuses(secondCarrierEvents)) {
			return 0;
		}

		Logger.debug(TAG, "都没有源语言，无法翻译", (new Object[] {}));

		return -1; //没有两个都没有语言,无法翻译
	}
}

/*
 * Holds the state of the track-number input screen and turns the entered text into stored records
 * and backend queries. prepare seeds trackNoText from the launching intent. onActivityResult,
 * keyed by request code, merges results from other screens into the carrier, tag, append-mode and
 * text fields. queryTrackNumbers parses and checks the text; saveTrackNos then separates numbers
 * that already have active records, enforces the sync limit, inserts records and sends queries.
 * User feedback goes out through messageEvent and screen changes through navigationEvent.
 */
package belmevo.app.ui.track.trackinput.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.commonbusinesslayer.TrackNOValidation;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.TrackInputKeys;
import belmevo.app.resource.MessageResolver;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.note.NoteEditor;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.uikit.databinding.observable.YQObservableBoolean;
import belmevo.app.uikit.databinding.observable.YQObservableInt;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackInputViewModel extends MVVMViewModel implements NoteEditor.NoteEditorViewModel {
    public static final String TAG = TrackInputViewModel.class.getName();

    /**
     * Used only to build user messages from numeric keys plus arguments.
     */
    private final MessageResolver resourceProvider;
    /**
     * Supplies the total record limit that saveTrackNos reads through getSyncCount.
     */
    private final TrackSyncController trackLimitProvider;
    /**
     * Receives the set of TrackQuery objects built after records are inserted.
     */
    private TrackQueryService trackServiceProxy;


    public YQObservableBoolean enabled = new YQObservableBoolean();

    /**
     * Seeded from TrackPreferences in the constructor and written back in onDestroy. When true,
     * queryTrackNumbers skips the remark length check and saveTrackNos does not apply the remark
     * and tag.
     */
    @InstanceUtils.InstanceStateField
    public YQObservableBoolean appendMode = new YQObservableBoolean();

    /**
     * Raw input with one track number per line; parsing and formatting are left to
     * TrackNOValidation.
     */
    @InstanceUtils.InstanceStateField
    public YQObservableString trackNoText = new YQObservableString("");

    /**
     * 指定的物流公司
     */
    @InstanceUtils.InstanceStateField
    public YQObservableInt carrierId = new YQObservableInt(0);

    @InstanceUtils.InstanceStateField
    public YQObservableString remarkText = new YQObservableString("");

    /**
     * Null means no tag; onActivityResult maps a missing tagKey (-1) to null.
     */
    @InstanceUtils.InstanceStateField
    public YQObservableInt tagId = new YQObservableInt();


    /**
     * 是否自动启动扫码
     */
    @InstanceUtils.InstanceStateField
    private boolean scanOnStart;
    private TrackPreferences trackManager;
    private TrackRecordDALManager recordStore;

    /**
     * Seeds appendMode and enabled from stored preferences; prepare fills in the text afterwards.
     */
    public TrackInputViewModel() {
        TrackDependencies dependencies = TrackDependencies.getInstance();
        this.trackManager = dependencies.getTrackFormatter();
        this.appendMode.set(trackManager.getTrackInputMode());
        this.enabled.set(trackManager.getTrackInputModeTips());
        this.recordStore = dependencies.getTrackRecordManager();
        this.resourceProvider = dependencies.getTextProvider();
        this.trackLimitProvider = dependencies.getBackendConfig();
        this.trackServiceProxy = dependencies.getBackendService();
    }


    /**
     * Returns false when there is no intent. A VIEW intent with data reads the trackNo query
     * parameter, and any other intent reads the trackNo extra. A missing or empty value becomes
     * "", so this set never stores null.
     */
    @Override
    public boolean prepare(@NonNull Bundle bundle, @Nullable Intent extras) {
        if (extras == null)
            return false;

        String action = extras.getAction();
        Uri data = extras.getData();
        String inputNumber;
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            inputNumber = data.getQueryParameter("trackNo");
        } else {
            inputNumber = extras.getStringExtra("trackNo");
        }

        if (TextUtils.isEmpty(inputNumber))
            inputNumber = "";

        trackNoText.set(inputNumber);
        // The flag comes from the bundle, not the intent. When set, prepare posts target 20001 at
        // once. Later, request code 20000 uses the flag to decide whether a failed result leaves
        // the screen.
        scanOnStart = bundle.getBoolean("startInputScan", false);
        if (scanOnStart) {
            NavigationTarget target = new NavigationTarget(20001);
            navigationEvent.setValue(target);
        }
        return true;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Persists the mode so the next instance's constructor starts with it.
        trackManager.setTrackInputMode(appendMode.get());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Logs the old and new carrier ids (for example 0->5), then stores the new one. A
            // missing extra gives 0.
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    final int recognizedCarrierId = data.getIntExtra("CarrierId", 0);
                    Analytics2.logEvent("单号输入页-指定运输商", String.valueOf(carrierId.get()) +  "->" +
                            recognizedCarrierId, appendMode.get() ? 1 : 0);
                    carrierId.set(recognizedCarrierId);
                }
                break;
            case 20000:
                if (resultCode == Activity.RESULT_OK) {
                    // scan result
                    Bundle bundle = data.getExtras();
                    // Appends the scan on its own line. Text AB1 plus scan CD2 gives AB1, a line
                    // break, then CD2; that contains a line break, so append mode turns on. With
                    // empty text the result is CD2 and the mode is left as is. An empty scan only
                    // clears scanOnStart.
                    String scanResult = bundle.getString("SCAN_RESULT");

                    String trackNo = trackNoText.get();
                    if (TextUtils.isEmpty(scanResult)) {
                        scanOnStart = false;
                        return;
                    }

                    if (!TextUtils.isEmpty(trackNo))
                        trackNo += "\n";

                    trackNo += scanResult;

                    if (!appendMode.get() && trackNo.contains("\n"))
                        appendMode.set(true);

                    trackNoText.set(trackNo);

                } else if (scanOnStart) {
                    // A failed scan that prepare started posts target 1; a failed manual scan does
                    // nothing further.
                    NavigationTarget backTarget = new NavigationTarget(1);
                    navigationEvent.setValue(backTarget);
                }
                // Cleared on every path through this case, so only the first scan result is tied
                // to the start flag.
                scanOnStart = false;
                break;
            case 10004:
                if (resultCode == Activity.RESULT_OK) {
                    int tagKey = data.getIntExtra("tagKey", -1);
                    // -1 means the extra was absent, and the tag is cleared to null.
                    tagId.set(tagKey == -1 ? null : tagKey);
                }
                break;
            case 20001:
                if (resultCode == Activity.RESULT_OK) {
                    // ACTION_TYPE 1 switches append mode off; other values and non-OK results
                    // leave it unchanged.
                    if (data.getIntExtra("ACTION_TYPE", -1) == 1) {
                        appendMode.set(false);
                    }
                }
                break;
            case 20002:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getIntExtra("ACTION_TYPE", -1) == 1) {
                        // Posts target 1 only when saveTrackNos reports success. On a limit
                        // failure, saveTrackNos has already posted its own message.
                        ArrayList<String> trackNos = data.getStringArrayListExtra("trackNos");
                        if (saveTrackNos(trackNos)){
                            NavigationTarget backTarget = new NavigationTarget(1);
                            navigationEvent.setValue(backTarget);
                        }
                    }
                }
                break;
        }


    }

    public void filterTrackNo() {
        final String content = trackNoText.get();
        // An empty formatted result posts filterResultEmpty and stores that empty result.
        // Otherwise a trailing line break is added, and the text is replaced.
        String text = TrackNOValidation.formatTrackNos(content);
        if (TextUtils.isEmpty(text)) {
            messageEvent.setValue(TrackInputKeys.filterResultEmpty.getValue());
        } else
            text += '\n';

        Logger.info(TAG, "过滤按钮点击 过滤前文本: %s, 过滤后文本: %s", content, text);
        trackNoText.set(text);
        Analytics2.logEvent("单号输入页-辅助按钮", "筛选单号", appendMode.get() ? 1 : 0);
    }


    public void queryTrackNumbers() {
        String text = trackNoText.get();
        ArrayList<String> trackNos;
        try {
            // Parse failures stop before anything is saved. Status code 0 maps to invalidInput, 1
            // to trackNoTooLong, and any other code to invalidInput with a warning.
            trackNos = TrackNOValidation.parseTrackNos(text);
        } catch (TrackNOValidation.InvalidInputException e) {
            String msg;
            switch (e.getStatusCode()) {
                case 0:
                    Logger.info(TAG, "文本包含非法字符");
                    Analytics2.logEvent("单号输入页-查询异常前端", "特殊字符", appendMode.get() ? 1 : 0);
                    msg = TrackInputKeys.invalidInput.getValue();
                    break;
                case 1:
                    Analytics2.logEvent("单号输入页-查询异常前端", "长度限制", appendMode.get() ? 1 : 0);
                    Logger.info(TAG, "单个单号长度超长");
                    msg = TrackInputKeys.trackNoTooLong.getValue();
                    break;
                default:
                    msg = TrackInputKeys.invalidInput.getValue();
                    Logger.warn(TAG, "异常过滤结果 文本框内容:%s", text);
            }

            messageEvent.setValue(msg);
            return;
        }

        // Zero numbers posts noTrackNoEntered. More than 10 saves nothing and posts target 20003
        // with a copy of the first 10, so 12 numbers carry only numbers 1 to 10. From 2 to 10
        // numbers are saved together.
        int count = trackNos.size();
        if (count == 0) {
            Logger.info(TAG, "过滤后单号数量为0 单号:%s", trackNos);
            Analytics2.logEvent("单号输入页-查询异常前端", "为空", appendMode.get() ? 1 : 0);
            String msg = TrackInputKeys.noTrackNoEntered.getValue();
            messageEvent.setValue(msg);
        } else if (count > 10) {
            NavigationTarget target = new NavigationTarget(20003, new ArrayList<>(trackNos.subList(0, 10)));
            navigationEvent.setValue(target);
            Analytics2.logEvent("单号输入页-查询异常前端", "超过单次数量", appendMode.get() ? 1 : 0);
        } else if (count == 1) {
            // The 200-character cap is checked only for one number outside append mode, the same
            // situation in which saveTrackNos may store the remark. A 201-character remark posts
            // the message and nothing is saved.
            if (remarkText.get().length() > 200 && !appendMode.get()) {
                messageEvent.setValue(resourceProvider.formatWithArgs(-11010201, 200));
                Analytics2.logEvent("单号输入页-查询异常前端", "备注超长", appendMode.get() ? 1 : 0);
            } else {
                if (saveTrackNos(trackNos)) {
                    // Two targets are posted in order: 10001 carrying the number, then 1.
                    NavigationTarget target = new NavigationTarget(10001, trackNos.get(0));
                    navigationEvent.setValue(target);
                    NavigationTarget backTarget = new NavigationTarget(1);
                    navigationEvent.setValue(backTarget);
                }
                Logger.info(TAG, "单个单号查询 单号:%s", trackNos);
            }

        } else {
            if (saveTrackNos(trackNos)) {
                NavigationTarget backTarget = new NavigationTarget(1);
                navigationEvent.setValue(backTarget);
            }
            Logger.info(TAG, "多个单号查询 单号:%s", trackNos);
        }
    }

    /**
     * 保存单号 会判断如果已有记录，使用已有记录，没有则重新生成并插入
     *
     * @param trackNos 添加的单号
     * @return 是否成功保存
     */
    private boolean saveTrackNos(List<String> trackNos) {
        // Reverses the caller's list in place, so callers see the new order; for a single number,
        // get(0) is unchanged. processTrackNos is a copy that will lose the numbers already
        // stored.
        Collections.reverse(trackNos);
        //新单号
        final List<String> processTrackNos = new ArrayList<>(trackNos);
        int pendingTrackNumber = recordStore.queryPendingRecords().size();
        int trackLimit = trackLimitProvider.getSyncCount();
        final List<TrackRecord> existTracks = recordStore.findActiveRecords(processTrackNos);// 已存在的单号的记录
        // A null result from findActiveRecords counts as no matches. Each matched number is
        // removed from processTrackNos. A match whose modified state is 4 is first passed through
        // resetToDefaults.
        final List<TrackRecord> records = existTracks == null ? new ArrayList<TrackRecord>() : existTracks;
        //将已有的单号移除，状态为4的记录先重置
        for (TrackRecord record : records) {
            if (record.getTrackNoModifiedState() == 4)
                record = recordStore.resetToDefaults(record);

            processTrackNos.remove(record.getTrackNo());
        }
        //加上原有单号数量，是否超过允许单号总数
        if (processTrackNos.size() + pendingTrackNumber > trackLimit) {
            // Only new numbers count toward the limit. With 95 pending, a limit of 100 and 8 new
            // numbers, 103 > 100, so the message gets 95 and 5. With 102 pending, the remaining
            // count is clamped to 0. Nothing is inserted or queried.
            TrackInputViewModel.this.messageEvent.setValue(TrackInputViewModel.this.resourceProvider.formatWithArgs(
                    -11010104,
                    pendingTrackNumber,
                    (trackLimit - pendingTrackNumber) <= 0 ? 0 : (trackLimit - pendingTrackNumber)));
            Analytics2.logEvent("单号输入页-查询异常前端", "超过总数量", appendMode.get() ? 1 : 0);
            return false;
        }

        // Each new number gets a fresh TrackRecord passed through resetToDefaults.
        List<TrackRecord> newTrackRecords = FunctionalUtils.map(processTrackNos,
                new FunctionalUtils.Mapper<String, TrackRecord>() {
                    @Override
                    public TrackRecord apply(String originTrackNo) {
                        TrackRecord trackRecord = new TrackRecord();
                        trackRecord.setTrackNo(originTrackNo);
                        return recordStore.resetToDefaults(trackRecord);
                    }
                });

        // Matches follow the new records. Input A, B, C with B already active reverses to C, B, A,
        // which yields records C, A, then B.
        newTrackRecords.addAll(records);

        //如果只输入一个新单号，重设备注和Tag，否则不重设备注和Tag
        if (newTrackRecords.size() == 1 && !appendMode.get()) {
            // Remark and tag go onto the only record, outside append mode, and only when
            // findRecord finds nothing under that number; an existing record keeps its own.
            TrackRecord trackRecord = newTrackRecords.get(0);
            if (recordStore.findRecord(trackRecord.getTrackNo()) == null) {
                trackRecord.setTrackNoAlias(remarkText.get());
                trackRecord.setTagType(tagId.get());
            }
        }

        recordStore.insertRecords(newTrackRecords);
        if (newTrackRecords.size() > 0) {
            // One query per record, using the carrier chosen now. The HashSet merges queries that
            // are equal under TrackQuery.equals.
            Set<TrackQuery> trackQueries =
                    new HashSet<>(FunctionalUtils.map(newTrackRecords, new FunctionalUtils.Mapper<TrackRecord, TrackQuery>() {
                        @Override
                        public TrackQuery apply(TrackRecord trackRecord) {
                            return new TrackQuery(trackRecord.getTrackNo(), carrierId.get(), 0);
                        }
                    }));
            trackServiceProxy.query(trackQueries);
            // Analytics flags: remark present, then tag present; for example, 10 means a remark
            // but no tag. The logged count covers new numbers only.
            String desps = ""
                    + (TextUtils.isEmpty(remarkText.get()) ? "0" : "1")
                    + (tagId.get() == null ? "0" : "1");
            Analytics2.logEvent("单号输入页-查询数量", String.valueOf(processTrackNos.size()) + " | " + desps, appendMode.get() ? 1 : 0);
            return true;
        }
        // Reached when no record, new or existing, was produced.
        return false;
    }


    /**
     * The note editor gets these same observables and this event, so its edits change remarkText
     * and tagId here.
     */
    @Override
    public YQObservableString getText() {
        return remarkText;
    }

    @Override
    public YQObservableInt getCategoryId() {
        return tagId;
    }

    @Override
    public SingleUIEvent<NavigationTarget> getNavigationEvent() {
        return navigationEvent;
    }
}

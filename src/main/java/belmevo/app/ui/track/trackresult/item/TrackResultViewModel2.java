/*
 * Drives a result screen that pages through the shipment records of one status, active or
 * archived, starting at a given number. It reads the starting number from saved state, an intent
 * extra or a deep-link URI, builds one item view model per record, and keeps selectedIndex,
 * trackNo and translated in step, so each selection change refreshes the status bar colour and
 * translation flag for the shown record. onStart registers the presenters and the sync subscriber
 * and then calls refresh; onStop unregisters them. Archive, activate and delete actions drop the
 * shown item and move the selection, and the screen exits when no items remain or the current
 * number's record cannot be found.
 */
package belmevo.app.ui.track.trackresult.item;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.cache.PageSlot;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.editmemo.TrackEditMemoActivity;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.ui.trackmanage.RecordListener;
import belmevo.app.ui.trackmanage.TrackRecordCallback;
import belmevo.app.ui.trackmanage.TrackRecordManager;
import belmevo.app.ui.trackmanage.TrackServicePresenter;
import belmevo.app.ui.trackmanage.TranslatePresenter;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * ViewModel(Presenter)
 */
public class TrackResultViewModel2 extends BaseObservable implements TrackRecordCallback,
        RecordListener {

    /**
     * Used as the tag for every Logger.logFormat call in this class.
     */
    public static final String logTag = "belmevo.app.ui.track.trackresult.a.n";

    /**
     * 要展示的条目列表
     */
    public final ObservableList<TrackResultViewModel> items = new ObservableArrayList<>();
    /**
     * Cache of item view models by number; buildItems reuses an entry and rebinds it instead of
     * creating a new one. Entries are never removed here, so it can hold numbers no longer in
     * items, and refreshTranslations and onTrackItemsUpdated(null) walk all of them.
     */
    public final Map<String, TrackResultViewModel> itemsByTrackNo = new HashMap<>();
    /**
     * -1 until showItems selects the current number's position; each change runs the callback
     * registered in the constructor.
     */
    public final ObservableInt selectedIndex = new ObservableInt(-1);
    /**
     * True only when the shown record has its show-translation flag set and the translator holds
     * parameters for it.
     */
    public final ObservableBoolean translated = new ObservableBoolean(false);
    /**
     * 如果是要在本活动禁用点击事件的话 skipClick为true
     */
    public final ObservableBoolean skipClick = new ObservableBoolean(false);
    /**
     * 当前展示的单号
     */
    public String trackNo;
    public TrackResultActivity activity;
    public TrackServicePresenter actions;
    public TranslatePresenter translator;
    public TrackRecordManager recordStore;
    /**
     * Picks the status passed to getRecordsByStatus in refresh: true gives 1, false gives 2; it
     * comes from saved state or from the record's archived flag.
     */
    private boolean isActive;
    private SyncManager backendService;
    private final TrackPreferences settings;

    /**
     * The presenters and record store are created before readArguments because it looks the number
     * up in recordStore; if readArguments asks the activity to exit, the constructor still
     * registers the selection callback.
     */
    public TrackResultViewModel2(TrackResultActivity activity, Bundle savedInstanceState) {

        this.activity = activity;
        actions = new TrackServicePresenter(this);
        recordStore = new TrackRecordManager();
        translator = new TranslatePresenter(this);
        backendService = TrackDependencies.getInstance().getBackendClient();
        settings = TrackDependencies.getInstance().getTrackFormatter();
        readArguments(this.activity.getIntent(), savedInstanceState);
        selectedIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs after each change of selectedIndex and after selectAfterRemoval forces a
                // notification, so the newly shown record drives trackNo, translated and the
                // status bar.
                TrackResultViewModel item = items.get(selectedIndex.get());
                if (item == null) {
                    return;
                }
                TrackRecord record = item.trackRecord.get();
                if (record == null) {
                    return;
                }
                // An unread record is subscribed and sent back through updateRecords for a new
                // query.
                if(!record.getHasRead()){
                    recordStore.subscribeRecord(record.getTrackNo());
                    List<TrackRecord> temp = new ArrayList<>();
                    temp.add(record);
                    updateRecords(temp);
                }
                // A record whose trackRet is -1000 is also resubmitted, whether or not it was
                // read.
                if(record.getTrackRet()!=null&&record.getTrackRet()==-1000){
                    List<TrackRecord> temp = new ArrayList<>();
                    temp.add(record);
                    updateRecords(temp);
                }
                translated.set(record.getShowTranslateResult() && translator.getTranslateParams(record) != null);
                trackNo = record.getTrackNo();

                // Window.setStatusBarColor exists only from API 21; a searching item gets the
                // light colour, otherwise the colour follows the package state.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (item.isSearching.get()) {
                        TrackResultViewModel2.this.activity.getWindow()
                                .setStatusBarColor(ResourceUtils.getColor2(R.color.status_bar_light_color));
                    } else {
                        TrackResultViewModel2.this.activity.getWindow()
                                .setStatusBarColor(TrackUiUtils.getStatusColor(record.getPackageState()));
                    }
                }
                // One-shot preference: when set, it is cleared and skipClick is raised so the next
                // onTranslateClick is swallowed.
                if (settings.isV6FirstTranslateSucceed()) {
                    settings.setV6FirstTranslateSucceed(false);
                    skipClick.set(true);
                }
            }
        });
    }

    private void readArguments(Intent intent, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            trackNo = savedInstanceState.getString("trackNo");
            isActive = savedInstanceState.getBoolean("isActive");
        } else {
            if (intent.hasExtra("trackNo")) {
                trackNo = intent.getStringExtra("trackNo");
            }

            String str = intent.getDataString();
            if (!TextUtils.isEmpty(str)) {
                String uri=str.toUpperCase(Locale.ENGLISH);
                String cuttingString= "belmevo://m.shipment-status.example/result?nums=".toUpperCase(Locale.ENGLISH);

                if(uri.startsWith(cuttingString)) {
                    trackNo = uri.replace(cuttingString, "");
                }
            }
            // An empty number or an unknown record ends the screen; isActive then keeps its
            // default false.
            if (TextUtils.isEmpty(trackNo)) {
                Logger.reportEvent("特殊事件", "输入的单号为空", String.format("trackNo:%s intent:%s from:%s", trackNo, intent, intent.getStringExtra("from")));
                activity.exitActivity();
                return;
            }

            TrackRecord record = recordStore.getRecord(trackNo);
            if (record == null) {
                Logger.reportEvent("特殊事件", "输入的单号不存在", String.format("trackNo:%s intent:%s from:%s", trackNo, intent, intent.getStringExtra("from")));
                ToastUtils.showToast(activity, Strings.trackNoNotFound.getValue());
                activity.exitActivity();
                return;
            }
            isActive = !record.getIsArchived();
        }
    }

    /**
     * Rebuilds the whole list for the current status; a null result means buildItems has already
     * asked the activity to exit.
     */
    private void refresh() {
        List<TrackResultViewModel> items = buildItems(recordStore.getRecordsByStatus(isActive
                ? 1
                : 2));
        if (items == null) {
            return;
        }
        // Translated values are applied to the cached items before showItems puts them back into
        // the observable list.
        actions.notifyCurrent();
        refreshTranslations();
        showItems(items);
    }

    public void onPause() {
        translator.onTranslateClick();
    }

    /**
     * Replaces the list contents, then selects the current number; indexOf returns -1 both when
     * the number has no cached item and when its item is not in the list, and either case ends the
     * screen.
     */
    private void showItems(@Nullable List<TrackResultViewModel> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        TrackResultViewModel item = itemsByTrackNo.get(trackNo);
        int newIndex = this.items.indexOf(item);
        if (newIndex != -1) {
            this.selectedIndex.set(newIndex);
            translated.set(item.trackRecord.get().getShowTranslateResult()
                    && translator.getTranslateParams(item.trackRecord.get()) != null);
        } else {
            activity.exitActivity();
        }
    }

    public void onStart() {
        actions.register();
        translator.register();
        backendService.registerSubscriber(this);
        //获取所有数据
        refresh();

    }

    public void onStop() {
        actions.unregister();
        translator.unregister();
        backendService.unregisterSubscriber(this);
    }

    /**
     * Returns null, after asking the activity to exit, when the current number has no record or
     * that record is not among the given ones (checked with TrackRecord equality). Otherwise it
     * returns items in record order and stores each in itemsByTrackNo.
     */
    public List<TrackResultViewModel> buildItems(List<TrackRecord> records) {
        TrackRecord currentRecord = recordStore.getRecord(trackNo);

        if (currentRecord == null || !records.contains(currentRecord)) {
            activity.exitActivity();
            return null;
        }

        List<TrackResultViewModel> arrayList = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            TrackRecord record = records.get(i);
            TrackResultViewModel item = itemsByTrackNo.get(record.getTrackNo());
            if (item == null) {
                item = new TrackResultViewModel(this);
            }
            item.bind(record);
            arrayList.add(item);
            //放入键值对, 方面以后取TrackResultViewModel
            itemsByTrackNo.put(record.getTrackNo(), item);
        }
        return arrayList;
    }

    /**
     * Clamps the index into the shortened list: with 3 items and index 2, removing one leaves size
     * 2 and index 1. When the index value does not change, ObservableInt.set sends no
     * notification, so notifyChange forces the callback for the item now at that position.
     */
    private void selectAfterRemoval() {
        if (items.size() > 0) {
            selectedIndex.set(selectedIndex.get() > items.size() - 1 ? items.size() - 1 : selectedIndex.get());
            selectedIndex.notifyChange();
        } else {
            activity.exitActivity();
        }
    }

    public void updateRecords(List<TrackRecord> records) {
        actions.submitTrackRecords(records);
    }

    /**
     * No-op on the first item; the analytics value is 1 when the current record is archived, else
     * 0.
     */
    public void selectPrevious() {
        if (selectedIndex.get() != 0) {
            Analytics2.trackEvent("结果页-单号操作", "点击上", itemsByTrackNo.get(trackNo).trackRecord.get().getIsArchived() ? 1L : 0L);
            selectedIndex.set(selectedIndex.get() - 1);
        }
    }

    /**
     * No-op on the last item; the same archived value is logged as in selectPrevious.
     */
    public void selectNext() {
        if (selectedIndex.get() != items.size() - 1) {
            Analytics2.trackEvent("结果页-单号操作", "点击下", itemsByTrackNo.get(trackNo).trackRecord.get().getIsArchived() ? 1L : 0L);
            selectedIndex.set(selectedIndex.get() + 1);
        }
    }

    /**
     * A pending skipClick absorbs exactly one click. While the item is updating or searching the
     * click only shows a busy toast.
     */
    public void onTranslateClick(View view) {
        if (skipClick.get()) {
            skipClick.set(false);
            return;
        }

        TrackResultViewModel item = itemsByTrackNo.get(trackNo);
        if (item == null) {
            return;
        }
        if (!item.isUpdated.get() && !item.isSearching.get()) {

            TrackRecord record = recordStore.getRecord(trackNo);
            if (record == null) {
                Logger.logFormat(logTag, "点击翻译时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
                activity.exitActivity();
                return;
            }

            //改变本地状态
            if (recordStore.setRecordFlag(trackNo, !translated.get()) == null) {
                Logger.logFormat(logTag, "点击翻译时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
                activity.exitActivity();
                return;
            }

            // Showing the original restores fields at once with null parameters; a translation
            // request instead leaves translated false until onTranslateFinished sets it.
            if (translated.get()) {
                Analytics2.trackEvent("结果页-翻译", "查看原始");
                item.applyFieldValues(null);
                translated.set(false);
            } else {
                translator.translate(activity, record);
            }

        } else {
            ToastUtils.showToast(activity, DefaultStrings.busyUpdating.getValue());
        }
    }

    public void clearTranslation() {
        translator.cancelTranslate(trackNo);

    }

    /**
     * Walks every cached item, including ones not currently listed, and applies translator
     * parameters to those whose record asks for the translated view.
     */
    public void refreshTranslations() {
        for (TrackResultViewModel i : itemsByTrackNo.values()) {
            if (i.trackRecord.get().getShowTranslateResult()) {
                i.applyFieldValues(translator.getTranslateParams(i.trackRecord.get()));
            }
        }
    }

    @Override
    public void onTranslateFinished(String trackNo) {
        // Applies to the item of the finished number; translated follows only the shown one.
        TrackResultViewModel item = itemsByTrackNo.get(trackNo);
        // Results for a number with no cached item are ignored.
        if (item == null) {
            return;
        }
        item.applyFieldValues(translator.getTranslateParams(item.trackRecord.get()));
        if (TextUtils.equals(trackNo, this.trackNo)) {
            translated.set(true);
        }
    }

    @Override
    public void onTranslateFailed(int errorCode, String errorMessage) {
        // Codes -2 and -1 get their own analytics event and toast; any other code shows the given
        // message, or the generic failure text when it is empty.
        switch (errorCode) {
            case -2:
                Analytics2.trackEvent("结果页-翻译", "无结果");
                ToastUtils.showToast(TrackDependencies.getInstance().getContext(),
                        CarrierStrings.translateNoResult.getValue());
                break;
            case -1:
                Analytics2.trackEvent("结果页-翻译", "不支持");
                ToastUtils.showToast(TrackDependencies.getInstance().getContext(), CarrierStrings.translateUnsupported.getValue());
                break;
            default:
                ToastUtils.showToast(TrackDependencies.getInstance().getContext(), TextUtils.isEmpty(errorMessage)
                        ? CarrierStrings.translateFailed.getValue() : errorMessage);
        }
    }

    /**
     * When nothing is archived yet and the first-archive preference is still set, a confirmation
     * dialog with operation 0 is shown instead of archiving. Either way the preference is cleared
     * afterwards; only the first returned record's item is removed from the list.
     */
    public void archiveTrackNos(ArrayList<String> stringsList) {

        if (recordStore.getRecordsByStatus(2).size() == 0
                && TrackDependencies.getInstance().getTrackFormatter().isV6FirstArchived()) {
            showYesNoDialog(stringsList, 0);
        } else {
            List<TrackRecord> records = recordStore.addTrackRecordsWithPush(stringsList);
            if (records == null || records.size() == 0) {
                return;
            }
            removeArchived(records);
            ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
            Analytics2.trackEvent("结果页-单号操作", "归档", records.get(0).getIsArchived() ? 1L : 0L);
        }
        TrackDependencies.getInstance().getTrackFormatter().setV6FirstArchived(false);
    }

    /**
     * Works on the current number only and drops its item from the list once the store returns
     * records.
     */
    public void activateTrack() {
        ArrayList<String> trackNoList = new ArrayList<>();
        trackNoList.add(trackNo);
        List<TrackRecord> records = recordStore.addTrackRecords(trackNoList);
        if (records == null || records.size() == 0)
            return;
        removeRecords(records);
        ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
        Analytics2.trackEvent("结果页-单号操作", "激活", records.get(0).getIsArchived() ? 1L : 0L);
    }

    /**
     * Removes the item of the first record only, then fixes the selection or exits when the list
     * is empty.
     */
    public void removeArchived(List<TrackRecord> records) {
        items.remove(itemsByTrackNo.get(records.get(0).getTrackNo()));
        selectAfterRemoval();
    }

    /**
     * Does nothing unless the first number has a cached item; the records come from
     * recordStore.archiveRecords, and only the first one's item is removed.
     */
    public void deleteTrackNos(ArrayList<String> trackNos) {
        TrackResultViewModel item = itemsByTrackNo.get(trackNos.get(0));
        if (item == null) {
            return;
        }
        List<TrackRecord> records = recordStore.archiveRecords(trackNos);
        if (records == null || records.size() == 0)
            return;
        items.remove(itemsByTrackNo.get(records.get(0).getTrackNo()));
        selectAfterRemoval();
        Analytics2.trackEvent("结果页-单号操作", "编辑页-删除", records.get(0).getIsArchived() ? 1L : 0L);
    }

    /**
     * Same removal as removeArchived: first record's item only, then selection fix-up.
     */
    public void removeRecords(List<TrackRecord> records) {
        items.remove(itemsByTrackNo.get(records.get(0).getTrackNo()));
        selectAfterRemoval();
    }

    /**
     * Opens the memo editor with the current number and the caller's source under the "trackNo"
     * and "from" keys; a missing record ends the screen instead.
     */
    public void editMemo(String source) {

        TrackRecord record = recordStore.getRecord(trackNo);
        if (record == null) {
            Logger.logFormat(logTag, "点击修改别名时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
            activity.exitActivity();
            return;
        }
        Intent intent = new Intent(activity, TrackEditMemoActivity.class);
        intent.putExtra("trackNo", record.getTrackNo());
        intent.putExtra("from", source);
        activity.startActivity(intent);
    }

    /**
     * Opens the help URI with a right-to-left slide transition, then logs the event.
     */
    public void openHelp() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("parcelapp://help.shipment.example/"));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        Analytics2.trackEvent("结果页-单号操作", "帮助");
    }

    /**
     * Archived records cannot change carrier; the new first carrier is submitted with a second
     * carrier id of 0, and the analytics label records old and new ids as "old->new".
     */
    public void changeCarrier(int firstCarrierId) {
        TrackRecord record = recordStore.getRecord(trackNo);
        if (record == null) {
            Logger.logFormat(logTag, "匹配多个运输商情况下 点击修改运输商时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
            activity.exitActivity();
            return;
        }

        if (record.getIsArchived()) {
            ToastUtils.showToast(activity, LocalizedStrings.archivedCannotEdit.getValue());
            return;
        }


        Analytics2.trackEvent("结果页-指定运输商", record.getFirstCarrierId() + "->" + firstCarrierId, 0);
        actions.submitTrack(trackNo, firstCarrierId, 0);
    }

    /**
     * Passes the current number alone to actions.cancelTracks.
     */
    public void refreshCurrent() {
        List<String> trackNoList = new ArrayList<>();
        trackNoList.add(trackNo);
        actions.cancelTracks(trackNoList);
    }

    /**
     * Delivered through the subscriber registered with backendService in onStart; any PageSlot
     * event rebuilds the whole list.
     */
    public void onEventMainThread(PageSlot slot) {
        refresh();
    }

    /**
     * Uses the same keys that readArguments reads back when the activity is recreated.
     */
    public void saveState(Bundle outState) {
        outState.putString("trackNo", trackNo);
        outState.putBoolean("isActive", isActive);
    }

    /**
     * Operation 1 uses the count message with "{0}" replaced by "1"; any other value uses the
     * generic confirmation text. The number list and operation travel in the dialog arguments.
     */
    public void showYesNoDialog(ArrayList<String> strings, int i) {
        Bundle args = new Bundle();
        args.putString("title", ButtonStrings2.confirmTitle.getValue());
        if (i == 1) {
            args.putString("message", LocalizedStrings.confirmMessageCount.getValue().replace("{0}", "1"));
        } else {
            args.putString("message", LocalizedStrings.confirmMessage.getValue());
        }
        args.putStringArrayList("stringsList", strings);
        args.putInt("operation", i);
        TrackDependencies.getInstance().getToolbox().showDialog(activity, YesNoDialogFragment.class, args, "yesno");
    }

    /**
     * Only this request code with RESULT_OK is handled. The bundle says which carrier slot was
     * chosen: with first 5, second 7 and picked 9, isFirstCarrier true submits (9, 7) and false
     * submits (5, 9).
     */
    public void handleCarrierResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            Bundle bundle1 = data.getBundleExtra("BUNDLE");
            TrackRecord record = recordStore.getRecord(trackNo);
            if (record == null) {
                Logger.logFormat(logTag, "匹配多个运输商情况下 点击修改运输商时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
                activity.exitActivity();
                return;
            }

            if (record.getIsArchived()) {
                ToastUtils.showToast(activity, LocalizedStrings.archivedCannotEdit.getValue());
                return;
            }

            boolean isFirstCarrier = bundle1.getBoolean("isFirstCarrier", true); //判断是哪个参数
            int hasResult = bundle1.getInt("hasResult", 0);
            int firstCarrier = record.getFirstCarrierId(); //第一运输商
            int secondCarrier = record.getSecondCarrierId(); //第二运输商
            //运输商id
            int carrierIdA = data.getIntExtra("CarrierId", 0);
            Analytics2.trackEvent("结果页-指定运输商", (isFirstCarrier ? firstCarrier : secondCarrier) + "->" + carrierIdA, hasResult);
            firstCarrier = isFirstCarrier ? carrierIdA : firstCarrier;
            secondCarrier = isFirstCarrier ? secondCarrier : carrierIdA;
            actions.submitTrack(trackNo, firstCarrier, secondCarrier);
        }
    }

    @Override
    public void onTrackItemsUpdated(List<String> updated, int pageSize, Map<String, TrackQuery> results) {
        List<String> allTrackNo;
        if (updated == null) {
            allTrackNo = new ArrayList<>(itemsByTrackNo.keySet());
        } else {
            allTrackNo = updated;
        }
        for (String trackNo : allTrackNo) {

            TrackResultViewModel item = itemsByTrackNo.get(trackNo);
            if (item == null) {
                continue;
            }
            item.updateLoadingState(results.get(trackNo));

            // Only the shown number updates translated, the status bar and its read state; the
            // record is marked read locally after subscribing.
            if (TextUtils.equals(trackNo, this.trackNo)) {
                TrackRecord record = item.trackRecord.get();
                // Leaves the method, not just this iteration, so numbers after it in the list are
                // not processed.
                if (record == null) {
                    return;
                }
                Map<String, String> translateParams = translator.getTranslateParams(record);
                translated.set(translateParams != null && record.getShowTranslateResult());
                if (translated.get()) {
                    item.applyFieldValues(translateParams);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    if (item.isSearching.get()) {
                        this.activity.getWindow()
                                .setStatusBarColor(ResourceUtils.getColor2(R.color.status_bar_light_color));
                    } else {
                        this.activity.getWindow().setStatusBarColor(TrackUiUtils.getStatusColor(record.getPackageState()));
                    }
                }
                recordStore.subscribeRecord(record.getTrackNo());
                record.setHasRead(true);

            }
        }
    }

    @Override
    public void onTrackRecordsLoaded(List<TrackRecord> items) {
        for (TrackRecord i : items) {
            TrackResultViewModel item = itemsByTrackNo.get(i.getTrackNo());
            if (item == null) {
                continue;
            }
            item.bind(i);
        }
    }
}

/*
 * Holds the observable state behind a list of tracked numbers. Stored records are split into a
 * pending list and an archived list of TrackItemViewModel objects, and every item is also indexed
 * by track number for callbacks. The fragment must call onResume and onPause: resume subscribes to
 * the sync and backend services and reloads from storage, and pause unsubscribes. User actions
 * such as rename, archive, delete and open result become NavigationTarget values on
 * navigationEvent, and confirmations come back through onActivityResult. Refreshes are sent to
 * TrackServicePresenter, and results arrive in onTrackItemsUpdated and onTrackRecordsLoaded.
 */
package belmevo.app.ui.track.viewmodel2;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.backend.cache.PageEntry;
import belmevo.app.backend.cache.PageSlot;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.fundamental.Tools.ConsumeEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.HtmlStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.base.util.BaseUtils;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.ui.trackmanage.RecordListener;
import belmevo.app.ui.trackmanage.TrackRecordCallback;
import belmevo.app.ui.trackmanage.TrackRecordManager;
import belmevo.app.ui.trackmanage.TrackServicePresenter;
import belmevo.app.ui.trackmanage.TranslatePresenter;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public class TrackListViewModel extends BaseObservable implements TrackRecordCallback, RecordListener, CustomRefreshLayout.RefreshListener {
    public final static String TAG = "belmevo.app.ui.track.g.b.b";
    private Fragment fragment;

    public final ObservableList<TrackItemViewModel> items = new ObservableArrayList<>();//待查列表
    public final ObservableList<TrackItemViewModel> pinnedItems = new ObservableArrayList<>();//存档列表
    /**
     * Spans both lists. setItems adds to it and reuses its entries but never clears it, and
     * removeItems deletes only the first given number.
     */
    public final Map<String, TrackItemViewModel> itemsByTrackNo = new HashMap<>();

    public final ObservableBoolean showRefreshTip = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> headerText = new ObservableField<>();
    public final ObservableBoolean refreshing = new ObservableBoolean(false);//下拉刷新正在刷新
    public final ObservableInt pendingCount = new ObservableInt(0);
    public final ObservableBoolean visible = new ObservableBoolean(true);
    private final TrackRecordManager dataManager;
    private final TrackServicePresenter syncManager;
    private final TranslatePresenter itemMapper;
    public ConsumeEvent<NavigationTarget> navigationEvent = new ConsumeEvent<>();//页面跳转事件
    private SyncManager trackService;
    private final TrackSyncController backendService;

    public TrackListViewModel(Fragment fragment,Bundle args) {
        this.fragment = fragment;
        dataManager = new TrackRecordManager();
        backendService = TrackDependencies.getInstance().getBackendConfig();
        syncManager = new TrackServicePresenter(this);
        itemMapper = new TranslatePresenter(this);

        // Fills the {0} placeholder with the sync count from TrackSyncController. SyncCountEvent
        // later replaces it with the latest count.
        subtitle.set(LocalizedStrings.trackLimitMessage.getValue().replace("{0}", backendService.getSyncCount() + ""));
        headerText.set(LocalizedStrings.listHeader.getValue());

        trackService = TrackDependencies.getInstance().getBackendClient();

        // args must not be null. A non-empty "url" entry is handed to TrackUrlHandler, which may
        // emit a navigation target straight away.
        String url = args.getString("url");
        if (!TextUtils.isEmpty(url)) {
            TrackUrlHandler urlHandler = new TrackUrlHandler();
            urlHandler.handleUrl(url,navigationEvent);
        }
    }
    private void reload() {
        // Reads records with status 0, rebuilds both lists, asks the sync presenter to republish
        // its current state, then recomputes search keywords and the header flag.
        setItems(dataManager.getRecordsByStatus(0));
        syncManager.notifyCurrent();
        refreshItemStates();
        refreshHeader();
    }
    private void refreshHeader() {
        loading.set(TrackDependencies.getInstance().getCacheStore().isLoggedIn());
        // notifyChange fires even when the value is unchanged, so bound views update on every
        // reload.
        loading.notifyChange();
    }

    public void onResume() {
        syncManager.register();
        trackService.registerSubscriber(this);
        backendService.register(this);
        reload();//数据重新加载

        // On the first visit only the refresh tip is shown and the flag is cleared. Later, a
        // resume six hours after the last pull gives 21,600,000 ms, which is above the 18,000,000
        // ms threshold, so a refresh starts if the pending list has items.
        TrackPreferences trackPreferences = TrackDependencies.getInstance().getTrackFormatter();
        if (trackPreferences.isV6FirstInMain()) {
            trackPreferences.setV6FirstInMain(false);
            showRefreshTip.set(true);
        }else {
            BaseUtils.prepare();
            long now = new Date().getTime();
            long via = now - trackPreferences.getPullDownTime();
            // 距上次下拉刷新超过5小时且列表不为空时自动刷新
            if (via > 300 * 60 * 1000L && items.size() > 0) {
                // onRefresh is called before refreshing is set, because onRefresh returns at once
                // when refreshing is already true.
                onRefresh(null);
                refreshing.set(true);
            }
        }
    }

    /**
     * 将单号对应的条目移到所在列表的顶部
     */
    public void moveToTop(String trackNo) {
        // refreshRecord supplies the new last-update time. The method does nothing when either the
        // record or its item is missing; otherwise the item moves to index 0 of the list that
        // matches its archived flag.
        TrackRecord toFind = dataManager.refreshRecord(trackNo);
        TrackItemViewModel item = itemsByTrackNo.get(trackNo);
        if (item == null || toFind == null)
            return;

        //更新数据
        item.trackRecord.get().setLastUpdateTime(toFind.getLastUpdateTime());

        //置顶实现
        if (item.trackRecord.get().getIsArchived()) {
            int i = pinnedItems.indexOf(item);
            pinnedItems.remove(i);
            pinnedItems.add(0, item);
        } else {
            int i = items.indexOf(item);
            items.remove(i);
            items.add(0, item);
        }
        ToastUtils.show(AppStrings.operationSucceeded.getValue());
    }

    public void openActionDialog(ArrayList<String> trackNos, int actionType) {
        Map<String, Object> args = new HashMap<>();
        args.put("TITLE", ButtonStrings2.dialogTitle.getValue());
        String text;
        // actionType 1 means delete, with a fixed count of "1" in the message; any other value
        // means archive. onActivityResult handles codes 20003 and 20002 and reads the numbers back
        // from the CONTEXT bundle.
        if (actionType == 1) {
            text = LocalizedStrings.deleteConfirmMessage.getValue().replace("{0}", "1");
        } else {
            text = LocalizedStrings.archiveConfirmMessage.getValue();
        }
        args.put("MESSAGE", text);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("stringsList",trackNos);
        args.put("CONTEXT",bundle);
        // 20003: 删除确认, 20002: 归档确认
        int route;
        if (actionType == 1) {
            route = 20003;
        } else {
            route = 20002;
        }
        navigationEvent.setValue(new NavigationTarget(route, args));
    }

    public void openRename(String trackNo, String from) {
        TrackRecord toUpdate = dataManager.getRecord(trackNo);
        // A number with no record is only logged, and the rename route 10003 is not emitted.
        if (toUpdate == null) {
            Logger.warn(TAG, "点击修改别名时单号已被删除(或者标记删除) trackNo:%s ", trackNo);
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("trackNo", toUpdate.getTrackNo());
        args.put("from", from);
        navigationEvent.setValue(new NavigationTarget(10003, args));
    }

    public void removeItems(List<String> trackNos) {
        // Every number is archived through dataManager, but only the first number's item leaves
        // its list and the map. Its archived flag, read before the call, decides which list it is
        // removed from.
        TrackItemViewModel item = itemsByTrackNo.get(trackNos.get(0));
        if (item == null) {
            return;
        }
        boolean isArchived = item.trackRecord.get().getIsArchived();
        List<TrackRecord> results = dataManager.archiveRecords(trackNos);
        if (results == null || results.size() == 0) {
            return;
        }
        if (isArchived) {
            pinnedItems.remove(item);
        } else {
            items.remove(item);
        }
        itemsByTrackNo.remove(trackNos.get(0));
        ToastUtils.show(AppStrings.operationSucceeded.getValue());
    }

    public void moveItemsToPinned(ArrayList<String> trackNos) {
        // The first archive into an empty archived list shows the confirmation dialog instead. On
        // confirmation, onActivityResult calls back here, and because the flag below is already
        // cleared, that call takes the else branch.
        if (pinnedItems.size() == 0 && TrackDependencies.getInstance().getTrackFormatter().isV6FirstArchived()) {
            openActionDialog(trackNos,0);
        } else {
            List<TrackRecord> results = dataManager.addTrackRecordsWithPush(trackNos);
            if (results == null || results.size() == 0) {
                return;
            }
            // Only the first returned record is applied; its item moves to the top of the archived
            // list.
            TrackRecord record = results.get(0);
            TrackItemViewModel item = itemsByTrackNo.get(record.getTrackNo());
            if (item == null) {
                return;
            }
            item.setTrackRecord(record);
            pinnedItems.add(0, item);
            items.remove(item);
            ToastUtils.show(AppStrings.operationSucceeded.getValue());
        }
        // Cleared on both paths, so the next archive skips the dialog.
        TrackDependencies.getInstance().getTrackFormatter().setV6FirstArchived(false);
    }



    public void restoreItems(List<String> trackNos) {
        // The reverse of moveItemsToPinned: the first returned record's item is rebound and moved
        // to the top of the pending list.
        List<TrackRecord> results = dataManager.addTrackRecords(trackNos);
        if (results == null || results.size() == 0) {
            return;
        }
        TrackRecord record = results.get(0);
        TrackItemViewModel item = itemsByTrackNo.get(record.getTrackNo());
        item.bindTrackRecord(record);
        items.add(0, item);
        pinnedItems.remove(item);
        ToastUtils.show(AppStrings.operationSucceeded.getValue());
    }


    /**
     * 刷新监听
     */
    @Override
    public boolean onLoadMore(CustomRefreshLayout layout) {
        return false;
    }

    @Override
    public void onRefresh(CustomRefreshLayout layout) {
        if(refreshing.get()) return;
        long now = new Date().getTime();
        TrackDependencies.getInstance().getTrackFormatter().setPullDownTime(now);
        List<TrackRecord> records = new ArrayList<>();
        // Only pending items are sent, taken from the top. With a feature limit of 20 and 7 items,
        // the first 7 records are submitted, and i ends at 7 for the analytics event.
        int i = 0,limitCount = Math.min(TrackDependencies.getInstance().getVersionControl().getFeatures().getMaxRefreshCount(), items.size());
        for (i = 0;i < limitCount;i++) {
            records.add(items.get(i).trackRecord.get());
        }

        syncManager.submitTrackRecords(records);
        // The last argument is 0 for a pull gesture, where a layout is given, and 1 for the
        // automatic refresh from onResume, which passes null.
        Analytics2.trackEvent("首页-下拉刷新", i + "", layout != null ? 0 : 1);
    }

    public void openResult(String trackNo) {
        navigationEvent.setValue(new NavigationTarget(10001, trackNo));
    }
    /**
     * 回调处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 20002:  //确认归档
                if (resultCode == Activity.RESULT_OK) {
                    // Only ACTION_TYPE 1 goes on with the action. A missing extra reads as -1 and
                    // does nothing.
                    int i  = data.getIntExtra("ACTION_TYPE", -1);
                    Bundle bundle = data.getBundleExtra("CONTEXT");
                    if (i == 1) {
                        moveItemsToPinned(bundle.getStringArrayList("stringsList"));
                    }
                }
                break;
            case 20003:  //确认删除
                if (resultCode == Activity.RESULT_OK) {
                    int i  = data.getIntExtra("ACTION_TYPE", -1);
                    Bundle bundle = data.getBundleExtra("CONTEXT");
                    if (i == 1) {
                        removeItems(bundle.getStringArrayList("stringsList"));
                    }
                }
                break;
        }

    }

    /**
     * 回调/通知监听
     */
    @Override
    public void onTranslateFailed(int number, String trackNo) {

    }

    @Override
    public void onTrackItemsUpdated(List<String> trackNos, int status, Map<String, TrackQuery> trackQueryMap) {
        // refreshing is true only while status is 1. notifyChange pushes the value to bindings
        // even when it is unchanged.
        refreshing.set(status == 1);
        refreshing.notifyChange();
        //trackNos为空时更新全部条目
        if (trackNos == null) {
            trackNos = new ArrayList<>(itemsByTrackNo.keySet());
        }
        for (String trackNo : trackNos) {
            TrackItemViewModel item = itemsByTrackNo.get(trackNo);
            if (item == null) {
                continue;
            }
            // An item with no entry in the map gets a null result, and is not being queried.
            item.setQueryResult(trackQueryMap.get(trackNo));
            // Items with an entry in the map take status as their count; items without one get
            // 999.
            item.setItemCount(trackQueryMap.containsKey(trackNo) ? status : 999);
        }
    }

    @Override
    public void onTranslateFinished(String trackNo) {
    }

    @Override
    public void onTrackRecordsLoaded(List<TrackRecord> recordList) {
        // Records with no matching item are skipped; no item is created here.
        for (TrackRecord trackRecord : recordList) {
            TrackItemViewModel item = itemsByTrackNo.get(trackRecord.getTrackNo());
            if (item == null) {
                continue;
            }
            item.setTrackRecord(trackRecord);
        }
    }

    /**
     * 按归档状态把记录分到待查列表和存档列表
     */
    public void setItems(List<TrackRecord> trackRecords) {
        // Existing items are reused by track number, so the same view model objects stay bound,
        // and new ones are made for unseen numbers. Each list keeps record order and is filled
        // with one addAll, so listeners see a single range insertion.
        items.clear();
        pinnedItems.clear();
        List<TrackItemViewModel> itemList = new ArrayList<>();
        List<TrackItemViewModel> pinnedList = new ArrayList<>();

        for (TrackRecord record : trackRecords) {
            TrackItemViewModel item = itemsByTrackNo.get(record.getTrackNo());

            if (item == null) {
                item = new TrackItemViewModel(this);
            }
            item.setTrackRecord(record);
            if (record.getIsArchived()) {
                pinnedList.add(item);
            }else {
                itemList.add(item);
            }
            itemsByTrackNo.put(record.getTrackNo(), item);
        }

        if (itemList.size() > 0) {
            items.addAll(0,itemList);
        }
        if (pinnedList.size() > 0) {
            pinnedItems.addAll(0,pinnedList);
        }
    }

    public void refreshItemStates() {
        for (TrackItemViewModel item : itemsByTrackNo.values()) {
            // Runs over every mapped item, archived or not, setting each one's keyword from
            // TranslatePresenter.
            item.updateSearchKeyword(itemMapper.getTranslateParams(item.trackRecord.get()));
        }
    }

    public void onPause() {
        syncManager.unregister();
        itemMapper.unregister();
        trackService.unregisterSubscriber(this);
        backendService.unregister(this);
    }

    public void onEventMainThread(PageEntry event) {
        // Only index 1 is reported. A long Snackbar shows the number of updated entries; for
        // example, 3 updates put "3" into {0}. The fragment view must contain a view with id root,
        // and the action button does nothing beyond closing the Snackbar.
        if (event.getIndex() == 1) {
            int size = event.getCache().updated.size();
            if (size > 0) {
                String ss = HtmlStrings.updatedCountMessage.getValue();
                ss = ss.replace("{0}", size + "");
                Snackbar.make(fragment.getView().findViewById(R.id.root), ss.replace("{0}",String.valueOf(size)), Snackbar.LENGTH_LONG)
                        .setAction(ButtonStrings2.snackbarAction.getValue(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }
    }

    public void onEventMainThread(PageSlot slot) {
        // Any PageSlot event rebuilds both lists from storage.
        reload();
    }

    public void onEventMainThread(TrackSyncController.SyncCountEvent event) {
        // Keeps the subtitle's limit in step with the latest sync count.
        subtitle.set(LocalizedStrings.trackLimitMessage.getValue().replace("{0}", event.count + ""));
    }

}

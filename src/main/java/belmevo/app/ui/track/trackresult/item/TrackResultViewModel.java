/*
 * View model for the track result screen. bind turns a TrackRecord into an observable list of
 * mixed row models, and other methods handle pull-to-refresh, query progress, clipboard and share
 * actions. bindTrack rebuilds the list from scratch in one of four layouts: carrier choices, an
 * empty result, a retry panel or the full event timeline. eventItems keeps the timeline rows in
 * display order so applyFieldValues and copyTrackDetails can reach them after binding. Actions
 * that leave this screen go through navigator, which also receives reload requests as a one-record
 * list.
 */
package belmevo.app.ui.track.trackresult.item;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.EventStrings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.base.viewmodel.BaseItemViewModel;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel.TrackItemViewModel;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcode.QRCodeActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public class TrackResultViewModel extends BaseItemViewModel implements CustomRefreshLayout.RefreshListener{
    public final ObservableField<String> carrierName = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();

    public final ObservableField<Drawable> iconBackground = new ObservableField<>();
    public final ObservableField<Drawable> headerBackground = new ObservableField<>();

    public final ObservableField<String> secondaryTitle = new ObservableField<>();
    public final ObservableField<Drawable> statusBackground = new ObservableField<>();
    public final ObservableField<Drawable> tintBackground = new ObservableField<>();
    public final ObservableField<Integer> statusColor = new ObservableField<>();

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> subtitleText= new ObservableField<>();
    public final ObservableField<String> retryText = new ObservableField<>(DefaultStrings.retryLabel.getValue());

    /**
     * Holds row models of several classes and plain marker strings, in display order.
     */
    public final ObservableList<Object> items = new ObservableArrayList<>();

    /**
     * Holds only the TrackEventItem rows, in the same order as in items; it is cleared and
     * refilled along with items on each bind.
     */
    public List<TrackEventItem> eventItems = new ArrayList<>();

    public AnimatorSet expandAnimator;

    /**
     * updateLoadingState sets isSearching and isUpdated; onRefresh skips reloading while isUpdated
     * is true.
     */
    public final ObservableBoolean isSearching = new ObservableBoolean(false);

    public final ObservableBoolean isUpdated = new ObservableBoolean(false);

    public TrackResultViewModel2 navigator;

    public TrackResultViewModel(TrackResultViewModel2 trackResultViewModel2) {
        super();
        this.navigator = trackResultViewModel2;
        titleText.set(DefaultStrings.resultTitle.getValue());
        subtitleText.set(ButtonStrings2.resultSubtitle.getValue());

        carrierName.set(AppStrings.carrierTitle.getValue());

        // The icon background is set once here, while the status colours wait for bindTrack.
        iconBackground.set(ResourceUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.gray_200)));
    }

    @Override
    public boolean onLoadMore(CustomRefreshLayout refreshLayout) {
        return false;
    }

    private void bindTrack(TrackRecord trackRecord) {
        // The status name, the title and every colour drawable come from the record's package
        // state and numbers.
        statusText.set(EventStrings.stateName.lookup(belmevo.app.resource.ResourceUtils.formatTwoDigits(trackRecord.getPackageState())));
        secondaryTitle.set(TrackDependencies.getInstance().getNavigator().formatTitle(trackRecord.getTrackNo(), trackRecord.getTrackNoAlias()));

        // One colour derived from the package state tints the status area, the header and
        // statusColor.
        int color = belmevo.app.resource.ResourceUtils.parseColorFromCode(trackRecord.getPackageState());

        statusBackground.set(new ColorDrawable(color));

        headerBackground.set(new ColorDrawable(color));

        statusColor.set(color);

        tintBackground.set(ResourceUtils.createRoundDrawable(ResourceUtils.getColor2(android.R.color.white)));


        Integer trackRet = trackRecord.getTrackRet();
        // Both lists are cleared together so that eventItems never holds rows from an earlier
        // record.
        items.clear();
        eventItems.clear();
        // The first two rows, the tag row and a divider, appear in every layout; the tag row's
        // click listener calls navigator.editMemo.
        items.add(new TrackItemViewModel(trackRecord.getTagType(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.editMemo("结果页-备注区域");
            }
        }));
        items.add(new DividerItem());
        // A null trackRet counts as success, like 1; any other value shows the retry panel.
        if (trackRet == null || trackRet == 1) {
            // With neither a result nor a carrier list, the empty layout is used; when both are
            // present, the carrier list wins over the result.
            if(TextUtils.isEmpty(trackRecord.getTrackResult()) && TextUtils.isEmpty(trackRecord.getMultiMatchCarrier())) {
                addEmptyItems(trackRecord.getTrackNo());
            } else {
                if (!TextUtils.isEmpty(trackRecord.getMultiMatchCarrier())) {
                    addDetailItems(trackRecord.getMultiMatchCarrier(), trackRecord.getTrackNo());
                } else {
                    bindEvents(trackRecord);
                }
            }
        } else {
            addRetryItems();
        }
    }

    private void bindEvents(TrackRecord trackRecord) {
        // The stored result is JSON that Gson parses into the model.
        TrackResultModel trackResultModel = new Gson().fromJson(trackRecord.getTrackResult(), TrackResultModel.class);

        int firstStatus = trackResultModel.getFirstCarrierInfoStateId();
        int secondStatus = trackResultModel.getSecondCarrierInfoStateId();
        // A retry row goes first when either carrier's state is 10 or more, for example states 5
        // and 12.
        if (hasLongDelay(firstStatus, secondStatus)) {
            RetryItem retryViewModel = new RetryItem(this);
            items.add(retryViewModel);
        }
        int packageStatus = trackRecord.getPackageState();

        // Only package states 20, 35 and 50 get the extra detail row.
        if (isSpecialStatus(packageStatus)) {
            MoreDetailItem detailItemViewModel = new MoreDetailItem(this, trackRecord.getPackageState());
            items.add(detailItemViewModel);
        }

        // The origin and destination country ids go into the startDate and endDate parameters of
        // TrackInfoItem.
        TrackInfoItem trackResultInfoViewModel = new TrackInfoItem(this, trackRecord.getTrackNo(), trackResultModel.getFirstCarrierId(), trackResultModel.getSecondCarrierId(), trackResultModel.getOriginCountryId(), trackResultModel.getDestinationCountryId(), trackResultModel.getFirstCarrierInfoStateId(), trackResultModel.getSecondCarrierInfoStateId());
        items.add(trackResultInfoViewModel);
        // A plain string entry stands for a dividing line row.
        items.add("track_result_item_dividing_line");

        final List<TrackResultModel.Event> secondCarrierEventList = trackResultModel.getSecondCarrierEventList();
        final List<TrackResultModel.Event> firstCarrierEventList = trackResultModel.getFirstCarrierEventList();
        // State 0 shows a tip instead of the event sections, so eventItems stays empty.
        if (trackRecord.getPackageState() == 0) {
            items.add(new ErrorTipsItem(-1003));
        } else {
            String label = AppStrings.destinationEvents.getValue() +" - " + TrackDependencies.getInstance().getNavigator().getCountryName(trackResultModel.getDestinationCountryId());
            TitleItem titleItemViewModel = new TitleItem(label);
            items.add(titleItemViewModel);

            for (int index = 0; index < secondCarrierEventList.size(); index++) {
                // isFirst is computed from eventItems, so only the first destination event is
                // marked first, or the first origin event if there are no destination events;
                // isLast marks the final event of this list.
                TrackEventItem eventItemViewModel = new TrackEventItem(eventItems.size() == 0, secondCarrierEventList.size() - 1 == index, secondCarrierEventList.get(index), index, secondCarrierEventList.size());
                items.add(eventItemViewModel);
                eventItems.add(eventItemViewModel);
            }

            // The origin section is added after the destination section even when either event
            // list is empty.
            label = AppStrings.originEvents.getValue()+ " - " + TrackDependencies.getInstance().getNavigator().getCountryName(trackResultModel.getOriginCountryId());
            titleItemViewModel = new TitleItem(label);
            items.add(titleItemViewModel);

            for (int index = 0; index < firstCarrierEventList.size(); index++) {
                // Origin events always get isLast false, but the icon adapter still finds their
                // last row from index and count.
                TrackEventItem eventItemViewModel = new TrackEventItem(eventItems.size() == 0, false, firstCarrierEventList.get(index), index, firstCarrierEventList.size());
                items.add(eventItemViewModel);
                eventItems.add(eventItemViewModel);
            }
        }
    }

    private void addDetailItems(String matchCarriers, String noteContent) {
        NoteItem noteItemViewModel = new NoteItem(this, noteContent);
        items.add(noteItemViewModel);
        items.add("track_result_item_dividing_line");
        StatusItem statusItemViewModel = new StatusItem(-1001);
        items.add(statusItemViewModel);
        try {
            // The expected shape is an object whose array under d holds carrier ids. For example,
            // [5, 100123, 0] adds a CarrierItem for 5 and a CarrierTextItem for 100123, and skips
            // 0.
            JSONObject object = new JSONObject(matchCarriers);
            JSONArray list = object.getJSONArray("d");
            for (int i = 0; i < list.length(); i++) {
                int carrier = list.getInt(i);
                // ids above 100000 get the text item, other positive ids the logo item
                if (carrier > 100000) {
                    CarrierTextItem carrierIconItem = new CarrierTextItem(navigator, carrier);
                    items.add(carrierIconItem);
                } else {
                    if (carrier > 0) {
                        CarrierItem carrierItemViewModel = new CarrierItem(navigator, carrier);
                        items.add(carrierItemViewModel);
                    }
                }
            }

        } catch (JSONException e) {
            // On malformed JSON the stack trace is printed, and the rows added before the error
            // stay in the list.
            e.printStackTrace();
        }
    }

    private void addEmptyItems(String trackNoAlias) {
        // The note row receives the tracking number that bindTrack passed in.
        NoteItem noteItemViewModel = new NoteItem(this, trackNoAlias);
        items.add(noteItemViewModel);
        items.add("track_result_item_dividing_line");
        StatusItem statusItemViewModel = new StatusItem(-1002);
        items.add(statusItemViewModel);
        // ErrorTipsItem has no case for -1002, so the no-result tips are shown.
        ErrorTipsItem tipsResultInfoViewModel = new ErrorTipsItem(-1002);
        items.add(tipsResultInfoViewModel);
    }

    private void addRetryItems() {
        // The reload button comes before the failure status and the numbered tips.
        ReloadItem reloadViewModel = new ReloadItem(this);
        items.add(reloadViewModel);
        StatusItem statusItemViewModel = new StatusItem(-1000);
        items.add(statusItemViewModel);
        ErrorTipsItem tipsResultInfoViewModel = new ErrorTipsItem(-1000);
        items.add(tipsResultInfoViewModel);
    }

    private boolean hasLongDelay(int firstStatus, int secondStatus) {
        // Either carrier's state reaching 10 is enough; for example, 9 and 9 gives false, while 9
        // and 10 gives true.
        return firstStatus >= 10 || secondStatus >= 10;
    }

    private boolean isSpecialStatus(int packageStatus) {
        return packageStatus == 20 || packageStatus == 35 || packageStatus == 50;
    }



    @Override
    public void bind(TrackRecord trackRecord) {
        // The base binding runs before the list is rebuilt.
        super.bind(trackRecord);
        bindTrack(trackRecord);
    }

    public void applyFieldValues(Map<String, String> fieldValues) {
        // A non-empty map sets each event's value by its location key, or null where the key is
        // absent; a null or empty map clears every value.
        if (fieldValues != null && fieldValues.size() != 0) {
            for (TrackEventItem item : eventItems) {
                item.value.set(fieldValues.get(item.key.get()));
            }
        } else {
            for (TrackEventItem item : eventItems) {
                item.value.set((String) null);
            }
        }
    }

    public void updateLoadingState(TrackQuery track) {
        // The record is read before the null check but is used only when a query is given.
        TrackRecord trackRecord = this.trackRecord.get();
        if (track != null) {
            // A null trackRet or -1000 skips the id comparison and marks the screen as searching.
            if (trackRecord.getTrackRet() != null && trackRecord.getTrackRet() != -1000) {
                // A query whose provider id and code equal the record's first and second carrier
                // ids ends the search and marks the record updated; any difference keeps it
                // searching.
                if (track.getProviderId() != trackRecord.getFirstCarrierId() || track.getCode() != trackRecord.getSecondCarrierId()) {
                    isSearching.set(true);
                } else {
                    isSearching.set(false);
                    isUpdated.set(true);
                }
            } else {
                isSearching.set(true);
            }
        } else {
            // With no query, isUpdated is reset only if no search was running, so a search that
            // just ended keeps its updated flag.
            if (!isSearching.get()) {
                isUpdated.set(false);
            }
            isSearching.set(false);
        }
    }

    @Override
    public void onRefresh(CustomRefreshLayout refreshLayout) {

        // While isUpdated is true, pull-to-refresh neither reloads nor logs.
        if (!isUpdated.get()) {
            reloadTrack();
            // The event label carries the package state, for example PS40 for state 40.
            Analytics2.logEvent("结果页-下拉刷新", "PS"+this.trackRecord.get().getPackageState());
        }
    }

    public void openQrCode(Context context) {
        Analytics2.logEvent("结果页-单号操作", "生成码");
        Intent intent = new Intent(navigator.activity, QRCodeActivity.class);
        // The tracking number comes from navigator, not from the bound record.
        intent.putExtra("trackNo", navigator.trackNo);
        navigator.activity.startActivity(intent);
    }

    public void shareTrack(Context context) {
        // Logs 1 for an archived record and 0 otherwise, then lets the activity share.
        Analytics2.logEventValue("结果页-单号操作", "分享", this.trackRecord.get().getIsArchived() ? 1L : 0L);
        navigator.activity.shareTrackNo();
    }

    public void copyTrackNo(Context context, int index) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, nothing is copied, shown or logged.
        if (clipboard != null) {

            ClipData clip = ClipData.newPlainText("label", this.trackRecord.get().getTrackNo());
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(context, ArchiveStrings.Messages.lookup("0"));
            // index is logged as the event value.
            Analytics2.logEventValue("结果页-单号操作", "更多复单", index);

        }
    }

    public void copyTrackDetails(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {

            // The details text is built from the bound record and the event rows in display order.
            ClipData clip = ClipData.newPlainText("label", TrackDependencies.getInstance().getNavigator().formatTrackDetails(this.trackRecord.get(), eventItems));
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(context, ArchiveStrings.Messages.lookup("0"));
            Analytics2.logEventValue("结果页-单号操作", "更多复详", this.trackRecord.get().getIsArchived() ? 1L : 0L);
        }
    }

    public void reloadTrack() {
        List<TrackRecord> records = new ArrayList<>();
        // The current record is wrapped in a list because updateRecords takes a list; the reload
        // row, the retry row and pull-to-refresh all end here.
        records.add(this.trackRecord.get());
        navigator.updateRecords(records);
    }
}

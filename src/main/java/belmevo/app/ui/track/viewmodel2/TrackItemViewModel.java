/*
 * Holds the observable display state for one track card and turns a TrackRecord into it.
 * bindTrackRecord fills the number, carrier name, alias, active flag, piece text and either a
 * status text with date or a waiting detail, and a change of searchKeyword recomputes statusText
 * through the same formatter. Click listeners built in the constructor send card taps, note taps
 * and the overflow menu's choices back to the owning TrackListViewModel, which does the list work.
 */
package belmevo.app.ui.track.viewmodel2;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.ui.base.routing.CarrierQuery;
import belmevo.app.ui.base.viewmodel.BaseItemViewModel;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

/**
 * 主界面Scene的item model
 */

public class TrackItemViewModel extends BaseItemViewModel {
    /**
     * Supplies the carrier name and status text; it is taken from the dependency container once
     * for each item.
     */
    private final CarrierQuery formatter;
    public final ObservableBoolean isActive = new ObservableBoolean(true);
    public final ObservableField<String> trackNo = new ObservableField<>();
    public final ObservableField<String> carrierName = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> pieceCount = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> statusDate = new ObservableField<>();
    public final ObservableField<String> statusDetail = new ObservableField<>();
    /**
     * Set through setQueryResult rather than directly.
     */
    public final ObservableBoolean hasResult = new ObservableBoolean(false);
    public final ObservableField<String> searchKeyword = new ObservableField<>();
    public final ObservableBoolean isCountVisible = new ObservableBoolean(false);

    public TrackListViewModel parentModel;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener activeClickListener;
    public View.OnClickListener noteClickListener;

    public TrackItemViewModel(TrackListViewModel parentModel) {
        this.parentModel = parentModel;
        this.formatter = TrackDependencies.getInstance().getNavigator();
        // ObservableField notifies only when the new value differs, so setting the same keyword
        // twice does not recompute statusText; the callback reads the bound record, so a record
        // must be bound before any keyword is set.
        searchKeyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                statusText.set(formatter.getStatusText(trackRecord.get(), searchKeyword.get()));
            }
        });

        // The overflow menu is built at tap time from the record's current archived state: an
        // archived record gets edit alias, activate and delete (three items), an active one gets
        // edit alias, archive, to top and delete (four items).
        moreClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackRecord record = trackRecord.get();
                String trackNo = record.getTrackNo();
                // The list operations on the parent take a list, so the single number is wrapped
                // in one.
                final ArrayList<String> trackNos=new ArrayList<>();
                trackNos.add(trackNo);

                List<OverflowMenu.MenuItem2> menu=new ArrayList<>();

                menu.add(new OverflowMenu.MenuItem2(R.id.menu_edit_alias,"", AppStrings.EditAlias.getValue()));
                OverflowMenu.MenuItem2 switchItem;
                if (record.getIsArchived()){
                    Analytics2.logEvent("首页-单号操作","归档-点点");
                    switchItem=new OverflowMenu.MenuItem2(R.id.menu_active,"",AppStrings.Activate.getValue());
                }else{
                    Analytics2.logEvent("首页-单号操作","激活-点点");
                    switchItem=new OverflowMenu.MenuItem2(R.id.menu_archived,"",AppStrings.Archive.getValue());
                }
                menu.add(switchItem);
                if (!record.getIsArchived()){
                    menu.add(new OverflowMenu.MenuItem2(R.id.menu_to_top,"",AppStrings.ToTop.getValue()));
                }
                menu.add(new OverflowMenu.MenuItem2(R.id.menu_delete, "", AppStrings.Delete.getValue()));


                OverflowMenu.showPopupMenu(view, menu, new ToolbarMenus.ItemClickListener() {
                    @Override
                    public void onItemClick(int itemId) {
                        if (itemId == R.id.menu_active){
                            Analytics2.logEvent("首页-单号操作","归档-激活");
                            parentModel.restoreItems(trackNos);
                        }else if (itemId==R.id.menu_archived){
                            Analytics2.logEvent("首页-单号操作","激活-归档");
                            parentModel.moveItemsToPinned(trackNos);
                        }else if (itemId==R.id.menu_delete) {
                            // The delete event label is picked from the archived state of the
                            // record read when the menu was opened.
                            Analytics2.logEvent("首页-单号操作",
                                    record.getIsArchived() ? "归档-删除" : "激活-删除")
                                    ;
                            parentModel.openActionDialog(trackNos, 1);
                        }else if (itemId==R.id.menu_to_top) {
                            parentModel.moveToTop(trackNo);
                            Analytics2.logEvent("首页-单号操作","激活-置顶");
                        }else if (itemId==R.id.menu_edit_alias){
                            parentModel.openRename(trackNo,"首页-更多备注");
                        }
                    }
                });

            }
        };

        // Reads trackNo at click time, so it follows whatever record was bound last.
        activeClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentModel.openResult(trackNo.get());
            }
        };

        noteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentModel.openRename(trackNo.get(),"首页-备注区域");
            }
        };
    }

    public void updateSearchKeyword(Map<String, String> keywords) {
        // The keyword is looked up with the record's latest event detail as the key; a null map,
        // or a detail missing from the map, yields null.
        final String keyword = keywords != null ? keywords.get(trackRecord.get().getLatestEventDetail()) : null;

        searchKeyword.set(keyword);
    }

    /**
     * Only null versus non-null matters; the result's contents are not read here.
     */
    public void setQueryResult(TrackQuery result) {
        final boolean hasResult = result != null;
        this.hasResult.set(hasResult);
        // set() alone fires only on a change of value, so notifyChange makes bound views refresh
        // even when hasResult stays the same.
        this.hasResult.notifyChange();
    }

    public void setItemCount(int itemCount) {
        // The query status: only 1 (querying) shows the progress row; 999 (idle) and stops show the card.
        isCountVisible.set(itemCount == 1);
    }


    public void setTrackRecord(TrackRecord trackNo) {
        // The base bind runs before this class's own fields are filled from the same record.
        super.bind(trackNo);
        bindTrackRecord(trackNo);
    }

    public void bindTrackRecord(TrackRecord trackRecord) {
        //基本信息
        this.trackNo.set(trackRecord.getTrackNo());
        this.carrierName.set(formatter.getCarrierName(trackRecord.getFirstCarrierId()));
        this.description.set(trackRecord.getTrackNoAlias());

        final Integer pieceCount = trackRecord.getTagType();

        this.isActive.set(CategoryHelper.isActive(trackRecord));

        // A record with an event detail shows status text and time with an empty detail; one
        // without shows only the waiting detail, with text and date empty.
        if (trackRecord.getLatestEventDetail() != null) {
            //表示有结果 第一时间显示
            this.statusText.set(TrackDependencies.getInstance().getNavigator().getStatusText(trackRecord, searchKeyword.get()));
            this.statusDate.set(trackRecord.getLatestEventTime());
            this.statusDetail.set("");
        } else {
            //无结果, 等待状态
            this.statusText.set("");
            this.statusDate.set("");
            this.statusDetail.set(TrackDependencies.getInstance().getNavigator().getStatusDetail(trackRecord));
        }
        // A null tag type gives an empty string; otherwise its decimal text is the lookup key, so
        // a tag type of 2 looks up "2".
        this.pieceCount.set(pieceCount == null ? "" : TrackNoFormatter.textUtils.lookup(String.valueOf(pieceCount)));
    }

}

/*
 * Fills the card nested as trackNoItem in a search-result row from the TrackRecord in a
 * ViewModelPair. Most texts and icons come from CategoryHelper. The detail, label and caption
 * slots are chosen by whether the record has a latest event detail. A tap posts navigation code
 * 20001 with the track number, and getSpan gives the grid layout a span of 1.
 * TrackSearchResultFactory registers this binder for its track-number layout.
 */
package belmevo.app.ui.track.search.result2;

import android.view.View;

import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.binding.CardItemBinding;
import belmevo.app.ui.track.binding.TrackIncludeBaseBinding;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.search.result.TrackSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class TrackNoItemBinder extends ViewBinder<ViewModelPair<TrackSearchViewModel, TrackRecord>, TrackIncludeBaseBinding> implements YQGridLayoutManager.SpanProvider {
    @Override protected void onBind(FieldBinding binder, final ViewModelPair<TrackSearchViewModel, TrackRecord> pair, TrackIncludeBaseBinding holder) {
        // All values below go to the nested card binding, not to the outer holder.
        CardItemBinding trackNoItem = holder.trackNoItem;

        final TrackRecord record = pair.getModel();
        trackNoItem.setValue(CategoryHelper.getStatusText(record));
        trackNoItem.setIcon(CategoryHelper.getStatusIcon(record));
        trackNoItem.setSelected(CategoryHelper.isAttentionNeeded(record));
        // The flag is always off for this card.
        trackNoItem.setFlag(false);
        trackNoItem.setHint(CategoryHelper.getCategoryLabel(record));
        trackNoItem.setBadgeIcon(CategoryHelper.getRecordIcon(record));
        trackNoItem.setFooter(CategoryHelper.getDisplayName(record));
        trackNoItem.setExtra(CategoryHelper.getFullTitle(record));
        // With an event detail, the detail and event time are shown and the caption is cleared.
        // Without one, the detail and label are cleared and the caption shows the status label.
        // Both branches set all three slots, so no value from an earlier bind is left behind.
        if(record.getLatestEventDetail()!=null){
            trackNoItem.setDetail(CategoryHelper.getLocalizedTitle(record));
            trackNoItem.setLabel(record.getLatestEventTime());
            trackNoItem.setCaption("");
        }else{
            trackNoItem.setDetail("");
            trackNoItem.setLabel("");
            trackNoItem.setCaption(CategoryHelper.getStatusLabel(record));
        }
        trackNoItem.setCardClickHandler(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The record captured at bind time supplies the track number for the navigation
                // target.
                pair.getViewModel().navigate(new NavigationTarget(20001, record.getTrackNo()));
            }
        });
    }

    /**
     * Answers YQGridLayoutManager.SpanProvider with 1 for every track card.
     */
    @Override public int getSpan() {
        return 1;
    }
}

/*
 * Fills one compact track-number row from the TrackRecord inside a ViewModelPair. Status text,
 * icons, the attention flag and the display name all come from CategoryHelper. A tap posts
 * navigation code 20001 with the record's track number to the pair's view model.
 * PackageSearchResultFactory registers this binder for its track-number layout.
 */
package belmevo.app.ui.track.search.result.packages;

import android.view.View;

import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.binding.TrackIconBaseBinding;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.search.result.TrackSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PackageTrackNoBinder extends ViewBinder<ViewModelPair<TrackSearchViewModel, TrackRecord>, TrackIconBaseBinding> {
    @Override protected void onBind(FieldBinding binder, final ViewModelPair<TrackSearchViewModel, TrackRecord> pair, final TrackIconBaseBinding holder) {
        final TrackRecord record = pair.getModel();
        holder.setTitle(CategoryHelper.getStatusText(record));
        holder.setIcon(CategoryHelper.getStatusIcon(record));
        // The checked state shows whether CategoryHelper marks the record as needing attention.
        holder.setChecked(CategoryHelper.isAttentionNeeded(record));
        // The tag type is passed to the count slot unchanged.
        holder.setCount(record.getTagType());

        holder.setSecondaryIcon(CategoryHelper.getRecordIcon(record));
        holder.setSubtitle(CategoryHelper.getDisplayName(record));
        holder.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The final record captured at bind time supplies the track number, and the pair's
                // own view model performs the navigation.
                pair.getViewModel().navigate(new NavigationTarget(20001, record.getTrackNo()));
            }
        });
    }
}

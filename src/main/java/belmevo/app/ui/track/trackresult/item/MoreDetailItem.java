/*
 * Row offering more detail for a package state. Its title is that state's description, and a click
 * opens the help page for the state.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;
import android.view.View;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.EventStrings;

public class MoreDetailItem {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    public TrackResultViewModel host;
    public int position;

    public MoreDetailItem(TrackResultViewModel host, int position) {
        this.host = host;
        this.position = position;
        title.set(EventStrings.stateDescription.lookup(ResourceUtils.formatTwoDigits(position)));
        subtitle.set(AppStrings.moreDetail.getValue());
    }

    public void onDetailClick(View view) {
        // This passes true and the state code; TrackInfoItem.onCallCarrier calls the same method
        // with false and a carrier id.
        host.navigator.activity.openHelpPage(true, position);
    }
}

/*
 * Holds the observable fields a tracking-list item binds to. bind stores the record, derives the
 * title, subtitle and state fields from it through the shared navigator and ResourceUtils, and
 * then notifies observers of the record.
 */
package belmevo.app.ui.base.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import belmevo.app.resource.AppService;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.di.TrackDependencies;

public abstract class BaseItemViewModel extends BaseObservable {
    public final ObservableField<TrackRecord> trackRecord = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> stateText = new ObservableField<>();
    public final ObservableInt stateLevel = new ObservableInt();
    public AppService appService = TrackDependencies.getInstance().getPreferences();

    public void bind(TrackRecord track) {
        trackRecord.set(track);
        updateFields(track);
        // ObservableField.set only notifies when the value changes, so this explicit notify still
        // fires when the same record instance is bound again after its data changed.
        trackRecord.notifyChange();
    }

    private void updateFields(TrackRecord track) {
        title.set(TrackDependencies.getInstance().getNavigator().formatTitle(track.getTrackNo(), track.getTrackNoAlias()));
        // The subtitle adds the name of the record's first carrier to the number and alias used
        // for the title.
        subtitle.set(
                TrackDependencies.getInstance().getNavigator().formatSubtitle(track.getTrackNo(),
                                                                              track.getTrackNoAlias(),
                                                                              TrackDependencies.getInstance()
                                                                                      .getNavigator()
                                                                                      .getName(track.getFirstCarrierId())));
        stateLevel.set(track.getPackageState());
        // stateLevel keeps the raw package state, while stateText is a string formed from it by
        // ResourceUtils.
        stateText.set(ResourceUtils.prefixB0(ResourceUtils.formatTwoDigits(track.getPackageState())));
    }

}

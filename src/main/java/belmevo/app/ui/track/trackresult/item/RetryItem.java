/*
 * Retry button row, added when either carrier state is 10 or above; retry reloads the owner's
 * current record exactly as ReloadItem does.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;

import belmevo.app.globals.keys.DefaultStrings;

public class RetryItem {
    public final ObservableField<String> text = new ObservableField<>();

    private TrackResultViewModel owner;


    public RetryItem(TrackResultViewModel owner) {
        this.owner = owner;
        text.set(DefaultStrings.retryLabel.getValue());
    }

    public void retry() {
        owner.reloadTrack();
    }
}

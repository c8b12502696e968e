/*
 * Reload button row added by addRetryItems; tapping it makes the owner query the current record
 * again through reloadTrack.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;

import belmevo.app.globals.keys.DefaultStrings;

public class ReloadItem {
    public final ObservableField<String> text = new ObservableField<>();

    private TrackResultViewModel owner;


    public ReloadItem(TrackResultViewModel owner) {
        this.owner = owner;
        text.set(DefaultStrings.reloadLabel.getValue());
    }

    public void onReload() {
        owner.reloadTrack();
    }
}

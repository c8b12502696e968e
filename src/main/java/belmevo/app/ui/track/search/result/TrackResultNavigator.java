/*
 * Opens the track result screen for navigation target 20001, passing the payload string as the
 * "trackNo" extra. Unlike the category navigator it leaves the current activity open, so pressing
 * back returns to the search. Any other code returns false.
 */
package belmevo.app.ui.track.search.result;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackResultNavigator extends TrackNavigator {

    public TrackResultNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> uiEvent) {
        super(activity, uiEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget navigationTarget) {
        switch (navigationTarget.code) {
            case 20001: {
                Intent intent = new Intent(activity, TrackResultActivity.class);
                // The payload must be a String; anything else fails the cast.
                String trackNo = (String) navigationTarget.payload;
                intent.putExtra("trackNo", trackNo);
                activity.startActivity(intent);

                return true;
            }
        }
        return false;
    }
}

/*
 * Handles the picker's result navigation. Code 20001 puts the payload integer as the "pt" extra on
 * the activity's own intent, returns that intent with RESULT_OK and finishes the activity. Any
 * other code returns false and is not handled here.
 */
package belmevo.app.ui.track.selectplatformtype.binding;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PlatformTypeResultHandler extends TrackNavigator {
    public PlatformTypeResultHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001:
                Intent resultIntent = activity.getIntent();
                // The payload must be an Integer, as PlatformTypeItemBinder posts it; any other
                // type throws ClassCastException.
                resultIntent.putExtra("pt", (Integer) target.payload);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                return true;
        }

        return false;
    }
}

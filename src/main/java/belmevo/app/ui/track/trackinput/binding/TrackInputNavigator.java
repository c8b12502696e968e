/*
 * Turns secondary navigation codes into screens. Code 20001 opens TrackInputScanActivity. Codes
 * 20002 and 20003 open a ConfirmDialogFragment hosted in YQFragmentActivity. Each screen is
 * started for a result with its own request code, which differs from the navigation code.
 */
package belmevo.app.ui.track.trackinput.binding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Strings;
import belmevo.app.globals.keys.TrackStrings;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.ui.track.trackinputscan.TrackInputScanActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 导航类
 */

public class TrackInputNavigator extends TrackNavigator {
    public TrackInputNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationTarget) {
        super(activity, navigationTarget);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001:
                Intent scanIntent = new Intent(activity, TrackInputScanActivity.class);
                // Request code 20000 identifies the scan result when it comes back to the
                // activity.
                activity.startActivityForResult(scanIntent, 20000);
                return true;
            case 20002:
                Bundle dialogArgs = ConfirmDialogFragment.createArguments(ButtonStrings2.trackDialogTitle.getValue(), Strings.confirmText.getValue(), null, null, false);
                Intent confirmIntent = new Intent(activity, YQFragmentActivity.class);
                confirmIntent.putExtras(dialogArgs);
                activity.startActivityForResult(confirmIntent, 20001);
                return true;
            case 20003:
                // The "{0}" in the message is filled with 10, matching the number in the input
                // screen's subtitle.
                Bundle limitArgs = ConfirmDialogFragment.createArguments(ButtonStrings2.trackLimitTitle.getValue(), TrackStrings.limitMessage.getValue().replace("{0}", "10"), null, null, false);
                // The payload must be an ArrayList of strings or null; any other type makes this
                // cast throw ClassCastException.
                limitArgs.putStringArrayList("trackNos", (ArrayList<String>) target.payload);
                Intent limitIntent = new Intent(activity, YQFragmentActivity.class);
                limitIntent.putExtras(limitArgs);
                activity.startActivityForResult(limitIntent, 20002);
                return true;
        }
        return false;
    }
}

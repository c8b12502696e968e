/*
 * Turns the input screen's navigation targets into activity actions. Target 20001 opens the verify
 * screen with the submitted email, and target 20002 closes this screen with RESULT_OK.
 */
package belmevo.app.ui.user.page.usercenter.trackemailinput.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.ui.user.page.usercenter.trackemailverify.UserTrackEmailVerifyActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailInputNavigator extends UserNavigator {
    public UserTrackEmailInputNavigator(AppCompatActivity activity,
                                        SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(final AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001: {
                // The payload is the email captured when the send was made. The result for request
                // code 20001 comes back to the view model, which maps RESULT_OK to target 20002
                // below.
                Intent intent = new Intent(activity, UserTrackEmailVerifyActivity.class);
                intent.putExtra("email", (String) target.payload);
                activity.startActivityForResult(intent, 20001);
                return true;
            }
            case 20002: {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return true;
            }
        }
        // Any other code, including the confirm target 10005 the view model posts, is left
        // unhandled by this override.
        return false;
    }
}

/*
 * Adds one screen-specific route on top of UserNavigator: code 20001 finishes the activity with a
 * slide transition and reports the target as handled by returning true, while any other code
 * returns false.
 */
package belmevo.app.ui.user.usermember.presenter;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 用户跳转
 */
public class UserMemberNavigator extends UserNavigator {

    public UserMemberNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget navigationTarget) {
        switch (navigationTarget.code) {
            case 20001:
                activity.finish();
                // The transition override follows finish so that it applies to this activity's
                // exit.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }

        return false;
    }
}

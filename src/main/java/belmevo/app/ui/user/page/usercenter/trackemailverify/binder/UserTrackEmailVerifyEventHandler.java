/*
 * Handles navigation code 20001, which UserTrackEmailVerifyViewModel posts after a successful
 * verify, by setting RESULT_OK and finishing the activity; for any other code it returns false.
 */
package belmevo.app.ui.user.page.usercenter.trackemailverify.binder;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailVerifyEventHandler extends UserNavigator {
	public UserTrackEmailVerifyEventHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> event) {
		super(activity, event);
	}


	@Override
	protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
		switch (target.code) {
			case 20001:
				activity.setResult(AppCompatActivity.RESULT_OK);
				activity.finish();
				return true;
		}
		return false;
	}
}

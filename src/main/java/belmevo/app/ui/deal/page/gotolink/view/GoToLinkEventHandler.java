/*
 * Navigator for the go-to-link screen that returns false for every secondary target, so it adds no
 * codes beyond DealNavigator.
 */
package belmevo.app.ui.deal.page.gotolink.view;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class GoToLinkEventHandler extends DealNavigator {
	public GoToLinkEventHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
		super(activity, navigationEvent);
	}

	@Override
	protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
		// Returning false marks the target as not handled here.
		return false;
	}
}

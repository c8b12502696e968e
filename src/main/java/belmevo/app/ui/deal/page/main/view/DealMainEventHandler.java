/*
 * Navigator for the deal main screen. It maps code 20001 to the search activity, 20002 to the
 * switch-area activity and 20003 to the store list activity, and returns false for any other code.
 */
package belmevo.app.ui.deal.page.main.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.storelist.DealStoreListActivity;
import belmevo.app.ui.deal.page.switcharea.DealSwitchAreaActivity;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class DealMainEventHandler extends DealNavigator {
	public DealMainEventHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
		super(activity, navigationEvent);
	}

	@Override
	protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
		switch(target.code){
			case 20001:
				activity.startActivity(new Intent(activity, YQSearchActivity.class));
				return true;
			case 20002:
				activity.startActivity(new Intent(activity, DealSwitchAreaActivity.class));
				return true;
			case 20003:
				Intent intent = new Intent(activity, DealStoreListActivity.class);
				// The payload must be a String here, or the cast throws ClassCastException; a null
				// payload passes through as a null extra.
				intent.putExtra("category", (String)target.payload);
				activity.startActivity(intent);
				return true;
		}
		// Codes not listed return false, so this handler does not treat them as handled.
		return false;
	}
}

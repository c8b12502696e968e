/*
 * Navigation handler for the store list screen that leaves routing to DealNavigator and adds no
 * targets of its own.
 */
package belmevo.app.ui.deal.page.storelist.view;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class StoreListNavigation extends DealNavigator {

    public StoreListNavigation(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        return false;
    }
}

/*
 * Navigator for the favorites screen. It keeps DealNavigator's handling of the navigation events
 * and returns false from onSecondaryNavigation for every target.
 */
package belmevo.app.ui.deal.page.myfavorites.view;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class MyFavoritesNavigator extends DealNavigator {
    public MyFavoritesNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigate) {
        super(activity, navigate);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget nextNavigationTarget) {
        return false;
    }
}

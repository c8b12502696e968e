/*
 * Navigator for the history page, built on DealNavigator with the host activity and the page's
 * navigation event. Its onSecondaryNavigation hook always returns false and handles no target
 * itself.
 */
package belmevo.app.ui.deal.page.accesshistory.view;

import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 浏览历史页的Navigator
 */

public class NavigationHandler extends DealNavigator {
    public NavigationHandler(AppCompatActivity hostActivity, SingleUIEvent<NavigationTarget> event) {
        super(hostActivity, event);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity hostActivity, NavigationTarget navigationTarget) {
        return false;
    }
}

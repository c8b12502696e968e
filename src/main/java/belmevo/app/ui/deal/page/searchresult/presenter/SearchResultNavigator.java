/*
 * Adds handling for navigation code 20001 on top of DealNavigator. It opens the search input page
 * with the target's payload as its "text" extra, then closes the result page.
 */
package belmevo.app.ui.deal.page.searchresult.presenter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.searchinput.DealSearchInputActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchResultNavigator extends DealNavigator {

    public SearchResultNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> eventStream) {
        super(activity, eventStream);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget value) {
        switch (value.code) {
            case 20001:
                // Reopen the search input with the given text
                Intent intent = new Intent(activity, DealSearchInputActivity.class);
                // The payload is cast to String. The presenter sends "" from the search menu item
                // and the toolbar title when the toolbar is clicked.
                intent.putExtra("text", (String) value.payload);
                activity.startActivity(intent);
                // Finishing here replaces the result page with the input page rather than stacking
                // the input page on top of it.
                activity.finish();
                return true;
        }
        // Any other code returns false, so this override does not handle it.
        return false;
    }
}

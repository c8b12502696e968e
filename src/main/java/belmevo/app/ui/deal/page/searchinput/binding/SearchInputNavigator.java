/*
 * Adds handling for navigation code 20001 to DealNavigator for the search input page. It opens
 * DealSearchResultActivity with the keyword in the "text" extra, finishes the input activity so it
 * does not stay on the back stack, and fades between the two screens.
 */
package belmevo.app.ui.deal.page.searchinput.binding;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchInputNavigator extends DealNavigator {

    public SearchInputNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationTrigger) {
        super(activity, navigationTrigger);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001:
                Intent intent = new Intent(activity, DealSearchResultActivity.class);
                // The payload must be a String; any other type throws ClassCastException here.
                String text = (String) target.payload;
                intent.putExtra("text", text);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
        // False is returned for every code, including after the results screen has been started.
        return false;
    }
}

/*
 * Handles navigation code 20001 by opening a search result screen for the text in the target's
 * payload and closing the current screen with a fade. Which result screen opens depends on the
 * hosting activity.
 */
package belmevo.app.ui.deal.search.history;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.searchinput.DealSearchInputActivity;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HistoryNavigator extends DealNavigator {
    public HistoryNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity container, NavigationTarget navigationCode) {
        // Only code 20001 is handled here; any other code returns false and is left unhandled by
        // this method.
        switch (navigationCode.code) {
            case 20001: {
                Intent searchTool = null;
                // Inside DealSearchInputActivity the deal result screen is opened; any other host
                // gets YQSearchResultActivity.
                if (container instanceof DealSearchInputActivity) {
                    //within inputactivity, use deal result view
                    searchTool = new Intent(container, DealSearchResultActivity.class);
                } else {
                    searchTool = new Intent(container, YQSearchResultActivity.class);
                }
                // The payload is cast to String, so every 20001 target must carry a String, as the
                // history and hot search rows do; any other payload type throws
                // ClassCastException.
                searchTool.putExtra("text", (String) navigationCode.payload);
                container.startActivity(searchTool);
                // Finishing after starting the result screen replaces the current page instead of
                // leaving it on the back stack.
                container.finish();
                // Called after startActivity and finish so the fade replaces the default
                // transition for this switch.
                container.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
            }
            default:
                return false;
        }
    }
}

/*
 * Turns navigation events posted by the search and search-result view models into activity
 * switches: code 20001 opens YQSearchResultActivity and code 20002 opens YQSearchActivity, each
 * passing the event payload as the "text" extra.
 */
package belmevo.app.uikit.activityandfragment.search.binding;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchNavigator extends BaseNavigationHandler {
    public SearchNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> event) {
        super(activity, event);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget destination) {
        switch (destination.code) {
            // 搜索结果页
            case 20001: {
                Intent intent = new Intent(activity, YQSearchResultActivity.class);
                intent.putExtra("text", (String) destination.payload);
                activity.startActivity(intent);
                // Finishing after starting the next screen replaces the current one, so moving
                // between search and results does not pile screens on the back stack.
                activity.finish();
                return true;
            }
            // 搜索页
            case 20002: {
                Intent intent = new Intent(activity, YQSearchActivity.class);
                intent.putExtra("text", (String) destination.payload);
                activity.startActivity(intent);
                activity.finish();
                return true;
            }
            // Any other code, such as the 1 posted by the back actions, falls here and is reported
            // as not handled.
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onHostNavigation(AppCompatActivity activity, NavigationTarget destination) {
        // Returns false for every target, so this class handles no host-level navigation.
        return false;
    }
}

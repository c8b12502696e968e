/*
 * Handles navigation target 20001 from the category screen. It opens the search result activity
 * with the tapped category under the extra "text", then closes the current activity with a fade
 * transition. Any other code returns false.
 */
package belmevo.app.ui.track.search.category;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchResultNavigator extends TrackNavigator {

    public SearchResultNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> uiEvent) {
        super(activity, uiEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget navigationTarget) {
        switch (navigationTarget.code) {
            case 20001: {
                Intent intent= new Intent(activity, YQSearchResultActivity.class);
                String category=(String)navigationTarget.payload;
                intent.putExtra("text", category);
                activity.startActivity(intent);

                // Finishing removes the search screen from the back stack. The transition override
                // follows finish so that the fade replaces the default closing animation.
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                return true;
            }
        }
        return false;
    }
}

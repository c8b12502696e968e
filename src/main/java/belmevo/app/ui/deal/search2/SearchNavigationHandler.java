/*
 * Extends DealNavigator with code 20001, which TitleCellBinder sends. The "text" and "type" values
 * from the map payload become extras of an intent that opens DealSearchResultActivity. Returning
 * false leaves every other code unhandled here.
 */
package belmevo.app.ui.deal.search2;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchNavigationHandler extends DealNavigator{
    public SearchNavigationHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> eventObservable) {
        super(activity, eventObservable);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code){
            case 20001:
                Map<String,Object>map= (Map<String, Object>) target.payload;
                Intent intent=new Intent(activity,DealSearchResultActivity.class);
                intent.putExtra("text",(String)map.get("text"));
                // The map must hold an Integer under "type". TitleCellBinder puts an autoboxed int
                // there; a missing key would throw on intValue.
                intent.putExtra("type",((Integer)map.get("type")).intValue());
                activity.startActivity(intent);
                return true;
        }
        return false;
    }
}

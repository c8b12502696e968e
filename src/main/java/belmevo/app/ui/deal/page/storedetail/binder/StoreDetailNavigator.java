/*
 * Adds one target to the deal navigator for the store detail page: code 20001 opens
 * DealStoreDescriptionActivity, with the payload's "title" and "desc" copied into intent extras of
 * the same names.
 */
package belmevo.app.ui.deal.page.storedetail.binder;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.action.DealNavigator;
import belmevo.app.ui.deal.page.storedescription.DealStoreDescriptionActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class StoreDetailNavigator extends DealNavigator {
    public StoreDetailNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001: // 详情
                Intent intent = new Intent(activity, DealStoreDescriptionActivity.class);
                // An unchecked cast; for 20001 the payload is the map StoreDetailBinder posts,
                // holding the store's module name and description.
                Map<String, String> payload = (Map<String, String>) target.payload;
                intent.putExtra("title", payload.get("title"));
                intent.putExtra("desc", payload.get("desc"));
                activity.startActivity(intent);
                return true;
            default:
                // Any other code returns false, reporting that this override did not handle it.
                return false;
        }
    }
}

/*
 * Extends the user navigator to handle two navigation codes, each by starting an activity for
 * result from NavigationTarget data. Code 20001 opens PayActivity for the SkuPrice payload, and
 * 20002 opens the pay-callback fragment inside YQFragmentActivity from a Map payload. Any other
 * code returns false and is not handled here.
 */
package belmevo.app.ui.user.userplan.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.ui.base.format.SkuFormatter;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.ui.user.pay.PayActivity;
import belmevo.app.ui.user.userplan.viewmodel.PayCallBackFragment;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PlanHeaderBinder extends UserNavigator {
    public PlanHeaderBinder(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        switch (target.code) {
            case 20001: {
                Intent intent = new Intent(activity, PayActivity.class);
                // The payload must be a SkuPrice for this code, or the cast throws.
                SkuPrice skuPrice = (SkuPrice) target.payload;
                intent.putExtra("name", SkuFormatter.displayName(skuPrice));
                intent.putExtra("sku", skuPrice.getSku());
                // currency and serviceType are fixed at 2 for every plan purchase started here.
                intent.putExtra("currency", 2);
                intent.putExtra("serviceType", 2);
                intent.putExtra("price", skuPrice.getPrice());
                intent.putExtra("tag", skuPrice.getTag());
                // The result comes back to the activity's onActivityResult with request code 4000.
                activity.startActivityForResult(intent, 4000);
                return true;
            }
            case 20002: {
                Intent intent1 = new Intent(activity, YQFragmentActivity.class);
                intent1.putExtra("CLASS_NAME", PayCallBackFragment.class.getName());
                // The payload is a raw Map whose values are cast to Boolean and String. A missing
                // key yields a null extra.
                Map param = (Map) target.payload;
                intent1.putExtra("IS_SUCCEED", (Boolean) param.get("IS_SUCCEED"));
                intent1.putExtra("PRICE_STRING", (String) param.get("PRICE_STRING"));
                intent1.putExtra("MESSAGE", (String) param.get("MESSAGE"));
                activity.startActivityForResult(intent1, 4001);
                return true;
            }
        }
        // Returning false reports the code as not handled by this override.
        return false;
    }
}

/*
 * Turns NavigationTarget codes posted by the deal binders into Android activity launches: store
 * detail, go-to-link dialog, plain-text share chooser, confirm dialog and search results.
 * onHostNavigation switches on target.code and casts target.payload to the type that code expects.
 * Codes 10001, 10003 and 10006 expect a String, while 10002 and 10005 expect a Map. Returning true
 * marks the target as consumed, and any code without a case returns false.
 */
package belmevo.app.ui.deal.common.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ResourceStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.deal.page.gotolink.DealGoToLinkDialogActivity;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.ui.deal.page.storedetail.DealStoreDetailActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * Opens the deal pages, the share chooser and the confirm dialog for the deal navigation codes.
 */
public class DealNavigator extends BaseNavigationHandler {
    private static final String TAG = "a";

    public DealNavigator(final AppCompatActivity activity, SingleUIEvent<NavigationTarget> event) {
        super(activity, event);
    }

    /**
     * Declines every secondary target, so only onHostNavigation can act on a code here.
     */
    @Override
    protected boolean onSecondaryNavigation(final AppCompatActivity activity, NavigationTarget target) {
        return false;
    }

    @Override
    protected final boolean onHostNavigation(final AppCompatActivity activity, NavigationTarget target) {
        // Each case ends in return true, so control never falls from one case into the next.
        switch (target.code) {
            // store detail
            case 10001: {
                Intent intent = new Intent(activity, DealStoreDetailActivity.class);
                // The payload must be a String merchant id, because any other type throws
                // ClassCastException at this cast.
                intent.putExtra("mid", (String) target.payload);
                activity.startActivity(intent);
            }
            return true;
            // go to link
            case 10002: {
                Intent intent = new Intent(activity, DealGoToLinkDialogActivity.class);
                // The payload map must hold a String "id" and an Integer "type". DealLinkBinder
                // sends type 2 and DealProductBinder sends type 3.
                Map<String, Object> params = (Map<String, Object>) target.payload;
                intent.putExtra("id", (String) params.get("id"));
                intent.putExtra("type", (Integer) params.get("type"));
                activity.startActivity(intent);
            }
            return true;
            // share as plain text
            case 10003:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, ResourceStrings.shareSubject.getValue());
                    intent.putExtra(Intent.EXTRA_TEXT, (String) target.payload);
                    // The chooser lets the user pick a target app, with an empty title. If no
                    // activity can be started, the catch shows a toast instead of crashing.
                    activity.startActivity(Intent.createChooser(intent, ""));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(activity, Strings.noAppFound.getValue());
                }
                return true;
            // confirm dialog, answered through onActivityResult
            case 10005: {
                // The map is read under TITLE, MESSAGE, POSITIVE_TEXT, NEGATIVE_TEXT and CONTEXT,
                // so anything posting code 10005 must use these exact keys.
                final Map<String, Object> params = (Map<String, Object>) target.payload;
                @SuppressWarnings("unchecked")
                final Bundle arguments = ConfirmDialogFragment.createArguments(
                        (String) params.get("TITLE"),
                        (String) params.get("MESSAGE"),
                        (String) params.get("POSITIVE_TEXT"),
                        (String) params.get("NEGATIVE_TEXT"),
                        false
                );
                Intent intent = new Intent(activity, YQFragmentActivity.class);
                intent.putExtras(arguments);
                intent.putExtra("CONTEXT", (Bundle) params.get("CONTEXT"));
                // The request code is the navigation code itself, so the result handler can match
                // on the same number 10005.
                activity.startActivityForResult(intent, 10005);
            }
            return true;
            // search result
            case 10006: {
                Intent intent = new Intent(activity, DealSearchResultActivity.class);
                intent.putExtra("text", (String) target.payload);
                activity.startActivity(intent);
            }
            return true;


        }
        // Reached for codes with no case, such as 10004, which leaves the target unhandled here.
        return false;
    }

}

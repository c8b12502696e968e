/*
 * Maps the list screen's navigation targets to actions. Target 20001 opens the email input screen
 * for a result, 20002 opens a help article in a web view, and 20003 shows a confirm dialog built
 * from a payload map. Codes it does not know return false.
 */
package belmevo.app.ui.user.page.usercenter.trackemailmain.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.page.usercenter.trackemailinput.UserTrackEmailInputActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;
import belmevo.app.uikit.utils.navigation.NavigationHost;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailMainNavigator extends UserNavigator {

    public UserTrackEmailMainNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
        super(activity, navigationEvent);
    }

    @Override
    protected boolean handleSecondaryNavigation(NavigationHost host, NavigationTarget target) {
        int code = target.code;
        AppCompatActivity activity = host.activity;
        switch (code) {
            case 20001:
                // Request code 20001 is reused for the result, so the same number identifies both
                // the target and the returning screen.
                Intent intent = new Intent(activity, UserTrackEmailInputActivity.class);
                activity.startActivityForResult(intent,
                        20001);
                return true;
            case 20002: {
                activity.startActivity(WebViewActivity.createIntent(activity,
                        AppStrings.HELP.getValue(), UserUtils.getHelpArticleUrl("360021327731")));
                return true;
            }
            case 20003: {
                @SuppressWarnings("unchecked")
                Map<String, Object> parameters = (Map<String, Object>) target.payload;
                Bundle arguments = ConfirmDialogFragment
                        .createArguments((String) parameters.get("TITLE"),
                                (String) parameters.get("MESSAGE"),
                                (String) parameters.get("POSITIVE_TEXT"),
                                (String) parameters.get("NEGATIVE_TEXT"),
                                false);
                // The CONTEXT bundle is stored in the dialog arguments under the same key, so it
                // travels with the dialog.
                arguments.putBundle("CONTEXT",
                        (Bundle) parameters.get("CONTEXT"));
                // The fragment tag is the target code written as a string.
                host.navigateToFragment(ConfirmDialogFragment.class,
                        arguments, "20003");
                return true;
            }
        }
        return false;
    }
}

/*
 * Turns navigation codes from the user center into screen launches. Each handled code either
 * starts an activity class directly or fires an ACTION_VIEW intent for an app URI scheme.
 */
package belmevo.app.ui.user.usercenter.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.UserNavigator;
import belmevo.app.ui.user.about.AboutActivity;
import belmevo.app.ui.user.help.HelpActivity;
import belmevo.app.ui.user.setting.SettingActivity;
import belmevo.app.ui.user.userinformation.UserInformationActivity;
import belmevo.app.ui.user.usermember.viewmodel.UserMemberActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserCenterNavigator extends UserNavigator {
    public UserCenterNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> event) {
        super(activity, event);
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        // Returns true for codes 20001 through 20010, each of which starts an activity. Any other
        // code falls through to false, including the 1 that the presenter emits on a toolbar
        // click.
        switch (target.code) {
            case 20001: {
                // 20001 is also the code the presenter's toolbar menu item emits, so that menu
                // item and this case open the same URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://msg.17track.net/"));
                activity.startActivity(i);
                return true;
            }
            case 20002: {
                Intent i = new Intent(activity, UserInformationActivity.class);
                activity.startActivity(i);
                return true;
            }
            case 20003: {
                Intent i = new Intent(activity, UserMemberActivity.class);
                activity.startActivity(i);
                return true;
            }
            case 20004: {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://deals.17track.net/"));
                activity.startActivity(i);
                return true;
            }
            case 20005: {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://carrierlist"));
                // The carrier list URI is the only launch here that carries an extra: the
                // onlyReadable flag, set to true.
                i.putExtra("onlyReadable", true);
                activity.startActivity(i);
                return true;
            }
            case 20006: {
                // Help, About and Settings are started by explicit class. The favorite and history
                // cases below go through URIs, as 20001 does.
                activity.startActivity(new Intent(activity, HelpActivity.class));
                return true;
            }
            case 20007: {
                activity.startActivity(new Intent(activity, AboutActivity.class));
                return true;
            }
            case 20008: {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return true;
            }
            case 20009: {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://my.deals.17track.net/favorite"));
                activity.startActivity(i);
                return true;
            }
            case 20010: {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://my.deals.17track.net/history"));
                activity.startActivity(i);
                return true;
            }
        }
        // Returning false leaves the code unhandled by this class.
        return false;
    }
}

/*
 * Handles the navigation codes posted by the memo view model that TrackNavigator leaves to
 * onSecondaryNavigation. Both handled codes open YQFragmentActivity and name the fragment to show
 * in the "CLASS_NAME" extra. Each code is also used as the request code, so the result comes back
 * to the starting activity under the same number.
 */
package belmevo.app.ui.track.editmemo.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.ui.track.selectplatformtype.TrackSelectPlatformTypeFragment;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.ConfirmDialogFragment;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class EditMemoNavigator extends TrackNavigator {
  public EditMemoNavigator(AppCompatActivity activity, SingleUIEvent<NavigationTarget> navigationEvent) {
    super(activity, navigationEvent);
  }


  /**
   * Returns true when a target was started and false for any other code, which leaves that target
   * unhandled by this override.
   */
  @Override protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
    switch (target.code){
      case 20001:
        Intent intent = new Intent(activity, YQFragmentActivity.class);
        // The host activity receives only the fragment class name and has no direct reference to
        // the fragment class.
        intent.putExtra("CLASS_NAME", TrackSelectPlatformTypeFragment.class.getName());
        activity.startActivityForResult(intent, 20001);
        return true;
      case 20002:
          Intent confirmIntent = new Intent(activity, YQFragmentActivity.class);
          confirmIntent.putExtra("CLASS_NAME", ConfirmDialogFragment.class.getName());
          // The confirm dialog is configured entirely through intent extras built by
          // createArguments: a title, a message, a confirm label and a cancel label.
          confirmIntent.putExtras(ConfirmDialogFragment.createArguments(
                  ButtonStrings2.confirmTitle.getValue(),
                  Strings.confirmMessage.getValue(),
                  ButtonStrings2.confirmButton.getValue(),
                  ButtonStrings2.cancelButton.getValue(), false));
          activity.startActivityForResult(confirmIntent, 20002);
          return true;
    }

    return false;
  }
}

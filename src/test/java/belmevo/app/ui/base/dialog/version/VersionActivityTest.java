/*
 * One test walks the version dialog through three server settings. With both minimum and newest at
 * 5000, the check at start launches VersionActivity with a forced, non-cancelable dialog; its
 * Update button opens the download page and leaves the dialog showing, and Exit finishes the
 * activity. Next, the newest version is lowered to the app's own and Settings' check update must
 * show the no-update toast. Finally only the newest version is raised, so Update opens the
 * download page and finishes the offer. Each started intent is read from Robolectric's record, and
 * VersionActivity is built from it by hand.
 */
package belmevo.app.ui.base.dialog.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.DialogStrings;
import belmevo.app.globals.keys.VersionMessages;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.user.setting.SettingActivity;
import belmevo.app.ui.user.setting.SettingViewModel;

/** The version check at start and from Settings; a forced update blocks the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class VersionActivityTest {
    @BeforeClass
    public static void serverAsksForANewerApp() throws Exception {
        // The app is version 4683; the server asks for at least 5000 when the app starts.
        AppTestSupport.server().setVersions(5000, 5000);
    }

    @AfterClass
    public static void resetVersions() throws Exception {
        // Versions go back to 1 and 1, so classes that run later against the same server start
        // with no update pending.
        AppTestSupport.server().setVersions(1, 1);
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdateAndManualCheckFindsNone() throws Exception {
        Robolectric.buildActivity(YQMainActivity.class).setup();
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent and discards any that is not for
        // VersionActivity, since the check answers asynchronously and the main screen may start
        // other activities first.
        AppTestSupport.await("update offered", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && VersionActivity.class.getName().equals(started[0].getComponent().getClassName());
        });

        // Robolectric only records the start, so the activity is built here from the recorded
        // intent.
        VersionActivity page = Robolectric.buildActivity(VersionActivity.class, started[0]).setup().get();
        VersionDialogFragment fragment = (VersionDialogFragment) page.getSupportFragmentManager().findFragmentByTag("version");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(DialogStrings.mustUpdateMessage.getValue(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable, so back or an outside tap cannot dismiss the forced update.
        assertFalse(fragment.isCancelable());

        // Update opens the download page and the dialog stays; cancel leaves the app.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/v5/appdown"));
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the finish queued by the click before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // After an update the server's latest is this version: Settings' "check update" says so.
        AppTestSupport.server().setVersions(1, 4683);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Selecting the item through the view model runs the check without finding and tapping the
        // row on screen.
        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.checkUpdate);
        // The toast text is compared with VersionMessages.noUpdate, so the expected wording comes
        // from the app's own tables.
        AppTestSupport.await("no-update toast", () -> VersionMessages.noUpdate.getValue().equals(ShadowToast.getTextOfLatestToast()));

        // A newer version that is not required: Update opens the download page and closes the
        // offer, so the app can be used again.
        AppTestSupport.server().setVersions(1, 5000);
        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.checkUpdate);
        // started[0] is reused; the earlier intents were already taken, so the next
        // VersionActivity intent comes from this manual check.
        AppTestSupport.await("update offered", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && VersionActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        VersionActivity offer = Robolectric.buildActivity(VersionActivity.class, started[0]).setup().get();
        AlertDialog optional = (AlertDialog) ((VersionDialogFragment) offer.getSupportFragmentManager().findFragmentByTag("version")).getDialog();
        AppTestSupport.tap(optional.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, shadowOf(offer).getNextStartedActivity().getAction());
        // Unlike the forced dialog, Update here also finishes the activity.
        assertTrue(offer.isFinishing());
    }
}

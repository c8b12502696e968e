/*
 * Makes the server block tracking queries, seeds one number and lets the main screen's refresh
 * query it, so the blocked answer starts the captcha dialog. The dialog's host intent is caught
 * among the application's started activities; the test builds that host, waits for the captcha
 * image, types the text the server last issued and confirms. The server is kept in a static field
 * set once for the class, so the test can both block queries and read the issued captcha text.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.dialog.captcha.CaptchaDialogFragment;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;

/** A tracking query the firewall blocks asks for a captcha; once solved, the query goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackCaptchaTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Static because a BeforeClass method is static and runs before any instance exists.
        server = AppTestSupport.server();
    }

    @Test
    public void blockedQueryContinuesAfterTheCaptchaIsSolved() throws Exception {
        // Blocked before the record is stored and the main screen opens, so the first refresh is
        // already refused.
        server.blockTrackQueries();
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        dal.resetToDefaults(record);
        record.setTrackNo("RR123456789CN");
        dal.insertRecord(record);
        Application app = RuntimeEnvironment.getApplication();
        // Back on the list (the first visit only shows the refresh tip): it refreshes its numbers,
        // never pulled before.
        Robolectric.buildActivity(YQMainActivity.class).setup().pause().resume();

        // The blocked answer (-8) opens the captcha dialog for the number.
        Intent[] captcha = new Intent[1];
        // Each poll takes the next started intent; intents for other classes are dropped and the
        // captcha one is kept in the array, since the lambda cannot assign a local.
        AppTestSupport.await("captcha dialog", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && CaptchaDialogFragment.class.getName().equals(next.getStringExtra("CLASS_NAME"))) {
                captcha[0] = next;
            }
            return captcha[0] != null;
        });
        // The intent lists the blocked numbers; the seeded number is the first.
        assertEquals("RR123456789CN", captcha[0].getStringArrayListExtra("CaptchaTrackNoList").get(0));
        YQFragmentActivity host = Robolectric.buildActivity(YQFragmentActivity.class, captcha[0]).setup().get();
        DialogFragment fragment = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(CaptchaDialogFragment.class.getName());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ImageView image = dialog.findViewById(R.id.iv_pin);
        // The image loads asynchronously, so the test waits for a bitmap before typing.
        AppTestSupport.await("captcha image", () -> image.getDrawable() instanceof BitmapDrawable);

        ((TextInputLayout) dialog.findViewById(R.id.text_input_layout)).getEditText().setText(server.lastCaptchaText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After confirming, the query runs again; the test waits until the stored record's track
        // result reads 1, and treats null as not yet answered.
        AppTestSupport.await("query result after the captcha", () -> {
            Integer ret = dal.findRecord("RR123456789CN").getTrackRet();
            return ret != null && ret == 1;
        });
        // The host closes once the captcha is accepted.
        assertTrue(host.isFinishing());
    }
}

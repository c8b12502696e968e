package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.dialog.copyNo.CopyTrackNoActivity;
import belmevo.app.ui.base.dialog.copyNo.CopyTrackNoDialogFragment;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

/** T18 (a web link opened in the app) and T19 (the add prompt it leads to). */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackLinkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void webLinkOpensThePromptForANewNumberAndTheResultForAKnownOne() {
        Intent prompt = openMain("https://www.tracker.example/?nums=LX123456785CN");
        assertEquals(CopyTrackNoActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("LX123456785CN", prompt.getStringExtra("trackNo"));

        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        dal.resetToDefaults(record);
        record.setTrackNo("LX123456785CN");
        dal.insertRecord(record);
        Intent result = openMain("https://www.tracker.example/?nums=LX123456785CN");
        assertEquals(TrackResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("LX123456785CN", result.getStringExtra("trackNo"));
    }

    @Test
    public void promptAddsTheNumberWithItsMemoAndOpensItsResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyTrackNoActivity.class);
        intent.putExtra("trackNo", "RR123456789CN");
        CopyTrackNoActivity host = Robolectric.buildActivity(CopyTrackNoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CopyTrackNoDialogFragment prompt = (CopyTrackNoDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(CopyTrackNoDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertEquals("RR123456789CN", ((TextInputLayout) dialog.findViewById(R.id.track_no_input_layout)).getEditText().getText().toString());
        ((TextInputLayout) dialog.findViewById(R.id.memo_input_layout)).getEditText().setText("Camera");

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TrackRecord record = TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN");
        assertNotNull(record);
        assertEquals("Camera", record.getTrackNoAlias());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TrackResultActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(host.isFinishing());
        // The number is queried at once: the stand-in's answer is stored with it.
        AppTestSupport.await("query result", () -> {
            Integer ret = TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN").getTrackRet();
            return ret != null && ret == 1;
        });
    }

    /** Opens the main screen with the link; returns the page the track tab opened for it. */
    private static Intent openMain(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), YQMainActivity.class);
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}

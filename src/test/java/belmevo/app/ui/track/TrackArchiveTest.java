/*
 * Seeds track records straight into the record store, then drives the result page's more menu to
 * archive, reactivate and delete numbers, reading each outcome back from the store. pick builds a
 * fresh result activity for every step, finds the pager page bound to the requested number, opens
 * the popup menu and clicks a row by position, so row indices follow the menu order in its
 * comment. The store is shared by all steps of the test, which is how the active numbers build up
 * to the quota the activation step is refused against.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.binding.TrackResultItemBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

/** From the result page's more menu: archive (first time confirmed), activate within the quota, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackArchiveTest {
    /**
     * Taken from the track dependency graph when the test instance is made; all inserts and
     * lookups in the test go through it.
     */
    private final TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();

    private void store(String no, boolean archived) {
        TrackRecord record = new TrackRecord();
        record.setTrackNo(no);
        // The defaults are applied before the archived flag, so the flag set next is not reset.
        dal.resetToDefaults(record);
        record.setIsArchived(archived);
        dal.insertRecord(record);
    }

    /** Opens the number's result page and picks a row of its more menu (alias, archive/activate, copy, copy, delete). */
    private TrackResultActivity pick(String no, int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackResultActivity.class);
        intent.putExtra("trackNo", no);
        TrackResultActivity activity = Robolectric.buildActivity(TrackResultActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TrackResultItemBinding page = null;
        // The loop keeps the last page whose record matches; if none matches, page stays null and
        // the menu call below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TrackResultItemBinding b = DataBindingUtil.getBinding(pager.getChildAt(i));
            if (no.equals(b.getViewModel().trackRecord.get().getTrackNo())) {
                page = b;
            }
        }
        page.secondaryToolbar.getMenu().findItem(R.id.menu_more).getActionView().performClick();
        // The popup's content is searched for its list, and the row view is built from the adapter
        // and clicked directly.
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        list.getAdapter().getView(row, null, list).performClick();
        // Idling lets the dialog or toast the click posts appear before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the latest dialog's positive button, then idles so the confirmed action runs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same depth-first search as elsewhere: first list in child order, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void archiveActivateAndDeleteFromTheResultPage() {
        store("RR123456789CN", false);
        store("LX987654321DE", false);

        // The first archive asks first, about archiving; confirming archives the number.
        pick("RR123456789CN", 1);
        // Until the question is confirmed, the number stays active.
        assertFalse(dal.findRecord("RR123456789CN").getIsArchived());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()), message.getText().toString().startsWith("Archive this number?"));
        confirm();
        assertTrue(dal.findRecord("RR123456789CN").getIsArchived());

        // Activating is refused while the active numbers fill the quota (40 when signed out).
        for (int i = 0; i < 39; i++) {
            // These 39 plus the still active second number make 40 active records; the archived
            // number does not count.
            store("QUOTA" + i, false);
        }
        pick("RR123456789CN", 1);
        assertTrue(dal.findRecord("RR123456789CN").getIsArchived());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("40"));

        // Deleting one active number (confirmed) makes room, then activating goes through.
        pick("LX987654321DE", 4);
        confirm();
        // Deleting leaves the record findable in the store, so the check reads its modified state
        // rather than its absence.
        assertEquals(4, (int) dal.findRecord("LX987654321DE").getTrackNoModifiedState());
        pick("RR123456789CN", 1);
        // No dialog is confirmed this time: with one active number gone, the activation goes
        // through straight from the menu row.
        assertFalse(dal.findRecord("RR123456789CN").getIsArchived());
    }
}

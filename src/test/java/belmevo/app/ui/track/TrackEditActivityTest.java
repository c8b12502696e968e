/*
 * Covers the batch edit screen: with an empty store the Edit row of the track page's more menu
 * only shows a toast; then, with two seeded numbers, it checks the selection count in the toolbar
 * title, archives all active numbers and deletes all archived ones. open builds a fresh edit
 * activity for the active or archived tab and returns the binding of its content root, through
 * which the toolbar and menu are reached. The store is shared between stages, so the archive step
 * must come before the archived tab has anything to delete.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;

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
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.binding.TrackAppBarBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackedit.phone.TrackEditActivity;

/** Batch edit, select all or none, then archive the active numbers and delete the archived ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackEditActivityTest {
    private final TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();

    /**
     * isActive picks the active or archived tab; the binding is that of the content view's first
     * child.
     */
    private TrackAppBarBinding open(boolean active) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackEditActivity.class);
        intent.putExtra("isActive", active);
        TrackEditActivity activity = Robolectric.buildActivity(TrackEditActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * The title is updated by posted work, so the looper is idled before reading it.
     */
    private static String title(TrackAppBarBinding page) {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(page.toolbar.getTitle());
    }

    /**
     * Idles before, so the dialog posted by the last action exists, and after, so the confirmed
     * action runs.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectAllOrNoneThenArchiveAndDelete() {
        // With no numbers, Edit in the track page's more menu has nothing to open.
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        // Both the id and a three-item menu are needed to pick the track page's toolbar; item 2 is
        // the more button.
        Toolbar bar = TrackViews.find(main.getWindow().getDecorView(), Toolbar.class, t -> t.getId() == R.id.toolbar && t.getMenu().size() == 3);
        bar.getMenu().getItem(2).getActionView().performClick();
        ListView more = TrackViews.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, l -> true);
        // Row 0 of the more menu is Edit.
        more.getAdapter().getView(0, null, more).performClick();
        assertEquals("There are no numbers to edit in this tab.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        for (String no : new String[]{"RR123456789CN", "LX987654321DE"}) {
            TrackRecord record = new TrackRecord();
            record.setTrackNo(no);
            dal.resetToDefaults(record).setFirstCarrierId(21051); // a carrier with a name: USPS
            dal.insertRecord(record);
        }

        TrackAppBarBinding page = open(true);
        Menu menu = page.toolbar.getMenu();
        // The title reads selected count over total.
        assertEquals("0/2", title(page));
        menu.findItem(R.id.menu_state).getActionView().performClick();
        // With nothing selected the archive action only shows a toast and opens no dialog.
        assertEquals("Select at least one number first.", ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.menu_select_all, 0);
        assertEquals("2/2", title(page));
        menu.performIdentifierAction(R.id.menu_un_select_all, 0);
        assertEquals("0/2", title(page));
        menu.performIdentifierAction(R.id.menu_select_all, 0);
        // Archive: confirm the count, then the first-archive hint.
        menu.findItem(R.id.menu_state).getActionView().performClick();
        // Two confirmations: the count question, then the first-archive hint.
        confirm();
        confirm();
        assertTrue(dal.findRecord("RR123456789CN").getIsArchived());
        assertTrue(dal.findRecord("LX987654321DE").getIsArchived());

        // The archived tab now holds both numbers.
        page = open(false);
        page.toolbar.getMenu().performIdentifierAction(R.id.menu_select_all, 0);
        page.toolbar.getMenu().findItem(R.id.menu_delete).getActionView().performClick();
        // Deleting needs only one confirmation.
        confirm();
        assertEquals(4, (int) dal.findRecord("RR123456789CN").getTrackNoModifiedState());
        assertEquals(4, (int) dal.findRecord("LX987654321DE").getTrackNoModifiedState());
    }
}

/*
 * Robolectric tests of the number input page. The first test submits a typed number and checks
 * that it is stored, that its result page opens, and that the track tab's list grows to two rows.
 * The second submits two numbers in append mode and waits for the query to store each package
 * state. The third fills the store up to the configured sync count and checks that one more number
 * is refused. Records are read through the track dependencies, and the server is started once for
 * the class; the first test holds the object it returns as a lock while checking the list.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.page.main.TrackMainFragment;
import belmevo.app.ui.track.adapters.TrackListAdapter;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputViewModel;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;

/** Numbers typed on the input page are stored and queried at the server stand-in, within the quota. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackInputActivityTest {
    /**
     * This is started once for the class, because each test's status checks depend on the query
     * service reaching it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void addedNumberIsStoredAndListed() throws Exception {
        // The store here comes from getTrackRecordManager and is used the same way as the memo
        // tests' store.
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord listed = new TrackRecord();
        listed.setTrackNo("LX987654321DE");
        dal.insertRecord(dal.resetToDefaults(listed));
        // The track tab's page, given the (empty) arguments its view model reads, lists that number.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TrackMainFragment page = new TrackMainFragment();
        page.setArguments(new Bundle());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.pause();

        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class).setup().get();
        // The stand-in answers nothing while the test holds it: the list comes back while the number is queried.
        synchronized (AppTestSupport.server()) {
            ((TrackInputViewModel) input.getViewModel()).trackNoText.set("RR123456789CN");
            TrackViews.find(input.getWindow().getDecorView(), Button.class, b -> "Track".contentEquals(b.getText())).performClick();
            // Idling runs the posted work of the submission before the host resumes and the status
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            host.resume();
            // The status is read inside the block, before the query can complete; the awaits below
            // wait for it to reach 999.
            assertEquals(1, TrackDependencies.getInstance().getBackendService().getStatus());
        }

        // This is checked after the lock is released; the record exists whether or not the query
        // has answered yet.
        assertNotNull(dal.findRecord("RR123456789CN"));
        // The page opens the number's result, then goes back (home, as it is the task's root).
        boolean resultOpened = false;
        // Every started activity is drained, because the page can start more than one;
        // resultOpened is OR-ed across all of them, so the order of the starts does not matter.
        for (Intent i = shadowOf(input).getNextStartedActivity(); i != null; i = shadowOf(input).getNextStartedActivity()) {
            resultOpened |= i.getComponent() != null && TrackResultActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(resultOpened);

        RecyclerView active = findList(page.getView());
        // There are two items: the number inserted at the start and the one just added.
        assertEquals(2, active.getAdapter().getItemCount());
        AppTestSupport.await("query of the added number", () -> TrackDependencies.getInstance().getBackendService().getStatus() == 999);
        // Both rows show their number once the query ends, the one listed before too.
        AppTestSupport.await("added row", () -> TrackViews.text(active, "RR123456789CN") != null
                && TrackViews.text(active, "RR123456789CN").isShown());
        // The earlier number's row is checked only after the added row shows, so both rows are
        // rendered at that point.
        assertTrue(TrackViews.text(active, "LX987654321DE").isShown());
    }

    @Test
    public void severalNumbersAreQueriedAtTheServer() throws Exception {
        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class).setup().get();
        TrackInputViewModel model = (TrackInputViewModel) input.getViewModel();
        // appendMode is set before the text, which holds two numbers separated and ended by
        // newlines; queryTrackNumbers is called directly instead of through the button.
        model.appendMode.set(true);
        model.trackNoText.set("RR123456789CN\nLX987654321DE\n");
        model.queryTrackNumbers();

        // Both are stored and the page closes; the signed query then polls the stand-in for them.
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        // Both records are checked before any waiting, so storing happens synchronously within
        // queryTrackNumbers.
        assertNotNull(dal.findRecord("RR123456789CN"));
        assertNotNull(dal.findRecord("LX987654321DE"));
        TrackQueryService service = TrackDependencies.getInstance().getBackendService();
        AppTestSupport.await("query of both numbers", () -> service.getStatus() == 999);
        // Once the status reaches 999, each record holds the package state the server returned for
        // it: 10 for the first number and 40 for the second.
        assertEquals(Integer.valueOf(10), dal.findRecord("RR123456789CN").getPackageState());
        assertEquals(Integer.valueOf(40), dal.findRecord("LX987654321DE").getPackageState());
        // The page then goes back: home, as it is the task's root.
        assertEquals("belmevo://m.parcel.example/", shadowOf(input).getNextStartedActivity().getDataString());
    }

    @Test
    public void numbersBeyondTheQuotaAreRefused() {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        // The limit is the backend config's sync count, so inserting that many records leaves room
        // for 0 more. Indexes keep the numbers unique, from QUOTA0CN up to QUOTA(limit-1)CN.
        int limit = TrackDependencies.getInstance().getBackendConfig().getSyncCount();
        for (int i = 0; i < limit; i++) {
            TrackRecord record = new TrackRecord();
            record.setTrackNo("QUOTA" + i + "CN");
            dal.insertRecord(dal.resetToDefaults(record));
        }

        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class).setup().get();
        TrackInputViewModel model = (TrackInputViewModel) input.getViewModel();
        model.trackNoText.set("EE000000001CN");
        model.queryTrackNumbers();
        // Idling lets the toast posted by the refusal appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The message embeds the current count and the room left, which are limit and 0 here.
        assertEquals("You are tracking " + limit + " numbers and can add at most 0 more. Archive or delete some numbers first.",
                ShadowToast.getTextOfLatestToast());
        // A refused number is not stored, and the page starts nothing.
        assertNull(dal.findRecord("EE000000001CN"));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** The first list in the page, the active numbers. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TrackListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.adapters.TrackListAdapter;
import belmevo.app.ui.track.binding.CardItemBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.page.main.TrackMainFragment;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

/** The track tab's Active and Archived lists and its donate banner; a refresh of the list queries the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackMainFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    private static void store(String trackNo, String alias, boolean archived) {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        record.setTrackNo(trackNo);
        dal.resetToDefaults(record);
        record.setTrackNoAlias(alias);
        record.setIsArchived(archived);
        dal.insertRecord(record);
    }

    /** Starts the app's main screen and returns its track tab's page. */
    private static View trackPage() {
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackMainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no track page");
    }

    private static RecyclerView list(View page, int index) {
        int[] seen = {0};
        return TrackViews.find(page, RecyclerView.class,
                v -> v.getAdapter() instanceof TrackListAdapter && seen[0]++ == index);
    }

    @Test
    public void activeAndArchivedNumbersAreListedInTheirTabs() throws Exception {
        store("RR123456789CN", null, false);
        store("LX987654321DE", "Winter boots", false);
        store("EE000000001CN", null, true);

        View page = trackPage();
        TabLayout tabs = page.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Active", tabs.getTabAt(0).getText().toString());
        assertEquals("Archived", tabs.getTabAt(1).getText().toString());
        assertEquals(2, list(page, 0).getAdapter().getItemCount());
        // New rows show the number (or the alias, the number under it) and their menu button.
        for (String shown : new String[]{"RR123456789CN", "Winter boots", "LX987654321DE"}) {
            assertTrue(shown, TrackViews.text(list(page, 0), shown).isShown());
        }
        View card = TrackViews.find(list(page, 0), View.class, v -> DataBindingUtil.getBinding(v) instanceof CardItemBinding);
        assertTrue(((CardItemBinding) DataBindingUtil.getBinding(card)).actionView.isShown());
        assertEquals(1, list(page, 1).getAdapter().getItemCount());
        // The quota the account may track shows only in place of an empty list, not over these rows.
        assertFalse(TrackViews.text(page, "You can track up to 40 numbers.").isShown());
    }

    @Test
    public void refreshQueriesTheListedNumbers() throws Exception {
        store("RR123456789CN", null, false);
        // Not the first visit (that one shows the refresh tip instead), and no pull in the last 5 hours:
        // showing the page refreshes the list as a pull would.
        TrackDependencies.getInstance().getTrackFormatter().setV6FirstInMain(false);
        View page = trackPage();
        RecyclerView active = list(page, 0);
        CustomRefreshLayout refresh = (CustomRefreshLayout) active.getParent();
        assertTrue(refresh.isRefreshing());
        assertTrue(TrackDependencies.getInstance().getTrackFormatter().getPullDownTime() > 0);

        AppTestSupport.await("refreshed record", () -> TrackDependencies.getInstance().getBackendService().getStatus() == 999);
        assertEquals(Integer.valueOf(10),
                TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN").getPackageState());
        AppTestSupport.await("refresh indicator off", () -> !refresh.isRefreshing());
        // The row now shows the stand-in's latest event.
        AppTestSupport.await("updated row", () -> {
            TextView event = TrackViews.text(active, "DENVER, CO, In Transit to Next Facility");
            return event != null && event.isShown();
        });
        // Nothing is archived: that tab's list gives way to its empty state.
        assertFalse(list(page, 1).isShown());
    }

    @Test
    public void donateBannerFromTheNinthStartOpensTheDonatePage() {
        YQApplication.getComponent().getAppSettings().setLaunchCount(9);
        View page = trackPage();
        ImageView letter = page.findViewById(R.id.iv_donate_letter);
        TextView close = page.findViewById(R.id.tv_donate_cancel);
        assertTrue(letter.isShown() && letter.getDrawable() != null);
        assertTrue(close.isShown() && close.getText().length() > 0);
        letter.performClick();
        Intent donate = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals("parcelapp://donate.parcel.example/", donate.getDataString());
    }
}

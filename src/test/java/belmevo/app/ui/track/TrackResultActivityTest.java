package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.binding.TrackResultItemBinding;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.ui.track.trackresult.item.TrackEventItem;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel;

/** A number's result, paging through the numbers, and translating a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackResultActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** Stores an active, unread number (as a sync or a push leaves it), updated at the given time. */
    private static void store(String trackNo, long updated) {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        record.setTrackNo(trackNo);
        dal.resetToDefaults(record);
        record.setLastUpdateTime(new Date(updated));
        record.setHasRead(false);
        dal.insertRecord(record);
    }

    private static TrackResultActivity open(String trackNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackResultActivity.class);
        intent.putExtra("trackNo", trackNo);
        return Robolectric.buildActivity(TrackResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultPageShowsTheStoredNumber() {
        store("RR123456789CN", 1000);
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = dal.findRecord("RR123456789CN");
        record.setTagType(2);
        dal.updateRecord(record);

        // Opened from its row on the main screen, as a user does.
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        TrackSearchTest.clickRow(TrackSearchTest.find(main.getWindow().getDecorView(), "RR123456789CN"));
        TrackResultActivity activity = Robolectric.buildActivity(TrackResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        // The page lists the record's rows (memo header, divider, and the no-result rows).
        RecyclerView rows = findList(pager);
        assertTrue(rows.getAdapter().getItemCount() > 2);
        // The memo header names the number's category.
        assertNotNull(TrackViews.text(rows, "Electronics"));
        // The no-result row that asks for the carrier, tapped where it shows, opens the carrier picker.
        AppTestSupport.tap(TrackViews.text(rows, "Add a note"));
        assertEquals(CarrierSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesGoThroughTheNumbersAndQueryTheUnreadOnes() throws Exception {
        // Newest first: LX, RR, 9400...
        store("9400111899223344556677", 1000);
        store("RR123456789CN", 2000);
        store("LX987654321DE", 3000);
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();

        TrackResultActivity activity = open("RR123456789CN");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dal.findRecord("RR123456789CN").getHasRead());

        // Next: the unread number there is marked read and queried; its events fill its page.
        activity.findViewById(R.id.operation_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        AppTestSupport.await("query of the next number",
                () -> Integer.valueOf(30).equals(dal.findRecord("9400111899223344556677").getPackageState()));
        assertTrue(dal.findRecord("9400111899223344556677").getHasRead());
        // The last page has no next.
        activity.findViewById(R.id.operation_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.operation_back).performClick();
        activity.findViewById(R.id.operation_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        AppTestSupport.await("query of the first number",
                () -> Integer.valueOf(40).equals(dal.findRecord("LX987654321DE").getPackageState()));
    }

    @Test
    public void resultEventsAreTranslated() throws Exception {
        store("RR123456789CN", 1000);
        // The number has been queried (as the input page does when it is added).
        TrackQueryService service = TrackDependencies.getInstance().getBackendService();
        service.queryTrack(new TrackQuery("RR123456789CN", 0, 0));
        AppTestSupport.await("query of the number", () -> service.getStatus() == 999);

        TrackResultActivity activity = open("RR123456789CN");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TrackResultItemBinding page = DataBindingUtil.getBinding(pager.getChildAt(0));
        TrackResultViewModel result = page.getViewModel();
        View translate = activity.findViewById(R.id.operation_translate);
        // The first visit shows the translate guide over the button; the first tap closes it.
        translate.performClick();
        translate.performClick();
        // The token and the translation come from the stand-in; the events then show the translation.
        AppTestSupport.await("translated events", () -> translated(result) > 0);
        assertTrue(TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN").getShowTranslateResult());
        assertEquals(3, translated(result));

        // Tapping again shows the original texts.
        translate.performClick();
        assertEquals(0, translated(result));
    }

    /** The number of the page's events showing a text translated into English. */
    private static int translated(TrackResultViewModel result) {
        int n = 0;
        for (TrackEventItem event : result.eventItems) {
            n += event.value.get() != null && event.value.get().startsWith("[en] ") ? 1 : 0;
        }
        return n;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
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
